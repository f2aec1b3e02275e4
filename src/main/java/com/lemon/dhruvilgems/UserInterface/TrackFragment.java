/*
 * Lists the signed-in user's tracked diamonds, loaded from the server's GetWatchListResult service
 * in pages of 40 rows, and lets the user act on the rows they select. Each row is kept as a JSON
 * string in diamondList, and selectedHashMapItems maps each row position to its checked state.
 * setLayoutHeaderData turns that map into selectedItems and selectedItemArray and recomputes the
 * price summary and the deal and offer flags. The bottom-bar click handlers read those results, so
 * they reflect the selection as of the last setLayoutHeaderData call. Loads run in the
 * GetTrackResult task: page 1 replaces the list, and scrolling to the end appends the next page. A
 * confirm, delete or offer/deal round trip reloads everything from page 1 through resetData.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.lemon.dhruvilgems.Adapter.TrackAdapter;
import com.lemon.dhruvilgems.AsynkTask.PurchaseFromResultTask;
import com.lemon.dhruvilgems.AsynkTask.RemoveFromFromTrack;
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

public class TrackFragment extends Fragment implements View.OnClickListener {

    public final static String TAG = "Track";
    /**
     * Keys are row positions written as decimal strings ("0", "1", ...), and values are checked
     * states. setLayoutHeaderData looks up every key from "0" to size-1, so the keys must stay
     * contiguous. The map is passed to AppConstant together with diamondList on each load and is
     * cleared on reset.
     */
    public HashMap<String, Boolean> selectedHashMapItems;
    ImageView imageView;
    private MainActivity mainActivity;
    private boolean isShowBackLayout;
    private CustomMessageView alertMsgView;
    private FrameLayout frameBottom;
    private LinearLayout filterHeaderImgLayout, layoutHeader;
    private TextView filterData, txtNoOfStone, txtPricePerCarat, txtTotalCarat, txtDiscount, txtAvgPrice, txtTotalAmount, txtRapPrice, txtOtherPrice,
            txtBackDisc, txtOnline, txtVolumeDisc, txtNoResult;
    private RecyclerView diamondRecyclerView;
    /**
     * diamondList holds one JSON string per row and is shared by reference with the adapter.
     * selectedItems holds the chosen positions as strings, is rebuilt by setLayoutHeaderData, and
     * stays null until that method first runs.
     */
    private ArrayList<String> diamondList, selectedItems;
    /**
     * Parsed JSON objects of the selected rows, in the same order as selectedItems; this is what
     * the compare and offer screens receive.
     */
    private JSONArray selectedItemArray;
    private FrameLayout frameLayoutMain;
    private TrackAdapter adapter;
    private Bookends<TrackAdapter> mBookends;
    private ProgressBar progressBar;
    private RecyclerView.LayoutManager mainLayoutManager;
    /**
     * page is the next page to request: it starts at 1 and rises by one after each successful
     * load. totalRows comes from the "records" value of the first page. Loading stops once (page -
     * 1) * limit reaches totalRows. For example, with 85 records, page 3 is still requested
     * because 80 < 85, and after it page is 4, so 120 >= 85 stops further loads.
     */
    private int page = 1, limit = 40, totalRows;
    /**
     * Refreshed by the scroll listener; addFooter also reuses totalItemCount as its scroll target.
     */
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    /**
     * Set when the scroll listener starts a later page and cleared in onPostExecute for pages
     * after the first, so only one scroll-triggered load runs at a time.
     */
    private boolean running;
    private AsyncTask<Void, Void, Void> task;
    /**
     * Both flags are computed by setLayoutHeaderData and decide whether backLin5 opens the deal
     * screen, the offer screen, or only shows a message.
     */
    private boolean deal_case, offer_case;
    /**
     * These deal fields are a snapshot of the last setLayoutHeaderData result and are sent as
     * extras to DealActivity. stockId is the comma-joined list of the selected rows' ID values.
     */
    private Double dealPrice;
    private String stockId;
    private Double dealCts;
    private int dealPcs;
    private Double dealRapPrice;
    private Double dealDiscount;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * one must stay.
     */
    public TrackFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Hides these four menu items on this screen; its actions come from the bottom-bar buttons
        // instead.
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.itemRemove).setVisible(false);
        menu.findItem(R.id.itemDelete).setVisible(false);
        menu.findItem(R.id.itemSearch).setVisible(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4 and 5 are the numbers backLin5 saves with saveResultCode and uses as request codes for
        // the offer and deal screens. Either value triggers a full reload from page 1 through
        // resetData.
        if (resultCode == 4 ||
                resultCode == 5) {
            resetData();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflates the layout through a PollsTheme wrapper so the views pick up that theme rather
        // than the activity's own.
        ContextThemeWrapper ctw = new ContextThemeWrapper(mainActivity, R.style.PollsTheme);
        LayoutInflater localInflater = inflater.cloneInContext(ctw);

        View view = localInflater.inflate(R.layout.diamond_fragment, container, false);

        // The map must exist before the first load, because onPostExecute hands it to AppConstant
        // together with the list.
        selectedHashMapItems = new HashMap<>();
        alertMsgView = new CustomMessageView(mainActivity);
        initializeView(view);

        // The first load runs on the thread pool executor so it can run alongside other
        // AsyncTasks. Later loads use execute(), which runs on AsyncTask's serial executor.
        if (AppConstant.isNetworkAvailable(mainActivity)) {
            task = new GetTrackResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            AppConstant.showNetworkError(mainActivity);
            // diamondList was just created, so when offline this always switches to the retry
            // text.
            if (diamondList.size() == 0) {
                diamondRecyclerView.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Binds the summary views, shows the back (action) bar in place of the front bar, and wraps
     * the adapter in Bookends so a progress footer can be attached. It also wires the bottom-bar
     * buttons and the end-of-list scroll listener. It must run before any load, because the loads
     * use the views and list created here.
     */
    private void initializeView(View view) {
        frameBottom = (FrameLayout) view.findViewById(R.id.frameBottom);
        LinearLayout layoutFront = (LinearLayout) view.findViewById(R.id.layoutFront);
        layoutFront.setVisibility(View.GONE);

        LinearLayout layoutBack = (LinearLayout) view.findViewById(R.id.layoutBack);
        layoutBack.setVisibility(View.VISIBLE);

        filterHeaderImgLayout = (LinearLayout) view.findViewById(R.id.filterHeaderImgLayout);
        layoutHeader = (LinearLayout) view.findViewById(R.id.layoutHeader);
        txtNoOfStone = (TextView) view.findViewById(R.id.txtNoOfStone);
        txtPricePerCarat = (TextView) view.findViewById(R.id.txtPricePerCarat);
        txtTotalCarat = (TextView) view.findViewById(R.id.txtTotalCarat);
        txtDiscount = (TextView) view.findViewById(R.id.txtDiscount);
        txtAvgPrice = (TextView) view.findViewById(R.id.txtAvgPrice);
        txtTotalAmount = (TextView) view.findViewById(R.id.txtTotalAmount);
        txtRapPrice = (TextView) view.findViewById(R.id.txtRapPrice);
        txtOtherPrice = (TextView) view.findViewById(R.id.txtOtherPrice);
        txtBackDisc = (TextView) view.findViewById(R.id.txtBackDisc);
        txtOnline = (TextView) view.findViewById(R.id.txtOnline);
        txtVolumeDisc = (TextView) view.findViewById(R.id.txtVolumeDisc);

        filterData = (TextView) view.findViewById(R.id.filterData);
        filterData.setText(getResources().getString(R.string.TrackDiamonds));
        frameLayoutMain = (FrameLayout) view.findViewById(R.id.frameLayoutMain);
        diamondRecyclerView = (RecyclerView) view.findViewById(R.id.diamondRecyclerView);
        diamondRecyclerView.setHasFixedSize(true);
        mainLayoutManager = new LinearLayoutManager(mainActivity);

        diamondRecyclerView.setLayoutManager(mainLayoutManager);

        imageView = view.findViewById(R.id.progressBarr);

        // The animated asset gif in imageView serves as the full-screen loading indicator, shown
        // only while page 1 loads.
        Glide.with(mainActivity).load(Uri.parse("file:///android_asset/rapindian.gif")).into(imageView);


        txtNoResult = (TextView) view.findViewById(R.id.txtNoResult);
        // This text doubles as a retry button; its click is handled in onClick.
        txtNoResult.setText("No record(s) found.\nTap here to retry");

        diamondList = new ArrayList<>();

        // The adapter holds the same list object that the loads fill, so adding rows and then
        // notifying mBookends is enough to refresh the display.
        adapter = new TrackAdapter(diamondList, mainActivity, this);
        // All data-change notifications go to this wrapper, not to the inner adapter, because the
        // wrapper is what is attached to the RecyclerView.
        mBookends = new Bookends<TrackAdapter>(adapter);
        diamondRecyclerView.setAdapter(mBookends);
        txtNoResult.setOnClickListener(this);

        //BACK BUTTON LAYOUT
        LinearLayout backLin1 = (LinearLayout) view.findViewById(R.id.backLin1);
        LinearLayout backLin2 = (LinearLayout) view.findViewById(R.id.backLin2);
        LinearLayout backLin3 = (LinearLayout) view.findViewById(R.id.backLin3);
        LinearLayout backLin4 = (LinearLayout) view.findViewById(R.id.backLin4);
        LinearLayout backLin5 = (LinearLayout) view.findViewById(R.id.backLin5);
        LinearLayout backLin6 = (LinearLayout) view.findViewById(R.id.backLin6);
        ImageView backImag3 = (ImageView) view.findViewById(R.id.backImag3);
        // The third button is relabelled as Delete with a delete icon; its click runs the delete
        // flow in onClick.
        backImag3.setImageResource(R.drawable.icon_delete);

        TextView backBack3 = (TextView) view.findViewById(R.id.backBack3);
        backBack3.setText(getResources().getString(R.string.Delete));

        //OnClick Listener Added for individual Item
        backLin1.setOnClickListener(this);
        // Only buttons 1, 3, 4 and 5 stay active: confirm, delete, compare, and deal/offer.
        // Buttons 2 and 6 are hidden.
        backLin2.setVisibility(View.GONE);
        backLin3.setOnClickListener(this);
        backLin4.setOnClickListener(this);
        backLin5.setOnClickListener(this);
        backLin6.setVisibility(View.GONE);
        filterHeaderImgLayout.setOnClickListener(this);


        // Loads the next page once the list is scrolled to its end
        diamondRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // Checks on each scroll-state change whether the last row is on screen. For
                // example, with 40 rows, the first visible at position 32 and 8 rows shown, 8 + 32
                // >= 40 triggers a load.
                visibleItemCount = mainLayoutManager.getChildCount();
                totalItemCount = mainLayoutManager.getItemCount();
                pastVisibleItems = ((LinearLayoutManager) mainLayoutManager).findFirstVisibleItemPosition();

                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // Every row the server reported has already been fetched, so there is nothing
                    // more to request.
                    if (totalRows <= (page - 1) * limit)
                        return;

                    if (!running) {
                        if (AppConstant.isNetworkAvailable(mainActivity)) {
                            running = true;
                            // Cancels whatever load task was last stored before starting the next
                            // page.
                            if (task != null) task.cancel(true);
                            task = new GetTrackResult().execute();
                        } else
                            AppConstant.showNetworkError(mainActivity);
                    }
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backLin1:
                // selectedItems is null until setLayoutHeaderData has run once, so both the null
                // case and the empty case get the same prompt.
                if (selectedItems == null) {
                    alertMsgView.show("Please select minimum one item for confirmation", "Message", 3000, 1);
                } else if (selectedItems.size() == 0) {
                    alertMsgView.show("Please select minimum one ite for confirmation", "Message", 3000, 1);
                } else {

                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        new AlertDialog.Builder(mainActivity)
                                .setTitle("Confirm")
                                .setMessage("Are You Sure, You Want To Confirm This stone(s)?")
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    // Joins the cartid values of the selected rows into a comma
                                    // list; for example, rows "2" and "5" with cart ids c2 and c5
                                    // give "c2,c5". The loop stops early at the first row whose
                                    // availablestatus is "In show" (any case) or whose supplier is
                                    // the current user. Rows that fail to parse are skipped.
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        String cartId = "";
                                        String AvailStatus = "";
                                        JSONObject jsonObject = null;
                                        boolean isInShow = false;
                                        for (int i = 0; i < selectedItems.size(); i++) {
                                            try {
                                                int index = Integer.parseInt(selectedItems.get(i));
                                                jsonObject = new JSONObject(diamondList.get(index));
                                                if (jsonObject.has("availablestatus") && !jsonObject.isNull("availablestatus")) {
                                                    AvailStatus = jsonObject.getString("availablestatus");
                                                } else
                                                    AvailStatus = "";
                                                if (AvailStatus.equalsIgnoreCase("In show")) {
                                                    isInShow = true;
                                                    break;
                                                } else if (jsonObject.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity))) {
                                                    break;
                                                } else {
                                                    if (cartId.equals(""))
                                                        cartId = jsonObject.getString("cartid");
                                                    else
                                                        cartId += "," + jsonObject.getString("cartid");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        // An "In show" row blocks the whole confirmation.
                                        // Otherwise the supplier check below reads jsonObject, the
                                        // last row parsed, which is the row that ended the loop
                                        // when it stopped early.
                                        if (isInShow) {
                                            alertMsgView.show("Some of the selected stone(s) those are on In show, so please select only available stone(s).", "You can't add data for confirmation.", 5000, 1);
                                        } else {
                                            try {
                                                if (jsonObject.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity))) {
                                                    Toast.makeText(mainActivity, "Your can not add to cart for your own stone(s)," +
                                                            "so please select only other supplier's stone(s).", Toast.LENGTH_SHORT).show();

                                                } else {
                                                    // Sends the joined cart ids to
                                                    // PurchaseFromResultTask together with this
                                                    // fragment.
                                                    new PurchaseFromResultTask(mainActivity, cartId, null, null, TrackFragment.this, null, null, null).execute();
                                                }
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

            case R.id.backLin3:
                if (selectedItems == null) {
                    alertMsgView.show("Please select minimum one item", "Message", 3000, 1);

                } else if (selectedItems.size() == 0) {
                    alertMsgView.show("Please select minimum one item", "Message", 3000, 1);
                } else {
                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        new android.app.AlertDialog.Builder(mainActivity)
                                .setTitle("Delete")
                                .setMessage("Are you sure want to delete?")
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    // Joins the cartid of every selected row into a comma list,
                                    // with no status or supplier check, and passes it to
                                    // RemoveFromFromTrack. Rows that fail to parse are left out of
                                    // the list.
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        Log.d("Selected Size", "" + selectedItems.size());
                                        String cartId = "";
                                        for (int i = 0; i < selectedItems.size(); i++) {
                                            try {
                                                int index = Integer.parseInt(selectedItems.get(i));
                                                JSONObject jsonObject = new JSONObject(diamondList.get(index));
                                                if (cartId.equals(""))
                                                    cartId = jsonObject.getString("cartid");
                                                else
                                                    cartId += "," + jsonObject.getString("cartid");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        new RemoveFromFromTrack(mainActivity, cartId, TrackFragment.this).execute();
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    } else {
                        AppConstant.showNetworkError(mainActivity);
                    }
                }
                break;

            // Compare needs at least two parsed selected rows; DiamondCompareActivity receives
            // them as a JSON array string under "data".
            case R.id.backLin4:
                if (selectedItemArray == null) {
                    alertMsgView.show("At Least two Items are required for comparison.", "Message", 3000, 1);
                } else {
                    if (selectedItemArray.length() > 1) {
                        Intent intent = new Intent(getActivity(), DiamondCompareActivity.class);
                        intent.putExtra("data", selectedItemArray.toString());
                        getActivity().startActivity(intent);
                    } else
                        alertMsgView.show("At Least two Items are required for comparison.", "Message", 3000, 1);
                }
                break;
            case R.id.backLin5:
                if (selectedItems == null || selectedItems.size() == 0) {
                    alertMsgView.show("Please select minimum one Stone", "Message", 3000, 1);
                } else {
                    if (UserDataPreferences.isLogin(mainActivity)) {
                        // isOtherSupplier ends true only when at least one row parsed as another
                        // supplier's stone and no row matched the user's own name. The first own
                        // stone found sets it false and stops the loop.
                        boolean isOtherSupplier = false;
                        for (int i = 0; i < selectedItems.size(); i++) {
                            try {
                                int index = Integer.parseInt(selectedItems.get(i));
                                JSONObject jsonObject = new JSONObject(diamondList.get(index));
                                Log.e("SupplierUserName", jsonObject.getString("SupplierUserName"));
                                Log.e("username", UserDataPreferences.getUserName(mainActivity));
                                if (jsonObject.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity))) {
                                    isOtherSupplier = false;
                                    break;
                                } else {
                                    isOtherSupplier = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (isOtherSupplier) {
                            // deal_case is checked first, so when both flags are set the deal
                            // screen wins. The offer screen gets the selected rows, while the deal
                            // screen gets only the summary snapshot.
                            if (selectedItemArray.length() == 0) {
                                alertMsgView.show("Please select minimum one Stone", "Message", 3000, 1);
                            } else {
                                if (deal_case) {
                                    Intent intent = new Intent(mainActivity, DealActivity.class);

                                    intent.putExtra("dealPcs", dealPcs);
                                    intent.putExtra("dealCts", dealCts);
                                    intent.putExtra("dealRapPrice", dealRapPrice);
                                    intent.putExtra("dealDiscount", dealDiscount);
                                    intent.putExtra("dealPrice", dealPrice);
                                    intent.putExtra("stockId", stockId);

                                    // Stores the same code in preferences that is used as the
                                    // request code, 5 for a deal and 4 for an offer.
                                    UserDataPreferences.saveResultCode(mainActivity, 5);
                                    mainActivity.startActivityForResult(intent, 5);

                                } else if (offer_case) {
                                    Intent intent = new Intent(mainActivity, OfferActivity.class);
                                    intent.putExtra("data", selectedItemArray.toString());
                                    UserDataPreferences.saveResultCode(mainActivity, 4);
                                    mainActivity.startActivityForResult(intent, 4);
                                } else {
                                    alertMsgView.show("Some of the selected stone(s) those are on Under offer/In show, so" +
                                            " please select only available stone(s).", "Message", 6000, 1);
                                }
                            }
                        } else {
                            Toast.makeText(mainActivity, "Your can not add to cart for your own stone(s)," +
                                    "so please select only other supplier's stone(s).", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);
                    }
                }
                break;
            case R.id.filterHeaderImgLayout:
                toggleHeaderVisiblity();
                break;

            case R.id.txtNoResult:
                // A retry always starts again from the first page.
                page = 1;
                if (AppConstant.isNetworkAvailable(mainActivity)) {
                    task = new GetTrackResult().execute();
                } else {
                    AppConstant.showNetworkError(mainActivity);
                    if (diamondList.size() == 0) {
                        diamondRecyclerView.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * When the header is hidden, it is made visible first so the expand animation has something to
     * show. Otherwise the header is handed to AppConstant.collapse.
     */
    public void toggleHeaderVisiblity() {
        if (layoutHeader.getVisibility() == View.GONE) {
            layoutHeader.setVisibility(View.VISIBLE);
            AppConstant.expand(layoutHeader);
        } else
            AppConstant.collapse(layoutHeader);
    }

    /**
     * Rebuilds the selection from selectedHashMapItems and fills the summary header: stone count,
     * carats, average price, discounts, price per carat and total. It also sets the deal snapshot
     * fields and the deal/offer flags. autoOpen opens a closed header only when exactly one stone
     * is selected. Any exception stops the rest of the update, leaving the earlier views as they
     * were.
     */
    public void setLayoutHeaderData(boolean autoOpen) {
        try {
            selectedItemArray = new JSONArray();
            // Fresh lists on every call keep positions in step with the current map after rows are
            // added or removed.
            selectedItems = new ArrayList<>();
            selectedItems.clear();

            double rapPrice = 0, otherPrice = 0, carat = 0;
            stockId = "";

            // Looks up keys "0" through "size-1"; a position without a key would unbox null,
            // throw, and end the whole update through the outer catch.
            for (int i = 0; i < selectedHashMapItems.size(); i++) {
                if (selectedHashMapItems.get("" + i))
                    selectedItems.add("" + i);
            }

            // With nothing selected, every figure is zeroed and an open header is collapsed.
            if (selectedItems.size() == 0) {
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
                    AppConstant.collapse(layoutHeader);
            } else {
                if (layoutHeader.getVisibility() == View.GONE && autoOpen && selectedItems.size() == 1) {
                    layoutHeader.setVisibility(View.VISIBLE);
                    AppConstant.expand(layoutHeader);
                }
                for (int i = 0; i < selectedItems.size(); i++) {
                    try {
                        int index = Integer.parseInt(selectedItems.get(i));
                        JSONObject jsonObject = new JSONObject(diamondList.get(index));
                        selectedItemArray.put(jsonObject);
                        double size = 0, rap = 0, other = 0;

                        // IDs are joined with a trailing comma that is trimmed after the loop; for
                        // example, IDs 11 and 12 give "11,12," and then "11,12". A row without an
                        // ID adds an empty entry.
                        stockId += ((jsonObject.has("ID") && !jsonObject.isNull("ID")) ? jsonObject.getString("ID") : "") + ",";
                        String status = "";

                        // Status is checked for the first row, and for later rows only while
                        // deal_case is still true. deal_case therefore ends true only if every
                        // checked row has a non-empty status other than "In show" or "In
                        // discussion". offer_case keeps the CanBargain flag of the last row
                        // checked.
                        if (i == 0 || deal_case) {

                            status = (jsonObject.has("availablestatus") && !jsonObject.isNull("availablestatus")) ? jsonObject.getString("availablestatus") : "";

                            if (!status.equals("") && !status.equalsIgnoreCase("In show") && !status.equalsIgnoreCase("In discussion")) {
                                deal_case = true;

                                if (jsonObject.has("CanBargain") && !jsonObject.isNull("CanBargain") && jsonObject.getBoolean("CanBargain")) {
                                    offer_case = true;
                                } else {
                                    offer_case = false;
                                }
                            } else {
                                deal_case = false;
                                offer_case = false;
                            }
                        }

                        // Absent or null fields count as 0, so such a row adds nothing to the
                        // totals.
                        size = (jsonObject.has("size") && !jsonObject.isNull("size")) ? jsonObject.getDouble("size") : 0;
                        rap = (jsonObject.has("rapnetcaratprice") && !jsonObject.isNull("rapnetcaratprice")) ? jsonObject.getDouble("rapnetcaratprice") : 0;
                        other = (jsonObject.has("C_rapnetprice") && !jsonObject.isNull("C_rapnetprice")) ? jsonObject.getDouble("C_rapnetprice") : 0;

                        // Each term is rounded half-even to two decimals before it is summed. For
                        // example, a size of 1.005 becomes 1.00, and rap 5000 with size 1.01 adds
                        // 5050.00.
                        carat += Double.valueOf(String.valueOf(BigDecimal.valueOf(size).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                        rapPrice += Double.valueOf(String.valueOf(BigDecimal.valueOf(rap * size).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                        otherPrice += Double.valueOf(String.valueOf(BigDecimal.valueOf((other * size)).setScale(2, BigDecimal.ROUND_HALF_EVEN)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!stockId.equals("")) {
                    stockId = stockId.substring(0, stockId.length() - 1);
                }

                // backDisc is the percentage gap between the other-price total and the rap total.
                // For example, rap 10000 and other 8500 give 85 - 100 = -15.00; a zero rap total
                // gives 0.
                double backDisc = rapPrice == 0 ? 0 : Double.valueOf(getRoundValue(((otherPrice / rapPrice) * 100) - 100));
                double onlineDisc = Double.valueOf(getRoundValue(UserDataPreferences.getOnlineDiscount(mainActivity)));
                double cashDisc = Double.valueOf(getRoundValue(UserDataPreferences.getCashDiscount(mainActivity)));
                double custDisc = Double.valueOf(getRoundValue(UserDataPreferences.getCustomerDiscount(mainActivity)));


                Log.e("custDisc", "" + custDisc);

                txtNoOfStone.setText("" + selectedItems.size());
                txtTotalCarat.setText(getRoundValue(carat));
                // When every selected size is 0, carat is 0 and these double divisions give NaN or
                // Infinity rather than throwing.
                AppConstant.setCurrencyText(mainActivity, txtAvgPrice, rapPrice / carat);
                AppConstant.setCurrencyText(mainActivity, txtRapPrice, rapPrice / carat);
                double dealRapPrice, netValue;
                dealRapPrice = rapPrice / carat;
                // Net price per carat after the back discount. For example, rapPrice 10000,
                // backDisc -15 and carat 2 give 10000 * 85 / 200 = 4250.
                netValue = rapPrice * (100 + backDisc) / (100 * carat);

                // Snapshot read by backLin5 when it opens DealActivity.
                dealPcs = selectedItems.size();
                dealCts = carat;
                this.dealRapPrice = dealRapPrice;
                this.dealPrice = netValue;
                this.dealDiscount = backDisc;
                AppConstant.setCurrencyText(mainActivity, txtOtherPrice, netValue);
                txtBackDisc.setText(getRoundValue(backDisc));
                txtOnline.setText(getRoundValue(onlineDisc));
                // Online and then cash percentages are applied in turn. For example, 4250 with
                // online -2 and cash -1 gives 4250 * 0.98 = 4165, then * 0.99 = 4123.35.
                double ppc = (netValue * (100 + onlineDisc) / 100) * (100 + cashDisc) / 100;

                // The customer percentage is applied only when it is zero or negative.
                if (custDisc <= 0) {
                    ppc = ppc * (100 + custDisc) / 100;
                }

                // The total before the volume discount; added to past purchases, it decides which
                // volume tier applies.
                double tAmount = ppc * carat;
                double pastPurchase = UserDataPreferences.getPastPurchase(mainActivity);

                // A non-null result carries the extra percentage in [0] and the dollar threshold
                // in [1]. For Indian currency, the threshold is converted with the stored dollar
                // value and shown with the rupee sign.
                Double[] vData = UserDataPreferences.getVolumeDiscountAlert(mainActivity, pastPurchase + tAmount);
                if (vData != null) {
                    if (UserDataPreferences.isIndianCurrency(mainActivity)) {
                        alertMsgView.show("You will be eligible for an extra " + getRoundValue(vData[0]) + "% discount, if your minimum amount is equal or greater than \u20b9" + getRoundValue(Double.valueOf(getRoundValue(vData[1])) * UserDataPreferences.getDollarValue(mainActivity)), "Message", 5000, 2);
                    } else {
                        alertMsgView.show("You will be eligible for an extra " + getRoundValue(vData[0]) + "% discount, if your minimum amount is equal or greater than $" + getRoundValue(vData[1]), "Message", 5000, 2);
                    }
                }

                // The volume discount for past purchases plus this total is negated so it lowers
                // the price; for example, 3 becomes -3 and ppc is multiplied by 0.97.
                double vd = Double.valueOf(getRoundValue(UserDataPreferences.getVolumeDiscount(mainActivity, tAmount + UserDataPreferences.getPastPurchase(mainActivity))));
                vd = -vd;

                txtVolumeDisc.setText(getRoundValue(vd));

                ppc = (ppc * (100 + vd) / 100);
                AppConstant.setCurrencyText(mainActivity, txtPricePerCarat, Double.valueOf(getRoundValue(ppc)));
                AppConstant.setCurrencyText(mainActivity, txtTotalAmount, ppc * carat);
                // Overall discount against the rap total. For example, ppc 4000, carat 2 and rap
                // 10000 give 80 - 100 = -20.00 %.
                txtDiscount.setText(getRoundValue(rapPrice == 0 ? 0 : ((100 * ppc * carat / rapPrice) - 100)) + " %");

                // A deal stays allowed only when carats, stone count and amount all meet their
                // system-config minimums, and then offers are turned off. If any minimum fails,
                // the deal is dropped and an offer stays allowed only when the carat minimum is
                // met.
                if (deal_case) {
                    if (UserDataPreferences.getSysConfig(mainActivity, "MinCaratForDiscussion") <= carat &&
                            UserDataPreferences.getSysConfig(mainActivity, "MinStoneForDiscussion") <= selectedItems.size() &&
                            UserDataPreferences.getSysConfig(mainActivity, "TotalminAmountForDeal") <= (Double.valueOf(getRoundValue(ppc)) * carat)) {
                        deal_case = true;
                        offer_case = false;
                    } else {
                        deal_case = false;
                        if (offer_case && UserDataPreferences.getSysConfig(mainActivity, "MinCaratForDiscussion") <= carat) {
                            offer_case = true;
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
     * Formats to two decimals with half-up rounding, so 2.345 gives "2.35", whereas the half-even
     * rounding used in the sums gives 2.34. A null argument throws on unboxing, and the method
     * then returns null.
     */
    private String getRoundValue(Double d) {
        try {
            return "" + BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Attaches AppConstant's progress footer below the rows and scrolls to the last known item
     * count so the footer comes into view. This is used only for loads after the first page.
     */
    private void addFooter() {
        if (AppConstant.getProgressFooter(mainActivity) != null && mBookends != null) {
            mBookends.addFooter(AppConstant.getProgressFooter(mainActivity));
            mBookends.notifyDataSetChanged();
            diamondRecyclerView.smoothScrollToPosition(totalItemCount);
        }
    }

    /**
     * Detaches the same progress footer once a later page has finished loading.
     */
    private void removeFooter() {
        if (AppConstant.getProgressFooter(mainActivity) != null && mBookends != null) {
            mBookends.removeFooter(AppConstant.getProgressFooter(mainActivity));
            mBookends.notifyDataSetChanged();
        }
    }

    /**
     * Clears the rows and the selection and starts a page-1 load. setLayoutHeaderData runs at once
     * with the empty map, so the summary reads zero until the new rows arrive.
     */
    private void resetData() {
        diamondList.clear();
        selectedHashMapItems.clear();
        page = 1;
        if (AppConstant.isNetworkAvailable(mainActivity)) {
            new GetTrackResult().execute();
        } else {
            AppConstant.showNetworkError(mainActivity);
            if (diamondList.size() == 0) {
                diamondRecyclerView.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.VISIBLE);
            }
        }
        setLayoutHeaderData(false);
    }

    /**
     * A 200 response with a true result shows a success message and reloads. Any other response
     * code shows the connection error, and a 200 response with a false result shows msg as an
     * error.
     */
    public void updateConfirm(int responseCode, boolean cartResult, String msg) {
        try {
            if (responseCode == 200 && cartResult) {
                alertMsgView.show("Success", msg, 5000, 0);
                resetData();
            } else if (responseCode != 200) {
                AppConstant.unableConnectServer(mainActivity);
            } else if (!cartResult)
                alertMsgView.show(msg, "Message", 3000, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three outcomes as updateConfirm, but the success and failure messages carry no title.
     */
    public void updateTrack(int responseCode, boolean cartResult, String msg) {
        try {
            if (responseCode == 200 && cartResult) {
                alertMsgView.show("", msg, 5000, 0);
                resetData();
            } else if (responseCode != 200) {
                AppConstant.unableConnectServer(mainActivity);
            } else if (!cartResult)
                alertMsgView.show("", msg, 3000, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches one page of tracked stones for the current page value. A page-1 load shows the
     * full-screen indicator; later pages show the footer. On success, page 1 is passed to
     * copyTrackJSONArray and later pages to bindTrackJSONArray, and page is then advanced. The
     * summary is refreshed and the adapter wrapper notified.
     */
    public class GetTrackResult extends AsyncTask<Void, Void, Void> {

        /**
         * Stays 0 when the request throws, which sends onPostExecute down the failure branch.
         */
        private int responseCode;
        private JSONArray jsonResultArray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (page == 1) {
                imageView.setVisibility(View.VISIBLE);
                txtNoResult.setVisibility(View.GONE);
                diamondRecyclerView.setVisibility(View.GONE);
            } else
                addFooter();
        }

        @Override
        protected Void doInBackground(Void... params) {
            JSONParser jsonParser = new JSONParser(mainActivity);
            try {
                // The request body carries only the user name under SearchUserName; paging and
                // language go in the query string.
                JSONStringer jsonStr = new JSONStringer()
                        .object()
                        .key("SearchUserName").value(UserDataPreferences.getUserName(mainActivity))
                        .endObject();

                String P_lang = UserDataPreferences.getLanguage(mainActivity);
                Log.e("P_Lang", P_lang);
                // The language code "zh" maps to 1 and any other language to 0.
                P_lang = P_lang.equalsIgnoreCase("zh") ? "" + 1 : "" + 0;

                // The response is read as two parts: [0] is the HTTP status as text and [1] is the
                // body.
                String[] response = jsonParser.sendPostReq(Constants.api + "GetWatchListResult?page=" + page + "&rows=" + limit + "&loginUserName="
                        + URLEncoder.encode(UserDataPreferences.getUserName(mainActivity), "UTF-8") + "&p_Lang=" + P_lang, jsonStr.toString());

                responseCode = Integer.valueOf(response[0]);

                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);

                    // totalRows is taken only from a response that reports page 1, so later pages
                    // do not change the paging limit.
                    if (Integer.parseInt(jsonObject.getString("page")) == 1) {
                        totalRows = Integer.parseInt(jsonObject.getString("records"));
                    }

                    jsonResultArray = jsonObject.getJSONArray("rows");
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
                if (page == 1)
                    imageView.setVisibility(View.GONE);
                else {
                    // Only scroll-triggered loads, which are never page 1, set running, so only
                    // they clear it.
                    running = false;
                    removeFooter();
                }
                if (responseCode == 200) {
                    if (page == 1)
                        AppConstant.copyTrackJSONArray(jsonResultArray, diamondList, selectedHashMapItems);
                    else
                        AppConstant.bindTrackJSONArray(jsonResultArray, diamondList, selectedHashMapItems);
                    // page advances only after a 200 response, so a failed later page is requested
                    // again on the next scroll to the end.
                    page++;
                    if (diamondList.size() > 0) {
                        txtNoResult.setVisibility(View.GONE);
                        diamondRecyclerView.setVisibility(View.VISIBLE);
                        setLayoutHeaderData(false);
                        mBookends.notifyDataSetChanged();

                        // A page value of 2 means the first page has just loaded, so the summary
                        // header is expanded if it is still closed.
                        if (page == 2) {
                            if (layoutHeader.getVisibility() == View.GONE)
                                AppConstant.expand(layoutHeader);
                        }
                    } else
                        txtNoResult.setVisibility(View.VISIBLE);
                } else {
                    // A failed first page empties the list and shows the retry text; a failed
                    // later page keeps the rows already shown.
                    if (page == 1) {
                        diamondList.clear();
                        diamondRecyclerView.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
