/*
 * Shows a list of diamond search results and lets the user act on a multi-row selection.
 * onCreateView fills diamondList from the "searchArray" argument; each entry is one stone as a
 * JSON object string. setLayoutHeaderData takes the selected row positions, builds
 * selectedItemArray and stockId, computes the carat, price and discount summary shown in the
 * header panel, and decides whether the selection qualifies for a deal or an offer. The action
 * rows in onClick (confirm, cart, track, compare, deal/offer, mail) read that shared selection
 * state, so they only have something to send after setLayoutHeaderData has run with a non-empty
 * list. The update* callbacks report each request's result and, on success, pop this fragment off
 * the back stack.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lemon.dhruvilgems.Adapter.SearchAdapter;
import com.lemon.dhruvilgems.AsynkTask.AddToCart;
import com.lemon.dhruvilgems.AsynkTask.AddToTrack;
import com.lemon.dhruvilgems.AsynkTask.MailToOther;
import com.lemon.dhruvilgems.AsynkTask.PurchaseFromResultTask;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchDiamondFragment extends Fragment implements View.OnClickListener {

    /**
     * Name this fragment is looked up by in the back stack; resetData pops everything down to and
     * including the entry with this name.
     */
    public static final String TAG = "SearchDiamonds";
    private RecyclerView.LayoutManager mainLayoutManager;
    /**
     * Becomes true the first time a non-empty selection arrives and is not cleared in this class,
     * so only that first selection opens the header panel by itself.
     */
    private boolean isRowClicked = false;
    /**
     * Tracks whether the filter header image last opened or closed the header; setLayoutHeaderData
     * can show or hide the panel without updating this flag.
     */
    private boolean isHeaderVisible = false;
    private LinearLayout layoutHeader;
    /**
     * True while a non-empty selection is being summarised; reset to false when the selection
     * becomes empty.
     */
    private boolean isShowBackLayout;
    private LinearLayout filterHeaderImgLayout;
    private LinearLayout layoutRecycler;
    private LinearLayout layoutBack;
    private TextView txtNoOfStone, txtPricePerCarat, txtTotalCarat, txtDiscount, txtAvgPrice, txtTotalAmount, txtRapPrice, txtOtherPrice, txtBackDisc, txtOnline, txtVolumeDisc, filterData, txtNoResult, txtNotificationMessage;
    private boolean isFilter;
    private RecyclerView diamondRecyclerView;
    private View headerRecyclerView;
    /**
     * Selected row positions as decimal strings, each an index into diamondList; it is the
     * caller's list, assigned by reference in setLayoutHeaderData.
     */
    private ArrayList<String> selectedCartItems;
    /**
     * Comma-joined "ID" values of the selected stones, rebuilt on each selection change and passed
     * to DealActivity.
     */
    private String stockId;
    private Dialog mailDialog;
    private SearchActivity mainActivity;
    /**
     * Selected stones as JSON objects, or null when nothing is selected; compare and offer pass it
     * on as its string form.
     */
    private JSONArray selectedItemArray;
    private AsyncTask<Void, Void, Void> task;
    private boolean running;
    private ProgressBar progressBar;
    private LinearLayout toast_layout;
    CustomMessageView alertMsgView;
    ImageView imageView;
    /**
     * Wraps the adapter; data changes are announced through this wrapper rather than through the
     * adapter directly.
     */
    private Bookends<SearchAdapter> mBookends;
    private SearchAdapter adapter;


    private LinearLayout backLin1, backLin2, backLin3, backLin4, backLin5, backLin6, backLin7;
    /**
     * Raw search results, one JSON object string per row, shared by reference with the adapter so
     * filling it changes what the list shows.
     */
    private ArrayList<String> diamondList;

    /**
     * Set by setLayoutHeaderData when the selection is available stock and meets the configured
     * minimums; backLin5 then opens DealActivity.
     */
    private boolean deal_case;
    /**
     * Set when the selection can be bargained but does not qualify as a deal; backLin5 then opens
     * OfferActivity.
     */
    private boolean offer_case;
    private int dealPcs;
    /**
     * Selection totals from the last setLayoutHeaderData call, forwarded as extras to
     * DealActivity.
     */
    private Double dealCts, dealRapPrice, dealDiscount, dealPrice;
    private LinearLayout lastHeaderLayout;
    private String stoneStatus;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public SearchDiamondFragment() {
    }

    /**
     * On API 23 and later the Context overload does the work.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * Before API 23 only this Activity overload is delivered, so the version check keeps the host
     * assignment from running here on newer platforms.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /**
     * mainActivity stays null if the host is not a SearchActivity, and most of this fragment
     * dereferences it.
     */
    protected void onAttachToContext(Context context) {
        if (context instanceof SearchActivity) {
            mainActivity = (SearchActivity) context;
        }
    }

    /**
     * Needs a "searchArray" string argument; getArguments() is used without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clones the inflater onto a themed context so the inflated layout picks up that style
        // instead of the activity theme.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(mainActivity,
                R.style.PollsTheme));
        View view = localInflater.inflate(R.layout.diamond_fragment, container, false);
        alertMsgView = new CustomMessageView(mainActivity);

        // initializeView must run before the copy, because it creates diamondList and the adapter
        // wrapper that the copy and the notify use.
        Bundle args = getArguments();
        String searchArray = args.getString("searchArray");
        initializeView(view);

        try {

            // Malformed JSON is only logged; the list then stays empty and the fragment still
            // returns its view.
            AppConstant.copyJSONArray(new JSONArray(searchArray), diamondList);
            mBookends.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Binds the summary labels, sets up the result list and its adapter, and wires the action rows
     * and the header toggle to this fragment.
     */
    private void initializeView(View v) {

        toast_layout = (LinearLayout) v.findViewById(R.id.toast_layout);
        txtNotificationMessage = (TextView) v.findViewById(R.id.txtNotificationMessage);
        layoutHeader = (LinearLayout) v.findViewById(R.id.layoutHeader);
        txtNoOfStone = (TextView) v.findViewById(R.id.txtNoOfStone);
        txtPricePerCarat = (TextView) v.findViewById(R.id.txtPricePerCarat);
        txtTotalCarat = (TextView) v.findViewById(R.id.txtTotalCarat);
        txtDiscount = (TextView) v.findViewById(R.id.txtDiscount);
        txtAvgPrice = (TextView) v.findViewById(R.id.txtAvgPrice);
        txtTotalAmount = (TextView) v.findViewById(R.id.txtTotalAmount);
        txtRapPrice = (TextView) v.findViewById(R.id.txtRapPrice);
        txtOtherPrice = (TextView) v.findViewById(R.id.txtOtherPrice);
        txtBackDisc = (TextView) v.findViewById(R.id.txtBackDisc);
        txtOnline = (TextView) v.findViewById(R.id.txtOnline);
        txtVolumeDisc = (TextView) v.findViewById(R.id.txtVolumeDisc);
        filterData = (TextView) v.findViewById(R.id.filterData);
        filterData.setSelected(true);


        diamondRecyclerView = (RecyclerView) v.findViewById(R.id.diamondRecyclerView);
        // Tells the RecyclerView that adapter changes do not resize the list view itself, so it
        // can skip a layout pass on each update.
        diamondRecyclerView.setHasFixedSize(true);
        mainLayoutManager = new LinearLayoutManager(mainActivity);
        diamondRecyclerView.setLayoutManager(mainLayoutManager);

        imageView = (ImageView) v.findViewById(R.id.progressBarr);
        // Glide plays the animated GIF from the app's assets folder in the loading image.
        Glide.with(mainActivity).load(Uri.parse("file:///android_asset/rapindian.gif")).into(imageView);
        txtNoResult = (TextView) v.findViewById(R.id.txtNoResult);
        txtNoResult.setOnClickListener(this);
        txtNoResult.setText("No record(s) found.\nTap here to retry");

        headerRecyclerView = mainActivity.getLayoutInflater().inflate(R.layout.diamond_header_row, null);

        // diamondList is created here, empty, and handed to the adapter; rows appear only once
        // onCreateView copies the search results into it.
        diamondList = new ArrayList<String>();
        adapter = new SearchAdapter(diamondList, mainActivity, this);
        mBookends = new Bookends<>(adapter);
        diamondRecyclerView.setAdapter(mBookends);

        filterHeaderImgLayout = (LinearLayout) v.findViewById(R.id.filterHeaderImgLayout);
        LinearLayout layoutFront = (LinearLayout) v.findViewById(R.id.layoutFront);
        // Only the back layout, which holds the action rows, is shown.
        layoutFront.setVisibility(View.GONE);
        layoutBack = (LinearLayout) v.findViewById(R.id.layoutBack);
        layoutBack.setVisibility(View.VISIBLE);

        txtNoResult.setVisibility(View.GONE);

        // Each action row routes its tap to onClick below.
        backLin1 = (LinearLayout) v.findViewById(R.id.backLin1);
        backLin2 = (LinearLayout) v.findViewById(R.id.backLin2);
        backLin3 = (LinearLayout) v.findViewById(R.id.backLin3);
        backLin4 = (LinearLayout) v.findViewById(R.id.backLin4);
        backLin5 = (LinearLayout) v.findViewById(R.id.backLin5);
        backLin6 = (LinearLayout) v.findViewById(R.id.backLin6);
        backLin1.setOnClickListener(this);
        backLin2.setOnClickListener(this);
        backLin3.setOnClickListener(this);
        backLin4.setOnClickListener(this);
        backLin5.setOnClickListener(this);
        backLin6.setOnClickListener(this);

        ImageView frontImag2 = (ImageView) v.findViewById(R.id.frontImag2);
        // MULTIPLY tints each icon with its colour resource.
        frontImag2.setColorFilter(getResources().getColor(R.color.lingreen), PorterDuff.Mode.MULTIPLY);
        ImageView frontImag3 = (ImageView) v.findViewById(R.id.frontImag3);
        frontImag3.setColorFilter(getResources().getColor(R.color.linorange), PorterDuff.Mode.MULTIPLY);
        ImageView frontImag4 = (ImageView) v.findViewById(R.id.frontImag4);
        frontImag4.setColorFilter(getResources().getColor(R.color.linyellowdark), PorterDuff.Mode.MULTIPLY);
        ImageView frontImag5 = (ImageView) v.findViewById(R.id.frontImag5);
        frontImag5.setColorFilter(getResources().getColor(R.color.linred), PorterDuff.Mode.MULTIPLY);


        // Tapping the filter image opens or closes the summary header.
        filterHeaderImgLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                toggleHeaderVisiblity();

            }
        });
    }


    /**
     * Each action first checks login and, where a request is sent, the network, before it reads
     * the current selection.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Confirm: after an OK in the dialog, sends the selected stones' IDs to
            // PurchaseFromResultTask.
            case R.id.backLin1:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        if (selectedItemArray != null) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    mainActivity);
                            alert.setTitle("Confirm");
                            alert.setMessage("Are You Sure, You Want To Confirm This stone(s)?");

                            // Set Cancel button
                            alert.setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();

                                        }
                                    });

                            // Set OK button

                            alert.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            // Rebuilds the ID list from the positions at the
                                            // moment OK is tapped, not at the moment the dialog
                                            // opened.
                                            String stoneId = "";
                                            JSONObject stone = null;
                                            boolean isShowStone = false;
                                            // A stone whose JSON fails to parse or lacks
                                            // "SupplierUserName" or "ID" throws inside the try and
                                            // is skipped, so its ID is left out.
                                            for (int i = 0; i < selectedCartItems.size(); i++) {
                                                try {
                                                    stone = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                                    String avaStatus = stone.has("availablestatus") && !stone.isNull("availablestatus") ? stone
                                                            .getString("availablestatus") : "";

                                                    // Any stone that is "In show" (case ignored) stops
                                                    // the loop and blocks the whole request.
                                                    if (avaStatus.equalsIgnoreCase("In show")) {
                                                        isShowStone = true;
                                                        break;
                                                    }
                                                    // The loop stops at the first stone owned by the
                                                    // logged-in user and leaves it in stone, so the
                                                    // check after the loop shows the own-stone toast
                                                    // instead of sending.
                                                    if (stone.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity)))
                                                        break;

                                                    // Builds "a,b,c": the first ID is taken alone and
                                                    // each later one is appended after a comma.
                                                    stoneId = stoneId.equals("") ? stone.getString("ID") : stoneId + "," + stone.getString("ID");

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            if (!isShowStone) {

                                                try {
                                                    // stone is the last stone read, so only that stone's
                                                    // supplier decides between the toast and the
                                                    // purchase request.
                                                    if (stone.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity))) {
                                                        Toast.makeText(mainActivity, "Your can not add to cart for your own stone(s),so please select only other supplier's stone(s).", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        new PurchaseFromResultTask(mainActivity, stoneId, SearchDiamondFragment.this).execute();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                alertMsgView.show("Some of the selected stone(s) those are on In show, so please select only available stone(s).", "You can't add data for confirmation.", 5000, 1);
                                            }
                                        }
                                    });
                            alert.setCancelable(true);
                            alert.show();

                        } else {
                            alertMsgView.show("Please select Diamond", "Message", 3000, 1);
                        }
                    } else
                        AppConstant.showNetworkError(mainActivity);
                } else
                    alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);

                break;

            // Add to cart: sends both the "stoneid" list and the "ID" list to AddToCart.
            case R.id.backLin2:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        boolean isGreaterThanZero = false;
                        if (selectedCartItems != null) {
                            if (selectedCartItems.size() > 0) {
                                String stoneId = "";
                                String stockIds = "";
                                JSONObject stone = null;
                                for (int i = 0; i < selectedCartItems.size(); i++) {
                                    try {

                                        stone = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                        String inCart = stone.has("InCart") && !stone.isNull("InCart") ? stone
                                                .getString("InCart") : "";

                                        // A missing "InCart" becomes "", which Integer.parseInt
                                        // rejects, and the catch skips that stone; any value above
                                        // zero means it is already in the cart and blocks the
                                        // request.
                                        if (Integer.parseInt(inCart) > 0) {
                                            isGreaterThanZero = true;
                                            break;
                                        } else if (stone.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity))) {
                                            break;
                                        } else {
                                            // Both lists are appended together, so position n in
                                            // stoneId and in stockIds refers to the same stone.
                                            stoneId = stoneId.equals("") ? stone.getString("stoneid") : stoneId + "," + stone.getString("stoneid");
                                            stockIds = stockIds.equals("") ? stone.getString("ID") : stockIds + "," + stone.getString("ID");
                                            Log.d("StockId", stone.getString("ID"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Stones already in the cart take priority: that message is shown
                                // before the own-supplier check.
                                if (isGreaterThanZero) {
                                    alertMsgView.show("Some of the selected stone(s) are already in your Cart",
                                            "You can't add stone(s) to the Cart", 5000, 1);
                                } else {

                                    try {
                                        if (stone.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity))) {
                                            Toast.makeText(mainActivity, "Your can not add to cart for your own stone(s),so please select only other supplier's stone(s).", Toast.LENGTH_SHORT).show();
                                        } else {
                                            new AddToCart(mainActivity, stoneId, stockIds, SearchDiamondFragment.this).execute();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else
                                alertMsgView.show("Please select Diamond", "Message", 3000, 1);
                        } else {
                            alertMsgView.show("Please select Diamond", "Message", 3000, 1);
                        }
                    } else {
                        AppConstant.showNetworkError(mainActivity);
                    }
                } else
                    alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);

                break;

            // Track: same collection as the cart, without the own-supplier check, and sent through
            // AddToTrack.
            case R.id.backLin3:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        boolean isGreaterThanZero = false;
                        if (selectedCartItems != null) {
                            if (selectedCartItems.size() > 0) {
                                String stoneId = "";
                                String stockIds = "";
                                JSONObject stone = null;
                                for (int i = 0; i < selectedCartItems.size(); i++) {
                                    try {
                                        stone = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                        Log.d("Stone ID", stone.getString("stoneid"));
                                        Log.d("Stock ID", stone.getString("ID"));
                                        // This tracking check also reads the "InCart" field; a
                                        // positive value stops the loop and blocks the request.
                                        String inTrack = stone.has("InCart") && !stone.isNull("InCart") ? stone
                                                .getString("InCart") : "";

                                        if (Integer.parseInt(inTrack) > 0) {
                                            isGreaterThanZero = true;
                                            break;
                                        } else {
                                            stoneId = stoneId.equals("") ? stone.getString("stoneid") : stoneId + "," + stone.getString("stoneid");
                                            stockIds = stockIds.equals("") ? stone.getString("ID") : stockIds + "," + stone.getString("ID");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (isGreaterThanZero) {
                                    alertMsgView.show("Some of the selected stone(s) are already in your Tracked Diamonds",
                                            "You can't add stone(s) to Tracked Diamonds", 5000, 1);
                                } else {
                                    new AddToTrack(mainActivity, stoneId, stockIds, SearchDiamondFragment.this).execute();
                                }
                            } else {
                                alertMsgView.show("Please select Diamond", "Message", 3000, 1);
                            }
                        } else {
                            alertMsgView.show("Please select Diamond", "Message", 3000, 1);
                        }
                    } else
                        AppConstant.showNetworkError(mainActivity);
                } else
                    alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);

                break;

            // Compare: needs at least two selected stones and passes them all as one JSON array
            // string under "data".
            case R.id.backLin4:
                if (selectedItemArray != null) {
                    if (selectedItemArray.length() > 1) {
                        Intent i = new Intent(getActivity(),
                                DiamondCompareActivity.class);
                        i.putExtra("data", selectedItemArray.toString());
                        getActivity().startActivity(i);
                    } else {
                        alertMsgView.show("At least two Diamonds are required for comparison.", "Message", 3000, 1);
                    }
                } else {
                    alertMsgView.show("At least two Diamonds are required for comparison.", "Message", 3000, 1);
                }
                break;

            // Deal or offer: chosen by deal_case and offer_case as last set by
            // setLayoutHeaderData.
            case R.id.backLin5:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    if (selectedItemArray == null) {
                        alertMsgView.show("Please select Diamond", "Message", 3000, 1);
                        break;
                    }
                    boolean isOtherSupplier = false;
                    JSONObject stone = null;
                    // isOtherSupplier ends true only if the last stone looked at belongs to
                    // someone else; the first own stone resets it to false and stops the loop.
                    for (int i = 0; i < selectedCartItems.size(); i++) {
                        try {

                            stone = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                            Log.e("SupplierUserName", stone.getString("SupplierUserName"));
                            Log.e("username", UserDataPreferences.getUserName(mainActivity));
                            if (stone.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity))) {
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
                        if (selectedItemArray.length() > 0) {
                            // Deal takes priority over offer; when neither flag is set the
                            // selection holds unavailable stones and only a message is shown.
                            if (deal_case) {

                                Intent i = new Intent(mainActivity, DealActivity.class);
                                i.putExtra("dealPcs", dealPcs);
                                i.putExtra("dealCts", dealCts);
                                i.putExtra("dealRapPrice", dealRapPrice);
                                i.putExtra("dealDiscount", dealDiscount);
                                i.putExtra("dealPrice", dealPrice);
                                i.putExtra("stockId", stockId);
                                // The request code is stored in preferences as well as passed to
                                // startActivityForResult; starting from the activity delivers the
                                // result to the activity, not to this fragment.
                                UserDataPreferences.saveResultCode(mainActivity, 2);
                                mainActivity.startActivityForResult(i, 2);

                            } else if (offer_case) {

                                Intent i = new Intent(mainActivity, OfferActivity.class);
                                i.putExtra("data", selectedItemArray.toString());
                                UserDataPreferences.saveResultCode(mainActivity, 1);
                                mainActivity.startActivityForResult(i, 1);

                            } else {
                                alertMsgView.show("Some of the selected stone(s) those are on Under offer/In show, so please select only available stone(s).",
                                        "Message", 6000, 1);
                            }


                        }
                    } else {
                        Toast.makeText(mainActivity, "Your can not add to cart for your own stone(s),so please select only other supplier's stone(s).", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);
                }

                break;

            // Mail: joins the selected stones' IDs with commas and opens the mail form with them.
            case R.id.backLin6:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    if (selectedItemArray != null) {
                        if (AppConstant.isNetworkAvailable(mainActivity)) {
                            JSONObject stone = null;
                            String stockIds = "";
                            for (int i = 0; i < selectedCartItems.size(); i++) {
                                try {
                                    stone = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                    stockIds = stockIds.equals("") ? stone.getString("ID") : stockIds + "," + stone.getString("ID");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            showMailDialog(stockIds);

                        } else {
                            AppConstant.showNetworkError(mainActivity);
                        }
                    } else {
                        alertMsgView.show("Please select Diamond", "Message", 3000, 1);
                    }
                } else {
                    alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);
                }

                break;


            default:
                break;
        }

    }

    /**
     * Toggles the summary header; it only changes visibility, not the figures.
     */
    public void toggleHeaderVisiblity() {

        if (!isHeaderVisible) {
            isHeaderVisible = true;
            layoutHeader.setVisibility(View.VISIBLE);
        } else {
            isHeaderVisible = false;
            closeheaderView();
        }
    }

    /**
     * Recomputes the whole summary from scratch for the given positions; an empty list zeroes
     * every label, clears selectedItemArray and hides the header.
     */
    public void setLayoutHeaderData(ArrayList<String> selectedItems) {
        // The new list is replaced at once, so the field ends up pointing at the caller's list.
        selectedCartItems = new ArrayList<String>();
        selectedCartItems = selectedItems;
        for (int i = 0; i < selectedItems.size(); i++) {
            Log.d("Selected Items", selectedItems.get(i));
        }
        if (selectedItems.size() > 0) {

            // The header is opened at most once, on the first non-empty selection.
            if (!isShowBackLayout) {
                isShowBackLayout = true;
                if (!isRowClicked) {
                    isRowClicked = true;
                    layoutHeader.setVisibility(View.VISIBLE);
                }
            }
            try {

                // selectedItemArray and stockId are rebuilt from empty on every call.
                selectedItemArray = new JSONArray();
                stockId = "";
                double totalRapPrice = 0, totalOtherPrice = 0, totalCarat = 0;
                for (int i = 0; i < selectedItems.size(); i++) {
                    try {

                        JSONObject stone = new JSONObject(diamondList.get(Integer.parseInt(selectedItems.get(i))));
                        selectedItemArray.put(stone);

                        // Each ID is followed by a comma, e.g. "12,34,"; the trailing comma is cut
                        // off after the loop, and a stone without an ID adds an empty segment.
                        stockId = stockId + (stone.has("ID") && !stone.isNull("ID") ? stone.getString("ID") : "") + ",";

                        // The first stone always resets the flags; later stones are re-checked
                        // only while deal_case is still true, so one unavailable stone clears both
                        // flags and the rest are not re-checked.
                        if (i == 0 || deal_case) {
                            String avaStatus = stone.has("availablestatus") && !stone.isNull("availablestatus") ? stone.getString("availablestatus") : "";

                            // An empty status, "In show" or "In discussion" rules out both deal
                            // and offer.
                            if (avaStatus.equals("") || avaStatus.equalsIgnoreCase("In show")
                                    || avaStatus.equalsIgnoreCase("In discussion")) {

                                offer_case = false;
                                deal_case = false;
                            } else {

                                deal_case = true;
                                // An available stone makes a deal candidate, and also an offer
                                // candidate when "CanBargain" is true.
                                offer_case = stone.has("CanBargain") && !stone.isNull("CanBargain") && stone.getBoolean("CanBargain") ? true : false;
                            }

                        }

                        // Missing size or prices count as 0, so such a stone adds nothing to the
                        // totals.
                        double sizeObj = stone.has("size") && !stone.isNull("size") ? stone.getDouble("size") : 0;
                        double rapnetcaratprice = stone.has("rapnetcaratprice") && !stone.isNull("rapnetcaratprice") ? stone
                                .getDouble("rapnetcaratprice") : 0;
                        double otherNetCaratPrice = stone.has("C_rapnetprice") && !stone.isNull("C_rapnetprice") ? stone
                                .getDouble("C_rapnetprice") : 0;
                        // Each stone's carat and its line totals (size times per-carat price) are
                        // rounded half-even to two places before being added, e.g. 1.005 ct and
                        // 0.995 ct each round to 1.00 and 1.00, summing to 2.00.
                        totalCarat += Double.valueOf(String.valueOf(BigDecimal.valueOf(sizeObj).setScale(2,
                                BigDecimal.ROUND_HALF_EVEN)));
                        totalRapPrice += Double.valueOf(String.valueOf(BigDecimal.valueOf(sizeObj * rapnetcaratprice).setScale(2,
                                BigDecimal.ROUND_HALF_EVEN)));
                        totalOtherPrice += Double.valueOf(String.valueOf(BigDecimal.valueOf(sizeObj * otherNetCaratPrice).setScale(2,
                                BigDecimal.ROUND_HALF_EVEN)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Removes the trailing comma, turning "12,34," into "12,34".
                if (!stockId.equals("")) {

                    stockId = stockId.substring(0, stockId.length() - 1);

                }

                // Back discount is the other price as a percentage of the rap price, minus 100;
                // e.g. 4000 against 5000 gives 80 - 100 = -20.00. If totalRapPrice is 0 the ratio
                // is NaN or infinite, getRoundValue returns null, Double.valueOf throws, and the
                // outer catch leaves the labels below unchanged.
                double backAmountDisc = Double.valueOf(getRoundValue((totalOtherPrice / totalRapPrice * 100) - 100));
                // User-specific discount percentages come from preferences, each rounded to two
                // places.
                double onlineDisc = Double.valueOf(getRoundValue(UserDataPreferences.getOnlineDiscount(mainActivity)));
                double cashDisc = Double.valueOf(getRoundValue(UserDataPreferences.getCashDiscount(mainActivity)));
                double custDisc = Double.valueOf(getRoundValue(UserDataPreferences.getCustomerDiscount(mainActivity)));

                txtNoOfStone.setText(selectedItems.size() + "");
                txtTotalCarat.setText(getRoundValue(totalCarat));
                AppConstant.setCurrencyText(mainActivity, txtAvgPrice,
                        Double.valueOf(getRoundValue((totalRapPrice / totalCarat))));

                AppConstant.setCurrencyText(mainActivity, txtRapPrice,
                        Double.valueOf(getRoundValue((totalRapPrice / totalCarat))));

                // Per-carat price after the back discount: with a rap total of 5000 over 1.00 ct
                // and a back discount of -20, 5000 * 80 / 100 = 4000.
                double dealPrice = Double.valueOf(getRoundValue(totalRapPrice)) * (backAmountDisc + 100) / (totalCarat * 100);

                // The deal figures hold the price before online, cash, customer and volume
                // discounts are applied.
                dealPcs = selectedItems.size();
                dealCts = totalCarat;
                dealRapPrice = (totalRapPrice / totalCarat);
                this.dealPrice = dealPrice;
                dealDiscount = backAmountDisc;

                AppConstant.setCurrencyText(mainActivity, txtOtherPrice,
                        Double.valueOf(getRoundValue(dealPrice)));

                txtBackDisc.setText(getRoundValue(backAmountDisc));
                txtOnline.setText(getRoundValue(onlineDisc));

                // Online and cash percentages are applied as (100 + x) / 100 multipliers, so
                // negative values lower the price.
                dealPrice = (dealPrice * (100 + onlineDisc) / 100) * (cashDisc + 100) / 100;
                // The customer discount is applied only when it is zero or negative; e.g. -2 turns
                // 4000 into 3920.
                if (custDisc <= 0) {
                    dealPrice = (dealPrice * (100 + custDisc) / 100);
                }

                // Amount for this selection at the discounted price, added to past purchases to
                // pick the volume tier.
                Double dealAmount = dealPrice * totalCarat;

                Double pastPurchase = UserDataPreferences.getPastPurchase(mainActivity);

                // A non-null result holds the extra percentage at index 0 and the amount needed to
                // reach it at index 1.
                Double[] voluemDiscountAlert = UserDataPreferences.getVolumeDiscountAlert(mainActivity, pastPurchase + dealAmount);

                if (voluemDiscountAlert != null) {
                    // For Indian currency the threshold is converted with the stored dollar value
                    // and shown with the rupee sign; otherwise it is shown in dollars.
                    if (UserDataPreferences.isIndianCurrency(mainActivity)) {
                        alertMsgView.show("You will be eligible for an extra " + getRoundValue(voluemDiscountAlert[0]) + "% discount, " +
                                "if your minimum amount is equal or greater than " + "\u20b9"
                                + getRoundValue(Double.valueOf(getRoundValue(voluemDiscountAlert[1])) * UserDataPreferences.getDollarValue(mainActivity)), "Message", 5000, 2);


                    } else {
                        alertMsgView.show("You will be eligible for an extra " + getRoundValue(voluemDiscountAlert[0]) + "% discount, " +
                                "if your minimum amount is equal or greater than $" + getRoundValue((voluemDiscountAlert[1])), "Message", 5000, 2);
                    }

                }

                // The stored volume discount is negated, so a tier value of 1 becomes -1 and
                // lowers the price by 1%.
                double volumeDiscount = -Double.valueOf(getRoundValue(UserDataPreferences.getVolumeDiscount(mainActivity, dealAmount + UserDataPreferences.getPastPurchase(mainActivity))));

                txtVolumeDisc.setText(getRoundValue(volumeDiscount));

                // e.g. 3920 * (100 - 1) / 100 = 3880.80 per carat.
                dealPrice = dealPrice * (100 + volumeDiscount) / 100;

                AppConstant.setCurrencyText(mainActivity, txtPricePerCarat,
                        Double.valueOf(getRoundValue(dealPrice)));
                // The total uses the rounded per-carat price times total carats, so it matches the
                // price label shown.
                AppConstant.setCurrencyText(mainActivity, txtTotalAmount,
                        Double.valueOf(getRoundValue(dealPrice)) * totalCarat);

                // Overall discount against the rap total: 100 * 3880.80 * 1.00 / 5000 - 100 =
                // -22.38 %.
                txtDiscount
                        .setText(getRoundValue(((100 * dealPrice * totalCarat) / totalRapPrice) - 100) + " %");

                // A deal candidate must meet all three configured minimums: total carats, stone
                // count and total amount.
                if (deal_case) {
                    if (!(UserDataPreferences.getSysConfig(mainActivity, "MinCaratForDiscussion") <= totalCarat
                            && UserDataPreferences.getSysConfig(mainActivity, "MinStoneForDiscussion") <= selectedItems.size()
                            && UserDataPreferences.getSysConfig(mainActivity, "TotalminAmountForDeal") <= Double.valueOf(getRoundValue(dealPrice)) * totalCarat)) {

                        // When a deal falls short, an offer survives only if the carat minimum
                        // alone is met.
                        deal_case = false;

                        if (offer_case) {
                            offer_case = UserDataPreferences.getSysConfig(mainActivity, "MinCaratForDiscussion") <= totalCarat;
                        }
                    } else {
                        // A qualifying deal excludes the offer path.
                        deal_case = true;
                        offer_case = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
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
            selectedItemArray = null;
            isShowBackLayout = false;
            closeheaderView();
        }
    }

    /**
     * Formats a value to two decimals, rounding halves up: 2.345 becomes "2.35" where half-even
     * would give "2.34". NaN, infinity or null make BigDecimal throw, and the method then returns
     * null.
     */
    private String getRoundValue(Double value) {
        String round = null;
        try {
            round = String.valueOf(BigDecimal.valueOf(value).setScale(2,
                    BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return round;
    }


    /**
     * Result of PurchaseFromResultTask: 200 with success shows the message and leaves the screen;
     * any other status shows the connection error; 200 without success shows the server message.
     */
    public void updateConfirm(int statusCode, boolean isSuccess, String message) {
        try {
            if (statusCode == 200 && isSuccess) {
                alertMsgView.show("Success", message, 5000, 0);
                resetData();
            } else if (statusCode != 200) {
                AppConstant.unableConnectServer(mainActivity);
            } else if (!isSuccess) {
                alertMsgView.show(message, "Message", 3000, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of AddToCart, with the same three-way handling as updateConfirm.
     */
    public void updateCart(int statusCode, boolean isSuccess, String message) {
        try {
            if (statusCode == 200 && isSuccess) {
                alertMsgView.show("Addition to Cart does not Confirm your buy. Please add stone(s) to Confirm to Confirm.", message, 5000, 0);
                resetData();
            } else if (statusCode != 200) {
                AppConstant.unableConnectServer(mainActivity);
            } else if (!isSuccess) {
                alertMsgView.show(message, "Message", 3000, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of AddToTrack, with the same three-way handling as updateConfirm.
     */
    public void updateTrack(int statusCode, boolean isSuccess, String message) {
        try {
            if (statusCode == 200 && isSuccess) {
                alertMsgView.show("", message, 3000, 0);
                resetData();
            } else if (statusCode != 200) {
                AppConstant.unableConnectServer(mainActivity);
            } else if (!isSuccess) {
                alertMsgView.show(message, "Message", 3000, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the mail form; the comma-joined stock IDs are captured for the send button.
     */
    private void showMailDialog(final String stockId) {
        mailDialog = new Dialog(mainActivity, R.style.MyAppTheme);
        // A transparent window background and no title leave the dialog's look entirely to its
        // layout.
        mailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        mailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mailDialog.setContentView(R.layout.mail_dialog);
        mailDialog.setCancelable(true);
        mailDialog.show();

        final EditText etMailAddress = (EditText) mailDialog
                .findViewById(R.id.etMailAddress);
        final EditText etMailMessage = (EditText) mailDialog
                .findViewById(R.id.etMailMessage);
        final EditText etMailSubject = (EditText) mailDialog
                .findViewById(R.id.etMailSubject);

        Button btnOK = (Button) mailDialog.findViewById(R.id.btnMailOk);

        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (AppConstant.isNetworkAvailable(mainActivity)) {
                    // Address, subject and message must all be non-empty before the address format
                    // is checked.
                    if (etMailAddress.getText().length() > 0 &&
                            etMailMessage.getText().length() > 0 &&
                            etMailSubject.getText().length() > 0) {

                        // The address must have a local part, an "@", and a domain of
                        // dot-separated word groups; only a match starts MailToOther.
                        if (etMailAddress.getText().toString()
                                .matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$")) {
                            new MailToOther(mainActivity, SearchDiamondFragment.this,
                                    etMailMessage.getText().toString(),
                                    stockId, etMailSubject.getText().toString(), etMailAddress.getText().toString()).execute();
                        } else
                            alertMsgView.show("Please enter valid Email Address.", "Message", 2000, 1);

                    } else {
                        alertMsgView.show("Please fill all the necessary fields.", "Message", 3000, 1);
                    }
                } else {
                    AppConstant.showNetworkError(mainActivity);
                }

            }
        });

    }

    /**
     * Result of MailToOther; the form is closed first, whatever the outcome.
     */
    public void updateMail(int statusCode, boolean isSuccess) {
        try {
            mailDialog.dismiss();
            if (statusCode == 200 && isSuccess) {
                alertMsgView.show("", "Email successfully sent", 3000, 0);
                if (mailDialog != null) {
                    resetData();
                }
            } else if (statusCode != 200) {
                AppConstant.unableConnectServer(mainActivity);
            } else if (!isSuccess) {
                alertMsgView.show("An error occurred", "Message", 3000, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the header without changing isHeaderVisible.
     */
    private void closeheaderView() {
        layoutHeader.setVisibility(View.GONE);
    }

    /**
     * Leaves the results screen after a successful action: pops back through the entry named TAG
     * when the back stack holds more than one entry, otherwise does nothing.
     */
    private void resetData() {
        FragmentManager manager = getActivity().getSupportFragmentManager();

        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        }
    }


}
