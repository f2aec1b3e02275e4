/*
 * Shows the stored user's deals as a paged list. A background task requests one page of rows,
 * filtered by the parent fragment's sales status, and puts the rows into dealList, which the
 * adapter renders through a Bookends wrapper. The first page loads when the view is created. Later
 * pages load when scrolling reaches the end. changeSalesStatus or a tap on the no-result text
 * restarts from page one. The page counter, totalRows and the running flag are shared by the
 * scroll listener, the task and those restart paths.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.Adapter.MyDealAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDealTabFragment extends Fragment {

    public static final String TAG = "Deal";
    public MenuItem menuItem;
    @BindView(R.id.diamondDealRecyclerView)
    RecyclerView diamondDealRecyclerView;
    @BindView(R.id.progressBarr)
    ImageView progressBarr;
    @BindView(R.id.txtNoResult)
    TypefacedTextView txtNoResult;
    private MainActivity mainActivity;
    private ArrayList<String> dealList = new ArrayList<String>();
    private MyDealAdapter myDealAdapter;
    private RecyclerView.LayoutManager mainLayoutManager;
    /**
     * Marks a scroll-triggered page load in flight, so the listener does not start a second one.
     */
    private boolean running;
    /**
     * page is the next page to request, starting at 1, and limit is the number of rows per
     * request. totalRows is the server's record count. The last three are copied from the layout
     * manager on each scroll event.
     */
    private int page = 1, limit = 15, totalRows, visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Holds the latest task started, so changeSalesStatus can cancel it.
     */
    private AsyncTask<Void, Void, Void> task;
    private Bookends<MyDealAdapter> mBookends;
    private MyDiamondFragment myDiamondFragment;

    public MyDealTabFragment() {
    }

    public MyDealTabFragment(MyDiamondFragment myDiamondFragment) {
        this.myDiamondFragment=myDiamondFragment;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        onAttachToContext(context);
        // The parent fragment replaces any instance given to the constructor and supplies the
        // sales status, so this tab is expected to sit inside a MyDiamondFragment; any other
        // parent fails this cast.
        myDiamondFragment = (MyDiamondFragment) getParentFragment();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // On releases below API 23, this path also records the activity; repeating
        // onAttachToContext only reassigns the same reference.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        if (context instanceof MainActivity) {
            this.mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_filter).setVisible(false);
        menuItem = menu.findItem(R.id.itemRemove);
        // The remove item shows only while the adapter's selectedItems is not -1; this reads the
        // adapter created in onCreateView.
        menuItem.setVisible(myDealAdapter.selectedItems != -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(mainActivity, R.style.PollsTheme));
        View view = localInflater.inflate(R.layout.mydiamonddeal_fragment, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        txtNoResult.setText("No record(s) found.\nTap here to retry");
        mainLayoutManager = new LinearLayoutManager(mainActivity);
        diamondDealRecyclerView.setLayoutManager(mainLayoutManager);
        myDealAdapter = new MyDealAdapter(dealList, mainActivity, this);
        // The adapter is wrapped so a progress footer can appear below the rows while later pages
        // load.
        mBookends = new Bookends<>(myDealAdapter);
        diamondDealRecyclerView.setAdapter(mBookends);

        diamondDealRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                visibleItemCount = mainLayoutManager.getChildCount();
                totalItemCount = mainLayoutManager.getItemCount();
                pastVisiblesItems = ((LinearLayoutManager) mainLayoutManager).findFirstVisibleItemPosition();
                // Loads more only when the last visible position reaches the item count and rows
                // remain. With limit 15 and totalRows 40, page 2 loads because 15 < 40, and page 3
                // because 30 < 40. Once page 3 succeeds, page is 4 and 45 is not below 40, so
                // loading stops.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    if (totalRows > (page - 1) * limit) {
                        if (!running) {
                            if (AppConstant.isNetworkAvailable(mainActivity)) {
                                running = true;
                                task = new MyDealTabFragment.GetTransactionDealResult().execute();
                            } else {
                                AppConstant.showNetworkError(mainActivity);
                            }
                        }
                    }
                }
            }
        });

        if (AppConstant.isNetworkAvailable(mainActivity)) {
            // The first load runs on the thread pool executor, while later loads call execute and
            // share the serial executor; this path does not set running.
            task = new MyDealTabFragment.GetTransactionDealResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            if (dealList.size() == 0) {
                txtNoResult.setVisibility(View.VISIBLE);
                diamondDealRecyclerView.setVisibility(View.GONE);
            }
        }

        txtNoResult.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Retrying shows the full-screen progress again and handles the reply as a first
                // page.
                page = 1;
                if (AppConstant.isNetworkAvailable(mainActivity)) {
                    task = new MyDealTabFragment.GetTransactionDealResult().execute();
                } else {
                    AppConstant.showNetworkError(mainActivity);
                    if (dealList.size() == 0) {
                        txtNoResult.setVisibility(View.VISIBLE);
                        diamondDealRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
        return view;
    }

    private class GetTransactionDealResult extends AsyncTask<Void, Void, Void> {
        private int responseCode;
        private JSONArray jsonArray;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A first-page load hides the list and shows the centred progress, while later pages
            // keep the list and show the footer.
            if (page == 1) {
                progressBarr.setVisibility(View.VISIBLE);
                txtNoResult.setVisibility(View.GONE);
                diamondDealRecyclerView.setVisibility(View.GONE);
            } else {
                addFooter();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            JSONParser jsonParser = new JSONParser(mainActivity);
            String[] response;
            try {
                response = jsonParser.sendPostReq(Constants.api + "GetTransactionDealResult" + "?page=" + page + "&rows=" + limit
                        + "&userName=" + UserDataPreferences.getUserName(mainActivity) + "&salesStatus=" + myDiamondFragment.getSalesStatus());
                responseCode = Integer.valueOf(response[0]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);
                    // totalRows is updated only from a reply whose page field is 1, so it stays
                    // fixed while further pages load.
                    if (Integer.parseInt(jsonObject.getString("page")) == 1) {
                        totalRows = Integer.parseInt(jsonObject.getString("records"));
                    }
                    jsonArray = jsonObject.getJSONArray("rows");
                }

            } catch (Exception e) {
                // A failure before the status is read leaves responseCode at 0, which
                // onPostExecute treats as a failed load.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (page == 1) {
                    progressBarr.setVisibility(View.GONE);
                } else {
                    // running is reset only on this later-page branch, which is the one the scroll
                    // listener sets it for.
                    running = false;
                    removeFooter();
                }
                if (responseCode == 200) {
                    if (page == 1) {
                        // The first page goes through copyJSONArray and later pages through
                        // bindJSONArray, both into dealList.
                        AppConstant.copyJSONArray(jsonArray, dealList);
                    } else {
                        AppConstant.bindJSONArray(jsonArray, dealList);
                    }
                    // page advances only after a 200 reply, so a failed page is requested again on
                    // the next scroll to the end.
                    page++;
                    if (dealList.size() > 0) {
                        txtNoResult.setVisibility(View.GONE);
                        diamondDealRecyclerView.setVisibility(View.VISIBLE);
                        mBookends.notifyDataSetChanged();
                    } else {
                        txtNoResult.setVisibility(View.VISIBLE);
                        diamondDealRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // A failed later page leaves the current list as it is.
                    if (page == 1) {
                        dealList.clear();
                        diamondDealRecyclerView.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addFooter() {
        if (AppConstant.getProgressFooter(mainActivity) != null) {
            if (mBookends != null) {
                mBookends.addFooter(AppConstant.getProgressFooter(mainActivity));
                mBookends.notifyDataSetChanged();
                // Scrolls to the position just past the last counted item so the new footer comes
                // into view; totalItemCount is the value from the last scroll event.
                diamondDealRecyclerView.smoothScrollToPosition(totalItemCount);
            }
        }
    }

    private void removeFooter() {
        if (AppConstant.getProgressFooter(mainActivity) != null) {
            if (mBookends != null) {
                mBookends.removeFooter(AppConstant.getProgressFooter(mainActivity));
                mBookends.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reloads from page one after the parent's sales status changes. It cancels any task still
     * running and removes its footer if that task was a later-page load.
     */
    public void changeSalesStatus() {
        page = 1;
        if (task != null) {
            task.cancel(true);
            if (running) {
                running = false;
                removeFooter();
            }
        }
        // A cancelled AsyncTask does not reach onPostExecute, so the old reply cannot overwrite
        // the new list.
        task = new MyDealTabFragment.GetTransactionDealResult().execute();
    }

}
