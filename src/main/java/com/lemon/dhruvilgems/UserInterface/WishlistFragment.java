/*
 * Shows the signed-in user's wishlist as a paged list loaded from the server and filtered by
 * status tabs for all, open or closed wishes. onCreateView builds the views and starts the first
 * GetTrackResult load; the scroll listener starts the next page when the list end is reached.
 * GetTrackResult uses the shared page, strStatus, totalRows, running and task fields to decide
 * whether a load replaces the list or appends to it, and whether to show the full-screen loader or
 * a footer. A tap on a tab, the retry text or updateWishList resets page to 1 and reloads; the add
 * buttons switch to DiamondFragment.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lemon.dhruvilgems.Adapter.WishListAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;
import com.lemon.dhruvilgems.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import recycler.MaterialShowcaseSequence;
import recycler.ShowcaseConfig;

import uk.co.deanwild.materialshowcaseview.ShowCaseFinishListener;

public class WishlistFragment extends Fragment implements View.OnClickListener{
    public static final String TAG = "WishList";
    /**
     * Rows asked for per request; with totalRows it decides when paging stops.
     */
    private int limit = 40;
    /**
     * Next page to request, starting at 1; it only advances after a successful response, so a
     * failed page is asked for again on the next attempt.
     */
    private int page = 1;
    private Bookends<WishListAdapter> mBookends;
    /**
     * Value sent as wishListStatus; the empty string asks for every wish, while "Open" and
     * "Closed" come from the tabs.
     */
    private String strStatus="";
    private FloatingActionButton btnAddWishlist;
    public Fragment currentFragment;
    private CustomMessageView alertMsgView;
    private ProgressBar progressBar;
    /**
     * The most recent load, kept so that a newer load can cancel it.
     */
    private AsyncTask<Void, Void, Void> task;
    /**
     * True only while a next-page load started by the scroll listener is pending; it stops that
     * listener from starting a second one.
     */
    private boolean running;
    ImageView imageView;
    /**
     * Total row count the server reports with page 1; paging compares it against rows already
     * requested.
     */
    private int totalRows;
    boolean mFromSavedInstanceState;
    private RecyclerView.LayoutManager mainLayoutManager;
    private int visibleItemCount;
    private MainActivity mainActivity;
    private int totalItemCount;
    private int pastVisibleItems;
    public int mCurrentSelectedPosition;
    private ArrayList<String> wishList;
    private RecyclerView wishRecyclerView;
    private TextView txtNoResult, txtWishListAll, txtWishListActive, txtWishListOver, txtMakeWish;
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    WishListAdapter adapter;

    /**
     * Stores the host as MainActivity for every later call, so the fragment can only be attached
     * to that activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    /**
     * Hides the filter, remove, delete and search actions while this list is showing.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.itemRemove).setVisible(false);
        menu.findItem(R.id.itemDelete).setVisible(false);
        menu.findItem(R.id.itemSearch).setVisible(false);
    }
    /**
     * Inflates the layout under the PollsTheme style and starts the first load, or shows the retry
     * text when offline.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // A cloned inflater carries the theme, so the styled layout does not depend on the
        // activity's own theme.
        Context contextThemeWrapper = new ContextThemeWrapper(mainActivity, R.style.PollsTheme);
        LayoutInflater themeInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = themeInflater.inflate(R.layout.wishlist_fragment, container, false);
        alertMsgView = new CustomMessageView(mainActivity);

        initializeView(view);
        // The first load runs on the thread pool; later loads go through plain execute.
        if(AppConstant.isNetworkAvailable(mainActivity))
            task=new GetTrackResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else {
            AppConstant.showNetworkError(mainActivity);
            // The list was created empty by initializeView just above, so when offline the retry
            // text is always shown.
            if (wishList.size() == 0) {
                txtNoResult.setVisibility(View.VISIBLE);
                wishRecyclerView.setVisibility(View.GONE);
            }
        }
        return view;
    }
    /**
     * Wires the views and the list. wishList is the one list shared by the adapter and by the
     * loads that fill it in place, so it must be created before any load runs.
     */
    private void initializeView(View view) {
        wishRecyclerView = view.findViewById(R.id.wishlistRecyclerView);
        wishRecyclerView.setHasFixedSize(true);
        mainLayoutManager = new LinearLayoutManager(mainActivity);
        wishRecyclerView.setLayoutManager(mainLayoutManager);
        imageView = view.findViewById(R.id.progressBarr);
        Glide.with(mainActivity).load(Uri.parse("file:///android_asset/rapindian.gif"))
                .into(imageView);
        txtNoResult = view.findViewById(R.id.txtNoResult);
        txtNoResult.setText("No record(s) found.\nTap here to retry");
        txtWishListAll = view.findViewById(R.id.txtWishListAll);
        txtWishListActive = view.findViewById(R.id.txtWishListActive);
        txtMakeWish = view.findViewById(R.id.txtMakeWish);
        txtWishListOver = view.findViewById(R.id.txtWishListOver);
        btnAddWishlist = view.findViewById(R.id.btnAddWishlist);
        wishList = new ArrayList<>();
        adapter = new WishListAdapter(wishList, mainActivity, this);
        // The adapter is wrapped in Bookends so that a progress footer can be added under the rows
        // while a next page loads.
        mBookends = new Bookends<>(adapter);
        wishRecyclerView.setAdapter(mBookends);
        txtNoResult.setOnClickListener(this);
        txtWishListAll.setOnClickListener(this);
        txtWishListActive.setOnClickListener(this);
        txtWishListOver.setOnClickListener(this);
        txtMakeWish.setOnClickListener(this);
        btnAddWishlist.setOnClickListener(this);
        setBackgroundColor(txtWishListAll);
        wishRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mainActivity)
                        .build());
        // Checked on each scroll-state change. For example, with 10 rows visible, the first at
        // position 30 and 40 in all, 30 + 10 >= 40 counts as the end of the list.
        wishRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                visibleItemCount = mainLayoutManager.getChildCount();
                totalItemCount = mainLayoutManager.getItemCount();
                pastVisibleItems = ((LinearLayoutManager) mainLayoutManager).findFirstVisibleItemPosition();
                // Load the next page once the end of the list is reached and more rows remain
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    // After a successful page 1, page is 2, so with limit 40 and totalRows 95 page
                    // 2 loads because 95 > 40, page 3 loads because 95 > 80, and loading stops at
                    // page 4 because 95 > 120 is false.
                    if (totalRows > (page - 1) * limit && !running) {
                        if (AppConstant.isNetworkAvailable(mainActivity)) {
                            // Set before execute so that a second scroll event cannot start
                            // another load while this one is pending.
                            running = true;
                            if (task != null)
                                task.cancel(true);
                            task = new GetTrackResult().execute();
                        } else {
                            AppConstant.showNetworkError(mainActivity);
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets the three status tabs to the action bar colour and the make-wish label to green, then
     * marks the chosen tab with the status bar colour.
     */
    private void setBackgroundColor(TextView selectedTxt) {
        txtWishListAll.setBackgroundColor(getResources().getColor(R.color.actionbar));
        txtWishListActive.setBackgroundColor(getResources().getColor(R.color.actionbar));
        txtWishListOver.setBackgroundColor(getResources().getColor(R.color.actionbar));
        txtMakeWish.setBackgroundColor(getResources().getColor(R.color.labelGreen));
        selectedTxt.setBackgroundColor(getResources().getColor(R.color.statusbar));
    }
    @Override
    public void onClick(View v) {

        // Every reload branch sets page to 1, so GetTrackResult replaces the list instead of
        // appending to it.
        switch (v.getId()) {
            // Retry keeps the current strStatus, so it reloads whichever tab is selected.
            case R.id.txtNoResult:
                page = 1;
                if (AppConstant.isNetworkAvailable(mainActivity)) {
                    task=new GetTrackResult().execute();
                }else {
                    AppConstant.showNetworkError(mainActivity);
                    if (wishList.size() == 0) {
                        txtNoResult.setVisibility(View.VISIBLE);
                        wishRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            // The filter tabs differ only in which tab is highlighted and which status is sent.
            case R.id.txtWishListOver:
            {
                setBackgroundColor(txtWishListOver);
                page = 1;
                strStatus = "Closed";
                if(AppConstant.isNetworkAvailable(mainActivity))
                    task = new GetTrackResult().execute();
                else{
                    AppConstant.showNetworkError(mainActivity);
                    if (wishList.size() == 0) {
                        txtNoResult.setVisibility(View.VISIBLE);
                        wishRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case R.id.txtWishListActive:
            {
                setBackgroundColor(txtWishListActive);
                page = 1;
                strStatus = "Open";
                if(AppConstant.isNetworkAvailable(mainActivity))
                    task = new GetTrackResult().execute();
                else{
                    AppConstant.showNetworkError(mainActivity);
                    if (wishList.size() == 0) {
                        txtNoResult.setVisibility(View.VISIBLE);
                        wishRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case R.id.txtWishListAll:
            {
                setBackgroundColor(txtWishListAll);
                page = 1;
                strStatus = "";
                if(AppConstant.isNetworkAvailable(mainActivity))
                    task = new GetTrackResult().execute();
                else{
                    AppConstant.showNetworkError(mainActivity);
                    if (wishList.size() == 0) {
                        txtNoResult.setVisibility(View.VISIBLE);
                        wishRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            }
           // Both add controls open DiamondFragment in add-to-wishlist mode through the bundle
           // flags.
           case R.id.btnAddWishlist:
           case R.id.txtMakeWish:
           // Position 1 is the drawer entry used for the diamond screen; when it is already
           // selected nothing is replaced.
           if(MainActivity.mCurrentSelectedPosition!=1) {
               MainActivity.mCurrentSelectedPosition = 1;
               Bundle bundle = new Bundle();
               bundle.putBoolean("fromDashboard", true);
               bundle.putBoolean("isAddWishList", true);
               currentFragment = new DiamondFragment();
               currentFragment.setArguments(bundle);
               makeFragmentVisible(currentFragment, getResources().getString(R.string.Diamond));
               MainActivity.mCurrentSelectedPosition = 1;
               ((MainActivity) getActivity()).setActionbarTitle(getResources().getString(R.string.Diamond));
               MainActivity.adap.notifyDataSetChanged();
           }
               break;
        }
    }
    /**
     * Shows the progress footer under the rows while a next page loads.
     */
    private void addFooter() {
        if(AppConstant.getProgressFooter(mainActivity)!= null) {
            if (mBookends != null) {
                mBookends.addFooter(AppConstant.getProgressFooter(mainActivity));
                mBookends.notifyDataSetChanged();
                // Scrolls to the item count last read by the scroll listener so that the new
                // footer comes into view.
                wishRecyclerView.smoothScrollToPosition(totalItemCount);
            }
        }
    }
    /**
     * Removes the progress footer added by addFooter once the next-page load ends or is replaced.
     */
    private void removeFooter() {
        if(AppConstant.getProgressFooter(mainActivity)!= null) {
            if (mBookends != null) {
                mBookends.removeFooter(AppConstant.getProgressFooter(mainActivity));
                mBookends.notifyDataSetChanged();
            }
        }
    }
    /**
     * One wishlist request. The outer page field chooses between a first load, which hides the
     * list behind a loader and then replaces its contents, and a next-page load, which shows a
     * footer and then appends.
     */
    public class GetTrackResult extends AsyncTask<Void, Void, Void> {
        private int responseCode;
        private JSONArray jsArray;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // execute runs onPreExecute on the calling thread before it returns, so task here
            // still refers to the previous load, not this one.
            if(page==1){
                // a first page (a filter tab, a retry, a reload) takes the place of a load still running
                if (task != null)
                    task.cancel(true);
                // A page-1 load that replaces a pending next-page load must clear the flag and
                // footer itself, because the cancelled task never reaches onPostExecute.
                if (running) {
                    running = false;
                    removeFooter();
                }
                imageView.setVisibility(View.VISIBLE);
                txtNoResult.setVisibility(View.GONE);
                wishRecyclerView.setVisibility(View.GONE);
            }
            else {
                // Later pages keep the current rows visible and only show the footer.
                addFooter();
            }
        }
        /**
         * Runs off the main thread and only fills responseCode, totalRows and jsArray; the UI is
         * updated in onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... params) {
            JSONParser jsonParser=new JSONParser(mainActivity);
            String[] result;
            try {
                // The user name is URL-encoded as UTF-8; page, limit and strStatus are appended as
                // they are. result[0] holds the HTTP status and result[1] the body.
                result=jsonParser.sendPostReq(Constants.api + "GetWishListResult?page="+page+"&rows="+limit+"&userName="+URLEncoder.encode(UserDataPreferences.getUserName(mainActivity), "UTF-8")+"&wishListStatus="+strStatus);
                responseCode = Integer.valueOf(result[0]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(result[1]);
                    Log.d("Json",jsonObject.toString());
                    // This local page is the page number in the response and hides the field;
                    // totalRows is only updated when the server says it sent page 1.
                    int page = Integer.parseInt(jsonObject.getString("page"));
                    if (page == 1) {
                        totalRows = Integer.parseInt(jsonObject.getString("records"));
                    }
                    jsArray = jsonObject.getJSONArray("rows");
                }
            }catch (Exception e){
                e.printStackTrace();
                // Any failure, including bad JSON or a missing field, is treated as a failed
                // request, so onPostExecute takes the error branch.
                responseCode = 0;
            }
            return null;
        }

        /**
         * Runs on the main thread and reads the page field before incrementing it, to know whether
         * this was a first load or a next page.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (WishlistFragment.this.page==1){
                    imageView.setVisibility(View.GONE);
                }
                else
                {
                    running=false;
                    removeFooter();
                }
                if(responseCode==200) {
                    if(WishlistFragment.this.page==1){
                        // copyJSONArray is used for page 1 and bindJSONArray for later pages, both
                        // writing into the list the adapter holds, so no new adapter is needed.
                        AppConstant.copyJSONArray(jsArray, wishList);
                    }
                    else
                        AppConstant.bindJSONArray(jsArray, wishList);
                    // Only advanced on a 200 response, so the scroll condition then checks the
                    // rows of the page just loaded.
                    page++;
                    // After a later page the list is already non-empty, so the no-results text can
                    // only appear when page 1 has no rows.
                    if (wishList.size() > 0) {
                        txtNoResult.setVisibility(View.GONE);
                        wishRecyclerView.setVisibility(View.VISIBLE);
                        mBookends.notifyItemInserted(wishList.size() - 1);
                        mBookends.notifyDataSetChanged();
                        showcaseRecyclerView();
                    } else {
                        txtNoResult.setVisibility(View.VISIBLE);

                    }
                }
                else
                {
                    // A failed first load empties the list and offers retry; a failed later page
                    // leaves the loaded rows and keeps page unchanged.
                    if(WishlistFragment.this.page==1) {
                        wishList.clear();
                        wishRecyclerView.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the result of a wish deletion: on success it reloads from page 1 with the current
     * filter; otherwise it reports either a server error or the server's message.
     */
    public void updateWishList(int responseCode, boolean isSuccess,String message){
        try {
            if (responseCode == 200 && isSuccess) {
                alertMsgView.show("", "Your wish deleted successfully", 3000, 0);
                wishList.clear();
                // Clearing the list and resetting page makes the reload replace the contents, so
                // the deleted row is gone.
                WishlistFragment.this.page=1;
                new GetTrackResult().execute();
            }
            else if(responseCode!=200){
                AppConstant.unableConnectServer(mainActivity);
            }
            else if(!isSuccess) {
                alertMsgView.show("", message, 3000, 1);
                Log.e("alertMsgView", message);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Points the tutorial overlay at the first row after the next layout pass, when row sizes and
     * positions are known.
     */
    private void showcaseRecyclerView() {
        wishRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ShowcaseConfig config = new ShowcaseConfig();
                        config.setDelay(20);

                        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), "wish", new ShowCaseFinishListener() {
                            @Override
                            public void onShowcaseFinished(boolean isLastView,String name) {
                            }
                        });
                        sequence.setConfig(config);

                        LinearLayout linLayout = (LinearLayout) wishRecyclerView
                                .getChildAt(0)
                                .findViewById(R.id.linWishListMain);

                        int[] pos = new int[2];
                        linLayout.getLocationInWindow(pos);

                        // The overlay is centred on the first row's main layout in window
                        // coordinates; for a row at (0, 300) that is 1080 wide and 200 high this
                        // gives the point (540, 400) and the area {0, 300, 1080, 500}, given as
                        // left, top, width and bottom.
                        int new_X = pos[0] + linLayout.getWidth() / 2;
                        int new_Y = pos[1] + linLayout.getHeight()/2 ;
                        int[] expandableItemLayoutRect = {pos[0], pos[1], linLayout.getWidth(), pos[1] + linLayout.getHeight()};

                        sequence.addSequenceItem(wishRecyclerView,
                                "Swipe from left to right to view Diamond Details.", "GOT IT", new Point(new_X, new_Y), expandableItemLayoutRect, 0, getActivity().getResources().getDrawable(R.drawable.swipe_left));

                        sequence.start();

                        // The listener removes itself after one run, so one call to
                        // showcaseRecyclerView starts the sequence only once.
                        wishRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }
    /**
     * Clears the back stack and puts the given fragment in the content frame, recording it under
     * TAG.
     */
    public void makeFragmentVisible(Fragment fragment, String TAG) {
        FragmentManager fragManager = getActivity().getSupportFragmentManager();
        // popBackStack is asynchronous, so the count stays the same during the loop and one pop is
        // queued for each entry.
        for (int cleanUp = 0; cleanUp < fragManager.getBackStackEntryCount(); cleanUp++) {
            fragManager.popBackStack();
        }
        fragManager.beginTransaction()
                .replace(R.id.nav_contentframe, fragment).addToBackStack(TAG).commit();
    }
}
