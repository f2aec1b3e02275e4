/*
 * Shows the signed-in user's cart as a paged list of stones and lets the user confirm, delete,
 * compare or open a deal or offer for the checked ones. GetTrackResult fetches pages of 40 rows
 * into diamondList, which CartAdapter shows through a Bookends wrapper that can carry a loading
 * footer. A scroll listener asks for the next page once the end is reached and the server's row
 * count is not yet covered. selectedHashMapItems maps list positions to checked state, and
 * setLayoutHeaderData turns it into selectedItems, selectedItemArray, the price summary in the
 * header and the deal/offer flags that onClick later reads. Successful actions, and returns
 * carrying result code 4 or 5, call resetData, which empties the list and reloads from page one.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lemon.dhruvilgems.Adapter.CartAdapter;
import com.lemon.dhruvilgems.AsynkTask.PurchaseFromResultTask;
import com.lemon.dhruvilgems.AsynkTask.RemoveFromCart;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class CartFragment extends Fragment implements View.OnClickListener
{
    /**
     * Wraps the adapter so a progress footer can be added and removed while paging, without
     * changing the item positions CartAdapter works with.
     */
    private Bookends<CartAdapter> mBookends;
    /**
     * Maps a position in diamondList, written as a decimal string such as "0" or "1", to whether
     * that stone is checked. setLayoutHeaderData looks up keys "0" up to size-1, so each of those
     * keys needs an entry; a missing one unboxes null and aborts the header update in its catch.
     */
    public HashMap<String, Boolean> selectedHashMapItems;
    private RecyclerView diamondRecyclerView;
    private RecyclerView.LayoutManager mainLayoutManager;
    private CartAdapter adapter;
    private FrameLayout frameLayoutMain, frameBottom;
    /**
     * Next page to request, 1-based. GetTrackResult increments it only after a 200 response, so
     * (page - 1) * limit is the number of rows already requested.
     */
    private int page = 1;
    private int limit = 40;
    /**
     * Row count the server reports with page 1; the scroll listener keeps paging only while it
     * exceeds (page - 1) * limit.
     */
    private int totalRows;
    /**
     * Each entry is one stone as a JSON object string; its index is the key used by
     * selectedHashMapItems and the value stored in selectedItems.
     */
    private ArrayList<String> diamondList;
    /**
     * True while a next-page load started from the scroll listener is in flight, so later scroll
     * events start no second load; onPostExecute clears it for every page after the first.
     */
    private boolean running;
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    /**
     * Latest fetch, kept so the scroll listener can cancel it before starting another.
     */
    private AsyncTask<Void, Void, Void> task;
    private LinearLayout layoutHeader;

    private TextView filterData, txtNoOfStone, txtPricePerCarat, txtTotalCarat, txtDiscount, txtAvgPrice, txtTotalAmount, txtRapPrice, txtOtherPrice, txtBackDisc, txtOnline, txtVolumeDisc;
    private ProgressBar progressBar;
    private LinearLayout filterHeaderImgLayout;

    /**
     * Summary of the current selection filled by setLayoutHeaderData and passed to the deal
     * screen: total carats, average Rap price, per-carat price after the back discount, and that
     * back discount.
     */
    private Double dealPrice, dealDiscount, dealRapPrice, dealCts;
    private int dealPcs;
    /**
     * Decide whether the backLin5 action opens the deal or the offer screen. With nothing
     * selected, setLayoutHeaderData does not recompute them and they keep earlier values; backLin5
     * rejects an empty selection before reading them.
     */
    private boolean deal_case, offer_case;
    /**
     * Positions of the checked stones, as strings, in ascending order. It is null until
     * setLayoutHeaderData first runs, which onClick treats the same as an empty selection.
     */
    private ArrayList<String> selectedItems;
    /**
     * JSON objects of the checked stones, in the same order as selectedItems; sent as the "data"
     * extra to the compare and offer screens.
     */
    private JSONArray selectedItemArray;
    /**
     * Comma-joined ID values of the checked stones for the deal screen; a stone without an ID
     * contributes an empty item between commas.
     */
    private String stockId;
    ImageView imageView;
    private TextView txtNoResult;

    private MainActivity mainActivity;

    private CustomMessageView alertMsgView;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        onAttachToContext(context);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity)
    {
        // The androidx Fragment reaches this overload from onAttach(Context), which already stores
        // the activity, so it forwards only below Android M. onAttachToContext merely assigns a
        // reference, so running it twice does no harm.
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            onAttachToContext(activity);
        }
    }

    /**
     * Stores the host only when it is MainActivity. Most methods here use mainActivity as their
     * context without a null check.
     */
    protected void onAttachToContext(Context context)
    {
        if (context instanceof MainActivity)
        {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        // findItem returns null for an id the menu lacks, so each of these four ids must exist in
        // the host's menu or setVisible throws.
        MenuItem menuFilter = menu.findItem(R.id.action_filter);
        menuFilter.setVisible(false);

        MenuItem itemRemove = menu.findItem(R.id.itemRemove);
        itemRemove.setVisible(false);

        MenuItem itemDelete = menu.findItem(R.id.itemDelete);
        itemDelete.setVisible(false);

        MenuItem itemSearch = menu.findItem(R.id.itemSearch);
        itemSearch.setVisible(false);
    }


    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intent)
    {
        super.onActivityResult(requestcode, resultcode, intent);
        // Codes 4 and 5 match the request codes, also saved with saveResultCode, used when the
        // offer and deal screens are started from backLin5; either one reloads the cart from page
        // one.
        if (resultcode == 4) {
            resetData();
        }
        else if (resultcode == 5) {
            resetData();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        // Inflates through a ContextThemeWrapper so the views in this layout take PollsTheme
        // instead of the activity's own theme.
        ContextThemeWrapper cw = new ContextThemeWrapper(mainActivity, R.style.PollsTheme);
        inflater = inflater.cloneInContext(cw);

        View view = inflater.inflate(R.layout.diamond_fragment, container, false);
        selectedHashMapItems = new HashMap<>();
        alertMsgView = new CustomMessageView(mainActivity);
        initializeView(view);
        if (AppConstant.isNetworkAvailable(mainActivity))
        {
            // The first page runs on the thread-pool executor; later loads call execute(), which
            // uses AsyncTask's serial executor.
            task = new GetTrackResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else
        {
            AppConstant.showNetworkError(mainActivity);
            // initializeView has just created diamondList empty, so being offline at creation
            // always shows the retry text.
            if (diamondList.size() == 0)
            {
                diamondRecyclerView.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Adapts the shared diamond_fragment layout to the cart: finds the header summary fields,
     * wires the list with its paging listener, and sets up the bottom action bar.
     */
    private void initializeView(final View view)
    {
        frameBottom = view.findViewById(R.id.frameBottom);

        LinearLayout linearLayoutF = view.findViewById(R.id.layoutFront);
        // The front action bar is hidden and the back one shown; only the back bar's buttons are
        // wired below.
        linearLayoutF.setVisibility(View.GONE);

        LinearLayout linearLayoutBack = view.findViewById(R.id.layoutBack);
        linearLayoutBack.setVisibility(View.VISIBLE);

        layoutHeader = (LinearLayout) view.findViewById(R.id.layoutHeader);

        filterHeaderImgLayout = (LinearLayout) view.findViewById(R.id.filterHeaderImgLayout);
        txtNoOfStone = (TextView) view.findViewById(R.id.txtNoOfStone);
        txtPricePerCarat = (TextView) view.findViewById(R.id.txtPricePerCarat);
        txtTotalCarat = (TextView) view.findViewById(R.id.txtTotalCarat);
        txtDiscount = view.findViewById(R.id.txtDiscount);
        txtAvgPrice = (TextView) view.findViewById(R.id.txtAvgPrice);
        txtTotalAmount = (TextView) view.findViewById(R.id.txtTotalAmount);
        txtRapPrice = (TextView) view.findViewById(R.id.txtRapPrice);
        txtOtherPrice = (TextView) view.findViewById(R.id.txtOtherPrice);
        txtBackDisc = (TextView) view.findViewById(R.id.txtBackDisc);
        txtOnline = (TextView) view.findViewById(R.id.txtOnline);
        txtVolumeDisc = (TextView) view.findViewById(R.id.txtVolumeDisc);


        filterData = (TextView) view.findViewById(R.id.filterData);
        filterData.setText(getResources().getString(R.string.InCart));

        frameLayoutMain = (FrameLayout) view.findViewById(R.id.frameLayoutMain);
        diamondRecyclerView = (RecyclerView) view.findViewById(R.id.diamondRecyclerView);
        // The list's own size does not depend on its contents, so adding rows skips a re-layout of
        // the RecyclerView itself.
        diamondRecyclerView.setHasFixedSize(true);

        mainLayoutManager = new LinearLayoutManager(mainActivity);

        diamondRecyclerView.setLayoutManager(mainLayoutManager);
        imageView = (ImageView)view.findViewById(R.id.progressBarr);
        // Glide plays an animated GIF from the app's assets in the image view that serves as the
        // first-page loading indicator.
        Glide.with(mainActivity).load(Uri.parse("file:///android_asset/rapindian.gif")).into(imageView);

        txtNoResult = (TextView) view.findViewById(R.id.txtNoResult);
        txtNoResult.setText("No record(s) found.\nTap here to retry");

        // diamondList is handed to CartAdapter by reference, so GetTrackResult fills it in place
        // and then only has to notify the Bookends wrapper.
        diamondList = new ArrayList<>();
        adapter = new CartAdapter(diamondList, mainActivity, this);
        mBookends = new Bookends<>(adapter);
        diamondRecyclerView.setAdapter(mBookends);

        txtNoResult.setOnClickListener(this);

        LinearLayout linSend1 = (LinearLayout) view.findViewById(R.id.backLin1);
        LinearLayout linSend2 = (LinearLayout) view.findViewById(R.id.backLin2);
        LinearLayout linSend3 = (LinearLayout) view.findViewById(R.id.backLin3);
        LinearLayout linSend4 = (LinearLayout) view.findViewById(R.id.backLin4);
        LinearLayout linSend5 = (LinearLayout) view.findViewById(R.id.backLin5);
        LinearLayout linSend6 = (LinearLayout) view.findViewById(R.id.backLin6);

        ImageView imgvw2 = (ImageView) view.findViewById(R.id.backImag2);
        // The second slot is relabelled Delete, and slots 3 and 6 are hidden, leaving confirm (1),
        // delete (2), compare (4) and deal/offer (5).
        imgvw2.setImageResource(R.drawable.icon_delete);

        TextView textvw2 = (TextView) view.findViewById(R.id.txtBack2);
        textvw2.setText(getResources().getString(R.string.Delete));

        linSend1.setOnClickListener(this);
        linSend2.setOnClickListener(this);
        linSend3.setVisibility(View.GONE);
        linSend4.setOnClickListener(this);
        linSend5.setOnClickListener(this);
        linSend6.setVisibility(View.GONE);

        filterHeaderImgLayout.setOnClickListener(this);

        diamondRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                // Counts come from the layout manager, so totalItemCount includes any footer.
                // addFooter later scrolls to this stored count.
                visibleItemCount = mainLayoutManager.getChildCount();
                totalItemCount = mainLayoutManager.getItemCount();
                pastVisibleItems = ((LinearLayoutManager) mainLayoutManager).findFirstVisibleItemPosition();

                // True when the last visible row reaches the end, e.g. 10 visible rows starting at
                // position 30 of 40.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount)
                {
                    // Example with totalRows 95 and limit 40: after page 1, page is 2 and 95 > 40
                    // loads page 2; then page 3 and 95 > 80 loads page 3; then page 4 and 95 > 120
                    // fails, so paging stops.
                    if (totalRows > (page - 1) * limit)
                    {
                        if (!running)
                        {
                            if (AppConstant.isNetworkAvailable(mainActivity))
                            {
                                // Set before the task starts so scroll events arriving before
                                // onPreExecute cannot queue a second load.
                                running = true;
                                if (task != null) {
                                    task.cancel(true);
                                }
                                task = new GetTrackResult().execute();
                            } else
                            {
                                AppConstant.showNetworkError(mainActivity);
                            }
                        }
                    }
                }
            }
        });


    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.backLin1: {
                // null means setLayoutHeaderData has never run, i.e. nothing was ever checked.
                if (selectedItems == null) {
                    alertMsgView.show("Please select minimum one Stone for confirmation", "Message", 3000, 1);
                }else if(selectedItems.size()==0){
                    alertMsgView.show("Please select minimum one Stone for confirmation", "Message", 3000, 1);
                }else {


                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        new AlertDialog.Builder(mainActivity)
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

                                            String tabQuery = "", status = "";
                                            boolean is_found = false;
                                            JSONObject stone = null;
                                            // Builds a comma-joined list of cart ids for the
                                            // checked stones. A stone whose status is "In show"
                                            // stops the loop and blocks the whole request. A stone
                                            // whose supplier is the signed-in user also stops the
                                            // loop, leaving only the ids gathered before it. A
                                            // stone that fails to parse is skipped.
                                            for (int i = 0; i < selectedItems.size(); i++) {
                                                try {
                                                    stone = new JSONObject(diamondList.get(Integer.parseInt(selectedItems.get(i))));
                                                    status = stone.has("availablestatus") && !stone.isNull("availablestatus") ? stone.getString("availablestatus") : "";
                                                    if (status.equalsIgnoreCase("In show")) {
                                                        is_found = true;
                                                        break;
                                                    } else if (stone.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity))) {
                                                        break;
                                                    } else {
                                                        tabQuery = tabQuery.equals("") ? stone.getString("cartid") : tabQuery + "," + stone.getString("cartid");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            if (is_found) {
                                                alertMsgView.show("Some of the selected stone(s) those are on In show, so please select only available stone(s).", "You can't add data for confirmation.", 5000, 1);
                                            } else {
                                                try {
                                                    // stone is the last object the loop read; if it
                                                    // belongs to the user, the toast is shown instead of
                                                    // the purchase request, otherwise tabQuery is sent
                                                    // with this fragment so the result can reach
                                                    // updateConfirm.
                                                    if (stone.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity)))
                                                        Toast.makeText(mainActivity,"Your can not add to cart for your own stone(s),so please select only other supplier's stone(s).",Toast.LENGTH_SHORT).show();
                                                    else
                                                        new PurchaseFromResultTask(mainActivity, tabQuery, null, CartFragment.this, null, null, null, null).execute();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                })
                                .setCancelable(true)
                                .show();
                    } else {
                        AppConstant.showNetworkError(mainActivity);
                    }
                }

                break;
            }
            case R.id.backLin2: {

                if (selectedItems == null) {
                    alertMsgView.show("Please select minimum one Stone", "Message", 3000, 1);
                }else if(selectedItems.size()==0){
                    alertMsgView.show("Please select minimum one Stone", "Message", 3000, 1);
                }else {

                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        new AlertDialog.Builder(mainActivity)
                                .setTitle("Delete")
                                .setMessage("Are you sure want to delete?")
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
                                        Log.d("Selected Size", selectedItems.size()+"");
                                        JSONObject stone = null;
                                        String tab_cart_id = "";
                                        // Unlike confirm, every checked stone's cartid is
                                        // collected here with no status or supplier check; one
                                        // that fails to parse is left out.
                                        for (int i = 0; i < selectedItems.size(); i++) {
                                            try {
                                                stone = new JSONObject(diamondList.get(Integer.parseInt(selectedItems.get(i))));
                                                tab_cart_id = tab_cart_id.equals("") ? stone.getString("cartid") : tab_cart_id + "," + stone.getString("cartid");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Receives this fragment along with the comma-joined ids,
                                        // so the outcome can come back through updateCart.
                                        new RemoveFromCart(mainActivity, tab_cart_id, CartFragment.this).execute();
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    } else {
                        AppConstant.showNetworkError(mainActivity);
                    }
                }
                break;
            }
            case R.id.backLin4:
            {
                // selectedItemArray is null until setLayoutHeaderData runs; the compare screen
                // needs at least two stones and gets them as one JSON array string.
                if (selectedItemArray == null) {
                    alertMsgView.show("At Least two Stone are required for comparison.", "Message", 3000, 1);
                } else {
                    if (selectedItemArray.length() > 1)
                    {
                        Intent intent = new Intent(getActivity(), DiamondCompareActivity.class);
                        intent.putExtra("data", selectedItemArray.toString());
                        getActivity().startActivity(intent);
                    } else
                    {
                        alertMsgView.show("At Least two Diamonds are required for comparison.", "Message", 3000, 1);
                    }
                }
                break;
            }
            case R.id.backLin5:
            {
                if (selectedItems == null || selectedItems.size() == 0) {
                    alertMsgView.show("Please select minimum one Stone", "Message", 3000, 1);
                } else {
                    if (!UserDataPreferences.isLogin(mainActivity)) {
                        alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);
                    } else {
                        boolean is_ok = false;
                        JSONObject stone = null;
                        // is_ok ends true only if at least one checked stone parsed and none
                        // belongs to the signed-in user; the first own stone forces it false and
                        // stops the loop.
                        for (int i = 0; i < selectedItems.size(); i++) {
                            try {
                                stone = new JSONObject(diamondList.get(Integer.parseInt(selectedItems.get(i))));
                                Log.e("SupplierUserName",stone.getString("SupplierUserName"));
                                Log.e("username",UserDataPreferences.getUserName(mainActivity));
                                if (stone.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity)))
                                {
                                    is_ok = false;
                                    break;
                                }else {
                                    is_ok = true;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The inner if already has its own else, so the final else belongs to this
                        // if and the own-stone toast shows whenever is_ok is false.
                        if (is_ok)
                        if (selectedItemArray.length() == 0) {
                            alertMsgView.show("Please select minimum one Stone", "Message", 3000, 1);
                        } else {
                            // Deal takes precedence over offer; both flags were last set by
                            // setLayoutHeaderData, which clears offer_case whenever deal_case
                            // survives its thresholds.
                            if (deal_case) {
                                Intent intent = new Intent(mainActivity, DealActivity.class);

                                intent.putExtra("dealPcs", dealPcs);
                                intent.putExtra("dealCts", dealCts);
                                intent.putExtra("dealRapPrice", dealRapPrice);
                                intent.putExtra("dealDiscount", dealDiscount);
                                intent.putExtra("dealPrice", dealPrice);
                                intent.putExtra("stockId", stockId);

                                // The saved code equals the request code, and a returning result
                                // of 5 or 4 makes onActivityResult reload the cart.
                                UserDataPreferences.saveResultCode(mainActivity, 5);
                                mainActivity.startActivityForResult(intent, 5);
                            } else if (offer_case) {
                                Intent intent = new Intent(mainActivity, OfferActivity.class);
                                intent.putExtra("data", selectedItemArray.toString());
                                UserDataPreferences.saveResultCode(mainActivity, 4);
                                mainActivity.startActivityForResult(intent, 4);
                            } else {
                                alertMsgView.show("Some of the selected stone(s) those are on Under offer/In show, so please select only available stone(s).", "Message", 6000, 1);
                            }
                        }
                        else {
                            Toast.makeText(mainActivity,"Your can not add to cart for your own stone(s),so please select only other supplier's stone(s).",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }

            case R.id.filterHeaderImgLayout:
            {
                toggleHeaderVisiblity();
                break;
            }
            case R.id.txtNoResult:
            {
                // Retry always restarts from page one, so the next response replaces the list
                // instead of being appended.
                page = 1;
                if (AppConstant.isNetworkAvailable(mainActivity))
                {

                    task = new GetTrackResult().execute();
                } else
                {
                    AppConstant.showNetworkError(mainActivity);


                    if (diamondList.size() == 0)
                    {
                        diamondRecyclerView.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    /**
     * A GONE header is made visible before expand runs on it; otherwise collapse is left to hide
     * it.
     */
    public void toggleHeaderVisiblity() {
        if (layoutHeader.getVisibility() == View.GONE)
        {
            layoutHeader.setVisibility(View.VISIBLE);
            AppConstant.expand(layoutHeader);
        } else
        {
            AppConstant.collapse(layoutHeader);
        }
    }

    /**
     * Rebuilds the selection from selectedHashMapItems and recomputes the header totals and the
     * deal/offer flags; call it after any change to the checked set. expand set to true opens the
     * header only when exactly one stone is selected, so checking the first stone reveals it. Any
     * exception stops the update partway, leaving earlier text and flags in place.
     */
    public void setLayoutHeaderData(boolean expand)
    {
        try
        {
            selectedItemArray = new JSONArray();
            selectedItems = new ArrayList<String>();
            selectedItems.clear();
            stockId = "";
            // Positions are visited in ascending order, so selectedItems and selectedItemArray
            // follow diamondList order.
            for (int i = 0; i < selectedHashMapItems.size(); i++)
            {
                if (selectedHashMapItems.get(String.valueOf(i)))
                {
                    selectedItems.add(i + "");
                }
            }


            // An empty selection resets every summary field to zero and collapses the header if it
            // is open.
            if (selectedItems.size() == 0)
            {
                txtNoOfStone.setText("0");
                txtTotalCarat.setText("0.00");
                txtAvgPrice.setText("0.00");
                txtRapPrice.setText("0.00");
                txtOtherPrice.setText("0.00");
                txtBackDisc.setText("0.00");
                txtOnline.setText("0.00");
                txtVolumeDisc.setText("0.00");
                txtPricePerCarat.setText("0.00");
                txtTotalAmount.setText("0.00");
                txtDiscount.setText("0.00 %");

                if (layoutHeader.getVisibility() == View.VISIBLE)
                {
                    AppConstant.collapse(layoutHeader);
                }
            } else
            {
                if (layoutHeader.getVisibility() == View.GONE)
                {
                    if (expand)
                    {
                        if (selectedItems.size() == 1)
                        {
                            layoutHeader.setVisibility(View.VISIBLE);
                            AppConstant.expand(layoutHeader);
                        }
                    }
                }

                double rappnetPrice = 0, totalCts = 0, otherPrice = 0;
                JSONObject stone = null;
                String status = "";

                for (int i = 0; i < selectedItems.size(); i++)
                {
                    try {
                        stone = new JSONObject(diamondList.get(Integer.parseInt(selectedItems.get(i))));
                        selectedItemArray.put(stone);
                        // Each ID is followed by a comma, e.g. "12,15,"; the trailing comma is
                        // removed after the loop.
                        stockId += (stone.has("ID") && !stone.isNull("ID") ? stone.getString("ID") : "") + ",";

                        // Status is evaluated for the first stone, and for later ones only while
                        // deal_case stays true, so one "In show", "In discussion" or missing
                        // status clears both flags and later stones no longer change them.
                        // offer_case follows the CanBargain flag of the most recent stone checked.
                        if (i == 0 || deal_case) {
                            status = stone.has("availablestatus") && !stone.isNull("availablestatus") ? stone.getString("availablestatus") : "";
                            offer_case = false;
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("In show") || status.equalsIgnoreCase("In discussion")) {
                                    deal_case = false;
                                    offer_case = false;
                                } else {
                                    deal_case = true;
                                    if (stone.has("CanBargain") && !stone.isNull("CanBargain") && stone.getBoolean("CanBargain")) {
                                        offer_case = true;
                                    }
                                }
                            } else {
                                offer_case = false;
                                deal_case = false;
                            }
                        }

                        double size = stone.has("size") && !stone.isNull("size") ? stone.getDouble("size") : 0.0;
                        double rapNetPricePerCts = stone.has("rapnetcaratprice") && !stone.isNull("rapnetcaratprice") ? stone.getDouble("rapnetcaratprice") : 0.0;
                        double price = stone.has("C_rapnetprice") && !stone.isNull("C_rapnetprice") ? stone.getDouble("C_rapnetprice") : 0.0;


                        // Each stone's carats and its two prices times carats are rounded to two
                        // places (half-even) before summing. Example: stones of 1.00 ct at
                        // 5000/3000 and 0.50 ct at 4000/2600 give totalCts 1.5, rappnetPrice 7000
                        // and otherPrice 4300.
                        totalCts = totalCts + Double.valueOf(String.valueOf(BigDecimal.valueOf(size).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                        rappnetPrice = rappnetPrice + Double.valueOf(String.valueOf(BigDecimal.valueOf(rapNetPricePerCts * size).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                        otherPrice = otherPrice + Double.valueOf(String.valueOf(BigDecimal.valueOf(price * size).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!stockId.equals("")) {
                    stockId = stockId.substring(0, stockId.length() - 1);
                }

                // Percentage by which the stones' price is off Rap: 4300 / 7000 * 100 - 100 =
                // -38.571, rounded to -38.57. A zero Rap total yields 0 instead of dividing by
                // zero.
                double backDiscount = rappnetPrice == 0 ? 0 : Double.valueOf(getRoundValue(otherPrice / rappnetPrice * 100 - 100));
                double onlineDiscount = Double.valueOf(getRoundValue(UserDataPreferences.getOnlineDiscount(mainActivity)));
                double networkDiscount = Double.valueOf(getRoundValue(UserDataPreferences.getCashDiscount(mainActivity)));
                double customerDiscount = Double.valueOf(getRoundValue(UserDataPreferences.getCustomerDiscount(mainActivity)));

                txtNoOfStone.setText(selectedItems.size() + "");
                txtTotalCarat.setText(getRoundValue(totalCts));
                // 7000 / 1.5 = 4666.67 per carat. If every selected size is zero, this is NaN or
                // infinite; getRoundValue then returns null and the next Double.valueOf throws,
                // ending the update in the outer catch.
                double avgRapPrice = rappnetPrice / totalCts;
                AppConstant.setCurrencyText(mainActivity, txtAvgPrice, avgRapPrice);
                AppConstant.setCurrencyText(mainActivity, txtRapPrice, avgRapPrice);

                // Uses the rounded back discount, so 7000 * 61.43 / 150 = 2866.73, slightly above
                // otherPrice / totalCts = 2866.67.
                double rate_per_cts = rappnetPrice * (backDiscount + 100) / (totalCts * 100);
                dealPcs = selectedItems.size();
                dealCts = totalCts;
                dealRapPrice = avgRapPrice;
                dealPrice = rate_per_cts;
                dealDiscount = backDiscount;

                AppConstant.setCurrencyText(mainActivity, txtOtherPrice, rate_per_cts);
                txtBackDisc.setText(getRoundValue(backDiscount));

                txtOnline.setText(getRoundValue(onlineDiscount));

                // Online and network discounts are applied one after another as percentage
                // factors; with -2 and -1, 2866.73 * 0.98 * 0.99 = 2781.30.
                double price_per_carat = rate_per_cts * (onlineDiscount + 100) / 100 * (networkDiscount + 100) / 100;

                // A customer discount is applied only when it is zero or negative; a positive
                // value is ignored.
                if (customerDiscount <= 0) {
                    price_per_carat = price_per_carat * (customerDiscount + 100) / 100;
                }

                /////////Alert msg Volumediscount/////////////

                Double[] Alerts = UserDataPreferences.getVolumeDiscountAlert(mainActivity, UserDataPreferences.getPastPurchase(mainActivity) + price_per_carat * totalCts);
                // The lookup gets past purchases plus this selection's total. A non-null result
                // holds the extra percentage in [0] and a threshold in [1] that is shown as
                // dollars, or converted with the stored dollar rate when the user works in rupees.
                if(Alerts!=null)
                {
                    if (UserDataPreferences.isIndianCurrency(mainActivity)) {
                        double final_amount = Double.valueOf(getRoundValue(Alerts[1])) * UserDataPreferences.getDollarValue(mainActivity);
                        alertMsgView.show("You will be eligible for an extra " + getRoundValue(Alerts[0]) + "% discount, if your minimum amount is equal or greater than ₹" + getRoundValue(final_amount), "Message", 5000, 2);
                    } else {
                        alertMsgView.show("You will be eligible for an extra " + getRoundValue(Alerts[0]) + "% discount, if your minimum amount is equal or greater than $" + getRoundValue(Alerts[1]), "Message", 5000, 2);
                    }
                }

                // The stored volume discount is negated, so a lookup returning 1.5 gives vol_disc
                // -1.5 for display.
                double vol_disc = -Double.valueOf(getRoundValue(UserDataPreferences.getVolumeDiscount(mainActivity, price_per_carat * totalCts + UserDataPreferences.getPastPurchase(mainActivity))));

                txtVolumeDisc.setText(getRoundValue(vol_disc));
                // The multiplier is (100 + vol_disc) / 100, e.g. 2781.30 * 0.985 = 2739.58.
                price_per_carat = price_per_carat * (100 - vol_disc * -1) / 100;

                AppConstant.setCurrencyText(mainActivity, txtPricePerCarat, Double.valueOf(getRoundValue(price_per_carat)));
                AppConstant.setCurrencyText(mainActivity, txtTotalAmount, price_per_carat * totalCts);
                // Overall discount against Rap: the final total over rappnetPrice as a percentage,
                // minus 100; zero when the Rap total is zero.
                txtDiscount.setText(getRoundValue(rappnetPrice == 0 ? 0 : 100 * (price_per_carat*totalCts) / (rappnetPrice) -100)+" %");

                if (deal_case) {
                    // A deal needs the selection to meet all three system limits: minimum carats,
                    // minimum stone count, and minimum amount computed from the rounded per-carat
                    // price. Failing any clears deal_case; offer_case then survives only if the
                    // carat minimum is met.
                    if ((UserDataPreferences.getSysConfig(mainActivity, "MinCaratForDiscussion") <= totalCts) && (UserDataPreferences.getSysConfig(mainActivity, "MinStoneForDiscussion") <= selectedItems.size()) && (UserDataPreferences.getSysConfig(mainActivity, "TotalminAmountForDeal") <= (Double.valueOf(getRoundValue(price_per_carat))) * totalCts)) {
                        deal_case = true;
                        offer_case = false;
                    } else {
                        deal_case = false;
                        if (offer_case) {
                            if (UserDataPreferences.getSysConfig(mainActivity, "MinCaratForDiscussion") <= totalCts) {
                                offer_case = true;
                            } else {
                                offer_case = false;
                            }
                        } else
                            offer_case = false;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats a value to two decimals rounding half up, e.g. 2.345 becomes "2.35". Returns null
     * when BigDecimal rejects the value, such as NaN or infinity, and callers that parse the
     * result then throw.
     */
    private String getRoundValue(Double value)
    {
        String res = null;
        try {
            res = String.valueOf(BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * The footer is only added when AppConstant supplies a view; the list then scrolls to the item
     * count captured by the last scroll event so the footer comes into view.
     */
    private void addFooter()
    {
        if (AppConstant.getProgressFooter(mainActivity) != null)
        {
            if (mBookends != null) {
                mBookends.addFooter(AppConstant.getProgressFooter(mainActivity));
                mBookends.notifyDataSetChanged();
                diamondRecyclerView.smoothScrollToPosition(totalItemCount);
            }
        }
    }

    /**
     * Removes the footer view obtained from getProgressFooter, so that call must hand back the one
     * that was added.
     */
    private void removeFooter()
    {
        if (AppConstant.getProgressFooter(mainActivity) != null)
        {
            if (mBookends != null)
            {
                mBookends.removeFooter(AppConstant.getProgressFooter(mainActivity));
                mBookends.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads one page of the user's cart. onPreExecute shows a full-screen loader for page one or a
     * footer for later pages; doInBackground posts the request; onPostExecute fills diamondList
     * and advances page. A failed request leaves page unchanged, so the next scroll retries the
     * same page.
     */
    public class GetTrackResult extends AsyncTask<Void, Void, Void> {
        private int responseCode;
        private JSONArray jsonArray;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            if (page == 1) {
                imageView.setVisibility(View.VISIBLE);
                txtNoResult.setVisibility(View.GONE);
                diamondRecyclerView.setVisibility(View.GONE);
            } else {
                addFooter();
            }
        }

        @Override
        protected Void doInBackground(Void... params)
        {

            JSONParser jsonParser = new JSONParser(mainActivity);
            try {

                // The body carries the user name as SearchUserName; the same name is also
                // URL-encoded into the query string.
                JSONStringer jsonStringer = new JSONStringer()
                        .object()
                        .key("SearchUserName").value(UserDataPreferences.getUserName(mainActivity))
                        .endObject();

                String p_lang = UserDataPreferences.getLanguage(mainActivity);
                Log.e("P_Lang", p_lang);
                // The server gets p_Lang 1 for Chinese ("zh") and 0 for every other language.
                p_lang = p_lang.equalsIgnoreCase("zh") ? String.valueOf(1) : String.valueOf(0);
                String response[] = jsonParser.sendPostReq(Constants.api + "GetCartResult?page=" + page + "&rows=" + limit + "&loginUserName=" + URLEncoder.encode(UserDataPreferences.getUserName(mainActivity), "UTF-8") + "&p_Lang=" + p_lang, jsonStringer.toString());
                // response[0] is the HTTP status and response[1] the body. If anything throws,
                // responseCode stays 0 and onPostExecute takes the failure branch.
                responseCode = Integer.valueOf(response[0]);

                if (responseCode == 200) {

                    JSONObject jsonResponse = new JSONObject(response[1]);

                    // totalRows is refreshed only from a page-one response, so later pages cannot
                    // change the paging limit.
                    if (Integer.parseInt(jsonResponse.getString("page")) == 1)
                    {

                        totalRows = Integer.parseInt(jsonResponse.getString("records"));
                    }

                    jsonArray = jsonResponse.getJSONArray("rows");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Loading indicators are cleared before the status check so they disappear on
                // failure too.
                if (page == 1)
                {
                    imageView.setVisibility(View.GONE);

                } else
                {
                    running = false;
                    removeFooter();
                }

                if (responseCode == 200)
                {
                    if (page == 1)
                    {

                        // Page one goes through copyTrackJSONArray and later pages through
                        // bindTrackJSONArray, each given diamondList and the selection map.
                        AppConstant.copyTrackJSONArray(jsonArray, diamondList, selectedHashMapItems);
                    } else
                    {
                        AppConstant.bindTrackJSONArray(jsonArray, diamondList, selectedHashMapItems);
                    }
                    // Incremented here, so a value of 2 in the check below means page one has just
                    // loaded.
                    page++;
                    if (diamondList.size() > 0)
                    {
                        txtNoResult.setVisibility(View.GONE);
                        diamondRecyclerView.setVisibility(View.VISIBLE);
                        // Recalculates the header for the loaded rows without auto-expanding; the
                        // header is then opened once, after the first page.
                        setLayoutHeaderData(false);
                        mBookends.notifyDataSetChanged();

                        if (page == 2 && layoutHeader.getVisibility() == View.GONE)
                        {
                            AppConstant.expand(layoutHeader);
                        }
                    } else
                    {
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                } else
                {
                    // A failed first page clears the list and shows the retry text; a failed later
                    // page keeps what is already shown.
                    if (page == 1)
                    {
                        diamondList.clear();
                        diamondRecyclerView.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Clears the list and the checked map and starts a fresh page-one load. setLayoutHeaderData
     * runs immediately on the now-empty map, so the header shows zeros and collapses before the
     * new rows arrive.
     */
    private void resetData()
    {
        diamondList.clear();
        selectedHashMapItems.clear();
        page = 1;

        if (AppConstant.isNetworkAvailable(mainActivity))
        {
            new GetTrackResult().execute();
        } else
        {
            AppConstant.showNetworkError(mainActivity);


            if (diamondList.size() == 0)
            {
                diamondRecyclerView.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.VISIBLE);
            }
        }
        setLayoutHeaderData(false);
    }


    /**
     * Handles the outcome of a confirm request: success with bAlert shows msg as a success notice
     * and reloads the cart; any non-200 code reports a server connection problem; a 200 without
     * bAlert shows msg as a plain message and keeps the list.
     */
    public void updateConfirm(int responseCode, boolean bAlert, String msg)
    {
        try {
            if (responseCode == 200 && bAlert) {
                alertMsgView.show("Success", msg, 5000, 0);
                resetData();
            } else if (responseCode != 200) {
                AppConstant.unableConnectServer(mainActivity);
            } else if (!bAlert) {
                alertMsgView.show(msg, "Message", 3000, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the outcome of a delete request, using the same three cases as updateConfirm but
     * with an empty title; only a successful alerted response reloads the cart.
     */
    public void updateCart(int responseCode, boolean bAlert, String msg)
    {
        try {
            if (responseCode == 200 && bAlert)
            {
                alertMsgView.show("", msg, 5000, 0);
                resetData();
            } else if (responseCode != 200)
            {
                AppConstant.unableConnectServer(mainActivity);

            } else if (!bAlert) {
                alertMsgView.show("", msg, 3000, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeheaderView(){
        layoutHeader.setVisibility(View.GONE);
    }
}
