/*
 * Shows the user's deals as a paged list fetched from the GetAllDeal endpoint and filtered by a
 * deal status chosen with three buttons, and lets the user update the offer on, or confirm, one
 * selected deal. GetSearchResult loads one page of limit rows at a time. The fields page,
 * totalRows and running are shared by that task, the scroll listener and sendResultRequest, and
 * page only advances after a successful load. setBottomLayout flips the bottom bar to the action
 * buttons once a deal is selected in the adapter. btnUpdate posts the selected deal through
 * UpdateOfferTask and btnConfirm hands its id to PurchaseFromResultTask, while updateConfirm
 * handles a purchase response code and reloads from page 1 on success.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.Adapter.KGDealAdapter;
import com.lemon.dhruvilgems.AsynkTask.PurchaseFromResultTask;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.FlipAnimation;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

public class KGDealFragment extends Fragment implements View.OnClickListener{

    public static final String TAG ="Deal" ;
    @BindView(R.id.recKGDealRecyclerView)
    RecyclerView recKGDealRecyclerView;
    @BindView(R.id.progressBarr)
    ImageView progressBarr;
    @BindView(R.id.txtNoResult)
    com.lemon.dhruvilgems.customcontroll.TypefacedTextView txtNoResult;

    @BindView(R.id.frameBottom)
    FrameLayout frameBottom;
    @BindView(R.id.layoutCategory)
    LinearLayout layoutCategory;
    @BindView(R.id.linearButtons)
    LinearLayout linearButtons;
    @BindView(R.id.btnAll)
    Button btnAll;
    @BindView(R.id.btnUnderOffer)
    Button btnUnderOffer;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    /**
     * True while the bottom bar shows the action buttons after a selection; setBottomLayout checks
     * it so repeated selection changes flip the bar only once.
     */
    private boolean isShowBackLayout;
    /**
     * limit is the page size sent as rows to the server; totalRows is the record count the server
     * reports with its first page, and it bounds how far scrolling keeps loading.
     */
    private int limit = 15,totalRows;
    /**
     * Set when the scroll listener starts loading a later page and cleared when that load finishes
     * or is cancelled, so a second scroll event can't start an overlapping load.
     */
    private boolean running;
    /**
     * The most recent list load, kept so that a new load can cancel it first.
     */
    private AsyncTask<Void,Void,Void> task;
    /**
     * One-based number of the next page to request; it is reset to 1 to reload from the top and
     * incremented after each successful load.
     */
    private int page = 1;
    /**
     * Sent as the dealStatus query value; the filter buttons set it to All, Open or Close.
     */
    private String dealStatus = "All";
    private KGDealAdapter kgDealAdapter;
    /**
     * Backing list shared with KGDealAdapter; loads fill it in place, so the adapter sees new rows
     * after notifyDataSetChanged is called on mBookends.
     */
    private ArrayList<String> kgDealList;
    private RecyclerView.LayoutManager mainLayoutManager;
    private Menu menu;
    /**
     * Captured by the scroll listener; addFooter reuses totalItemCount as its scroll target.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Wraps the adapter so a progress footer can be added below the rows; it is the adapter
     * actually set on the RecyclerView, so change notifications are sent to it.
     */
    public Bookends<KGDealAdapter> mBookends;
    private CustomMessageView alertMsgView;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu,menuInflater);
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.itemRemove).setVisible(false);
        menu.findItem(R.id.itemDelete).setVisible(false);
        menu.findItem(R.id.itemSearch).setVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Frag reqCode==>",requestCode+"");
        // Only resultCode 3 is handled, and requestCode is only logged; that case reloads the
        // first page with the current status filter.
        switch (resultCode){
            case 3:
                if(AppConstant.isNetworkAvailable(getActivity())){
                    page = 1;
                    task = new GetSearchResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    AppConstant.showNetworkError(getActivity());
                    // When offline and nothing is loaded yet, the retry text takes the place of
                    // the empty list.
                    if (kgDealList.size() == 0){
                        txtNoResult.setVisibility(View.VISIBLE);
                        recKGDealRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates through a PollsTheme-wrapped context, so the layout's views take that theme
        // instead of the activity's.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(),R.style.PollsTheme));
        View view=inflater.inflate(R.layout.kgdeal_fragment, container, false);
        // Fills the @BindView fields from the inflated view; every use of a view field below
        // depends on this running first.
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        // Highlights All to match the initial dealStatus.
        setBackgroundcolor(btnAll);

        alertMsgView = new CustomMessageView(getActivity());
        kgDealList = new ArrayList<String>();

        txtNoResult.setText("No Result found.\nTap here to retry");
        txtNoResult.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        btnUnderOffer.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        mainLayoutManager = new LinearLayoutManager(getActivity());
        recKGDealRecyclerView.setLayoutManager(mainLayoutManager);
        // The adapter and mBookends must exist before the first load starts, because that load's
        // onPostExecute notifies mBookends.
        kgDealAdapter = new KGDealAdapter(kgDealList,getActivity(),this);
        mBookends = new Bookends<>(kgDealAdapter);
        recKGDealRecyclerView.setAdapter(mBookends);

        recKGDealRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The next page loads when the last item is in view; for example, 10 children
                // shown from first position 20 out of 30 items gives 10 + 20 >= 30.
                visibleItemCount = mainLayoutManager.getChildCount();
                totalItemCount = mainLayoutManager.getItemCount();
                pastVisiblesItems = ((LinearLayoutManager) mainLayoutManager)
                        .findFirstVisibleItemPosition();

                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount)
                {
                    // Get data from server
                    if(totalRows > ((page-1) * limit) && !running){
                        // The guard above stops paging once every row is loaded. With totalRows 40
                        // and limit 15, page 2 (40 > 15) and page 3 (40 > 30) load, but page 4
                        // does not, since 40 > 45 is false. running must also be false, so only
                        // one page loads at a time.
                        if(AppConstant.isNetworkAvailable(getActivity())) {
                            running = true;
                            // Any other load still in flight is cancelled before the page request
                            // starts.
                            if (task != null){
                                task.cancel(true);
                            }
                            task = new GetSearchResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }else {
                            AppConstant.showNetworkError(getActivity());
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recKGDealRecyclerView.requestFocus();
            }
        });

        // Starts the first-page load right away; when offline, the retry text shows instead,
        // because the list is still empty.
        if(AppConstant.isNetworkAvailable(getActivity())) {
            task = new GetSearchResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else {
            AppConstant.showNetworkError(getActivity());
            if (kgDealList.size() == 0){
                txtNoResult.setVisibility(View.VISIBLE);
                recKGDealRecyclerView.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Tapping the retry text reloads the first page; this path uses execute, so the load
            // runs on AsyncTask's serial executor rather than the thread pool.
            case R.id.txtNoResult:
                page = 1;
                if(AppConstant.isNetworkAvailable(getActivity())) {
                    task = new GetSearchResult().execute();
                }else {
                    AppConstant.showNetworkError(getActivity());
                    if (kgDealList.size() == 0){
                        txtNoResult.setVisibility(View.VISIBLE);
                        recKGDealRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            // Each filter button restarts from page 1 with its own status and highlights itself;
            // sendResultRequest cancels any load still running.
            case R.id.btnAll:
                page = 1;
                dealStatus = "All";
                setBackgroundcolor(btnAll);
                sendResultRequest();
                break;
            case R.id.btnUnderOffer:
                page = 1;
                dealStatus = "Open";
                setBackgroundcolor(btnUnderOffer);
                sendResultRequest();
                break;
            case R.id.btnClose:
                page = 1;
                dealStatus = "Close";
                setBackgroundcolor(btnClose);
                sendResultRequest();
                break;
            case R.id.btnUpdate:
                recKGDealRecyclerView.requestFocus();
                // selectedItems is -1 when no deal is selected in the adapter; Update and Confirm
                // both require a selection.
                if (kgDealAdapter.selectedItems != -1) {
                    if (AppConstant.isNetworkAvailable(getActivity())) {
                        new UpdateOfferTask().execute();
                    }else {
                        AppConstant.showNetworkError(getActivity());
                    }
                }else {
                    AppConstant.showSingleButtonAlertDialog(getActivity(),"Field Error",
                            "Please select deal which you want to update.");
                }
                break;
            case R.id.btnConfirm:
                recKGDealRecyclerView.requestFocus();
                if (kgDealAdapter.selectedItems != -1){
                    if (AppConstant.isNetworkAvailable(getActivity())) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("Confirm")
                                .setMessage("Are You Sure, You Want To Confirm This stone(s)?")
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        String dealId = "";
                                        boolean isInShow = false;
                                        try {
                                            // Reads the selected row. A deal whose availablestatus
                                            // is In show (compared without case) blocks
                                            // confirmation; otherwise its dealid is passed on. If
                                            // reading the row throws, dealId stays empty and
                                            // isInShow stays false, so the purchase task still
                                            // starts.
                                            JSONObject jsonObject = kgDealAdapter.getItem(kgDealAdapter.selectedItems);
                                            String status = jsonObject.has("availablestatus") && !jsonObject.isNull("availablestatus") ?
                                                    jsonObject.getString("availablestatus") : "";
                                            if (status.equalsIgnoreCase("In show")){
                                                isInShow = true;
                                            } else {
                                                dealId = jsonObject.getString("dealid");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (isInShow){
                                            alertMsgView.show("Some of the selected stone(s) those are on In show, " +
                                                    "so please select only available stone(s).", "You can't add data for confirmation.", 5000, 1);
                                        } else {
                                            // PurchaseFromResultTask receives this fragment and
                                            // the deal id, with its other arguments left null.
                                            new PurchaseFromResultTask(getActivity(), dealId, null, null,
                                                    null, null, KGDealFragment.this,null).execute();
                                        }
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    }else {
                        AppConstant.showNetworkError(getActivity());
                    }
                }else {
                    AppConstant.showSingleButtonAlertDialog(getActivity(),"Field Error",
                            "Please select deal which you want to confirm.");
                }
                break;
        }
    }

    /**
     * Resets all three filter buttons to the actionbar colour, then marks the chosen one with the
     * statusbar colour, so exactly one appears selected.
     */
    private void setBackgroundcolor(Button whichButton){
        btnAll.setBackgroundColor(getResources().getColor(R.color.actionbar));
        btnUnderOffer.setBackgroundColor(getResources().getColor(R.color.actionbar));
        btnClose.setBackgroundColor(getResources().getColor(R.color.actionbar));
        whichButton.setBackgroundColor(getResources().getColor(R.color.statusbar));
    }

    /**
     * Reloads with the page and dealStatus that the callers set beforehand. A cancelled AsyncTask
     * doesn't run onPostExecute, so when a later-page load is cancelled here its footer is removed
     * and running is cleared directly; otherwise the footer would stay and the scroll guard would
     * never load again.
     */
    private void sendResultRequest(){
        if(AppConstant.isNetworkAvailable(getActivity())) {
            if (task != null){
                task.cancel(true);
                if (running){
                    removeFooter();
                    running = false;
                }
            }
            task = new GetSearchResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else {
            AppConstant.showNetworkError(getActivity());
            if (kgDealList.size() == 0){
                txtNoResult.setVisibility(View.VISIBLE);
                recKGDealRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On 200 with isPayment, shows msg, clears the list and the selection and reloads from page 1.
     * Any other response code reports a server connection failure, and 200 without isPayment shows
     * msg as a message. The list is cleared before the reload, so no rows remain until the first
     * page arrives.
     */
    public void updateConfirm(int responseCode, boolean isPayment, String msg) {
        try {
            if (responseCode == 200 && isPayment) {
                alertMsgView.show("Success", msg, 5000, 0);
                page =  1;
                kgDealList.clear();
                kgDealAdapter.selectedItems = -1;
                task = new GetSearchResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (responseCode != 200) {
                    AppConstant.unableConnectServer(getActivity());
            } else if (!isPayment){
                    alertMsgView.show(msg, "Message", 3000,1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a FlipAnimation between layoutCategory and linearButtons and runs it on frameBottom;
     * it is reversed when layoutCategory is GONE, so each call flips toward the side that is
     * hidden.
     */
    public void showBackLayout() {
        FlipAnimation flipAnimation = new FlipAnimation(layoutCategory,
                linearButtons);

        if (layoutCategory.getVisibility() == View.GONE){
            flipAnimation.reverse();
        }
        frameBottom.startAnimation(flipAnimation);
    }

    /**
     * With a selection, the bar flips to the buttons only on the first call; clearing the
     * selection resets the flag and flips back unconditionally.
     */
    public void setBottomLayout(){
        if (kgDealAdapter.selectedItems != -1){
            if (!isShowBackLayout) {
                isShowBackLayout = true;

                showBackLayout();
            }
        } else {
            isShowBackLayout = false;
            showBackLayout();
        }
    }

    /**
     * Posts an offer update for the single selected deal and shows the server's reply;
     * responseCode stays 0 if the request or the parsing throws, and 0 is reported as a connection
     * failure.
     */
    private class UpdateOfferTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created along with the task, so the activity must be attached when UpdateOfferTask is
         * constructed.
         */
        private final CustomProgressDialog progressDialog = CustomProgressDialog.createProgressBar(getActivity());
        private int responseCode;
        /**
         * key holds the server's Key flag (false when absent); value holds its Value message (null
         * when absent).
         */
        private boolean key;
        private String value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            JSONParser jsonParser = new JSONParser(getActivity());
            JSONStringer jsonStringer = null;
            try {
                jsonStringer = new JSONStringer().array();

                // Builds a one-element array from the selected row: DealId as an int, or an empty
                // string when dealid is missing, plus Discount, Price and Amount from the request
                // fields, each 0 when absent or null. A null row gives an empty array.
                JSONObject jsonObject = kgDealAdapter.getItem(kgDealAdapter.selectedItems);
                if (jsonObject != null){
                    Double discount = jsonObject.has("avgrequestdiscount") && !jsonObject.isNull("avgrequestdiscount") ?
                            jsonObject.getDouble("avgrequestdiscount") : 0;
                    Double avgPrice = jsonObject.has("avgrequestprice") && !jsonObject.isNull("avgrequestprice") ?
                            jsonObject.getDouble("avgrequestprice") : 0;
                    Double totalPrice = jsonObject.has("totalrequestamount") && !jsonObject.isNull("totalrequestamount") ?
                            jsonObject.getDouble("totalrequestamount") : 0;

                    jsonStringer.object().key("DealId").value(jsonObject.has("dealid") && !jsonObject.isNull("dealid") ?
                            jsonObject.getInt("dealid") : "").key("Discount").value(discount).key("Price").value(avgPrice).
                            key("Amount").value(totalPrice).endObject();
                }
                jsonStringer.endArray();
                JSONObject requestPram = new JSONObject();
                // The array is re-parsed from its string form and sent under OfferRequestOnDeal in
                // the POST body; the user name and the request type go in the query string.
                requestPram.put("OfferRequestOnDeal", new JSONArray(jsonStringer.toString()));

                String[] result = jsonParser.sendPostReq(Constants.api + "UpdateDeals?userName=" + UserDataPreferences.getUserName(getActivity())+
                        "&requsetType=Request", requestPram.toString());
                // result[0] holds the HTTP status as text and result[1] the body; a non-numeric
                // status throws and leaves responseCode at 0.
                responseCode = Integer.valueOf(result[0]);
                if (responseCode == 200){
                    JSONObject object = new JSONObject(result[1]);
                    key = object.has("Key") && !object.isNull("Key") ?
                            object.getBoolean("Key") : false;
                    value = object.has("Value") && !object.isNull("Value") ?
                            object.getString("Value") : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                if (responseCode == 200){
                    // A Value message flips the bottom bar back to the category side; a true Key
                    // also clears the selection and redraws the rows.
                    if (value != null){
                        alertMsgView.show("", value, 3000, 0);
                        isShowBackLayout = false;
                        showBackLayout();
                    }
                    if (key){
                        kgDealAdapter.selectedItems = -1;
                        mBookends.notifyDataSetChanged();
                    }
                }else {
                        AppConstant.unableConnectServer(getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads one page of deals for dealStatus into kgDealList. onPreExecute and onPostExecute
     * branch on page 1 versus later pages: a first page swaps the list for the spinner and is
     * written with copyJSONArray, while later pages show a footer row and are written with
     * bindJSONArray.
     */
    private class GetSearchResult extends AsyncTask<Void, Void, Void>{

        int responseCode;
        JSONArray jsonArray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (page == 1){
                progressBarr.setVisibility(View.VISIBLE);
                txtNoResult.setVisibility(View.GONE);
                recKGDealRecyclerView.setVisibility(View.GONE);
            } else {
                addFooter();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jsonParser = new JSONParser(getActivity());
            try {
                // The request puts page, rows, the stored user name as both userName and
                // customerName, and dealStatus in the query string, and sends no body.
                String[] result = jsonParser.sendPostReq(Constants.api +
                        "GetAllDeal?page="+ page+"&rows="+limit+
                        "&userName=" + UserDataPreferences.getUserName(getActivity()) + "&customerName=" +
                        UserDataPreferences.getUserName(getActivity()) + "&dealStatus=" + dealStatus);
                responseCode = Integer.valueOf(result[0]);
                if (responseCode == 200){
                    JSONObject jsonObject = new JSONObject(result[1]);
                    // totalRows is only taken from a response whose page field is 1, so later
                    // pages keep the first count.
                    if (Integer.parseInt(jsonObject.getString("page")) == 1){
                        totalRows = Integer.parseInt(jsonObject.getString("records"));
                    }
                    jsonArray = jsonObject.getJSONArray("rows");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                // page still holds the requested page here, because it is only incremented below,
                // after a success.
                if (page == 1){
                    progressBarr.setVisibility(View.GONE);
                } else {
                    running = false;
                    removeFooter();
                }
                if (responseCode == 200){
                    if (page == 1){
                        AppConstant.copyJSONArray(jsonArray, kgDealList);
                    } else {
                        AppConstant.bindJSONArray(jsonArray, kgDealList);
                    }
                    // Because page advances only on success, a failed later page is requested
                    // again on the next scroll to the end.
                    page = page + 1;
                    if (kgDealList.size() > 0){
                        txtNoResult.setVisibility(View.GONE);
                        recKGDealRecyclerView.setVisibility(View.VISIBLE);

                        mBookends.notifyDataSetChanged();
                    }else {
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed first page empties the list and shows the retry text; a failed
                    // later page keeps the rows already shown.
                    if (page == 1){
                        kgDealList.clear();
                        recKGDealRecyclerView.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the shared progress footer below the rows and scrolls to the item count last seen by
     * the scroll listener, so the footer comes into view.
     */
    private void addFooter() {
        if (AppConstant.getProgressFooter(getActivity()) != null && mBookends != null) {
            mBookends.addFooter(AppConstant.getProgressFooter(getActivity()));
            mBookends.notifyDataSetChanged();
            recKGDealRecyclerView.smoothScrollToPosition(totalItemCount);
        }
    }

    /**
     * Removes the same footer; it is called after a later page finishes or is cancelled.
     */
    private void removeFooter() {
        if (AppConstant.getProgressFooter(getActivity()) != null && mBookends != null) {
            mBookends.removeFooter(AppConstant.getProgressFooter(getActivity()));
            mBookends.notifyDataSetChanged();
        }
    }
}
