/*
 * Shows a paged list of diamond stock rows from a search endpoint, lets the user narrow it through
 * a large filter dialog, and runs actions on the rows the user selects. Filter widgets are read by
 * buildJsonString, which stores every choice in the str...List fields and in a JSON body.
 * GetSearchResult posts that body together with the page, sort order and status tab, then replaces
 * or extends diamondList. setLayoutHeaderData turns the selected row positions into the price
 * calculator and decides whether a deal or an offer is allowed. Saved searches and wish lists are
 * fetched by further AsyncTasks, rebuilt into the same list fields and put back on the widgets by
 * setFilterValueOnDialog, so the filter dialog must exist before any of these touch its widgets or
 * adapters.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lemon.dhruvilgems.Adapter.DiamondSwipeAdapter;
import com.lemon.dhruvilgems.Adapter.LocationChoiceAdapter;
import com.lemon.dhruvilgems.Adapter.MultipleChoiceAdapter;
import com.lemon.dhruvilgems.Adapter.SavedSearchAdapter;
import com.lemon.dhruvilgems.Adapter.SizeMultipleChoiceAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.Model.get_savedList;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONStringer;
import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.DatePicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.lemon.dhruvilgems.AsynkTask.AddToCart;
import com.lemon.dhruvilgems.AsynkTask.AddToTrack;
import com.lemon.dhruvilgems.AsynkTask.PurchaseFromResultTask;
import org.json.JSONObject;
import java.text.DateFormatSymbols;
import androidx.recyclerview.widget.GridLayoutManager;
import com.lemon.dhruvilgems.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lemon.dhruvilgems.Util.FlipAnimation;
import java.math.BigDecimal;
import org.json.JSONException;
import android.graphics.Point;
import android.view.ViewTreeObserver;
import com.lemon.dhruvilgems.AsynkTask.MailToOther;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowCaseFinishListener;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;
import android.app.ProgressDialog;
import android.text.Editable;
import androidx.fragment.app.FragmentManager;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.JSONParser;
import java.io.IOException;
import java.net.URLEncoder;
import com.lemon.dhruvilgems.Util.JSONData;
import com.lemon.dhruvilgems.Util.Constants;

/**
 * Diamond listing fragment. It holds the listing and filter state, attaches to the
 * host activity, and sets up the options menu with its search and filter actions.
 */
public class DiamondFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher
{
    /**
     * IDs for the three walkthrough sequences. The showcase library records a sequence under its
     * ID once it has been shown, so each walkthrough appears a single time per ID.
     */
    private static final String SHOWCASE_BACK_BOTTOM_ID = "backbottom";
    private static final String SHOWCASE_FORNT_BOTTOM_ID = "frontbottom";
    private static final String SHOWCASE_RECYCLER_ID = "Diamondrecycler";
    /**
     * Set from the "isNew" argument in onCreateView. When true, the first load opens on the NEW
     * status tab instead of the unfiltered list.
     */
    private boolean New;
    /**
     * Calculator text views filled by setLayoutHeaderData. txtHeader3 and txtHeader6 are also the
     * size and discount sort toggles, and txtNoResult also works as a retry button.
     */
    private TextView txtAvgPrice, txtTotalAmount, txtTotalCarat, txtNoOfStone, txtPricePerCarat, txtNoResult, txtHeader3, txtHeader6;
    private TextView txtOtherPrice, txtRapPrice, txtDiscount, txtOnline, txtBackDisc, txtVolumeDisc;
    private RecyclerView diamondRecyclerView;
    private View view;
    private LinearLayout layoutFront, layoutBack, layoutHeader, frameContainer;
    private LinearLayout frontLin1, frontLin2, frontLin3, frontLin4, frontLin5;
    private LinearLayout backLin1, backLin2, backLin3, backLin4, backLin5, backLin6, backLin7;
    private Button btnSaveNew, btnCancelNew, btnAdd;
    private LinearLayout linear_Save_Delete;
    private EditText etSearchName, etWishlistTooDate;
    EditText etFrom_Size, etTo_Size;
    /**
     * Each entry is one result row kept as a raw JSON string. Selections and actions refer to rows
     * by their index in this list and parse the string again when they need fields. A page-1 load
     * replaces the contents; later pages append.
     */
    private ArrayList<String> diamondList;
    /**
     * Row adapter for diamondList. It receives this fragment, and its selectedItems list is
     * cleared here whenever a fresh search starts.
     */
    private DiamondSwipeAdapter adapter;
    private TextView filterData;
    private LinearLayout filter_location, filter_saved, filter_clarity, filter_cut, filter_advance, filter_lab, filter_fluo, filter_color;
    private LinearLayout filter_size, filter_shape, filter_AddWishList, filterr_sizee;
    private Button btnApply, btnDone, btnCancel, btnSaved, btnReset, btnClear, btnClose;
    private RecyclerView.LayoutManager myLayoutManager;
    /**
     * The search request in flight. It is cancelled before another one starts, so at most one page
     * load is active at a time.
     */
    private AsyncTask<Void, Void, Void> task;
    private MultipleChoiceAdapter adapterColor, adapterFancyColor, adapterFancyIntensity, adapterFancyOvertone;
    private MultipleChoiceAdapter adapterClarity, adapterLab, adapterFluo, adapterShape;
    private SizeMultipleChoiceAdapter adapterSize;
    private LocationChoiceAdapter adapterLocation;
    private SavedSearchAdapter adapterSaved;
    private RecyclerView shapeRecyclerView, colorRecyclerView, fancyColorRecyclerView, fancyIntencityRecyclerView, fancyOvertoneRecyclerView, clarityRecyclerView, labRecyclerView, fluoRecyclerView, locationRecyclerView, sizeRecyclerView, savedRecyclerView;
    /**
     * Scroll bookkeeping filled by the list's scroll listener just before it runs the load-more
     * check.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    private Dialog filterDialog, mailDialog, addWishlistDialog;
    /**
     * Current multi-choice picks behind the tinge and milky buttons. Null means nothing has been
     * picked since the last clearAdvanceFrameLayout.
     */
    private ArrayList<String> selectedTingleList, selectedMilkyList;
    private RecyclerView.LayoutManager mainLayoutManager;
    private String strShape, strColor, strClarity, strCut, strFancyColor;
    private String strFluorescence, strLocationName, strLab, strSymmetry, strPolish, strTinge, strMilky, strGirdleCondition;
    private RadioGroup radioGroupMainColor, radioGroupFancyColor;
    private RadioButton radioFancy, radioColor, radioFancyColor, radioFancyIntensity, radioFancyOvertone;
    /**
     * Total record count, taken only from the page-1 response. Loading more pages stops once (page
     * - 1) * limit reaches it.
     */
    private int totalRows;
    //Advance Filter
    private FloatLabel etToLength, etToWidth, etToDepth, etToTable, etToCrAngle, etToCrHeight, etToGirdlePercentage, etToPavAngle, etToPavDepth, etToBack, etToDepthMeasurement, etToPrice;
    private FloatLabel etToRatio;
    private FloatLabel etFromLength, etFromWidth, etFromDepth, etFromTable, etFromCrAngle, etFromCrHeight, etFromGirdlePercentage, etFromPavAngle, etFromPavDepth, etFromBack, etFromDepthMeasurement, etFromPrice;
    private FloatLabel etFromRatio;
    RelativeLayout relMeasurment, relParameters, relPriceDiscount;
    private Button btFromGirdle, btToGirdle, btCuletCondition, btGirdleCondition, btMilky, btTingle;
    private Button btFromDate, btToDate;
    private DatePickerDialog datePickerDialog;
    /**
     * Tells onDateSet which of the two upload-date buttons opened the picker.
     */
    private boolean isFromDate;
    /**
     * True while a page after the first is loading. It blocks further load-more requests, and
     * tells sendRequestGetSearchResult to remove the footer itself when it cancels that load.
     */
    private boolean running;
    private LinearLayout line_Adavnce;
    private FrameLayout frameBottom;
    RelativeLayout relative_Adavance;
    private FrameLayout frameLayoutMain;
    /**
     * Last values read from the advanced range fields by buildJsonString. Each is sent under a
     * JSON key of the same name.
     */
    private String SIZE_FROM, SIZE_TO, CROWN_ANGLE_FROM, CROWN_ANGLE_TO;
    private String PRICE_FROM, PRICE_TO, CROWN_HEIGHT_FROM, CROWN_HEIGHT_TO;
    private String TABLEPER_FROM, TABLEPER_TO, GIRDLE_PER_FROM, GIRDLE_PER_TO;
    private String WIDTH_FROM, WIDTH_TO, PAV_ANGLE_FROM, PAV_ANGLE_TO;
    private String LENGTH_FROM, LENGTH_TO, PAV_DEPTH_FROM, PAV_DEPTH_TO, DEPTH_FROM, DEPTH_TO;
    private String BACK_FROM, BACK_TO, DEPTHPER_FROM, DEPTHPER_TO, RATIO_FROM, RATIO_TO;
    /**
     * SizeGroup is the comma-joined list of size ranges last sent. The upload date strings hold
     * the button text in d-M-yyyy form, or the Select label when no date is chosen.
     */
    private String SizeGroup, UploadFromDate, UploadToDate;
    public Fragment currentFragment;
    /**
     * Parallel lists of the configured size-range bounds, indexed like the rows of the size
     * adapter. Restoring a saved search can overwrite one entry with the narrower bounds that were
     * saved.
     */
    public ArrayList<String> etFromText = new ArrayList<>();
    public ArrayList<String> etToText = new ArrayList<>();
    private MainActivity mainActivity;
    RelativeLayout relbtnn;
    private LinearLayout llAddNew;
    private CheckBox checkNoBgm, checkInShow, checkLetestListing, checkHeartAndArrowS;
    View action_filter;
    View itemSearch;
    /**
     * Comma-joined IDs of the selected rows, rebuilt by setLayoutHeaderData and passed to the deal
     * screen.
     */
    private String stockId;
    /**
     * Parsed JSON of every selected row, rebuilt by setLayoutHeaderData and handed as a string to
     * the compare and offer screens.
     */
    private JSONArray selectedItemArray;
    private Button btnDelete;
    RelativeLayout relShowOnly;
    private boolean isExclusive;
    /**
     * Positions in diamondList, stored as strings, of the stones selected right now. Every
     * back-bar action maps them through diamondList.
     */
    private ArrayList<String> selectedCartItems;
    private CheckBox  checkboxCut3X, checkboxCutOuter, checkboxCutEX, checkboxCutVG, checkboxCutG, checkboxCutF, checkboxPolishEX, checkboxPolishVG, checkboxPolishG, checkboxPolishF,
            checkboxSymmetryEX, checkboxSymmetryVG, checkboxSymmetryG, checkboxSymmetryF;
    ArrayList<HashMap<String, String>> sizeList;
    /**
     * Cut, polish and symmetry boxes in a fixed order: index 0 is 3X, 1 to 4 are cut, 5 to 8
     * polish, 9 to 12 symmetry. buildJsonString and setFilterValueOnDialog rely on these index
     * ranges.
     */
    private ArrayList<CheckBox> cutCheckBoxList = new ArrayList<>();
    /**
     * Rows requested per page, sent as the rows parameter and used in the load-more check.
     */
    private int limit = 20;

    /**
     * Next page to request. It is reset to 1 for every fresh search and goes up by one after each
     * successful load, so a value of 2 right after a load means page 1 was just shown.
     */
    private int page = 1;
    /**
     * Readable summary of the active filter. buildJsonString resets it to this text and
     * bindFilterDiscription appends to it.
     */
    private String filterDiscription = "All Diamonds";
    private boolean isRadioFancyChecked = false;
    /**
     * True while the fancy colour radio is selected. GetSearchResult then forces isFancySearch on
     * in a filtered request.
     */
    private boolean isFancySearch = false;
    /**
     * Saved copy of final_selected_param, restored by setFilterValueOnDialog.
     */
    private int selected_filterParam = 0;
    private String Remark = "";
    private String NoOfPieces = "";
    /**
     * These lists and indexes are the snapshot of the last built or restored filter.
     * buildJsonString refills them from the widgets, and setFilterValueOnDialog writes them back
     * to the widgets after a clear.
     */
    private ArrayList<String> strShapeList = new ArrayList<String>();
    /**
     * Index into the stored location list, or -1 for no location. strSavedList records the
     * position of the saved search last picked.
     */
    private int strLocationList = -1, strSavedList = -1;
    private ArrayList<String> SizeGroupList = new ArrayList<String>();
    private ArrayList<String> strColorList = new ArrayList<String>(), strFancyColorList = new ArrayList<String>(), strFancyColorIntensityList = new ArrayList<String>(), strFancyColorOvertoneList = new ArrayList<String>();
    private ArrayList<String> strClarityList = new ArrayList<String>(), strLabList = new ArrayList<String>(), strCutList = new ArrayList<>(), strPolishList = new ArrayList<>();
    private ArrayList<String> strSymmetryList = new ArrayList<String>(), strFluorescenceList = new ArrayList<String>(), strAdvanceEdittextDataList = new ArrayList<String>();
    /**
     * Tinge and milky picks copied at build time or parsed from saved data. setFilterValueOnDialog
     * copies them back into selectedTingleList and selectedMilkyList.
     */
    private ArrayList<String> filterSelectedTingle = new ArrayList<String>(), filterSelectedMilky = new ArrayList<String>();
    private LinearLayout filterHeaderImgLayout;
    // WIshList
    private boolean isWishListDate = false;
    private Button  btnCancelWishList, btnSaveWishList;
    private EditText etWishlistRemark, etWishlistPieces;
    private CustomMessageView alertMsgView;
    /**
     * Wish list dates as dd-MMM-yyyy text, sent as fromDate and toDate by AddToWishList.
     */
    private String frDate = "", toDate = "";
    /**
     * Figures from the last calculator run, passed as extras to the deal screen.
     */
    private Double dealPrice, dealCts;
    private Double dealRapPrice, dealDiscount;
    private int dealPcs;
    /**
     * Last JSON body built by buildJsonString. Search, saved-search and wish list requests all
     * send it, so it must be rebuilt before they run.
     */
    private JSONStringer filteredJStringer;
    /**
     * Upload-date button text as last set by onDateSet.
     */
    private String FrrDate = "", TooDate = "";
    private String wishListSearchData = "";
    private EditText etWishlistFrDate;
    private Button btnAddWishListOk, btnAddWishListCancel;
    private EditText etAddWishListName;
    private int advanceFilterCount;
    /**
     * Copies of the upload dates taken when a filter is built or restored. clearFilterDialog nulls
     * the picker calendars, and setFilterValueOnDialog reseeds them from these copies.
     */
    private Date filteredUploadFromDate;
    private Calendar filteredUploadFromCal;
    private Date filteredUploadToDate;
    private Calendar filteredUploadToCal;
    /**
     * Guard for onCheckedChanged. When set, the next checkbox callback skips the 3X cascade and
     * clears the flag, so boxes changed by code do not trigger the cascade again.
     */
    private boolean onlyUnchecked3X;
    private Button btnSear;
    ImageView imageView;
    ImageView iv_arrow1;
    private boolean isShowBackLayout;
    private EditText etWishListName;
    private EditText etWishListFromDate;
    private EditText etWishListToDate;
    /**
     * Filter parameter value set by buildJsonString and zeroed by the callers when the filter
     * turns out empty.
     */
    private int final_selected_param;
    private Dialog wishListDialog;
    private View headerRecyclerView;
    View footer;
    private ProgressBar progressBar;
    /**
     * Wraps the row adapter so a progress footer can be added below the rows while a later page
     * loads.
     */
    private Bookends<DiamondSwipeAdapter> mBookends;
    private ArrayList<String> wishList;

    /**
     * True when the fragment was opened with wish list data. It stops the "save as wish list"
     * prompt from appearing for that first empty result, and is then reset.
     */
    private boolean isWishList;
    /**
     * Wish list picker dates. Their calendars seed the pickers and set the minimum date.
     */
    private Date wishListFromDate, wishListToDate;
    /**
     * Within wish list picking, tells onDateSet whether the from-date or the to-date field is
     * being set.
     */
    private boolean isfromWishList;
    int position;

    private ArrayList<FloatLabel> advanceFloatLableList = new ArrayList<>();
    /**
     * Set from the "fromDashboard" argument. Together with isAddWishList it switches the filter
     * dialog to its add-wish-list panel.
     */
    private Boolean isFromDashboard = false;
    /**
     * Server sort column and direction. Both null means the request is sent without sort
     * parameters.
     */
    private String sidx, sord;
    /**
     * value holds the text of the saved search last picked, or "Add New" in add mode. It is sent
     * as the search ID when saving, loading or deleting.
     */
    String val, value;
    private boolean isFilterr = false;
    /**
     * Set from the "isAddWishList" argument. It opens the filter dialog at once, and makes
     * buildJsonString add pieces and remark when Status is set.
     */
    private boolean isAddWishList = false;
    private boolean Add = true;
    /**
     * Set by the wish list paths. Together with isAddWishList it makes buildJsonString add
     * NoOfPieces and Remark.
     */
    private Boolean Status = false;
    /**
     * Fixed English dd-MMM-yyyy format, used for today's date and by CheckDates.
     */
    SimpleDateFormat df;
    /**
     * Items of the saved-search list, refilled by GetSavedSearchList and emptied before each save.
     */
    ArrayList<get_savedList> userlist;

    private String strFancyColorIntensity,strFancyColorOvertone;
    String monthName,monthLen,newformattedDate;
    /**
     * Today's date in d-M-yyyy form without zero padding. btnApply parses it as the latest allowed
     * upload from-date.
     */
    String formattedDate;
    /**
     * Names and details typed for a saved search or a wish list, read by the save and wish list
     * requests.
     */
    String searchName = "";
    String addWishListName = "";
    String addNoOfPieces = "";
    String addRemark = "";

    /**
     * Stores the host through onAttachToContext, the one place mainActivity is set.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * Below API 23 the host is also stored from here. Both overloads assign the same activity, so
     * running both leaves the same value.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            onAttachToContext(activity);
        }
    }

    /**
     * Only a MainActivity host is kept. The rest of the fragment uses mainActivity everywhere, so
     * the host is expected to be MainActivity.
     */
    protected void onAttachToContext(Context context)
    {
        if (context instanceof MainActivity)
        {
            this.mainActivity = (MainActivity) context;
        }
    }
    /**
     * Sets up the toolbar for this screen: a search button that opens SearchActivity, and a filter
     * action that opens or resets the filter dialog.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Items used by other screens are hidden so only the search button and the filter action
        // stay visible.
        menu.findItem(R.id.itemRemove).setVisible(false);
        menu.findItem(R.id.itemDelete).setVisible(false);
        menu.findItem(R.id.itemSearch).setVisible(false);
        // Returning false leaves the click unconsumed after SearchActivity is started with the
        // custom enter and exit animations.
        menu.findItem(R.id.itemSearchBtn).setVisible(true).
                   setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                       @Override
                       public boolean onMenuItemClick(MenuItem item) {
                           mainActivity.startActivity(new Intent(mainActivity, SearchActivity.class));
                           mainActivity.overridePendingTransition(R.anim.animation, R.anim.animation2);

                           return false;
                       }
                   });


        // Menu item views only exist after the menu is laid out, so look them up afterwards
        new Handler().post(new Runnable()
        {
          @Override
          public void run() {
            action_filter = mainActivity.findViewById(R.id.action_filter);
            itemSearch = mainActivity.findViewById(R.id.itemSearchBtn);
          }
        });

        // Each tap on the filter action builds the dialog on first use. Later taps hide it and
        // clear its widgets, then put back the applied filter when one is active.
        menu.findItem(R.id.action_filter).setVisible(true).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (filterDialog == null) {
                    openFilterPopupOne();
                } else {
                    if (filterDialog.isShowing())
                        filterDialog.hide();
                    clearFilterDialog();
                }
                // Puts the last applied snapshot back on the widgets that clearFilterDialog or a
                // fresh build has just reset.
                if(isFilter)
                {
                    setFilterValueOnDialog();
                }
                filterDialog.show();
                // True marks the click as handled after the dialog is shown.
                return true;
            }
        });
    }



    /**
     * Reads the arguments, builds the views, restores any wish list search passed in, and starts
     * the first load or the filter dialog that the arguments ask for.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Makes the fragment's onCreateOptionsMenu run for this screen.
        setHasOptionsMenu(true);
        // Each flag defaults to false when the fragment was created without arguments.
        isExclusive = getArguments() == null ? false : getArguments().getBoolean("isExclusive");
        New = getArguments() == null ? false : getArguments().getBoolean("isNew");
        isFilterr = getArguments() == null ? false : getArguments().getBoolean("isFilter");
        isAddWishList = getArguments() == null ? false : getArguments().getBoolean("isAddWishList");
        isFromDashboard = getArguments() == null ? false : getArguments().getBoolean("fromDashboard");

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Months from Calendar start at 0, hence the + 1. For day 7 of month index 2 this gives
        // "7-3-" and the year, the unpadded form btnApply parses with d-M-yyyy.
        formattedDate = day + "-" + (month + 1) + "-" + year;
        Log.e("formattedDate", "" + formattedDate);
        df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        newformattedDate = df.format(c.getTime());
        Log.e("newformattedDate", "" + day + "-" + (month + 1) + "-" + year);

        // Inflate the layout for this fragment
        view = inflater.cloneInContext(new ContextThemeWrapper(mainActivity, R.style.PollsTheme)).inflate(R.layout.diamond_fragment, container, false);
        // Message banner used for every alert and result message on this screen.
        alertMsgView = new CustomMessageView(mainActivity);
        if (!UserDataPreferences.isLogin(mainActivity)) {
            limit = 20;
        }
        userlist = new ArrayList<>();

        wishList = new ArrayList<>();
        // Must run before fillWishList and any search, because both use the adapter, the list and
        // the header views bound here.
        initializeView(view);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Opening with wish list data builds the filter dialog, fills it from that data and
            // builds the JSON body before the first load.
            if (bundle.containsKey("wishListSearchData")) {
                isWishList = true;
                fillWishList(bundle);
            }
        }

        if (AppConstant.isNetworkAvailable(mainActivity)) {
            // Starts on the all-stones tab, with an empty status and the first tab highlighted.
            stoneStatus = "";
            setBackgroundcolor(frontLin1);

            // Both argument paths show the filter dialog at once; when it already exists it is
            // hidden and cleared first, then refilled if a filter is active.
            if (isAddWishList) {
                if (filterDialog == null) {
                    openFilterPopup();
                } else {
                    if (filterDialog.isShowing()) {
                        filterDialog.hide();
                    }
                    clearFilterDialog();
                }
                if (isFilter) {
                    setFilterValueOnDialog();
                }

                filterDialog.show();
            }

            if (isFilterr) {
                if (filterDialog == null) {
                    openFilterPopup();
                } else {
                    if (filterDialog.isShowing()) {
                        filterDialog.hide();
                    }
                    clearFilterDialog();
                }
                if (isFilter) {
                    setFilterValueOnDialog();
                }
                filterDialog.show();
            }

            // The NEW path clears sorting, highlights the fifth tab and loads page 1 with the NEW
            // status.
            if (New) {
                sidx = null;
                sord = null;
                txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                page = 1;
                stoneStatus = "NEW";
                setBackgroundcolor(frontLin5);
                sendRequestGetSearchResult();

            } else {
                // Runs on the thread pool, so this load does not wait behind other AsyncTasks
                // queued on the default serial executor.
                task = new GetSearchResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } else {
            AppConstant.showNetworkError(mainActivity);
            // Offline with nothing loaded yet: the list is hidden and the retry text shown
            // instead.
            if (diamondList.size() == 0) {
                diamondRecyclerView.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.VISIBLE);
            }
        }
        // Status tabs are wired after the first load starts. Each tab restarts the search on its
        // own status.
        frontLin1.setOnClickListener(this);
        frontLin2.setOnClickListener(this);
        frontLin3.setOnClickListener(this);
        frontLin4.setOnClickListener(this);
        frontLin5.setOnClickListener(this);
        return view;
    }


    /**
     * Result codes 1 to 3 reload page 1 and clear the selection; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("Frag reqCode==>", "" + requestCode);
        if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
            resetData();
        }
    }

    /**
     * Reloads page 1 and zeroes the calculator. Used after any action that changes stone status.
     */
    private void resetData() {
        page = 1;
        // Selection is cleared first so setLayoutHeaderData gets an empty list and resets every
        // figure.
        adapter.selectedItems.clear();

        sendRequestGetSearchResult();
        setLayoutHeaderData(adapter.getSelectedItems(), false);
    }

    /**
     * Binds the list, calculator and bottom-bar views, wraps the adapter for footers and adds the
     * load-more scroll listener.
     */
    @SuppressLint("SetTextI18n")
    private void initializeView(View view) {

        frameBottom = view.findViewById(R.id.frameBottom);
        layoutHeader = view.findViewById(R.id.layoutHeader);
        txtNoOfStone = view.findViewById(R.id.txtNoOfStone);
        txtPricePerCarat = view.findViewById(R.id.txtPricePerCarat);
        txtTotalCarat = view.findViewById(R.id.txtTotalCarat);
        txtDiscount = view.findViewById(R.id.txtDiscount);
        txtAvgPrice = view.findViewById(R.id.txtAvgPrice);
        txtTotalAmount = view.findViewById(R.id.txtTotalAmount);
        txtRapPrice = view.findViewById(R.id.txtRapPrice);
        txtOtherPrice = view.findViewById(R.id.txtOtherPrice);
        txtBackDisc = view.findViewById(R.id.txtBackDisc);
        txtOnline = view.findViewById(R.id.txtOnline);
        txtVolumeDisc = view.findViewById(R.id.txtVolumeDisc);

        filterData = view.findViewById(R.id.filterData);
        filterData.setSelected(true);

        frameLayoutMain = view.findViewById(R.id.frameLayoutMain);
        diamondRecyclerView = view.findViewById(R.id.diamondRecyclerView);
        diamondRecyclerView.setHasFixedSize(true);
        mainLayoutManager = new LinearLayoutManager(mainActivity);
        diamondRecyclerView.setLayoutManager(mainLayoutManager);
        imageView = view.findViewById(R.id.progressBarr);
        // An animated asset image is the loading indicator. GetSearchResult shows it during page-1
        // loads and hides it afterwards.
        Glide.with(mainActivity).load(Uri.parse("file:///android_asset/rapindian.gif")).into(imageView);
        txtNoResult = view.findViewById(R.id.txtNoResult);
        // The no-result text is also a retry button; onClick reloads page 1 when it is tapped.
        txtNoResult.setOnClickListener(this);
        txtNoResult.setText("No record(s) found.\nTap here to retry");


        headerRecyclerView = mainActivity.getLayoutInflater().inflate(R.layout.diamond_header_row, null);
        txtHeader3 = view.findViewById(R.id.txtHeader3);
        txtHeader6 = view.findViewById(R.id.txtHeader6);
        txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
        txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
        txtHeader3.setOnClickListener(this);
        txtHeader6.setOnClickListener(this);
        footer = mainActivity.getLayoutInflater().inflate(R.layout.list_footer_progress_bar, null);
        diamondList = new ArrayList<>();
        // The adapter shares diamondList itself, so changes made here show after a notify on the
        // wrapper.
        adapter = new DiamondSwipeAdapter(diamondList, mainActivity, this);
        // The wrapper, not the adapter, is set on the RecyclerView, so notifications after a load
        // go through mBookends.
        mBookends = new Bookends<>(adapter);
        diamondRecyclerView.setAdapter(mBookends);

        // Filter Dialog Data
        filterHeaderImgLayout = view.findViewById(R.id.filterHeaderImgLayout);
        // The bottom bar has a front side with status tabs and a back side with actions;
        // showBackLayout flips between them.
        layoutFront = view.findViewById(R.id.layoutFront);
        layoutBack = view.findViewById(R.id.layoutBack);
        frontLin1 = view.findViewById(R.id.frontLin1);
        frontLin2 = view.findViewById(R.id.frontLin2);
        frontLin3 = view.findViewById(R.id.frontLin3);
        frontLin4 = view.findViewById(R.id.frontLin4);
        frontLin5 = view.findViewById(R.id.frontLin5);


        backLin1 = view.findViewById(R.id.backLin1);
        backLin2 = view.findViewById(R.id.backLin2);
        backLin3 = view.findViewById(R.id.backLin3);
        backLin4 = view.findViewById(R.id.backLin4);
        backLin5 = view.findViewById(R.id.backLin5);
        backLin6 = view.findViewById(R.id.backLin6);
        // Back-side actions, each handled in onClick on the stones in selectedCartItems.
        backLin1.setOnClickListener(this);
        backLin2.setOnClickListener(this);
        backLin3.setOnClickListener(this);
        backLin4.setOnClickListener(this);
        backLin5.setOnClickListener(this);
        backLin6.setOnClickListener(this);

        ImageView greenImag = view.findViewById(R.id.frontImag2);
        // Multiplies the tab icons with their tab colours so each status tab reads differently.
        greenImag.setColorFilter(getResources().getColor(R.color.lingreen), PorterDuff.Mode.MULTIPLY);
        ImageView orangeImag = view.findViewById(R.id.frontImag3);
        orangeImag.setColorFilter(getResources().getColor(R.color.linorange), PorterDuff.Mode.MULTIPLY);
        ImageView YellowImage = view.findViewById(R.id.frontImag4);
        YellowImage.setColorFilter(getResources().getColor(R.color.linyellowdark), PorterDuff.Mode.MULTIPLY);
        ImageView newImag = view.findViewById(R.id.frontImag5);
        newImag.setColorFilter(getResources().getColor(R.color.New), PorterDuff.Mode.MULTIPLY);

        // Scroll View Listener
        diamondRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only logged-in users load further pages; guests see page 1 only.
                if (UserDataPreferences.isLogin(mainActivity)) {
                    visibleItemCount = mainLayoutManager.getChildCount();
                    totalItemCount = mainLayoutManager.getItemCount();
                    pastVisiblesItems = ((LinearLayoutManager) mainLayoutManager).findFirstVisibleItemPosition();

                    // Loads more when the last visible row reaches the end, rows remain and no
                    // load is running. With 45 records and limit 20, after page 2 is shown page is
                    // 3: 2 * 20 = 40 < 45 loads page 3; then page is 4 and 60 stops it.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && totalRows > ((page - 1) * limit) && !running) {
                        if (AppConstant.isNetworkAvailable(mainActivity)) {
                            // The flag is set before starting so repeated scroll events cannot
                            // start a second load.
                            running = true;
                            if (task != null)
                                task.cancel(true);
                            task = new GetSearchResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            AppConstant.showNetworkError(mainActivity);
                        }
                    }
                }
            }
        });

        // Click Listener On Header Slide
        filterHeaderImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHeaderVisiblity();
            }
        });
    }

    /**
     * Picker callback for all four date fields. isWishListDate, then isFromDate or isfromWishList,
     * pick which field and calendar receive the date.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (!isWishListDate) {
            if (isFromDate) {
                // The upload calendar is created by the button click that opened the picker; only
                // the Date object may still be missing here.
                if (uploadFromDate == null) {
                    uploadFromDate = new Date();
                }
                uploadFromCal.set(year, month, dayOfMonth);
                uploadFromDate.setTime(uploadFromCal.getTimeInMillis());
                // Shown as day-month-year without padding, with the zero-based month raised by
                // one, the form btnApply and buildJsonString expect.
                btFromDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                FrrDate = btFromDate.getText().toString();

            } else {
                if (uploadToDate == null) {
                    uploadToDate = new Date();
                }
                uploadToCal.set(year, month, dayOfMonth);
                uploadToDate.setTime(uploadToCal.getTimeInMillis());
                btToDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                TooDate = btToDate.getText().toString();

            }
            // An upload date counts as one advanced criterion, so the count is redone.
            setAdvanceFilterCount();
        } else {
            // Wish list dates are first written as d-M-yyyy, then parsed and rewritten as
            // dd-MMM-yyyy, the form btnAddWishListOk parses.
            if (isfromWishList) {
                if (wishListFromDate == null) {
                    wishListFromDate = new Date();
                }
                wishListFromCal.set(year, month, dayOfMonth);
                wishListFromDate.setTime(wishListFromCal.getTimeInMillis());
                etWishlistFrDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                // Both formats use the default locale. On a parse failure the unpadded text stays
                // in the field.
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    Date date = format.parse(dayOfMonth + "-" + (month + 1) + "-" + year);
                    String formatted = new SimpleDateFormat("dd-MMM-yyyy").format(date);
                    etWishlistFrDate.setText(formatted);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Kept for AddToWishList, which sends it as the fromDate parameter.
                frDate = etWishlistFrDate.getText().toString();
                Log.d("FrDate", frDate);


            } else {
                if (wishListToDate == null) {
                    wishListToDate = new Date();
                }
                wishListToCal.set(year, month, dayOfMonth);
                wishListToDate.setTime(wishListToCal.getTimeInMillis());
                etWishlistTooDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    Date date = format.parse(dayOfMonth + "-" + (month + 1) + "-" + year);
                    String formatted = new SimpleDateFormat("dd-MMM-yyyy").format(date);
                    etWishlistTooDate.setText(formatted);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                toDate = etWishlistTooDate.getText().toString();
                Log.d("toDate", toDate);


            }
        }
    }

    /**
     * Every advanced edit text shares this watcher, so any typed character redoes the advanced
     * filter count.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setAdvanceFilterCount();
    }


    /**
     * Holds the checked row view of the single-choice popup, stored as the view tag.
     */
    private static class ViewHolder{
        CheckedTextView textView;
    }


    // Builds the filter dialog on first use; later calls only hide it while it is showing.
    private void openFilterPopup() {
        // The whole dialog, its adapters and listeners are built once; later calls only hide it.
        // filterDialog stays non-null afterwards, so clearFilterDialog and setFilterValueOnDialog
        // can use it.
        if (filterDialog == null) {
            wishList.clear();
            Log.d("FilterWish", "" + wishList);
            // Full-screen themed dialog with no title bar, holding every filter section.
            filterDialog = new Dialog(mainActivity, R.style.MyAppTheme);
            filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            filterDialog.setContentView(R.layout.filter_pop);

            frameContainer = (LinearLayout) filterDialog.findViewById(R.id.frameContainer);

            filter_shape = (LinearLayout) filterDialog.findViewById(R.id.filter_shape);
            filter_location = (LinearLayout) filterDialog.findViewById(R.id.filter_location);
            filter_size = (LinearLayout) filterDialog.findViewById(R.id.filter_size);
            filterr_sizee = (LinearLayout) filterDialog.findViewById(R.id.filterr_sizee);
            filter_color = (LinearLayout) filterDialog.findViewById(R.id.filter_color);
            filter_clarity = (LinearLayout) filterDialog.findViewById(R.id.filter_clarity);
            filter_lab = (LinearLayout) filterDialog.findViewById(R.id.filter_lab);
            filter_cut = (LinearLayout) filterDialog.findViewById(R.id.filter_cut);
            filter_fluo = (LinearLayout) filterDialog.findViewById(R.id.filter_fluo);
            relative_Adavance = (RelativeLayout) filterDialog.findViewById(R.id.linear_monthly_att);
            filter_advance = (LinearLayout) filterDialog.findViewById(R.id.filter_advance);
            line_Adavnce = (LinearLayout) filterDialog.findViewById(R.id.line_Adavnce);

            relPriceDiscount = (RelativeLayout) filterDialog.findViewById(R.id.relPriceDiscount);
            relMeasurment = (RelativeLayout) filterDialog.findViewById(R.id.relMeasurment);
            relParameters = (RelativeLayout) filterDialog.findViewById(R.id.relParameters);
            relShowOnly = (RelativeLayout) filterDialog.findViewById(R.id.relShowOnly);

            iv_arrow1 = (ImageView) filterDialog.findViewById(R.id.iv_arrow1);

            etFrom_Size = (EditText) filterDialog.findViewById(R.id.etFrom_Size);
            etTo_Size = (EditText) filterDialog.findViewById(R.id.etTo_Size);

            btnClear = (Button) filterDialog.findViewById(R.id.btnClear);
            btnApply = (Button) filterDialog.findViewById(R.id.btnApply);
            btnAdd = (Button) filterDialog.findViewById(R.id.btnAdd);
            btnSear = (Button) filterDialog.findViewById(R.id.btnSear);
            btnReset = (Button) filterDialog.findViewById(R.id.btnReset);
            btnSaved = (Button) filterDialog.findViewById(R.id.btnSave);
            btnCancel = (Button) filterDialog.findViewById(R.id.btnCancell);
            btnDelete = (Button) filterDialog.findViewById(R.id.btnDelete);


            etAddWishListName=(EditText) filterDialog.findViewById(R.id.etAddWishListName);
            etAddWishListName.setText("");
            btnSaveWishList = (Button) filterDialog.findViewById(R.id.btnSaveWishList);
            btnCancelWishList = (Button) filterDialog.findViewById(R.id.btnCancelWishList);

            relbtnn=(RelativeLayout) filterDialog.findViewById(R.id.relbtnn);

            llAddNew=(LinearLayout)filterDialog.findViewById(R.id.llAddNew);
            linear_Save_Delete=(LinearLayout)filterDialog.findViewById(R.id.linear_Save_Delete);
            btnSaveNew=(Button)filterDialog.findViewById(R.id.btnSaveNew);
            btnCancelNew=(Button)filterDialog.findViewById(R.id.btnCancelNew);
            etSearchName=(EditText)filterDialog.findViewById(R.id.etSearchName);
            etSearchName.setText("");

            filter_saved=(LinearLayout)filterDialog.findViewById(R.id.filter_saved);
            filter_AddWishList=(LinearLayout)filterDialog.findViewById(R.id.filter_AddWishList);

            View viewFilterSaved = filterDialog.findViewById(R.id.filter_saved_popup);
            final View viewAddWishListFilter = filterDialog.findViewById(R.id.filter_addWish_popup);

            // Opened from the dashboard to add a wish list, the saved-search panel is replaced by
            // the add-wish-list panel.
            if(isFromDashboard && isAddWishList ) {
                viewFilterSaved.setVisibility(View.GONE);
                viewAddWishListFilter.setVisibility(View.VISIBLE);
            }


            btnApply.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            btnSaved.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnSaveNew.setOnClickListener(this);
            btnCancelNew.setOnClickListener(this);
            btnDelete.setOnClickListener(this);
            btnSaveWishList.setOnClickListener(this);
            btnCancelWishList.setOnClickListener(this);
            btnAdd.setOnClickListener(this);

            relative_Adavance.setOnClickListener(this);
            line_Adavnce.setOnClickListener(this);

            // Binds all adapters, radios, checkboxes and advanced fields. It must run before
            // anything reads selections from them.
            initFrameLayoutView();


            // Loads the saved-search names for the list in the dialog as soon as it exists.
            new GetSavedSearchList().execute();

        } else if (filterDialog.isShowing()) {
            filterDialog.hide();
        }
    }


    // Same as openFilterPopup, but without binding the filterr_sizee layout.
    private void openFilterPopupOne() {
        if (filterDialog == null) {
            wishList.clear();
            Log.d("FilterWish", "" + wishList);
            filterDialog = new Dialog(mainActivity, R.style.MyAppTheme);
            filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            filterDialog.setContentView(R.layout.filter_pop);

            frameContainer = (LinearLayout) filterDialog.findViewById(R.id.frameContainer);

            filter_shape = (LinearLayout) filterDialog.findViewById(R.id.filter_shape);
            filter_location = (LinearLayout) filterDialog.findViewById(R.id.filter_location);
            filter_size = (LinearLayout) filterDialog.findViewById(R.id.filter_size);
            filter_color = (LinearLayout) filterDialog.findViewById(R.id.filter_color);
            filter_clarity = (LinearLayout) filterDialog.findViewById(R.id.filter_clarity);
            filter_lab = (LinearLayout) filterDialog.findViewById(R.id.filter_lab);
            filter_cut = (LinearLayout) filterDialog.findViewById(R.id.filter_cut);
            filter_fluo = (LinearLayout) filterDialog.findViewById(R.id.filter_fluo);
            filter_advance = (LinearLayout) filterDialog.findViewById(R.id.filter_advance);
            relative_Adavance = (RelativeLayout) filterDialog.findViewById(R.id.linear_monthly_att);

            relPriceDiscount = (RelativeLayout) filterDialog.findViewById(R.id.relPriceDiscount);
            relMeasurment = (RelativeLayout) filterDialog.findViewById(R.id.relMeasurment);
            relParameters = (RelativeLayout) filterDialog.findViewById(R.id.relParameters);
            relShowOnly = (RelativeLayout) filterDialog.findViewById(R.id.relShowOnly);

            iv_arrow1 = (ImageView) filterDialog.findViewById(R.id.iv_arrow1);
            line_Adavnce = (LinearLayout) filterDialog.findViewById(R.id.line_Adavnce);

            etFrom_Size = (EditText) filterDialog.findViewById(R.id.etFrom_Size);
            etTo_Size = (EditText) filterDialog.findViewById(R.id.etTo_Size);

            btnClear = (Button) filterDialog.findViewById(R.id.btnClear);
            btnApply = (Button) filterDialog.findViewById(R.id.btnApply);
            btnAdd = (Button) filterDialog.findViewById(R.id.btnAdd);
            btnSear = (Button) filterDialog.findViewById(R.id.btnSear);
            btnReset = (Button) filterDialog.findViewById(R.id.btnReset);
            btnSaved = (Button) filterDialog.findViewById(R.id.btnSave);
            btnCancel = (Button) filterDialog.findViewById(R.id.btnCancell);
            btnDelete = (Button) filterDialog.findViewById(R.id.btnDelete);


            etAddWishListName=(EditText) filterDialog.findViewById(R.id.etAddWishListName);
            etAddWishListName.setText("");
            btnSaveWishList = (Button) filterDialog.findViewById(R.id.btnSaveWishList);
            btnCancelWishList = (Button) filterDialog.findViewById(R.id.btnCancelWishList);

            relbtnn=(RelativeLayout) filterDialog.findViewById(R.id.relbtnn);

            llAddNew=(LinearLayout)filterDialog.findViewById(R.id.llAddNew);
            linear_Save_Delete=(LinearLayout)filterDialog.findViewById(R.id.linear_Save_Delete);
            btnSaveNew=(Button)filterDialog.findViewById(R.id.btnSaveNew);
            btnCancelNew=(Button)filterDialog.findViewById(R.id.btnCancelNew);
            etSearchName=(EditText)filterDialog.findViewById(R.id.etSearchName);
            etSearchName.setText("");

            filter_saved=(LinearLayout)filterDialog.findViewById(R.id.filter_saved);
            filter_AddWishList=(LinearLayout)filterDialog.findViewById(R.id.filter_AddWishList);

            View viewFilterSaved = filterDialog.findViewById(R.id.filter_saved_popup);
            final View viewAddWishListFilter = filterDialog.findViewById(R.id.filter_addWish_popup);

            if(isFromDashboard && isAddWishList ) {
                viewFilterSaved.setVisibility(View.GONE);
                viewAddWishListFilter.setVisibility(View.VISIBLE);
            }


            btnApply.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            btnSaved.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnSaveNew.setOnClickListener(this);
            btnCancelNew.setOnClickListener(this);
            btnDelete.setOnClickListener(this);
            btnSaveWishList.setOnClickListener(this);
            btnCancelWishList.setOnClickListener(this);
            btnAdd.setOnClickListener(this);

            relative_Adavance.setOnClickListener(this);
            line_Adavnce.setOnClickListener(this);

            initFrameLayoutView();


            new GetSavedSearchList().execute();

        } else if (filterDialog.isShowing()) {
            filterDialog.hide();
        }
    }


    /**
     * Styles one filter section as opened: hides the keyboard, gives the header a white
     * background, shows the content, swaps in the arrow image and colours the title.
     */
    private void arrangeGUIFilter(RelativeLayout spiner,
                                  final LinearLayout linear, ImageView iv_arrow, int imageResID,
                                  TextView tvhead) {
        AppConstant.hideKeyboard(mainActivity, spiner);
        int bgcolor = mainActivity.getResources().getColor(
                R.color.activityBackground);
        bgcolor = Color.WHITE;
        spiner.setBackgroundColor(bgcolor);
        linear.setVisibility(View.VISIBLE);
        iv_arrow.setImageResource(imageResID);
        tvhead.setTextColor(mainActivity.getResources().getColor(
                R.color.actionbar));

    }


    // Tingle and milky buttons allow multiple choices; every other button takes a single choice.
    private void openSingleSelectionPopup(final ArrayList<String> listFilterData, final Button btn, final String title){

        // Working copy of the choices, changed while the popup is open and written to the button
        // only on Done.
        final ArrayList<String> tempArrayList = new ArrayList<>();

        // The popup uses a transparent window background and can be dismissed without saving.
        final Dialog openDialog = new Dialog(mainActivity);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.filter_spinner_popup);
        openDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        openDialog.setCancelable(true);
        openDialog.show();
        TextView txtTitle = (TextView) openDialog.findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        Button btnClose = (Button) openDialog.findViewById(R.id.btnClose);
        Button btnDone = (Button) openDialog.findViewById(R.id.btnDone);
        final ListView listFilterItem = (ListView) openDialog.findViewById(R.id.listStockFilterData);
        LinearLayout linearButtons = (LinearLayout) openDialog.findViewById(R.id.linearButtons);

        // Tinge and milky start from their saved lists; other buttons start from their current
        // label, which marks that entry when it matches a list item.
        if(btn == btTingle || btn == btMilky){
            if(btn == btTingle) {
                if(selectedTingleList != null) {
                    tempArrayList.addAll(selectedTingleList);
                }
            }else{
                if(selectedMilkyList != null) {
                    tempArrayList.addAll(selectedMilkyList);
                }
            }
        }else{
            tempArrayList.add(btn.getText().toString());
        }

        // Row checks are redone from tempArrayList on every bind, so recycled rows show the right
        // state after scrolling or Close.
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mainActivity, android.R.layout.simple_list_item_single_choice, listFilterData){

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = super.getView(position, convertView, parent);
                    ViewHolder viewHolder = new ViewHolder();
                    viewHolder.textView = (CheckedTextView) convertView
                            .findViewById(android.R.id.text1);
                    viewHolder.textView.setCheckMarkDrawable(R.drawable.checkbox_selector);
                    viewHolder.textView.setTextColor(Color.parseColor("#606060"));

                    convertView.setTag(viewHolder);
                } else {
                    final ViewHolder holder = (ViewHolder) convertView.getTag();
                }
                //checking if the particular item is in temp list or not & if yes then marking it checked in the list.
                if(tempArrayList.contains(listFilterData.get(position))){
                    listFilterItem.setItemChecked(position, true);
                }else{
                    listFilterItem.setItemChecked(position, false);
                }
                return super.getView(position, convertView, parent);
            }
        };

        // Multiple choice for tinge and milky, single choice for every other button.
        if(btn == btTingle || btn == btMilky){
            Log.d("In If==>","==>");
            listFilterItem.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }else{
            Log.d("In Else==>","==>");
            listFilterItem.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        listFilterItem.setItemsCanFocus(false);
        listFilterItem.setAdapter(dataAdapter);
        listFilterItem.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // Multi mode keeps tempArrayList in step with each row's check state, with no
                // duplicates.
                if(btn == btTingle || btn == btMilky) {
                    if (listFilterItem.isItemChecked(position)) {
                        if (!tempArrayList.contains(listFilterData.get(position)))
                            tempArrayList.add(listFilterData.get(position));
                    } else {
                        if (tempArrayList.contains(listFilterData.get(position)))
                            tempArrayList.remove(listFilterData.get(position));
                    }
                }else{
                    // Single mode keeps at most one entry, replaced by the newly checked row.
                    if(listFilterItem.isItemChecked(position)){
                        if(!tempArrayList.contains(listFilterData.get(position))) {
                            tempArrayList.clear();
                            tempArrayList.add(listFilterData.get(position));
                        }
                    }
                }
            }
        });

        // Close clears every check and the working copy but leaves the popup open; the button text
        // changes only on Done.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SparseBooleanArray checked = listFilterItem.getCheckedItemPositions();
                for (int index = 0; index < checked.size(); index++) {
                    int pos = checked.keyAt(index);
                    if (checked.valueAt(index)) {
                        listFilterItem.setItemChecked(pos, false);
                    }
                }
                tempArrayList.clear();
                dataAdapter.notifyDataSetChanged();
            }
        });

        // Done writes the choices to the button, stores multi picks in selectedTingleList or
        // selectedMilkyList, closes the popup and redoes the advanced count.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btn == btTingle || btn == btMilky) {
                    final SparseBooleanArray checked = listFilterItem.getCheckedItemPositions();
                    if(btn == btTingle){
                        selectedTingleList = new ArrayList<>();
                    }else{
                        selectedMilkyList = new ArrayList<>();
                    }
                    String showTextValue = "";
                    // Checked rows are joined in list order. Picking "X" and "Y" gives "X,Y," and
                    // the trailing comma is removed below.
                    for (int index = 0; index < checked.size(); index++) {
                        int pos = checked.keyAt(index);
                        if (checked.valueAt(index)) {
                            showTextValue = showTextValue + listFilterData.get(pos) + ",";
                            if(btn == btTingle) {
                                selectedTingleList.add(listFilterData.get(pos));
                            }else{
                                selectedMilkyList.add(listFilterData.get(pos));
                            }
                        }
                    }
                    // No picks sets the label back to the placeholder text.
                    if(!showTextValue.equals(""))
                        btn.setText(showTextValue.substring(0, showTextValue.length()-1));
                    else
                        btn.setText("- Select -");
                }else{
                    // A negative checked position means nothing is checked, so the label is left
                    // as it was.
                    if(listFilterItem.getCheckedItemPosition() >= 0){
                        btn.setText(listFilterData.get(listFilterItem.getCheckedItemPosition()));
                    }
                }
                openDialog.dismiss();
                setAdvanceFilterCount();
            }
        });
    }

    /**
     * Picker state for upload dates and wish list dates. clearAdvanceFrameLayout nulls the upload
     * ones, so the next picker opens on today.
     */
    private Calendar uploadFromCal = null;
    private Date uploadFromDate = null;
    private Calendar uploadToCal = null;
    private Date uploadToDate = null;
    /**
     * Status filter sent as StoneStatus. Empty means all stones; the tabs set CANOFFER, IN
     * DISCUSSION, CART or NEW.
     */
    private String stoneStatus = "";
    private Calendar wishListFromCal = null;
    private Calendar wishListToCal = null;

    /**
     * One dispatcher for the dialogs, filter widgets, status tabs, sort headers and back-bar
     * actions. Inner dialogs use the same listener, so IDs from every layout appear here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears every filter widget, the search name and the size fields, and hides the
            // saved-search buttons; errors are only logged.
            case R.id.btnClear:
                try {
                 clearFilterDialog();
            etSearchName.setText("");
            etFrom_Size.setText("");
            etTo_Size.setText("");
            btnSaved.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
                }
            catch (Exception e)
            {
                e.printStackTrace();
            }
                break;
            case R.id.etWishlistFrDate:
                // The picker shown comes from selectWishListFromDate, which also sets
                // isWishListDate and isfromWishList.
                selectWishListFromDate();
                {
                    isfromWishList = true;
                    if (wishListFromCal == null)
                    {
                        wishListFromCal = Calendar.getInstance();
                    }
                    datePickerDialog = new DatePickerDialog(mainActivity, this, wishListFromCal.get(Calendar.YEAR), wishListFromCal.get(Calendar.MONTH), wishListFromCal.get(Calendar.DAY_OF_MONTH));
                    if (wishListToCal == null)
                    {
                        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    }

                }
                 break;
            case R.id.etWishlistTooDate:
                // The picker shown comes from selectWishListToDate; its minimum date is the chosen
                // from-date.
                selectWishListToDate();
            {
                isfromWishList = false;
                if (uploadFromCal == null)
                {
                    uploadFromCal = Calendar.getInstance();
                }
                datePickerDialog = new DatePickerDialog(mainActivity, this, uploadFromCal.get(Calendar.YEAR), uploadFromCal.get(Calendar.MONTH), uploadFromCal.get(Calendar.DAY_OF_MONTH));
                if (uploadToDate == null) {
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                } else {
                    datePickerDialog.getDatePicker().setMaxDate(uploadToDate.getTime());
                }
            } break;
            // Empties the wish list name and clears every filter widget.
            case R.id.btnCancelWishList:
                etAddWishListName.setText("");
          clearFilterDialog();
            break;

            // Mails details of the selected stones. IDs are joined in selection order, so rows
            // with IDs 11 and 42 give "11,42"; a row that fails to parse is skipped.
            case R.id.backLin6:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        String ids = "";
                        for (int i = 0; i < selectedCartItems.size(); i++) {
                            try {
                                JSONObject item = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                ids = ids.equals("") ? item.getString("ID") : ids + "," + item.getString("ID");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        showMailDialog(ids);
                    } else {
                        AppConstant.showNetworkError(mainActivity);
                    }
                } else {
                    alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);
                }
                break;
            // Deal or offer flow. Selecting any of your own stones stops the loop with
            // isOtherSupplier false, so the request goes ahead only when every stone checked
            // belongs to another supplier.
            case R.id.backLin5:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    boolean isOtherSupplier = false;
                    for (int i = 0; i < selectedCartItems.size(); i++) {
                        try {
                            JSONObject item = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                            Log.e("SupplierUserName", item.getString("SupplierUserName"));
                            Log.e("username", UserDataPreferences.getUserName(mainActivity));
                            if (item.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity))) {
                                isOtherSupplier = false;
                                break;
                            } else {
                                isOtherSupplier = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if(isOtherSupplier) {
                        if(selectedItemArray.length() > 0) {
                            // deal_case and offer_case were set by the last setLayoutHeaderData
                            // run for this same selection.
                            if (deal_case) {
                                Intent intent = new Intent(mainActivity, DealActivity.class);
                                intent.putExtra("dealPcs", dealPcs);
                                intent.putExtra("dealCts", dealCts);
                                intent.putExtra("dealRapPrice", dealRapPrice);
                                intent.putExtra("dealDiscount", dealDiscount);
                                intent.putExtra("dealPrice", dealPrice);
                                intent.putExtra("stockId", stockId);
                                // The expected result code is saved before the screen starts: 2
                                // for deals and 1 for offers, both of which make onActivityResult
                                // reload.
                                UserDataPreferences.saveResultCode(mainActivity, 2);
                                mainActivity.startActivityForResult(intent, 2);
                            } else if (offer_case) {
                                Intent intent = new Intent(mainActivity, OfferActivity.class);
                                intent.putExtra("data", selectedItemArray.toString());
                                UserDataPreferences.saveResultCode(mainActivity, 1);
                                mainActivity.startActivityForResult(intent, 1);
                            } else {
                                alertMsgView.show("Some of the selected stone(s) those are on Under offer/In show, so please select only available stone(s).", "Message", 6000, 1);
                            }
                        }
                    } else {
                        Toast.makeText(mainActivity, "Your can not offer for your own stone(s),so please select only other supplier's stone(s).", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);
                }
                break;
            // Compare needs at least two selected rows; the parsed rows go to the compare screen
            // as a JSON string.
            case R.id.backLin4:
                try {
                    if (selectedItemArray.length() > 1) {
                        Intent intent = new Intent(mainActivity, DiamondCompareActivity.class);
                        intent.putExtra("data", selectedItemArray.toString());
                        mainActivity.startActivity(intent);
                    } else {
                        alertMsgView.show("At least two Diamonds are required for comparison.", "Message", 3000, 1);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Track flow. The loop stops at the first row already counted in cart or owned by the
            // user; otherwise it gathers comma-joined stone IDs and stock IDs for AddToTrack.
            case R.id.backLin3:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        String stoneID = "",ids = "";
                        boolean isInCart = false, isOtherSupplier = false;
                        for (int i = 0; i < selectedCartItems.size(); i++) {
                            try {
                                JSONObject item = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                Log.d("Stone ID", item.getString("stoneid"));
                                Log.d("Stock ID", item.getString("ID"));
                                // A missing or null InCart counts as "0". A value such as "2"
                                // parses above zero and blocks the whole selection.
                                if (Integer.parseInt(item.has("InCart") && !item.isNull("InCart") ? item.getString("InCart") : "0") > 0) {
                                    isOtherSupplier = false;
                                    isInCart = true;
                                    break;
                                } else {
                                    if(item.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity)))
                                    {
                                        isOtherSupplier = false;
                                        isInCart = false;
                                        break;
                                    } else {
                                        isOtherSupplier = true;
                                        stoneID = stoneID.equals("") ? item.getString("stoneid") : stoneID + "," + item.getString("stoneid");
                                        ids = ids.equals("") ? item.getString("ID") : ids + "," + item.getString("ID");
                                        isInCart = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The in-cart check wins over the supplier check; a request is sent only
                        // when every row passed both.
                        if (isInCart) {
                            alertMsgView.show("Some of the selected stone(s) are already in your Tracked Diamonds", "You can't add stone(s) to Tracked Diamonds", 5000, 1);
                        } else {
                            try{
                            if(isOtherSupplier) {
                                new AddToTrack(mainActivity, stoneID, ids, this,null).execute();
                            }else{
                                Toast.makeText(mainActivity, "Your can not track your own stone(s),so please select only other supplier's stone(s).", Toast.LENGTH_SHORT).show();
                            }
                            }catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConstant.showNetworkError(mainActivity);
                    }
                } else {
                    alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);
                }


                break;
            // Cart flow, with the same checks as Track, sending the gathered stone and stock IDs
            // to AddToCart.
            case R.id.backLin2:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        String stoneID = "",ids = "";
                        boolean isInCart = false, isOtherSupplier = false;
                        for (int i = 0; i < selectedCartItems.size(); i++) {
                            try {
                                JSONObject item = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                Log.d("item", "" + item);
                                if (Integer.parseInt(item.has("InCart") && !item.isNull("InCart") ? item.getString("InCart") : "0") > 0) {
                                    isOtherSupplier = false;
                                    isInCart = true;
                                    break;
                                } else {
                                    if(item.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity)))
                                    {
                                        isOtherSupplier = false;
                                        isInCart = false;
                                        break;
                                    } else {
                                        isOtherSupplier = true;
                                        stoneID = stoneID.equals("") ? item.getString("stoneid") : stoneID + "," + item.getString("stoneid");
                                        ids = ids.equals("") ? item.getString("ID") : ids + "," + item.getString("ID");
                                        Log.d("StockId",item.getString("ID"));
                                        isInCart = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (isInCart) {
                            alertMsgView.show("Some of the selected stone(s) are already in your Cart", "You can't add stone(s) to the Cart", 5000, 1);
                        } else {
                            try{
                            if(isOtherSupplier) {
                                new AddToCart(mainActivity, stoneID, ids, this,null).execute();
                            }else{
                                Toast.makeText(mainActivity, "Your can not add to cart for your own stone(s),so please select only other supplier's stone(s).", Toast.LENGTH_SHORT).show();
                            }
                            }catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConstant.showNetworkError(mainActivity);
                    }
                } else {
                    alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);
                }


                break;
            // Confirm flow. After the user agrees, rows marked In show block the request and your
            // own stones stop it; otherwise their IDs go to PurchaseFromResultTask.
            case R.id.backLin1:
                if (UserDataPreferences.isLogin(mainActivity)) {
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
                                        String stoneId = "";
                                        boolean isInShow = false, isOtherSupplier = false;
                                        for (int i = 0; i < selectedCartItems.size(); i++) {
                                            try {
                                                JSONObject item = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                                // A missing or null status is treated as empty, so
                                                // only an In show status, in any case, blocks
                                                // confirmation.
                                                if ((item.has("availablestatus") && !item.isNull("availablestatus") ? item.getString("availablestatus") : "").equalsIgnoreCase("In show")) {
                                                    isInShow = true;
                                                    isOtherSupplier = false;
                                                    break;
                                                } else {
                                                    if(item.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity)))
                                                    {
                                                        isOtherSupplier = false;
                                                        isInShow = false;
                                                        break;
                                                    } else {
                                                        isOtherSupplier = true;
                                                        // Only the stock ID list is built here, unlike cart
                                                        // and track, which also send stone IDs.
                                                        stoneId = stoneId.equals("") ? item.getString("ID") : stoneId + "," + item.getString("ID");
                                                        isInShow = false;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        if (isInShow) {
                                            alertMsgView.show("Some of the selected stone(s) those are on In show, so please select only available stone(s).", "You can't add data for confirmation.", 5000, 1);
                                        } else {
                                            try {
                                            if(isOtherSupplier) {
                                            new PurchaseFromResultTask(mainActivity,
                                                    stoneId, DiamondFragment.this, null, null, null,
                                                    null, null).execute();
                                            }
                                            else{
                                                Toast.makeText(mainActivity, "Your can not purchase your own stone(s),so please select only other supplier's stone(s).", Toast.LENGTH_SHORT).show();
                                            }
                                            } catch (Exception e) {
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
                } else {
                    alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);
                }
                break;
            case R.id.btnWishListOk:
                // the filtered search is saved as a wish under the typed name and dates
                wishListDialog.dismiss();
                // The typed name and both dates are read before the dialog's text fields could be
                // reused.
                addWishListName = etWishListName.getText().toString();
                frDate = etWishListFromDate.getText().toString();
                toDate = etWishListToDate.getText().toString();
                callFilterSearchTwo();
                break;
            case R.id.btnWishListCancel:
                wishListDialog.dismiss();
                break;
            // Turns off the wish list prompt for good. If a name and both dates exist, a body with
            // demand dates is built once.
            case R.id.btnWishListNeverRemind:
                UserDataPreferences.setSaveWishList(mainActivity, false);
                wishListDialog.dismiss();
                if (etWishListName.getText().length() > 0 && wishListToCal != null && wishListFromCal != null) {
                    // true adds DemandToDate and DemandFromDate from the wish list calendars,
                    // which the condition above has checked are set.
                    buildJsonString(true);
                }
                break;
            case R.id.etWishListFromDate:
                isfromWishList = true;
                if (wishListFromCal == null)
                {
                    wishListFromCal = Calendar.getInstance();
                }
                 // The picker opens on the upload from-date calendar, while its result goes to the
                 // wish list fields.
                 datePickerDialog = new DatePickerDialog(mainActivity, this, uploadFromCal.get(Calendar.YEAR), uploadFromCal.get(Calendar.MONTH), uploadFromCal.get(Calendar.DAY_OF_MONTH));
                if (wishListToCal == null)
                {
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                }

                datePickerDialog.show();

                break;
            case R.id.etWishListToDate:
                isfromWishList = false;
                if (uploadFromCal == null)
                {
                    uploadFromCal = Calendar.getInstance();
                }
                datePickerDialog = new DatePickerDialog(mainActivity, this, uploadFromCal.get(Calendar.YEAR), uploadFromCal.get(Calendar.MONTH), uploadFromCal.get(Calendar.DAY_OF_MONTH));
                if (uploadToDate == null) {
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                } else {
                    datePickerDialog.getDatePicker().setMaxDate(uploadToDate.getTime());
                }

                datePickerDialog.show();
                break;
            // Saves the current widgets under the typed name as an update of the saved search in
            // value.
            case R.id.btnSave:
                Log.e("getFilter Data", "" + UserDataPreferences.hasFilterData(getActivity()));
                searchName = etSearchName.getText().toString();
                callFilterSearchOne();
                break;
            // Deletes the saved search in value after confirmation, then refreshes the list from
            // the delete task.
            case R.id.btnDelete:
                new AlertDialog.Builder(getActivity())
                        .setTitle("Confirmation")
                        .setMessage("Are you sure you want to delete this record?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new GetDeleteWishList().execute();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(true)
                        .show();
                break;
            // Drops the stored filter and clears the dialog; with no saved search picked, its
            // save, cancel and delete buttons are hidden.
            case R.id.btnCancell:
                UserDataPreferences.clearFilter(getActivity());
                clearFilterDialog();
                btnSaved.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                break;
            // Header of the advanced section; toggles its content and flips the arrow icon.
            case R.id.linear_monthly_att:

                try {
                    if (line_Adavnce.getVisibility() == View.VISIBLE) {
                        line_Adavnce.setVisibility(View.GONE);
                        iv_arrow1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_keyboard_arrow_down_white_24dp));
                    } else {
                        line_Adavnce.setVisibility(View.VISIBLE);
                        iv_arrow1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_keyboard_arrow_up_white_24dp));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Add mode: hides edit buttons, shows the name field and sets value to "Add New" so
            // the save request creates a new entry.
            case R.id.btnAdd:
                btnSaved.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                llAddNew.setVisibility(View.VISIBLE);
                relbtnn.setVisibility(View.VISIBLE);
                etSearchName.setText("");
                value = "Add New";
                break;
            // Leaves add mode and clears the widgets.
            case R.id.btnCancelNew:
                clearFilterDialog();
                relbtnn.setVisibility(View.GONE);
                llAddNew.setVisibility(View.GONE);

                break;
            // A blank or spaces-only name is rejected before the details dialog opens.
            case R.id.btnSaveWishList:
                if (etAddWishListName.getText().toString().trim().equals(""))
                {
                    Toast.makeText(getActivity(), "Please Enter Wishlist Name", Toast.LENGTH_SHORT).show();
                }
                else { showAddWishlistDialog(); }

                break;
            case R.id.btnSaveNew:

                 // Same save as btnSave, with a blank name rejected first.
                 if (etSearchName.getText().toString().trim().equals(""))
                {
                    Toast.makeText(getActivity(), "Please Enter Search Name", Toast.LENGTH_SHORT).show();
                }
                else {
                    Log.e("Gopal","Gopal");
                   searchName = etSearchName.getText().toString();
                    Log.e("First er", searchName);
                    callFilterSearchOne();
                }

                break;
            // Each advanced button opens a single-choice popup filled from a stored list chosen by
            // key; tinge and milky allow several picks.
            case R.id.btToGirdle:
                openSingleSelectionPopup(UserDataPreferences.getFilterFancyColor(mainActivity,"GirdleThick"), btToGirdle, "Girlde Thick TO");
                break;
            case R.id.btFromGirdle:
                openSingleSelectionPopup(UserDataPreferences.getFilterFancyColor(mainActivity,"GirdleThick"), btFromGirdle, "Girdle Thick From");
                break;
            // The to-date picker cannot go before the chosen from-date or after today.
            case R.id.btToDate:
                isFromDate = false;
                isWishListDate = false;
                if (uploadToCal == null) {
                    uploadToCal = Calendar.getInstance();
                }
                datePickerDialog = new DatePickerDialog(mainActivity, this, uploadToCal.get(Calendar.YEAR), uploadToCal.get(Calendar.MONTH), uploadToCal.get(Calendar.DAY_OF_MONTH));
                if (uploadFromDate != null) {
                    datePickerDialog.getDatePicker().setMinDate(uploadFromDate.getTime());
                }
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                break;
            // The from-date picker cannot go past the chosen to-date, or past today when none is
            // set.
            case R.id.btFromDate:
                isFromDate = true;
                isWishListDate = false;
                if (uploadFromCal == null) {
                    uploadFromCal = Calendar.getInstance();
                }
                datePickerDialog = new DatePickerDialog(mainActivity, this, uploadFromCal.get(Calendar.YEAR), uploadFromCal.get(Calendar.MONTH), uploadFromCal.get(Calendar.DAY_OF_MONTH));
                if (uploadToDate == null) {
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                } else {
                    datePickerDialog.getDatePicker().setMaxDate(uploadToDate.getTime());
                }
                datePickerDialog.show();
                break;
            case R.id.btMilky:
                openSingleSelectionPopup(UserDataPreferences.getFilterFancyColor(mainActivity,"Milky"), btMilky, "Milky");
                break;
            case R.id.btTingle:
                openSingleSelectionPopup(UserDataPreferences.getFilterFancyColor(mainActivity,"Tinge"), btTingle, "TINGE");
                break;
            case R.id.btGirdleCondition:
                openSingleSelectionPopup(UserDataPreferences.getFilterFancyColor(mainActivity,"GirdleCondition"), btGirdleCondition, "Girdle Condition");
                break;
            case R.id.btCuletCondition:
                openSingleSelectionPopup(UserDataPreferences.getFilterFancyColor(mainActivity, "CuletCondition"), btCuletCondition, "Culet Condition");
                break;
            case R.id.btnReset:
                clearFilterDialog();
                // falls through: after the reset the filter is applied like btnApply
            case R.id.btnApply:
                // Applying clears the selection and rows and turns the bottom bar to its back side
                // before the dates are checked.
                AppConstant.hideKeyboard(mainActivity, btnApply);
                if (AppConstant.isNetworkAvailable(mainActivity)) {
                    adapter.selectedItems.clear();
                    diamondList.clear();
                    mBookends.notifyDataSetChanged();
                    layoutFront.setVisibility(View.GONE);
                    setLayoutHeaderData(adapter.getSelectedItems(), false);
                    Log.e("FrrDate",""+FrrDate);
                    Log.e("formattedDate",""+formattedDate);
                    Log.e("TooDate",""+TooDate);
                    // Text that is not a date, such as the Select label, parses to null with a
                    // ParsePosition, so unset dates skip both checks.
                    SimpleDateFormat dmy = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);
                    Date from = dmy.parse(btFromDate.getText().toString(), new ParsePosition(0)), to = dmy.parse(btToDate.getText().toString(), new ParsePosition(0));
                    // Rejects a range that ends before it starts, and a from-date later than
                    // today.
                    if (from != null && to != null && to.before(from)) {
                        Toast.makeText(getActivity(), "Please select proper date", Toast.LENGTH_SHORT).show();
                    }

                    else if (from != null && from.after(dmy.parse(formattedDate, new ParsePosition(0)))) {
                        Toast.makeText(getActivity(), "Please select proper date", Toast.LENGTH_SHORT).show();

                    } else {
                        // The filter is valid, so the body is built and page 1 requested.
                        callFilterSearch();
                    }

                } else
                {
                    AppConstant.showNetworkError(mainActivity);
                }
                break;
            case R.id.btnAddWishListCancel:
                addWishlistDialog.dismiss();
                break;
            case R.id.btnAddWishListOk:
                // Parse failures leave a date null, which the proper-date check below rejects.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                Date date1 = null, date2 = null;
                try {
                    date1 = sdf.parse(frDate);
                    date2 = sdf.parse(toDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Checks run in order: from-date, to-date, order of dates, then pieces. Only after
                // all pass is the wish list body built and sent.
                if (etWishlistFrDate.getText().toString().trim().equals(""))
                {
                    Toast.makeText(getActivity(), "Enter From Date", Toast.LENGTH_SHORT).show();
                } else if (etWishlistTooDate.getText().toString().trim().equals(""))
                {
                    Toast.makeText(getActivity(), "Enter To Date", Toast.LENGTH_SHORT).show();
                } else  if (date1 == null || date2 == null || date2.before(date1)) {
                    Toast.makeText(getActivity(), "Please select proper date", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etWishlistPieces.getText().toString().trim().equals(""))
                    {
                        Toast.makeText(getActivity(), "Please enter no of Pieces", Toast.LENGTH_SHORT).show();
                    }
                        else
                        {
                            Log.d("etWishlistFromDate", etWishlistFrDate.getText().toString().trim());
                            Log.d("etWishlistToDate", etWishlistTooDate.getText().toString().trim());
                            Log.d("etWishlistPieces", etWishlistPieces.getText().toString().trim());
                            addWishListName = etAddWishListName.getText().toString();
                            addNoOfPieces = etWishlistPieces.getText().toString();
                            addRemark  = etWishlistRemark.getText().toString();
                            Log.e("First er", addWishListName);
                            callFilterSearchTwo();
                        }
                    }

                break;
            case R.id.txtHeader3:
                if (AppConstant.isNetworkAvailable(mainActivity)) {
                    // toggles the size sort order, starting ascending
                    if (sidx != null && sidx.equals("size")) {
                        if (sord != null && sord.equals("asc")) {
                            sord = "desc";
                            txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_desc, 0, 0, 0);
                        } else {
                            sord = "asc";
                            txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_asc, 0, 0, 0);
                        }
                    } else {
                        sidx = "size";
                        sord = "asc";
                        txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_asc, 0, 0, 0);
                    }
                    // Only one sort header shows an arrow, so the other is reset when this one
                    // becomes the sort column.
                    txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                    // A new sort order reloads from page 1.
                    page = 1;
                    sendRequestGetSearchResult();
                } else {
                    AppConstant.showNetworkError(mainActivity);
                }
                break;
            case R.id.txtHeader6:
                if (AppConstant.isNetworkAvailable(mainActivity)) {
                    // toggles the discount sort order, starting ascending
                    if (sidx != null && sidx.equals("C_rapnetdiscount")) {
                        if (sord != null && sord.equals("asc")) {
                            sord = "desc";
                            txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_desc, 0, 0, 0);
                        } else {
                            sord = "asc";
                            txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_asc, 0, 0, 0);
                        }
                    } else {
                        sidx = "C_rapnetdiscount";
                        sord = "asc";
                        txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_asc, 0, 0, 0);
                    }
                    txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                    page = 1;
                    sendRequestGetSearchResult();
                } else {
                    AppConstant.showNetworkError(mainActivity);
                }
                break;
            // Retry from the no-result text reloads page 1 on the default executor.
            case R.id.txtNoResult:
                page = 1;
                if (AppConstant.isNetworkAvailable(mainActivity)) {
                    task = new GetSearchResult().execute();
                } else {
                    AppConstant.showNetworkError(mainActivity);
                    if (diamondList.size() == 0) {
                        diamondRecyclerView.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Each tab clears sorting, resets the header icons, highlights itself and reloads page
            // 1 with its status.
            case R.id.frontLin1:
                backLin2.setVisibility(View.VISIBLE);
                backLin3.setVisibility(View.VISIBLE);
                sidx = null;
                sord = null;
                txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                page = 1;
                stoneStatus = "";
                setBackgroundcolor(frontLin1);
                sendRequestGetSearchResult();
                break;
            case R.id.frontLin2:
                backLin2.setVisibility(View.VISIBLE);
                backLin3.setVisibility(View.VISIBLE);
                sidx = null;
                sord = null;
                txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                page = 1;
                stoneStatus = "CANOFFER";
                setBackgroundcolor(frontLin2);
                sendRequestGetSearchResult();
                break;
            case R.id.frontLin3:
                backLin2.setVisibility(View.VISIBLE);
                backLin3.setVisibility(View.VISIBLE);
                sidx = null;
                sord = null;
                txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                page = 1;
                stoneStatus = "IN DISCUSSION";
                setBackgroundcolor(frontLin3);
                sendRequestGetSearchResult();
                break;
            case R.id.frontLin4:
                // On the CART tab the cart and track actions are hidden, since those stones are
                // already in the cart.
                backLin2.setVisibility(View.GONE);
                backLin3.setVisibility(View.GONE);
                sidx = null;
                sord = null;
                txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                page = 1;
                stoneStatus = "CART";
                setBackgroundcolor(frontLin4);
                sendRequestGetSearchResult();
                break;
            case R.id.frontLin5:
                backLin2.setVisibility(View.VISIBLE);
                backLin3.setVisibility(View.VISIBLE);
                sidx = null;
                sord = null;
                txtHeader3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
                page = 1;
                stoneStatus = "NEW";
                setBackgroundcolor(frontLin5);
                sendRequestGetSearchResult();
                break;
            default:
                break;
        }
    }


    // ==========Select WishList to Date=========================================//
    private void selectWishListToDate() {
        // isWishListDate and isfromWishList must be set before the picker opens, because onDateSet
        // reads them when a date is chosen.
        try {
            isfromWishList = false;
            isWishListDate = true;
            if (wishListToCal == null) {
                wishListToCal = Calendar.getInstance();
            }
            datePickerDialog = new DatePickerDialog(
                    mainActivity, this, wishListToCal.get(Calendar.YEAR),
                    wishListToCal.get(Calendar.MONTH), wishListToCal
                    .get(Calendar.DAY_OF_MONTH));

            // The full month name for the picker's month, cut to three letters; it is only logged.
            DateFormatSymbols dfs = new DateFormatSymbols();
            String[] months = dfs.getMonths();
            monthName = months[wishListToCal.get(Calendar.MONTH)];
             monthLen = monthName.substring(0, 3);
            Log.e("Date Name", "" + monthName);
            Log.e("Date Name1", "" + monthLen);

            // Without a from-date a toast asks for one, and the picker's earliest date falls back
            // to the to-date calendar's time.
            if (wishListFromCal == null) {
                Toast.makeText(mainActivity, "Please select From Date", Toast.LENGTH_LONG).show();
            }
            if (wishListFromCal != null) {
                datePickerDialog.getDatePicker().setMinDate(
                        wishListFromDate.getTime());
            } else {
                datePickerDialog.getDatePicker().setMinDate(
                        wishListToCal.getTimeInMillis());
            }
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==========Select WishList from Date=========================================//
    private void selectWishListFromDate() {
        // Opens the wish list from-date picker. Its earliest date is now minus one second, so
        // today can be picked but past days cannot.
        isfromWishList = true;
        isWishListDate = true;
        if (wishListFromCal == null) {
            wishListFromCal = Calendar.getInstance();
        }
        datePickerDialog = new DatePickerDialog(
                mainActivity, this, wishListFromCal.get(Calendar.YEAR),
                wishListFromCal.get(Calendar.MONTH), wishListFromCal
                .get(Calendar.DAY_OF_MONTH));
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        monthName = months[wishListFromCal.get(Calendar.MONTH)];
         monthLen = monthName.substring(0, 3);
        datePickerDialog.getDatePicker().setMinDate(
                System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    // ==========Show WishList Dialog========================================//
    private void showWishListDialog() {
        // The prompt appears only while the saved-search preference allows it; otherwise the field
        // is nulled so later dismiss calls have nothing to close.
        Log.d("showWishListDialog==>","showWishListDialog");
        if (UserDataPreferences.isWishListSaved(mainActivity)) {
            wishListDialog = new Dialog(mainActivity, R.style.MyAppTheme);
            wishListDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color
                            .TRANSPARENT));
            wishListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            wishListDialog.setContentView(R.layout.wishlist_dialog);
            wishListDialog.setCancelable(true);
            wishListDialog.show();

            etWishListName = (EditText) wishListDialog
                    .findViewById(R.id.etWishListName);
            etWishListToDate = (EditText) wishListDialog
                    .findViewById(R.id.etWishListToDate);
            etWishListFromDate = (EditText) wishListDialog
                    .findViewById(R.id.etWishListFromDate);
            Button btnWishListOk = (Button) wishListDialog
                    .findViewById(R.id.btnWishListOk);
            Button btnWishListNeverRemind = (Button) wishListDialog
                    .findViewById(R.id.btnWishListNeverRemind);
            Button btnWishListCancel = (Button) wishListDialog
                    .findViewById(R.id.btnWishListCancel);

            // All three buttons use this fragment's onClick, which closes the prompt and handles
            // each button.
            btnWishListOk.setOnClickListener(this);
            btnWishListNeverRemind.setOnClickListener(this);
            btnWishListCancel.setOnClickListener(this);
        } else {
            wishListDialog = null;
        }
    }

    // =============Show Add WishList Dialog==============//
    private void showAddWishlistDialog() {
        // Builds the wish list details dialog: date fields, pieces and remark, with this
        // fragment's onClick on its buttons.
        addWishlistDialog = new Dialog(mainActivity, R.style.AlertDialogCustom);
        addWishlistDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        addWishlistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addWishlistDialog.setContentView(R.layout.addwishlist_dialog);
        addWishlistDialog.setCancelable(true);
        addWishlistDialog.show();

        etWishlistTooDate = (EditText) addWishlistDialog
                .findViewById(R.id.etWishlistTooDate);
        etWishlistFrDate = (EditText) addWishlistDialog
                .findViewById(R.id.etWishlistFrDate);
        etWishlistPieces = (EditText) addWishlistDialog
                .findViewById(R.id.etWishlistPieces);
        etWishlistRemark = (EditText) addWishlistDialog
                .findViewById(R.id.etWishListRemark);
        btnAddWishListOk = (Button) addWishlistDialog
                .findViewById(R.id.btnAddWishListOk);
        btnAddWishListCancel = (Button) addWishlistDialog
                .findViewById(R.id.btnAddWishListCancel);

        // Focusing the to-date field opens its picker only once a from-date has been entered.
        etWishlistTooDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etWishlistFrDate.getText().length() > 0) {
                        selectWishListToDate();
                    } else {
                        alertMsgView.show("Select From Date frist", "Message", 3000, 1);
                    }
                }
            }
        });

        etWishlistFrDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    selectWishListFromDate();
                }
            }
        });

        // Date fields also open their pickers on click, through the etWishlistFrDate and
        // etWishlistTooDate cases in onClick.
        btnAddWishListOk.setOnClickListener(this);
        btnAddWishListCancel.setOnClickListener(this);
        etWishlistFrDate.setOnClickListener(this);
        etWishlistTooDate.setOnClickListener(this);
    }

    // ==========Calling Filter Search Result========================================//
    private void callFilterSearch() {
        // Builds the body, sets isFilter from it and loads page 1. A null body or "{}" means an
        // unfiltered request, unless the fancy radio is on.
        try {
            filteredJStringer = buildJsonString(false);
            Log.d("==>", "==>" + filteredJStringer);

            if (filteredJStringer == null) {
                final_selected_param = 0;
                isFilter = false;
            } else {
                // With the fancy radio selected an empty body still counts as a filter, so
                // GetSearchResult can add the fancy flag.
                if (filteredJStringer.toString().equals("{}") && isRadioFancyChecked) {
                    final_selected_param = 0;
                    isFilter = true;

                } else if (filteredJStringer.toString().equals("{}")) {
                    final_selected_param = 0;
                    Log.d("==>", "==>" + final_selected_param);
                    isFilter = false;
                } else {
                    isFilter = true;
                }
            }
            // A new filter always restarts paging before the request.
            page = 1;
            sendRequestGetSearchResult();
            if (filterDialog.isShowing()) {
                filterDialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ==========Check selected parameters, then show Add WishList Dialog========================================//
    private void CheckValue() {
        // Checks that at least one criterion is set before showing the wish list details dialog;
        // an empty body shows a toast instead.
        filteredJStringer = buildJsonString(false);
        Log.d("==>", "one" + filteredJStringer);

       if (filteredJStringer == null) {
            final_selected_param = 0;
            isFilter = false;
        } else {
            if (filteredJStringer.toString().equals("{}")) {
                Toast.makeText(getActivity(), "Please select parameter.", Toast.LENGTH_LONG).show();
                final_selected_param = 0;
                Log.d("==>", "two" + final_selected_param);
                isFilter = false;
            } else {
                Status = true;
                isFilter = true;
                showAddWishlistDialog();
            }
        }
        userlist.clear();
        Log.d("useradd",""+userlist.size());
    }
    // ==========Update Saved Search========================================//
    private void callFilterSearchOne() {
        // Builds the body and sets isFilter, then saves the search. The list is emptied here and
        // refilled after the save.
        filteredJStringer = buildJsonString(false);
        Log.d("==>", "one" + filteredJStringer);
       if (filteredJStringer == null) {
            final_selected_param = 0;
            isFilter = false;
        } else {
            if (filteredJStringer.toString().equals("{}")) {
                final_selected_param = 0;
                Log.d("==>", "two" + final_selected_param);
                isFilter = false;
            } else {
                isFilter = true;
            }
        }
        userlist.clear();

        Log.d("useradd",""+userlist.size());


        new getAddtoUpdateSavedSearch().execute();
    }
    // =========Add Search To WishList========================================//
    private void callFilterSearchTwo() {
        // Status is set first so buildJsonString adds pieces and remark when adding to the wish
        // list.
        Status = true;
        filteredJStringer = buildJsonString(false);
        Log.d("==>", "one" + filteredJStringer);
        if (filteredJStringer == null) {
            final_selected_param = 0;
            isFilter = false;
        } else {
            if (filteredJStringer.toString().equals("{}")) {
                final_selected_param = 0;
                Log.d("==>", "two" + final_selected_param);
                isFilter = false;
            } else {
                isFilter = true;
            }
        }
        new AddToWishList(mainActivity).execute();
    }
    // =========Highlight the selected layout========================================//
    private void setBackgroundcolor(LinearLayout linLay) {
        // All five tabs are reset to the plain colour, then the chosen one gets the highlight
        // colour.
        frontLin1.setBackgroundColor(getResources().getColor(R.color.actionbar));
        frontLin2.setBackgroundColor(getResources().getColor(R.color.actionbar));
        frontLin3.setBackgroundColor(getResources().getColor(R.color.actionbar));
        frontLin4.setBackgroundColor(getResources().getColor(R.color.actionbar));
        frontLin5.setBackgroundColor(getResources().getColor(R.color.actionbar));
        linLay.setBackgroundColor(getResources().getColor(R.color.statusbar));
    }
    // =========Search Result========================================//
    private void sendRequestGetSearchResult() {
        // Cancels any running load before a new page-1 request. A cancelled AsyncTask never
        // reaches onPostExecute, so the footer and running flag are cleaned up here.
        if (AppConstant.isNetworkAvailable(mainActivity)) {
            if (task != null) {
                task.cancel(true);
                if (running) {
                    removeFooter();
                    running = false;
                }
            }
            // Runs on the default executor, unlike the first load and load-more, which use the
            // thread pool.
            task = new GetSearchResult().execute();
        } else {
            AppConstant.showNetworkError(mainActivity);
            if (diamondList.size() == 0) {
                diamondRecyclerView.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.VISIBLE);
            }
        }
    }


    private void initFrameLayoutView() {
        // Shapes scroll sideways in three rows; the following lists use their own grids or a
        // vertical list.
        myLayoutManager = new GridLayoutManager(mainActivity, 3, RecyclerView.HORIZONTAL, false);
        shapeRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.shapeRecyclerView);
        shapeRecyclerView.setHasFixedSize(true);
        shapeRecyclerView.setLayoutManager(myLayoutManager);
        shapeRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        adapterShape = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterList(mainActivity, getActivity().getResources().getString(R.string.shape)));
        shapeRecyclerView.setAdapter(adapterShape);

        myLayoutManager = new GridLayoutManager(this.mainActivity, 2);
        locationRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.locationRecyclerView);
        locationRecyclerView.setHasFixedSize(true);
        locationRecyclerView.setLayoutManager(myLayoutManager);
        locationRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        adapterLocation = new LocationChoiceAdapter(mainActivity, UserDataPreferences.getLocationList(mainActivity));
        locationRecyclerView.setAdapter(adapterLocation);

        myLayoutManager = new LinearLayoutManager(mainActivity);
        savedRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.savedRecyclerView);
        savedRecyclerView.setHasFixedSize(true);
        savedRecyclerView.setLayoutManager(myLayoutManager);
        savedRecyclerView.setNestedScrollingEnabled(true);
        savedRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        // The saved-search adapter is built on a fresh list. GetSavedSearchList fills this same
        // list and notifies the adapter.
        userlist = new ArrayList<>();
        adapterSaved = new SavedSearchAdapter(mainActivity, userlist);
        savedRecyclerView.setAdapter(adapterSaved);

        myLayoutManager = new LinearLayoutManager(mainActivity);
        sizeRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.sizeRecyclerView);

        myLayoutManager = new LinearLayoutManager(mainActivity);
        sizeRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.sizeRecyclerView);
        sizeRecyclerView.setHasFixedSize(true);
        sizeRecyclerView.setLayoutManager(myLayoutManager);
        sizeRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        sizeList = UserDataPreferences.getFilterSize(mainActivity);
        Log.e("sizeList", sizeList.size() + "");
        // Bound lists grow with each build; because the dialog is built once, they hold one entry
        // per size row.
        for (int i = 0; i < sizeList.size(); i++) {
            etFromText.add(sizeList.get(i).get("from"));
            etToText.add(sizeList.get(i).get("to"));
        }
        // The size adapter gets the fragment itself; its selectedItems are row indexes as strings,
        // matching etFromText and etToText.
        adapterSize = new SizeMultipleChoiceAdapter(this, sizeList);
        sizeRecyclerView.setAdapter(adapterSize);
        sizeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //Fancy
        radioGroupMainColor = (RadioGroup) filterDialog.findViewById(R.id.radioGroupMainColor);
        // The main radio group chooses plain or fancy colour; the fancy group chooses which fancy
        // list is visible.
        radioColor = (RadioButton) filterDialog.findViewById(R.id.radioColor);
        radioFancy = (RadioButton) filterDialog.findViewById(R.id.radioFancy);

        radioGroupFancyColor = (RadioGroup) filterDialog.findViewById(R.id.radioGroupFancyColor);
        radioFancyColor = (RadioButton) filterDialog.findViewById(R.id.radioFancyColor);
        radioFancyIntensity = (RadioButton) filterDialog.findViewById(R.id.radioFancyIntensity);
        radioFancyOvertone = (RadioButton) filterDialog.findViewById(R.id.radioFancyOvertone);

        //Main Color Start
        myLayoutManager = new GridLayoutManager(mainActivity, 5);
        colorRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.colorRecyclerView);
        colorRecyclerView.setHasFixedSize(true);
        colorRecyclerView.setLayoutManager(myLayoutManager);
        colorRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        adapterColor = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterList(mainActivity, mainActivity.getResources().getString(R.string.color)));
        colorRecyclerView.setAdapter(adapterColor);

        //Main Color End

        //Fancy Color Start
        myLayoutManager = new GridLayoutManager(mainActivity, 3);
        fancyColorRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.fancyColorRecyclerView);
        fancyColorRecyclerView.setHasFixedSize(true);
        fancyColorRecyclerView.setLayoutManager(myLayoutManager);
        fancyColorRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        // The extra true argument builds the fancy colour lists in the form the fancy adapters
        // need.
        adapterFancyColor = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterFancyColor(mainActivity, "FancyColor"), true);
        fancyColorRecyclerView.setAdapter(adapterFancyColor);

        myLayoutManager = new GridLayoutManager(mainActivity, 3);
        fancyIntencityRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.fancyIntencityRecyclerView);
        fancyIntencityRecyclerView.setHasFixedSize(true);
        fancyIntencityRecyclerView.setLayoutManager(myLayoutManager);
        fancyIntencityRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        adapterFancyIntensity = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterFancyColor(mainActivity, "FancyIntencity"), true);
        fancyIntencityRecyclerView.setAdapter(adapterFancyIntensity);

        myLayoutManager = new GridLayoutManager(mainActivity, 3);
        fancyOvertoneRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.fancyOvertoneRecyclerView);
        fancyOvertoneRecyclerView.setHasFixedSize(true);
        fancyOvertoneRecyclerView.setLayoutManager(myLayoutManager);
        fancyOvertoneRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        adapterFancyOvertone = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterFancyColor(mainActivity, "FancyOvertone"), true);
        fancyOvertoneRecyclerView.setAdapter(adapterFancyOvertone);
        //Fancy Color End

        radioGroupMainColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching plain and fancy clears all four colour adapters and the fancy count,
                // so selections from both modes never mix.
                adapterColor.clearAdapterView();
                adapterFancyColor.clearAdapterView();
                adapterFancyIntensity.clearAdapterView();
                adapterFancyOvertone.clearAdapterView();
                mainActivity.fancyColorCount = 0;
                if (i == R.id.radioColor) {
                    isRadioFancyChecked = false;
                    isFancySearch = false;
                    toggleColorRecyclerView(colorRecyclerView);
                    radioGroupFancyColor.setVisibility(View.GONE);
                } else if (i == R.id.radioFancy) {
                    // Fancy mode shows the fancy sub-group and whichever fancy list its radio
                    // already selects.
                    isRadioFancyChecked = true;
                    isFancySearch = true;
                    radioGroupFancyColor.setVisibility(View.VISIBLE);
                    if (radioGroupFancyColor.getCheckedRadioButtonId() == R.id.radioFancyColor) {
                        toggleColorRecyclerView(fancyColorRecyclerView);
                    } else if (radioGroupFancyColor.getCheckedRadioButtonId() == R.id.radioFancyIntensity) {
                        toggleColorRecyclerView(fancyIntencityRecyclerView);
                    } else if (radioGroupFancyColor.getCheckedRadioButtonId() == R.id.radioFancyOvertone) {
                        toggleColorRecyclerView(fancyOvertoneRecyclerView);
                    }
                }
            }
        });
        // Shows only the fancy list that matches the chosen sub-radio.
        radioGroupFancyColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radioFancyColor) {
                    toggleColorRecyclerView(fancyColorRecyclerView);
                } else if (i == R.id.radioFancyIntensity) {
                    toggleColorRecyclerView(fancyIntencityRecyclerView);
                } else if (i == R.id.radioFancyOvertone) {
                    toggleColorRecyclerView(fancyOvertoneRecyclerView);
                }
            }
        });

        myLayoutManager = new GridLayoutManager(mainActivity, 5);
        clarityRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.clarityRecyclerView);
        clarityRecyclerView.setHasFixedSize(true);
        clarityRecyclerView.setLayoutManager(myLayoutManager);
        clarityRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        adapterClarity = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterList(mainActivity, mainActivity.getResources().getString(R.string.clarity)));
        clarityRecyclerView.setAdapter(adapterClarity);

        myLayoutManager = new GridLayoutManager(mainActivity, 3);
        labRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.labRecyclerView);
        labRecyclerView.setHasFixedSize(true);
        labRecyclerView.setLayoutManager(myLayoutManager);
        labRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        adapterLab = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterList(mainActivity, mainActivity.getResources().getString(R.string.Lab)));
        labRecyclerView.setAdapter(adapterLab);

        // Cut, polish and symmetry boxes are plain checkboxes collected in cutCheckBoxList, not an
        // adapter.
        initFilterCutLayoutView();

        myLayoutManager = new GridLayoutManager(mainActivity, 3);
        fluoRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.fluoRecyclerView);
        fluoRecyclerView.setHasFixedSize(true);
        fluoRecyclerView.setLayoutManager(myLayoutManager);
        fluoRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        // Fluorescence uses a fixed list; fillWishList and GetSavedSearchDetails rebuild
        // selections from these same five values.
        ArrayList<String> fancyFluo = new ArrayList<>();
        fancyFluo.add("NONE");
        fancyFluo.add("FAINT");
        fancyFluo.add("MEDIUM");
        fancyFluo.add("STRONG");
        fancyFluo.add("VST"); //VERY STRONG
        adapterFluo = new MultipleChoiceAdapter(mainActivity, fancyFluo);
        fluoRecyclerView.setAdapter(adapterFluo);

        initFilterAdvanceLayoutView();
        btnClear.setOnClickListener(this);
    }


    /**
     * Binds the advanced fields and buttons. The order added to advanceFloatLableList fixes the
     * indexes 0 to 25 used when restoring saved data.
     */
    private void initFilterAdvanceLayoutView() {

        etFromPrice = filterDialog.findViewById(R.id.etFromPrice);
        etToPrice = filterDialog.findViewById(R.id.etToPrice);

        etFromBack = filterDialog.findViewById(R.id.etFromBack);
        etToBack = filterDialog.findViewById(R.id.etToBack);

        etFromTable = filterDialog.findViewById(R.id.etFromTable);
        etToTable = filterDialog.findViewById(R.id.etToTable);

        etFromDepth = filterDialog.findViewById(R.id.etFromDepth);
        etToDepth = filterDialog.findViewById(R.id.etToDepth);

        etFromLength = filterDialog.findViewById(R.id.etFromLength);
        etToLength = filterDialog.findViewById(R.id.etToLength);

        etFromWidth = filterDialog.findViewById(R.id.etFromWidth);
        etToWidth = filterDialog.findViewById(R.id.etToWidth);

        etFromDepthMeasurement = filterDialog.findViewById(R.id.etFromDepthMeasurement);
        etToDepthMeasurement = filterDialog.findViewById(R.id.etToDepthMeasurement);

        etFromRatio = filterDialog.findViewById(R.id.etFromRatio);
        etToRatio = filterDialog.findViewById(R.id.etToRatio);

        etFromCrAngle = filterDialog.findViewById(R.id.etFromCrAngle);
        etToCrAngle = filterDialog.findViewById(R.id.etToCrAngle);

        etFromCrHeight = filterDialog.findViewById(R.id.etFromCrHeight);
        etToCrHeight = filterDialog.findViewById(R.id.etToCrHeight);

        etFromPavAngle = filterDialog.findViewById(R.id.etFromPavAngle);
        etToPavAngle = filterDialog.findViewById(R.id.etToPavAngle);

        etFromPavDepth = filterDialog.findViewById(R.id.etFromPavDepth);
        etToPavDepth = filterDialog.findViewById(R.id.etToPavDepth);

        etFromGirdlePercentage = filterDialog.findViewById(R.id.etFromGirdlePercentage);
        etToGirdlePercentage = filterDialog.findViewById(R.id.etToGirdlePercentage);

        // Pairs go price, back, table, depth %, length, width, depth mm, ratio, crown angle, crown
        // height, pavilion angle, pavilion depth, girdle %. Index 6 is depth % and index 12 depth
        // mm.
        advanceFloatLableList.add(etFromPrice);
        advanceFloatLableList.add(etToPrice);
        advanceFloatLableList.add(etFromBack);
        advanceFloatLableList.add(etToBack);
        advanceFloatLableList.add(etFromTable);
        advanceFloatLableList.add(etToTable);
        advanceFloatLableList.add(etFromDepth);
        advanceFloatLableList.add(etToDepth);
        advanceFloatLableList.add(etFromLength);
        advanceFloatLableList.add(etToLength);
        advanceFloatLableList.add(etFromWidth);
        advanceFloatLableList.add(etToWidth);
        advanceFloatLableList.add(etFromDepthMeasurement);
        advanceFloatLableList.add(etToDepthMeasurement);
        advanceFloatLableList.add(etFromRatio);
        advanceFloatLableList.add(etToRatio);
        advanceFloatLableList.add(etFromCrAngle);
        advanceFloatLableList.add(etToCrAngle);
        advanceFloatLableList.add(etFromCrHeight);
        advanceFloatLableList.add(etToCrHeight);
        advanceFloatLableList.add(etFromPavAngle);
        advanceFloatLableList.add(etToPavAngle);
        advanceFloatLableList.add(etFromPavDepth);
        advanceFloatLableList.add(etToPavDepth);
        advanceFloatLableList.add(etFromGirdlePercentage);
        advanceFloatLableList.add(etToGirdlePercentage);


        // Each field's inner EditText shares this fragment's watcher, so typing redoes the count.
        for (int i = 0; i < advanceFloatLableList.size(); i++) {
            advanceFloatLableList.get(i).getEditText().addTextChangedListener(this);
        }

        btFromGirdle = filterDialog.findViewById(R.id.btFromGirdle);
        btToGirdle = filterDialog.findViewById(R.id.btToGirdle);
        btCuletCondition = filterDialog.findViewById(R.id.btCuletCondition);
        btGirdleCondition = filterDialog.findViewById(R.id.btGirdleCondition);

        btTingle = filterDialog.findViewById(R.id.btTingle);
        // Tinge and milky buttons start in the selected state.
        btTingle.setSelected(true);

        btMilky = filterDialog.findViewById(R.id.btMilky);
        btMilky.setSelected(true);

        btFromDate = filterDialog.findViewById(R.id.btFromDate);
        btToDate = filterDialog.findViewById(R.id.btToDate);

        checkLetestListing = filterDialog.findViewById(R.id.checkLetestListing);
        checkInShow = filterDialog.findViewById(R.id.checkInShow);
        checkHeartAndArrowS = filterDialog.findViewById(R.id.checkHeartAndArrowS);
        checkNoBgm = filterDialog.findViewById(R.id.checkNoBgm);

        // These four boxes go to onCheckedChanged, where they only redo the advanced count.
        checkLetestListing.setOnCheckedChangeListener(this);
        checkInShow.setOnCheckedChangeListener(this);
        checkHeartAndArrowS.setOnCheckedChangeListener(this);
        checkNoBgm.setOnCheckedChangeListener(this);

        btFromGirdle.setOnClickListener(this);
        btToGirdle.setOnClickListener(this);
        btCuletCondition.setOnClickListener(this);
        btGirdleCondition.setOnClickListener(this);
        btTingle.setOnClickListener(this);
        btMilky.setOnClickListener(this);
        btFromDate.setOnClickListener(this);
        btToDate.setOnClickListener(this);

    }

    /**
     * Fills cutCheckBoxList in the order 3X, cut, polish, symmetry, and sends every box through
     * onCheckedChanged.
     */
    private void initFilterCutLayoutView() {
        checkboxCutOuter = filterDialog.findViewById(R.id.checkboxCutOuter);
        checkboxCut3X = filterDialog.findViewById(R.id.checkboxCut3X);
        cutCheckBoxList.add(checkboxCut3X);
        checkboxCutEX = filterDialog.findViewById(R.id.checkboxCutEX);
        cutCheckBoxList.add(checkboxCutEX);
        checkboxCutVG = filterDialog.findViewById(R.id.checkboxCutVG);
        cutCheckBoxList.add(checkboxCutVG);
        checkboxCutG = filterDialog.findViewById(R.id.checkboxCutG);
        cutCheckBoxList.add(checkboxCutG);
        checkboxCutF = filterDialog.findViewById(R.id.checkboxCutF);
        cutCheckBoxList.add(checkboxCutF);

        checkboxPolishEX = filterDialog.findViewById(R.id.checkboxPolishEX);
        cutCheckBoxList.add(checkboxPolishEX);
        checkboxPolishVG = filterDialog.findViewById(R.id.checkboxPolishVG);
        cutCheckBoxList.add(checkboxPolishVG);
        checkboxPolishG = filterDialog.findViewById(R.id.checkboxPolishG);
        cutCheckBoxList.add(checkboxPolishG);
        checkboxPolishF = filterDialog.findViewById(R.id.checkboxPolishF);
        cutCheckBoxList.add(checkboxPolishF);

        checkboxSymmetryEX = filterDialog.findViewById(R.id.checkboxSymmetryEX);
        cutCheckBoxList.add(checkboxSymmetryEX);
        checkboxSymmetryVG = filterDialog.findViewById(R.id.checkboxSymmetryVG);
        cutCheckBoxList.add(checkboxSymmetryVG);
        checkboxSymmetryG = filterDialog.findViewById(R.id.checkboxSymmetryG);
        cutCheckBoxList.add(checkboxSymmetryG);
        checkboxSymmetryF = filterDialog.findViewById(R.id.checkboxSymmetryF);
        cutCheckBoxList.add(checkboxSymmetryF);

        checkboxCut3X.setOnCheckedChangeListener(this);
        checkboxCutEX.setOnCheckedChangeListener(this);
        checkboxCutVG.setOnCheckedChangeListener(this);
        checkboxCutG.setOnCheckedChangeListener(this);
        checkboxCutF.setOnCheckedChangeListener(this);

        checkboxPolishEX.setOnCheckedChangeListener(this);
        checkboxPolishVG.setOnCheckedChangeListener(this);
        checkboxPolishG.setOnCheckedChangeListener(this);
        checkboxPolishF.setOnCheckedChangeListener(this);

        checkboxSymmetryEX.setOnCheckedChangeListener(this);
        checkboxSymmetryVG.setOnCheckedChangeListener(this);
        checkboxSymmetryG.setOnCheckedChangeListener(this);
        checkboxSymmetryF.setOnCheckedChangeListener(this);

        // The Outer box is not in cutCheckBoxList; it is only linked to 3X in onCheckedChanged.
        checkboxCutOuter.setOnCheckedChangeListener(this);

    }

    /**
     * Hides all four colour lists, then shows the given one.
     */
    private void toggleColorRecyclerView(RecyclerView recyclerView) {
        colorRecyclerView.setVisibility(View.GONE);
        fancyColorRecyclerView.setVisibility(View.GONE);
        fancyIntencityRecyclerView.setVisibility(View.GONE);
        fancyOvertoneRecyclerView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets every filter widget and the fancy count. Needs the dialog built, because it uses
     * every adapter and advanced widget.
     */
    private void clearFilterDialog() {
        mainActivity.fancyColorCount = 0;
        this.adapterShape.clearAdapterView();
        this.adapterSize.clearAdapterView();
        this.adapterColor.clearAdapterView();
        this.adapterFancyColor.clearAdapterView();
        this.adapterFancyIntensity.clearAdapterView();
        this.adapterFancyOvertone.clearAdapterView();
        this.adapterClarity.clearAdapterView();
        this.adapterLab.clearAdapterView();
        this.adapterLocation.clearAdapterView();
        clearCutFrameLayout();
        this.adapterFluo.clearAdapterView();
        clearAdvanceFrameLayout();
        // The count is redone last, after every field and box has been reset.
        setAdvanceFilterCount();
    }

    /**
     * Same reset as clearFilterDialog; the Add New path calls both in a row.
     */
    private void clearFilterDialogOne() {
        mainActivity.fancyColorCount = 0;
        this.adapterShape.clearAdapterView();
        this.adapterSize.clearAdapterView();
        this.adapterColor.clearAdapterView();
        this.adapterFancyColor.clearAdapterView();
        this.adapterFancyIntensity.clearAdapterView();
        this.adapterFancyOvertone.clearAdapterView();
        this.adapterClarity.clearAdapterView();
        this.adapterLab.clearAdapterView();
        this.adapterLocation.clearAdapterView();
        clearCutFrameLayout();
        this.adapterFluo.clearAdapterView();
        clearAdvanceFrameLayout();
        setAdvanceFilterCount();
    }


    /**
     * Unchecking fires onCheckedChanged, so unchecking 3X also unchecks Outer and runs its
     * cascade.
     */
    private void clearCutFrameLayout() {
        for (int i = 0; i < cutCheckBoxList.size(); i++) {
            if (cutCheckBoxList.get(i).isChecked()) {
                cutCheckBoxList.get(i).setChecked(false);
            }
        }
    }

    private void clearAdvanceFrameLayout() {
        for (int i = 0; i < advanceFloatLableList.size(); i++) {
            // Emptying each field also fires the shared text watcher.
            advanceFloatLableList.get(i).getEditText().setText("");
        }
        btFromGirdle.setText(getResources().getString(R.string.Select));
        btToGirdle.setText(getResources().getString(R.string.Select));
        btCuletCondition.setText(getResources().getString(R.string.Select));
        btGirdleCondition.setText(getResources().getString(R.string.Select));
        btTingle.setText(getResources().getString(R.string.Select));
        btFromDate.setText(getResources().getString(R.string.Select));
        btToDate.setText(getResources().getString(R.string.Select));
        btMilky.setText(getResources().getString(R.string.Select));
        checkLetestListing.setChecked(false);
        checkInShow.setChecked(false);
        checkHeartAndArrowS.setChecked(false);
        checkNoBgm.setChecked(false);

        // The picker calendars are nulled so new pickers open on today; setFilterValueOnDialog
        // restores them from the filtered copies.
        selectedTingleList = null;
        selectedMilkyList = null;
        uploadFromDate = null;
        uploadToDate = null;
        uploadFromCal = null;
        uploadToCal = null;
    }

    /**
     * Flips the bottom bar: forward when the front is shown, reversed when it is hidden, so each
     * call turns it over.
     */
    public void showBackLayout() {
        FlipAnimation flipAnimation = new FlipAnimation(layoutFront, layoutBack);

        if (layoutFront.getVisibility() == View.GONE) {
            flipAnimation.reverse();
        }
        frameBottom.startAnimation(flipAnimation);
    }

    /**
     * Expands the calculator when hidden and collapses it otherwise.
     */
    public void toggleHeaderVisiblity() {
        if (layoutHeader.getVisibility() == View.GONE) {
            layoutHeader.setVisibility(View.VISIBLE);
            AppConstant.expand(layoutHeader);
        } else {
            AppConstant.collapse(layoutHeader);
        }
    }

	/**
	 * Outcome of the last calculator run, kept across runs. While deal_case stays true, every
	 * stone's status is checked, not just the first.
	 */
	private boolean deal_case = false, offer_case = false;


	/**
	 * Fills the calculator from the selected rows, builds selectedItemArray and stockId for the
	 * actions, and decides deal_case and offer_case. An empty selection zeroes every figure and
	 * turns the bottom bar back to the front.
	 */
	public void setLayoutHeaderData(ArrayList<String> selectedCartItems, boolean isOpen) {
		this.selectedCartItems = new ArrayList<>();
		// The caller's list is kept itself rather than copied, so later changes to it show here.
		this.selectedCartItems = selectedCartItems;

		if (this.selectedCartItems.size() > 0) {
			// The first selection flips the bar to its action side.
			if (this.layoutFront.getVisibility() == View.VISIBLE) {
				showBackLayout();
			}

			// The calculator opens on its own only when exactly one stone is selected and the
			// caller passed isOpen.
			if (this.layoutHeader.getVisibility() == View.GONE && isOpen && this.selectedCartItems.size() == 1) {
				this.layoutHeader.setVisibility(View.VISIBLE);
				AppConstant.expand(this.layoutHeader);
			}

			try {
				double _sumAvgPrice = 0, _sumCPrice = 0, _sumCts = 0, dis;
				selectedItemArray = new JSONArray();
				stockId = "";
				String availablestatus;
				for (int i = 0; i < this.selectedCartItems.size(); i++) {
					try {
						// Each selected index is parsed back out of diamondList; a row that fails
						// is skipped and adds nothing to any total.
						JSONObject stockObj = new JSONObject(diamondList.get(Integer.parseInt(this.selectedCartItems.get(i))));
						selectedItemArray.put(stockObj);
						// IDs are joined with a trailing comma that is cut after the loop; a
						// missing ID adds an empty slot.
						stockId += ((stockObj.has("ID") && !stockObj.isNull("ID")) ? stockObj.getString("ID") : "") + ",";

						// Deal/offer eligibility follows the availability status of the first stone,
						// and of every further stone while a deal is still possible
						if (i == 0 || deal_case) {
							// A deal needs a known status that is neither In show nor In
							// discussion; an offer also needs CanBargain to be true.
							availablestatus = (stockObj.has("availablestatus") && !stockObj.isNull("availablestatus")) ? stockObj.getString("availablestatus") : "";
							if (!availablestatus.equals("") && !availablestatus.equalsIgnoreCase("In show") && !availablestatus.equalsIgnoreCase("In discussion")) {
								deal_case = true;
								if ((stockObj.has("CanBargain") && !stockObj.isNull("CanBargain")) && stockObj.getBoolean("CanBargain")) {
									offer_case = true;
								} else {
									offer_case = false;
								}
							} else {
								deal_case = false;
								offer_case = false;
							}
						}

						double price, carat;
						// Missing or null carat and price fields count as 0, so such a stone adds
						// nothing to the sums.
						carat = (stockObj.has("size") && !stockObj.isNull("size")) ? stockObj.getDouble("size") : 0;
						price = (stockObj.has("rapnetcaratprice") && !stockObj.isNull("rapnetcaratprice")) ? stockObj.getDouble("rapnetcaratprice") : 0;
						double cPrice = (stockObj.has("C_rapnetprice") && !stockObj.isNull("C_rapnetprice")) ? stockObj.getDouble("C_rapnetprice") : 0;

						try {
							// Carats are summed after rounding to 2 places half-even, so 1.125
							// adds 1.12; value sums add price times carat, rounded the same way.
							_sumCts += Double.valueOf(String.valueOf(BigDecimal.valueOf(carat).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
							_sumAvgPrice += Double.valueOf(String.valueOf(BigDecimal.valueOf(price * carat).setScale(2, BigDecimal.ROUND_HALF_EVEN)));

							Log.e("avgPrice", "" + _sumAvgPrice);
							_sumCPrice += Double.valueOf(String.valueOf(BigDecimal.valueOf(cPrice * carat).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
							Log.e("C_avgPrice", "" + _sumCPrice);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Removes the trailing comma; "11,42," becomes "11,42".
				stockId = !stockId.equals("") ? stockId.substring(0, stockId.length() - 1) : "";

				// Back discount in percent of list value. A stone of 1.5 ct at 10000 list and 7000
				// second price gives 10500 / 15000 * 100 - 100 = -30; a zero list sum gives 0.
				double backDisc = _sumAvgPrice == 0 ? 0 : Double.valueOf(getRoundValue(((_sumCPrice / _sumAvgPrice) * 100) - 100));
				Log.e("backDisc", backDisc + "");

				// Online, cash and customer discounts come from stored user settings, rounded to
				// two places.
				double online = Double.valueOf(getRoundValue(UserDataPreferences.getOnlineDiscount(mainActivity)));
				double cash = Double.valueOf(getRoundValue(UserDataPreferences.getCashDiscount(mainActivity)));
				double customer = Double.valueOf(getRoundValue(UserDataPreferences.getCustomerDiscount(mainActivity)));

				txtNoOfStone.setText(this.selectedCartItems.size() + "");
				txtTotalCarat.setText(getRoundValue(_sumCts));
				// Average list price per carat: 15000 / 1.5 = 10000. Zero total carats give NaN or
				// infinity; rounding returns null and the outer catch ends the update.
				AppConstant.setCurrencyText(mainActivity, txtAvgPrice, Double.valueOf(getRoundValue(_sumAvgPrice / _sumCts)));
				Log.e("txtAvgPrice", "" + Double.valueOf(getRoundValue(_sumAvgPrice / _sumCts)));

				AppConstant.setCurrencyText(mainActivity, txtRapPrice, Double.valueOf(getRoundValue(_sumAvgPrice / _sumCts)));
				Log.e("txtAvgPrice", "" + Double.valueOf(getRoundValue(_sumAvgPrice / _sumCts)));

				// Price per carat after back discount: 15000 * (100 - 30) / (1.5 * 100) = 7000.
				double fPrice = ((Double.valueOf(getRoundValue(_sumAvgPrice))) * (100 + backDisc) / (_sumCts * 100));
				Log.e("finalAmount", "" + fPrice);

				// Deal figures are stored before the other discounts, so the deal screen gets the
				// back-discount price.
				dealPcs = this.selectedCartItems.size();
				dealCts = _sumCts;
				dealRapPrice = _sumAvgPrice / _sumCts;
				dealPrice = fPrice;
				dealDiscount = backDisc;

				AppConstant.setCurrencyText(mainActivity, txtOtherPrice, Double.valueOf(getRoundValue(fPrice)));
				txtBackDisc.setText(getRoundValue(backDisc));
				txtOnline.setText(getRoundValue(online));
				// The three stored discounts apply one after another; an online discount of -2
				// turns 7000 into 6860.
				fPrice = (((fPrice * (100 + online) / 100) * (100 + cash) / 100) * (100 + customer) / 100);
				double totalAmt = fPrice * _sumCts;
				// The alert threshold takes past purchases plus this selection's total: 6860 * 1.5
				// = 10290. Indian currency shows the threshold converted with the stored dollar
				// rate.
				Double[] alertArr = UserDataPreferences.getVolumeDiscountAlert(mainActivity, UserDataPreferences.getPastPurchase(mainActivity) + totalAmt);
				if (alertArr != null) {
					if (UserDataPreferences.isIndianCurrency(mainActivity)) {
						alertMsgView.show("You will be eligible for an extra " + getRoundValue(alertArr[0]) + "% discount, if your minimum amount is equal or greater than \u20B9" + getRoundValue(Double.valueOf(getRoundValue(alertArr[1])) * UserDataPreferences.getDollarValue(mainActivity)), "Message", 5 * 1000, 2);
					} else {
						alertMsgView.show("You will be eligible for an extra " + getRoundValue(alertArr[0]) + "% discount, if your minimum amount is equal or greater than $" + getRoundValue(alertArr[1]), "Message", 5 * 1000, 2);
					}
				}

				// The stored volume discount is negated. A stored 1 becomes -1, so 6860 * 99 / 100
				// = 6791.4 per carat.
				dis = -Double.valueOf(getRoundValue(UserDataPreferences.getVolumeDiscount(mainActivity, totalAmt + UserDataPreferences.getPastPurchase(mainActivity))));
				txtVolumeDisc.setText(getRoundValue(dis));
				fPrice = fPrice * (100 + dis) / 100;

				AppConstant.setCurrencyText(mainActivity, txtPricePerCarat, Double.valueOf(getRoundValue(fPrice)));
				AppConstant.setCurrencyText(mainActivity, txtTotalAmount, Double.valueOf(getRoundValue(fPrice)) * _sumCts);
				// Overall discount against list value: 100 * 6791.4 * 1.5 / 15000 - 100 = -32.086,
				// shown as "-32.09 %".
				txtDiscount.setText(getRoundValue(_sumAvgPrice == 0 ? 0 : ((100 * fPrice * _sumCts) / (_sumAvgPrice)) + -100) + " %");

				if (deal_case) {
					// A deal stays allowed only if carats, stone count and rounded total all reach
					// their configured minimums. Otherwise an allowed offer stays possible only
					// when the carat minimum is met.
					if (UserDataPreferences.getSysConfig(mainActivity, "MinCaratForDiscussion") <= _sumCts && UserDataPreferences.getSysConfig(mainActivity, "MinStoneForDiscussion") <= this.selectedCartItems.size() && UserDataPreferences.getSysConfig(mainActivity, "TotalminAmountForDeal") <= (Double.valueOf(getRoundValue(fPrice)) * _sumCts)) {
						deal_case = true;
						offer_case = false;
					} else {
						deal_case = false;
						if (offer_case) {
							if (UserDataPreferences.getSysConfig(mainActivity, "MinCaratForDiscussion") <= _sumCts) {
								offer_case = true;
							} else {
								offer_case = false;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Empty selection: every figure reads zero and the back-bar state is reset.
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
			isShowBackLayout = false;

			// Turns the bar back to the status tabs and collapses the calculator if it is open.
			if (this.layoutFront.getVisibility() == View.GONE) {
				showBackLayout();
			}

			if (this.layoutHeader.getVisibility() == View.VISIBLE) {
				AppConstant.collapse(this.layoutHeader);
			}
		}
	}


	/**
	 * Rounds to two decimals half-up, e.g. 2.345 gives "2.35". NaN or infinity make BigDecimal
	 * throw, and null is returned.
	 */
	private String getRoundValue(Double value) {
		try {
			return String.valueOf(BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Cut boxes run the 3X cascade; the four show-only boxes only redo the advanced count.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			default:
				// While onlyUnchecked3X is set, a callback fired by code skips everything and just
				// clears the flag.
				if (!onlyUnchecked3X) {
					if (isChecked) {
						// Checking Outer checks 3X, whose own callback then checks Outer and the
						// three EX boxes.
						if (buttonView.getId() == R.id.checkboxCutOuter) {
							checkboxCut3X.setChecked(true);
						}

						buttonView.setTextColor(Color.WHITE);

						// Checking 3X checks Outer and the cut, polish and symmetry EX boxes, each
						// firing its own callback.
						if (buttonView.getId() == R.id.checkboxCut3X) {
							checkboxCutOuter.setChecked(true);

							checkboxCutEX.setChecked(true);
							checkboxPolishEX.setChecked(true);
							checkboxSymmetryEX.setChecked(true);
						}

						// Checking the last of the three EX boxes checks 3X; checking a box
						// already checked fires no callback, so this stops.
						if ((buttonView.getId() == R.id.checkboxCutEX || buttonView.getId() == R.id.checkboxPolishEX || buttonView.getId() == R.id.checkboxSymmetryEX)
								&& checkboxCutEX.isChecked() && checkboxPolishEX.isChecked() && checkboxSymmetryEX.isChecked()) {
							checkboxCut3X.setChecked(true);
						}

					} else {
						if (buttonView.getId() == R.id.checkboxCutOuter) {
							checkboxCut3X.setChecked(false);
						}

						buttonView.setTextColor(Color.BLACK);

						// Unchecking 3X unchecks Outer and the three EX boxes. The flag is set
						// before each one so only that box's own callback is skipped, and the
						// cascade does not loop back to 3X.
						if (buttonView.getId() == R.id.checkboxCut3X) {
							checkboxCutOuter.setChecked(false);

							onlyUnchecked3X = true;
							checkboxCutEX.setTextColor(Color.BLACK);
							checkboxCutEX.setChecked(false);
							onlyUnchecked3X = true;
							checkboxPolishEX.setTextColor(Color.BLACK);
							checkboxPolishEX.setChecked(false);
							onlyUnchecked3X = true;
							checkboxSymmetryEX.setTextColor(Color.BLACK);
							checkboxSymmetryEX.setChecked(false);
						}

						// Unchecking one EX box while 3X is checked unchecks 3X and Outer but
						// leaves the other EX boxes checked.
						if (!onlyUnchecked3X) {
							if (buttonView.getId() == R.id.checkboxCutEX || buttonView.getId() == R.id.checkboxPolishEX || buttonView.getId() == R.id.checkboxSymmetryEX) {
								if (checkboxCut3X.isChecked()) {
									onlyUnchecked3X = true;
									checkboxCut3X.setTextColor(Color.BLACK);
									checkboxCut3X.setChecked(false);
									checkboxCutOuter.setChecked(false);
								}
							}
						}
					}
				} else {
					onlyUnchecked3X = false;
				}

				for (int i = 1; i < cutCheckBoxList.size(); i++) {
					cutCheckBoxList.get(i).isChecked();
				}

				break;
			// These boxes count toward the advanced filter total only.
			case R.id.checkLetestListing:
			case R.id.checkInShow:
			case R.id.checkHeartAndArrowS:
			case R.id.checkNoBgm:
				setAdvanceFilterCount();
				break;


		}
	}

	/**
	 * Appends "name + value" and four spaces to the summary; the first item replaces the default
	 * text. Shape Round then Color D,E gives "Shape:Round    Color:D,E    ". Null or empty values
	 * add nothing.
	 */
	private void bindFilterDiscription(String discription, String discriptionName) {
		if (discription != null && !discription.equals("")) {
			if (filterDiscription.equals("All Diamonds")) {
				filterDiscription = discriptionName + discription + "    ";
			} else {
				filterDiscription += (discriptionName + discription + "    ");
			}
		}
	}

    /**
     * Reads every widget into the JSON body and the str...List fields, adding a key only for
     * criteria that are set. The parameter isWishList hides the field of the same name: true adds
     * demand dates from the wish list calendars. Returns null on a JSON error.
     */
    private JSONStringer buildJsonString (boolean isWishList){
        try {
            // The summary restarts on every build; filterData shows it at the end.
            filterDiscription =  "All Diamonds";//reset filter description
            final_selected_param = selected_filterParam;
            JSONStringer stringer = new JSONStringer().object();


            Log.e("strShapeList bind", ""+strShapeList.size());
            strShapeList.clear();
            strShape = "";

            // Shape names are joined with commas, the last without one. Names matching the shape
            // string resources are sent as their plain English names.
            ArrayList<String> selectedItems = adapterShape.getSelectedItems();
            Log.e("selectedItems", ""+selectedItems.size());
            for (int i=0; i<selectedItems.size(); i++){
                if (i == 0)
                    strShape = "";
                strShapeList.add(selectedItems.get(i));
                if (i == selectedItems.size()-1){
                    Log.e("selectedItems",selectedItems.get(i));
                    if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Round))){
                        strShape = "Round";
                        stringer.key("strShape").value(strShape);
                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Marquise))){
                        strShape += "Marquise";
                        stringer.key("strShape").value(strShape);

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Princess))){
                        strShape += "Princess";
                        stringer.key("strShape").value(strShape);

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Pear))){
                        strShape += "Pear";
                        stringer.key("strShape").value(strShape);

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Emerald))){
                        strShape += "Emerald";
                        stringer.key("strShape").value(strShape);

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Heart))){
                        strShape += "Heart";
                        stringer.key("strShape").value(strShape);

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Oval))){
                        strShape += "Oval";
                        stringer.key("strShape").value(strShape);

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Cushion))){
                        strShape += "Cushion";
                        stringer.key("strShape").value(strShape);

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Radiant))){
                        strShape += "Radiant";
                        stringer.key("strShape").value(strShape);

                    }else{
                        strShape += selectedItems.get(i);
                        Log.e("strShape elseOne", strShape);
                        stringer.key("strShape").value(strShape);

                    }
                }else{
                    if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Round))){
                        strShape = "Round";
                        strShape += ",";
                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Marquise))){
                        strShape += "Marquise";
                        strShape += ",";


                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Princess))){
                        strShape += "Princess";
                        strShape += ",";

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Pear))){
                        strShape += "Pear";
                        strShape += ",";

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Emerald))){
                        strShape += "Emerald";
                        strShape += ",";

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Heart))){
                        strShape += "Heart";
                        strShape += ",";

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Oval))){
                        strShape += "Oval";
                        strShape += ",";

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Cushion))){
                        strShape += "Cushion";
                        strShape += ",";

                    }else if (selectedItems.get(i).equalsIgnoreCase(getResources().getString(R.string.Radiant))){
                        strShape += "Radiant";
                        strShape += ",";
                    }
                }
            }
            bindFilterDiscription(strShape, "Shape:");
            Log.e("strShape out", strShape);

            ArrayList<String> selectedItemsLocationList = UserDataPreferences.getLocationList(mainActivity);
            // Location is one index into the stored list, or -1 for none, in which case no country
            // key is sent.
            strLocationList = -1;
            strLocationName = "";


            int mainIndex = adapterLocation.getSelectedItems();
            if (mainIndex != -1){
                strLocationList = mainIndex;
                strLocationName = selectedItemsLocationList.get(mainIndex);
                stringer.key("strCountry").value(strLocationName);
            }
            bindFilterDiscription(strLocationName, "Location:");

            // Size rows are turned into "from-to" text: rows 0 and 2 with bounds 0.30-0.39 and
            // 0.50-0.69 give "0.30-0.39,0.50-0.69".
            SizeGroupList.clear();
            SizeGroup = "";
            //size
            ArrayList<String> selectedItemsSizeGroup = adapterSize.getSelectedItems();
            Log.d("Selected Size", "" + selectedItemsSizeGroup.size());

            for (int i=0; i<selectedItemsSizeGroup.size(); i++){
                if (i == 0)
                    SizeGroup = "";
                SizeGroupList.add(selectedItemsSizeGroup.get(i));
                if (i == selectedItemsSizeGroup.size()-1){
                    SizeGroup += etFromText.get(Integer.parseInt(selectedItemsSizeGroup.get(i))) + "-" + etToText.get(Integer.parseInt(selectedItemsSizeGroup.get(i)));
                    stringer.key("SizeGroup").value(SizeGroup);
                }
                else
                    SizeGroup += etFromText.get(Integer.parseInt(selectedItemsSizeGroup.get(i))) + "-" + etToText.get(Integer.parseInt(selectedItemsSizeGroup.get(i))) + ",";
            }

            // Free carat bounds are sent as typed, without checking that they are numbers.
            SIZE_FROM = etFrom_Size.getText().toString();
            if (!SIZE_FROM.equals("")){
                stringer.key("CARAT_FROM").value(SIZE_FROM);
                bindFilterDiscription(SIZE_FROM, "Size From:");
            }
            SIZE_TO = etTo_Size.getText().toString();
            if (!SIZE_TO.equals("")){
                stringer.key("CARAT_TO").value(SIZE_TO);
                bindFilterDiscription(SIZE_TO, "Size To:");
            }

            //color
            if (radioGroupMainColor.getCheckedRadioButtonId() == R.id.radioFancy){
                // Fancy mode marks the filter active even before any fancy colour is picked;
                // lastCheckIsFancy tells the restore which radio to check.
                isFilter = true;
                lastCheckIsFancy = true;
            }else {
                lastCheckIsFancy = false;
            }
            //color
            strColorList.clear();
            strColor = "";
            // Plain colours are joined with commas; the "N - Z" entry is sent as "N-", so D, E and
            // N - Z give "D,E,N-".
            ArrayList<String> selectedItemsColor = adapterColor.getSelectedItems();

            for (int i=0; i<selectedItemsColor.size(); i++){
                if (i == 0)
                    strColor = "";
                strColorList.add(selectedItemsColor.get(i));
                if (i == selectedItemsColor.size()-1){
                    if (selectedItemsColor.get(i).equals("N - Z"))
                        strColor += "N-";
                    else
                        strColor += selectedItemsColor.get(i);
                    stringer.key("strColor").value(strColor);
                }
                else{
                    if (selectedItemsColor.get(i).equals("N - Z"))
                        strColor += "N-,";
                    else
                        strColor += selectedItemsColor.get(i) + ",";
                }
            }
            bindFilterDiscription(strColor, "Color:");

            //fancy color
            strFancyColorList.clear();
            strFancyColor = "";
            // Fancy colour, intensity and overtone each become their own comma-joined key.
            ArrayList<String> selectedItemsFancyColor = adapterFancyColor.getSelectedItems();
            for (int i=0; i<selectedItemsFancyColor.size(); i++){
                if (i == 0)
                    strFancyColor = "";
                strFancyColorList.add(selectedItemsFancyColor.get(i));
                if (i == selectedItemsFancyColor.size()-1){
                    strFancyColor += selectedItemsFancyColor.get(i);
                    stringer.key("strFancyColor").value(strFancyColor);
                }
                else
                    strFancyColor += selectedItemsFancyColor.get(i) + ",";
            }
            bindFilterDiscription(strFancyColor, "Fancy Color:");

            //fancy intensity
            strFancyColorIntensityList.clear();
            strFancyColorIntensity = "";
            ArrayList<String> selectedItemsFancyIntensity = adapterFancyIntensity.getSelectedItems();

            for (int i=0; i<selectedItemsFancyIntensity.size(); i++){
                if (i == 0)
                    strFancyColorIntensity = "";
                strFancyColorIntensityList.add(selectedItemsFancyIntensity.get(i));
                if (i == selectedItemsFancyIntensity.size()-1){
                    strFancyColorIntensity += selectedItemsFancyIntensity.get(i);
                    stringer.key("strFancyColorIntensity").value(strFancyColorIntensity);
                }
                else
                    strFancyColorIntensity += selectedItemsFancyIntensity.get(i) + ",";
            }
            bindFilterDiscription(strFancyColorIntensity, "Fancy Intensity:");

            //fancy overtone
            strFancyColorOvertoneList.clear();
            strFancyColorOvertone = "";
            ArrayList<String> selectedItemsFancyOvertone = adapterFancyOvertone.getSelectedItems();
            for (int i=0; i<selectedItemsFancyOvertone.size(); i++){
                if (i == 0)
                    strFancyColorOvertone = "";
                strFancyColorOvertoneList.add(selectedItemsFancyOvertone.get(i));
                if (i == selectedItemsFancyOvertone.size()-1){
                    strFancyColorOvertone += selectedItemsFancyOvertone.get(i);
                    stringer.key("strFancyColorOvertone").value(strFancyColorOvertone);
                }
                else
                    strFancyColorOvertone += selectedItemsFancyOvertone.get(i) + ",";
            }
            bindFilterDiscription(strFancyColorOvertone, "Fancy Overtone:");

            //clarity
            strClarityList.clear();
            strClarity = "";
            ArrayList<String> selectedItemsClarity = adapterClarity.getSelectedItems();

            for (int i=0; i<selectedItemsClarity.size(); i++){
                if (i == 0)
                    strClarity = "";
                strClarityList.add(selectedItemsClarity.get(i));
                if (i == selectedItemsClarity.size()-1){
                    // An item matching the FL string resource is sent as "FL".
                    if (selectedItemsClarity.get(i).equalsIgnoreCase(getResources().getString(R.string.FL))){
                        strClarity = "FL";
                        stringer.key("strClarity").value(strClarity);

                    }else{
                        strClarity += selectedItemsClarity.get(i);
                        stringer.key("strClarity").value(strClarity);
                    }

                }
                else{
                    if (selectedItemsClarity.get(i).equalsIgnoreCase(getResources().getString(R.string.FL))){
                        strClarity = "FL";                        strClarity += ",";
                    }else{
                        strClarity += selectedItemsClarity.get(i) + ",";
                    }
                }
            }
            bindFilterDiscription(strClarity, "Clarity:");

            //Lab
            strLabList.clear();
            strLab = "";
            ArrayList<String> selectedItemsLab = adapterLab.getSelectedItems();

            for (int i=0; i<selectedItemsLab.size(); i++){
                if (i == 0)
                    strLab = "";
                strLabList.add(selectedItemsLab.get(i));
                if (i == selectedItemsLab.size()-1){
                    strLab += selectedItemsLab.get(i);
                    stringer.key("strLab").value(strLab);
                }
                else
                    strLab += selectedItemsLab.get(i) + ",";
            }
            bindFilterDiscription(strLab, "Lab:");

            //Cut
            strCut = "";
            // Cut uses boxes 1 to 4. Labels lose their spaces, so " G " goes as "G", and the
            // trailing comma is cut before sending.
            strCutList.clear();
            for (int i=1; i<5; i++){
                if (cutCheckBoxList.get(i).isChecked()){
                    strCutList.add(cutCheckBoxList.get(i).getText().toString());
                    strCut += cutCheckBoxList.get(i).getText().toString().replace(" ", "") + ",";
                }
            }

            if (!strCut.equals("")){
                strCut = strCut.substring(0, strCut.length() - 1);
                stringer.key("strCut").value(strCut);
            }
            bindFilterDiscription(strCut, "Cut:");

            //Polish
            strPolish = "";
            strPolishList.clear();
            // Polish uses boxes 5 to 8 and symmetry 9 to 12, joined the same way.
            for (int i=5; i<9; i++){
                if (cutCheckBoxList.get(i).isChecked()){
                    strPolishList.add(cutCheckBoxList.get(i).getText().toString());
                    strPolish += cutCheckBoxList.get(i).getText().toString().replace(" ", "") + ",";
                }
            }
            if (!strPolish.equals("")){
                strPolish = strPolish.substring(0, strPolish.length() - 1);
                stringer.key("strPolish").value(strPolish);
            }
            bindFilterDiscription(strPolish, "Polish:");

            //Symetry
            strSymmetry = "";
            strSymmetryList.clear();
            for (int i=9; i<13; i++){
                if (cutCheckBoxList.get(i).isChecked()){
                    strSymmetryList.add(cutCheckBoxList.get(i).getText().toString());
                    strSymmetry += cutCheckBoxList.get(i).getText().toString().replace(" ", "") + ",";
                }
            }

            if (!strSymmetry.equals("")){
                strSymmetry = strSymmetry.substring(0, strSymmetry.length() - 1);
                stringer.key("strSymmetry").value(strSymmetry);
            }
            bindFilterDiscription(strSymmetry, "Symmetry:");

            //Fluorescence
            strFluorescenceList.clear();
            strFluorescence = "";
            ArrayList<String> selectedItemsFluorescence = adapterFluo.getSelectedItems();
            for (int i=0; i<selectedItemsFluorescence.size(); i++){
                if (i == 0)
                    strFluorescence = "";
                strFluorescenceList.add(selectedItemsFluorescence.get(i));
                if (i == selectedItemsFluorescence.size()-1){
                    strFluorescence += selectedItemsFluorescence.get(i);
                    stringer.key("strFluorescence").value(strFluorescence);
                }
                else
                    strFluorescence += selectedItemsFluorescence.get(i) + ",";
            }
           bindFilterDiscription(strFluorescence, "Fluorescence:");

            //edittext(textview) advance data
            strAdvanceEdittextDataList.clear();

            // Raw text of all 26 advanced fields, in list order, kept so setFilterValueOnDialog
            // can put them back.
            for(int i=0;i<advanceFloatLableList.size();i++)
            {
                strAdvanceEdittextDataList.add(advanceFloatLableList.get(i).getEditText().getText().toString());
            }
            //edittext(edittext) advance data
            PRICE_FROM = etFromPrice.getEditText().getText().toString();
            // Each range field is sent under its own key only when not empty.
            if (!PRICE_FROM.equals("")){
                stringer.key("PRICE_FROM").value(PRICE_FROM);
                bindFilterDiscription(PRICE_FROM, "Price From($):");
            }

            PRICE_TO = etToPrice.getEditText().getText().toString();
            if(!PRICE_TO.equals("")){
                stringer.key("PRICE_TO").value(PRICE_TO);
                bindFilterDiscription(PRICE_TO, "Price To($):");
            }

            BACK_FROM = etFromBack.getEditText().getText().toString();
            if(!BACK_FROM.equals("")){
                stringer.key("BACK_FROM").value(BACK_FROM);
                bindFilterDiscription(BACK_FROM, "Back From(%):");
            }

            BACK_TO = etToBack.getEditText().getText().toString();
            if(!BACK_TO.equals("")){
                stringer.key("BACK_TO").value(BACK_TO);
                bindFilterDiscription(BACK_TO, "Back To(%):");
            }

            TABLEPER_FROM = etFromTable.getEditText().getText().toString();
            if(!TABLEPER_FROM.equals("")){
                stringer.key("TABLEPER_FROM").value(TABLEPER_FROM);
                bindFilterDiscription(TABLEPER_FROM, "Table From(%):");
            }

            TABLEPER_TO = etToTable.getEditText().getText().toString();
            if(!TABLEPER_TO.equals("")){
                stringer.key("TABLEPER_TO").value(TABLEPER_TO);
                bindFilterDiscription(TABLEPER_TO, "Table To(%):");
            }

            DEPTHPER_FROM = etFromDepth.getEditText().getText().toString();
            if(!DEPTHPER_FROM.equals("")){
                stringer.key("DEPTHPER_FROM").value(DEPTHPER_FROM);
                bindFilterDiscription(DEPTHPER_FROM, "Depth From(%):");
            }

            DEPTHPER_TO = etToDepth.getEditText().getText().toString();
            if(!DEPTHPER_TO.equals("")){
                stringer.key("DEPTHPER_TO").value(DEPTHPER_TO);
                bindFilterDiscription(DEPTHPER_TO, "Depth To(%):");
            }

            LENGTH_FROM = etFromLength.getEditText().getText().toString();
            if(!LENGTH_FROM.equals("")){
                stringer.key("LENGTH_FROM").value(LENGTH_FROM);
                bindFilterDiscription(LENGTH_FROM, "Length From(mm):");
            }

            LENGTH_TO = etToLength.getEditText().getText().toString();
            if(!LENGTH_TO.equals("")){
                stringer.key("LENGTH_TO").value(LENGTH_TO);
                bindFilterDiscription(LENGTH_TO, "Length To(mm):");
            }

            WIDTH_FROM = etFromWidth.getEditText().getText().toString();
            if(!WIDTH_FROM.equals("")){
                stringer.key("WIDTH_FROM").value(WIDTH_FROM);
                bindFilterDiscription(WIDTH_FROM, "Width From(mm):");
            }

            WIDTH_TO = etToWidth.getEditText().getText().toString();
            if(!WIDTH_TO.equals("")){
                stringer.key("WIDTH_TO").value(WIDTH_TO);
                bindFilterDiscription(WIDTH_TO, "Width To(mm):");
            }

            DEPTH_FROM = etFromDepthMeasurement.getEditText().getText().toString();
            if(!DEPTH_FROM.equals("")){
                stringer.key("DEPTH_FROM").value(DEPTH_FROM);
                bindFilterDiscription(DEPTH_FROM, "Depth From(mm):");
            }

            DEPTH_TO = etToDepthMeasurement.getEditText().getText().toString();
            if(!DEPTH_TO.equals("")){
                stringer.key("DEPTH_TO").value(DEPTH_TO);
                bindFilterDiscription(DEPTH_TO, "Depth To(mm):");
            }

            // Girdle thickness is sent as the order value looked up for the label; a label with no
            // order is left out.
            strGIRDLE_THICK_FROM = btFromGirdle.getText().toString();
            if(!strGIRDLE_THICK_FROM.equals(getResources().getString(R.string.Select))){
                String girdleOrder = UserDataPreferences.getGirdleOrder(mainActivity, "GirdleThick", strGIRDLE_THICK_FROM);
                if(girdleOrder != null){
                    stringer.key("strGIRDLE_THICK_FROM").value(girdleOrder);
                    bindFilterDiscription(strGIRDLE_THICK_FROM, "Girdle Thick From:");
                }
            }

            strGIRDLE_THICK_TO= btToGirdle.getText().toString();
            if(!strGIRDLE_THICK_TO.equals(getResources().getString(R.string.Select))){
                String girdleOrder = UserDataPreferences.getGirdleOrder(mainActivity, "GirdleThick", strGIRDLE_THICK_TO);
                if(girdleOrder != null){
                    stringer.key("strGIRDLE_THICK_TO").value(girdleOrder);
                    bindFilterDiscription(strGIRDLE_THICK_TO, "Girdle Thick To:");
                }
            }

            RATIO_FROM = etFromRatio.getEditText().getText().toString();
            if(!RATIO_FROM.equals("")){
                stringer.key("RATIO_FROM").value(RATIO_FROM);
                bindFilterDiscription(RATIO_FROM, "Ratio From:");
            }

            RATIO_TO = etToRatio.getEditText().getText().toString();
            if(!RATIO_TO.equals("")){
                stringer.key("RATIO_TO").value(RATIO_TO);
                bindFilterDiscription(RATIO_TO, "Ratio To:");
            }

            // Culet and girdle conditions send the label itself when it is not the Select text.
            strCULET_CONDITION_TO = btCuletCondition.getText().toString();
            if(!strCULET_CONDITION_TO.equals(getResources().getString(R.string.Select))){
                stringer.key("strCULET_CONDITION_TO").value(strCULET_CONDITION_TO);
                bindFilterDiscription(strCULET_CONDITION_TO, "Culet Condition:");
            }

            CROWN_ANGLE_FROM = etFromCrAngle.getEditText().getText().toString();
            if(!CROWN_ANGLE_FROM.equals("")){
                stringer.key("CROWN_ANGLE_FROM").value(CROWN_ANGLE_FROM);
                bindFilterDiscription(CROWN_ANGLE_FROM, "CR angle From:");
            }

            CROWN_ANGLE_TO = etToCrAngle.getEditText().getText().toString();
            if(!CROWN_ANGLE_TO.equals("")){
                stringer.key("CROWN_ANGLE_TO").value(CROWN_ANGLE_TO);
                bindFilterDiscription(CROWN_ANGLE_TO, "CR angle To:");
            }

            CROWN_HEIGHT_FROM = etFromCrHeight.getEditText().getText().toString();
            if(!CROWN_HEIGHT_FROM.equals("")){
                stringer.key("CROWN_HEIGHT_FROM").value(CROWN_HEIGHT_FROM);
                bindFilterDiscription(CROWN_HEIGHT_FROM, ":");
            }

            CROWN_HEIGHT_TO = etToCrHeight.getEditText().getText().toString();
            if(!CROWN_HEIGHT_TO.equals("")){
                stringer.key("CROWN_HEIGHT_TO").value(CROWN_HEIGHT_TO);
                bindFilterDiscription(CROWN_HEIGHT_TO, ":");
            }

            PAV_ANGLE_FROM = etFromPavAngle.getEditText().getText().toString();
            if(!PAV_ANGLE_FROM.equals("")){
                stringer.key("PAV_ANGLE_FROM").value(PAV_ANGLE_FROM);
                bindFilterDiscription(PAV_ANGLE_FROM, ":");
            }

            PAV_ANGLE_TO = etToPavAngle.getEditText().getText().toString();
            if(!PAV_ANGLE_TO.equals("")){
                stringer.key("PAV_ANGLE_TO").value(PAV_ANGLE_TO);
                bindFilterDiscription(PAV_ANGLE_TO, ":");
            }

            PAV_DEPTH_FROM = etFromPavDepth.getEditText().getText().toString();
            if(!etFromPavDepth.getEditText().getText().toString().equals("")){
                stringer.key("PAV_DEPTH_FROM").value(etFromPavDepth.getEditText().getText().toString());
                bindFilterDiscription(etFromPavDepth.getEditText().getText().toString(), ":");
            }

            PAV_DEPTH_TO = etToPavDepth.getEditText().getText().toString();
            if(!PAV_DEPTH_TO.equals("")){
                stringer.key("PAV_DEPTH_TO").value(PAV_DEPTH_TO);
                bindFilterDiscription(PAV_DEPTH_TO, ":");
            }

            GIRDLE_PER_FROM = etFromGirdlePercentage.getEditText().getText().toString();
            if(!GIRDLE_PER_FROM.equals("")){
                stringer.key("GIRDLE_PER_FROM").value(GIRDLE_PER_FROM);
                bindFilterDiscription(GIRDLE_PER_FROM, ":");
            }

            GIRDLE_PER_TO = etToGirdlePercentage.getEditText().getText().toString();
            if(!GIRDLE_PER_TO.equals("")){
                stringer.key("GIRDLE_PER_TO").value(GIRDLE_PER_TO);
                bindFilterDiscription(GIRDLE_PER_TO, ":");
            }

            strGirdleCondition = btGirdleCondition.getText().toString();
            if(!strGirdleCondition.equals(getResources().getString(R.string.Select))){
                stringer.key("strGirdleCondition").value(strGirdleCondition);
                bindFilterDiscription(strGirdleCondition, "Girdle Codition:");
            }

            // Tinge and milky picks are copied so a later restore can rebuild the multi-choice
            // lists.
            filterSelectedTingle.clear();
            if (selectedTingleList != null) {
                filterSelectedTingle.addAll(selectedTingleList);
            }

            strTinge = btTingle.getText().toString();
            if(!strTinge.equals(getResources().getString(R.string.Select))){
                stringer.key("strTinge").value(strTinge);
                bindFilterDiscription(strTinge, "TINGE:");
            }

            filterSelectedMilky.clear();
            if (selectedMilkyList != null) {
                filterSelectedMilky.addAll(selectedMilkyList);
            }

            strMilky = btMilky.getText().toString();
            if(!strMilky.equals(getResources().getString(R.string.Select))){
                stringer.key("strMilky").value(strMilky);
                bindFilterDiscription(strMilky, "Mikly:");
            }

            // A date on the button means its picker calendar was set. Copies are kept, and the
            // value is sent in the "/Date(millis)/" form.
            UploadFromDate = btFromDate.getText().toString();
            if(!UploadFromDate.equals(getResources().getString(R.string.Select))) {
                filteredUploadFromCal = Calendar.getInstance();
                filteredUploadFromCal.setTimeInMillis(uploadFromCal.getTimeInMillis());
                Log.e("filteredUploadFromCal", ""+filteredUploadFromCal);
                filteredUploadFromDate = new Date();
                filteredUploadFromDate.setTime(uploadFromDate.getTime());
                stringer.key("UploadFromDate").value("/Date("+ uploadFromCal.getTimeInMillis() + ")/");
                bindFilterDiscription(UploadFromDate, "Upload From Date:");
            }

            UploadToDate = btToDate.getText().toString();
            if(!UploadToDate.equals(getResources().getString(R.string.Select))){
                filteredUploadToCal = Calendar.getInstance();
                filteredUploadToCal.setTimeInMillis(uploadToCal.getTimeInMillis());
                filteredUploadToDate = new Date();
                filteredUploadToDate.setTime(uploadToDate.getTime());
                stringer.key("UploadToDate").value("/Date("+ uploadToCal.getTimeInMillis() + ")/");
                bindFilterDiscription(UploadToDate, "Upload To Date:");
            }

            // Show-only boxes are copied into the flags a restore uses, and sent as true only when
            // checked.
            IsLatestListing = checkLetestListing.isChecked();
            if (checkLetestListing.isChecked()){
                stringer.key("IsLatestListing").value(true);
                bindFilterDiscription("Latest Listing", "");
            }

            IsShow = checkInShow.isChecked();
            if (checkInShow.isChecked()){
                stringer.key("IsShow").value(true);
                bindFilterDiscription("IN SHOW", ":");
            }

            IsHandA = checkHeartAndArrowS.isChecked();
            if (checkHeartAndArrowS.isChecked()){
                stringer.key("IsHandA").value(true);
                bindFilterDiscription("HEART AND ARROWS", ":");
            }
            // Pieces and remark are added only for the add-wish-list path.
            if (Status){
                if (isAddWishList){ // when adding to the wish list, send the number of pieces and the remark
                    stringer.key("NoOfPieces").value(addNoOfPieces);
                    stringer.key("Remark").value(addRemark);
                }
            }
            NOBGM = checkNoBgm.isChecked();
            if (checkNoBgm.isChecked()){
                stringer.key("NOBGM").value(true);
            }

            filterData.setText(filterDiscription);
            // Refers to the parameter. The calendars must be set, which the only true caller
            // checks first.
            if (isWishList){
                stringer.key("DemandToDate").value("/Date("+ wishListToCal.getTimeInMillis() + ")/");
                stringer.key("DemandFromDate").value("/Date("+ wishListFromCal.getTimeInMillis() + ")/");
            }

            stringer.endObject();
            return stringer;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; callers treat null as no filter.
        return null;
    }


    private boolean NOBGM = false;

    /**
     * Counts the advanced criteria set: non-empty fields, buttons not showing Select, and checked
     * show-only boxes. Needs the dialog built, because it reads those widgets.
     */
    private void setAdvanceFilterCount()
    {
        advanceFilterCount = 0;
        for (int i = 0; i < advanceFloatLableList.size(); i++)
        {
            if (!advanceFloatLableList.get(i).getEditText().getText().toString().equals(""))
            {
                ++advanceFilterCount;
            }
        }

        //From Girdle
        if (!btFromGirdle.getText().toString().equals(getResources().getString(R.string.Select)))
        {
            ++advanceFilterCount;
        }

        //To Girdle
        if (!btToGirdle.getText().toString().equals(getResources().getString(R.string.Select)))
        {
            ++advanceFilterCount;
        }

        //Culet Condition
        if (!btCuletCondition.getText().toString().equals(getResources().getString(R.string.Select)))
        {
            ++advanceFilterCount;
        }

        //Girdle Condition
        if (!btGirdleCondition.getText().toString().equals(getResources().getString(R.string.Select)))
        {
            ++advanceFilterCount;
        }

        // Tingle
        if (!btTingle.getText().toString().equals(getResources().getString(R.string.Select)))
        {
            ++advanceFilterCount;
        }
        // Milky
        if (!btMilky.getText().toString().equals(getResources().getString(R.string.Select)))
        {
            ++advanceFilterCount;
        }
        //From Date
        if (!btFromDate.getText().toString().equals(getResources().getString(R.string.Select)))
        {
            ++advanceFilterCount;
        }

        //To Date
        if (!btToDate.getText().toString().equals(getResources().getString(R.string.Select)))
        {
            ++advanceFilterCount;
        }

        //Latest Listing
        if (checkLetestListing.isChecked())
        {
            ++advanceFilterCount;
        }

        //InShow
        if (checkInShow.isChecked())
        {
            ++advanceFilterCount;
        }

        //H & A
        if (checkHeartAndArrowS.isChecked())
        {
            ++advanceFilterCount;
        }

        //No Bgm
        if (checkNoBgm.isChecked())
        {
            ++advanceFilterCount;
        }
    }

    /**
     * Rebuilds the filter lists from a wish list passed in the arguments, puts them on the widgets
     * and builds the body. The dialog is built first because restoring needs its adapters.
     */
    private void fillWishList(Bundle bundle)
    {
        try
        {
            if (filterDialog == null)
            {
                openFilterPopup();
            }
            wishListSearchData = bundle.getString("wishListSearchData");
            // Marks the filter active so the first load sends the restored body.
            isFilter = true;
            JSONObject wishListObj = new JSONObject(wishListSearchData);
            Log.e("wishListObj",""+wishListObj);
            if (!AppConstant.getStringFromJson(wishListObj, "Shape").equals(""))
            {
                strShapeList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "Shape"), ","));
            }
            if (!AppConstant.getStringFromJson(wishListObj, "Country").isEmpty())
            {
                // An unknown country gives index -1, the same as no location.
                strLocationList = UserDataPreferences.getLocationList(mainActivity).indexOf(AppConstant.getStringFromJson(wishListObj, "Country"));
            }
            // Each saved "a-b" range selects the first configured row with from <= a < b <= to and
            // overwrites that row's bounds with a and b. 0.30-0.39 matches a row 0.30-0.49, which
            // then reads 0.30-0.39.
            if (!AppConstant.getStringFromJson(wishListObj, "size").equals(""))
            {
                ArrayList<String> sizeFromToList = AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "size"), ",");
                adapterSize.selectedItems.clear();
                for (int i = 0; i < sizeFromToList.size(); i++)
                {
                    String[] sizeStrArray = sizeFromToList.get(i).split("-");
                    try
                    {
                        for (int j = 0; j < etFromText.size(); j++)
                        {
                            Double editTextFromValue = Double.valueOf(etFromText.get(j));
                            Double editTextToValue = Double.valueOf(etToText.get(j));
                            Double wishListFromValue = Double.valueOf(sizeStrArray[0]);
                            Double wishListToValue = Double.valueOf(sizeStrArray[1]);
                            // A range that does not parse ends matching for that range only; the
                            // other ranges are still matched.
                            if ((editTextFromValue <= wishListFromValue && wishListFromValue < wishListToValue) && editTextToValue >= wishListToValue)
                            {
                                etFromText.set(j, sizeStrArray[0]);
                                etToText.set(j, sizeStrArray[1]);
                                adapterSize.selectedItems.add("" + j);
                                break;
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            // Each value overwrites the last, so "1,2" leaves "2" in the field.
            if (!AppConstant.getStringFromJson(wishListObj, "FromSize").equals(""))
            {
                ArrayList<String> fromStrArray = AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "FromSize"), ",");
                for (int i = 0; i < fromStrArray.size(); i++)
                {
                    String str = fromStrArray.get(i);
                    etFrom_Size.setText(str);
                    Log.e("etFrom_Size",str);
                }
            }

            if (!AppConstant.getStringFromJson(wishListObj, "ToSize").equals(""))
            {
                ArrayList<String> toStrArray = AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "ToSize"), ",");
                for (int i = 0; i < toStrArray.size(); i++)
                {
                    String str = toStrArray.get(i);
                    etTo_Size.setText(str);
                    Log.e("etTo_Size",str);
                }
            }

            // "N-" is turned back into the "N - Z" label the adapter shows. Fancy lists are read
            // only when no plain colour is saved.
            if (!AppConstant.getStringFromJson(wishListObj, "Color").equals(""))
            {
                strColorList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "Color"), ","));
                if (strColorList.contains("N-"))
                {
                    strColorList.set(strColorList.indexOf("N-"), "N - Z");
                }
            }
            else
            {
                if (!AppConstant.getStringFromJson(wishListObj, "FancyColor").equals(""))
                {
                    strFancyColorList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "FancyColor"), ","));
                }
                if (!AppConstant.getStringFromJson(wishListObj, "FancyColorIntensity").equals(""))
                {
                    strFancyColorIntensityList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "FancyColorIntensity"), ","));
                }
                if (!AppConstant.getStringFromJson(wishListObj, "FancyColorOvertone").equals(""))
                {
                    strFancyColorOvertoneList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "FancyColorOvertone"), ","));
                }
                // The fancy count decides which colour radio the restore checks.
                mainActivity.fancyColorCount = strFancyColorList.size() + strFancyColorIntensityList.size() + strFancyColorOvertoneList.size();

                if (mainActivity.fancyColorCount > 0)
                {
                    lastCheckIsFancy = true;
                }
                else
                {
                    lastCheckIsFancy = false;
                }
            }
            if (!AppConstant.getStringFromJson(wishListObj, "Clarity").equals(""))
            {
                strClarityList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "Clarity"), ","));
            }
            if (!AppConstant.getStringFromJson(wishListObj, "Lab").equals(""))
            {
                strLabList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "Lab"), ","));
            }
            if (!AppConstant.getStringFromJson(wishListObj, "Cut").equals(""))
            {
                strCutList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "Cut"), ","));
                // Single-letter grades are padded to match the checkbox labels that
                // buildJsonString stripped of spaces.
                if (strCutList.contains("G"))
                {
                    strCutList.set(strCutList.indexOf("G"), " G ");
                }
                if (strCutList.contains("F"))
                {
                    strCutList.set(strCutList.indexOf("F"), " F ");
                }
            }
            if (!AppConstant.getStringFromJson(wishListObj, "Polish").equals(""))
            {
                strPolishList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "Polish"), ","));
                if (strPolishList.contains("G"))
                {
                    strPolishList.set(strPolishList.indexOf("G"), " G ");
                }
                if (strPolishList.contains("F"))
                {
                    strPolishList.set(strPolishList.indexOf("F"), " F ");
                }
            }
            if (!AppConstant.getStringFromJson(wishListObj, "Symmetry").equals(""))
            {
                strSymmetryList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "Symmetry"), ","));
                if (strSymmetryList.contains("G"))
                {
                    strSymmetryList.set(strSymmetryList.indexOf("G"), " G ");
                }
                if (strSymmetryList.contains("F"))
                {
                    strSymmetryList.set(strSymmetryList.indexOf("F"), " F ");
                }
            }
            // Fluorescence is matched by substring, so "NONE,VST" selects NONE and VST.
            if (!AppConstant.getStringFromJson(wishListObj, "Fluorescence").equals(""))
            {
                String fluoStr = AppConstant.getStringFromJson(wishListObj, "Fluorescence");
                if (fluoStr.contains("NONE"))
                {
                    strFluorescenceList.add("NONE");
                }
                if (fluoStr.contains("FAINT"))
                {
                    strFluorescenceList.add("FAINT");
                }
                if (fluoStr.contains("MEDIUM"))
                {
                    strFluorescenceList.add("MEDIUM");
                }
                if (fluoStr.contains("STRONG"))
                {
                    strFluorescenceList.add("STRONG");
                }
                if (fluoStr.contains("VST"))
                {
                    strFluorescenceList.add("VST");
                }
            }
            // Indexes follow the order of advanceFloatLableList, from 0 for PRICE_FROM to 25 for
            // GIRDLE_PER_TO.
            setAdvanceFilterEditTextData(0, wishListObj, "PRICE_FROM");
            setAdvanceFilterEditTextData(1, wishListObj, "PRICE_TO");
            setAdvanceFilterEditTextData(2, wishListObj, "BACK_FROM");
            setAdvanceFilterEditTextData(3, wishListObj, "BACK_TO");
            setAdvanceFilterEditTextData(4, wishListObj, "TABLEPER_FROM");
            setAdvanceFilterEditTextData(5, wishListObj, "TABLEPER_TO");
            setAdvanceFilterEditTextData(6, wishListObj, "DEPTHPER_FROM");
            setAdvanceFilterEditTextData(7, wishListObj, "DEPTHPER_TO");
            setAdvanceFilterEditTextData(8, wishListObj, "LENGTH_FROM");
            setAdvanceFilterEditTextData(9, wishListObj, "LENGTH_TO");
            setAdvanceFilterEditTextData(10, wishListObj, "WIDTH_FROM");
            setAdvanceFilterEditTextData(11, wishListObj, "WIDTH_TO");
            setAdvanceFilterEditTextData(12, wishListObj, "DEPTH_FROM");
            setAdvanceFilterEditTextData(13, wishListObj, "DEPTH_TO");
            setAdvanceFilterEditTextData(14, wishListObj, "RATIO_FROM");
            setAdvanceFilterEditTextData(15, wishListObj, "RATIO_TO");
            setAdvanceFilterEditTextData(16, wishListObj, "CROWN_ANGLE_FROM");
            setAdvanceFilterEditTextData(17, wishListObj, "CROWN_ANGLE_TO");
            setAdvanceFilterEditTextData(18, wishListObj, "CROWN_HEIGHT_FROM");
            setAdvanceFilterEditTextData(19, wishListObj, "CROWN_HEIGHT_TO");
            setAdvanceFilterEditTextData(20, wishListObj, "PAV_ANGLE_FROM");
            setAdvanceFilterEditTextData(21, wishListObj, "PAV_ANGLE_TO");
            setAdvanceFilterEditTextData(22, wishListObj, "PAV_DEPTH_FROM");
            setAdvanceFilterEditTextData(23, wishListObj, "PAV_DEPTH_TO");
            setAdvanceFilterEditTextData(24, wishListObj, "GIRDLE_PER_FROM");
            setAdvanceFilterEditTextData(25, wishListObj, "GIRDLE_PER_TO");

            // Absent or null keys give null, which setFilterValueOnDialog treats as leaving the
            // button alone.
            strGIRDLE_THICK_FROM = wishListObj.has("strGIRDLE_THICK_FROM") && !wishListObj.isNull("strGIRDLE_THICK_FROM") ? wishListObj.getString("strGIRDLE_THICK_FROM") : null;
            strGIRDLE_THICK_TO = wishListObj.has("strGIRDLE_THICK_TO") && !wishListObj.isNull("strGIRDLE_THICK_TO") ? wishListObj.getString("strGIRDLE_THICK_TO") : null;
            strCULET_CONDITION_TO = wishListObj.has("strCULET_CONDITION_TO") && !wishListObj.isNull("strCULET_CONDITION_TO") ? wishListObj.getString("strCULET_CONDITION_TO") : null;
            strGirdleCondition = wishListObj.has("strGirdleCondition") && !wishListObj.isNull("strGirdleCondition") ? wishListObj.getString("strGirdleCondition") : null;
            strTinge = wishListObj.has("strTinge") && !wishListObj.isNull("strTinge") ? wishListObj.getString("strTinge") : null;
            // A comma-joined tinge value is split into separate picks for the multi-choice list.
            if (strTinge != null)
            {
                filterSelectedTingle.clear();
                if(strTinge.contains(","))
                {
                    String arr[]=strTinge.split(",");
                    for(int i=0;i<arr.length;i++)
                    {
                        filterSelectedTingle.add(arr[i]);
                    }
                }
                else
                {
                    filterSelectedTingle.add(strTinge);
                }
            }
            strMilky = wishListObj.has("strMilky") && !wishListObj.isNull("strMilky") ? wishListObj.getString("strMilky") : null;
            if (strMilky != null)
            {
                filterSelectedMilky.clear();
                if(strMilky.contains(","))
                {
                    String arr[]=strMilky.split(",");
                    for(int i=0;i<arr.length;i++)
                    {
                        filterSelectedMilky.add(arr[i]);
                    }
                }
                else
                {
                    filterSelectedMilky.add(strMilky);
                }
            }

            // Dates come as "/Date(millis)/"; substring(6, length - 2) drops the six-character
            // prefix and the two-character suffix, so "/Date(1000)/" gives "1000".
            String fromDateStr = wishListObj.has("UploadFromDate") && !wishListObj.isNull("UploadFromDate") ? wishListObj.getString("UploadFromDate") : null;
            if (fromDateStr != null)
            {
                fromDateStr = fromDateStr.substring(6, fromDateStr.length() - 2);
                filteredUploadFromCal = Calendar.getInstance();
                filteredUploadFromCal.setTimeInMillis(Long.parseLong(fromDateStr));
                filteredUploadFromDate = new Date();
                filteredUploadFromDate.setTime(Long.parseLong(fromDateStr));
                UploadFromDate = filteredUploadFromCal.get(Calendar.DATE) + "-" + (filteredUploadFromCal.get(Calendar.MONTH) + 1) + "-" + filteredUploadFromCal.get(Calendar.YEAR);
            }
            String toDateStr = wishListObj.has("UploadToDate") && !wishListObj.isNull("UploadToDate") ? wishListObj.getString("UploadToDate") : null;
            if (toDateStr != null)
            {
                toDateStr = toDateStr.substring(6, toDateStr.length() - 2);

                filteredUploadToCal = Calendar.getInstance();
                filteredUploadToCal.setTimeInMillis(Long.parseLong(toDateStr));
                filteredUploadToDate = new Date();
                filteredUploadToDate.setTime(Long.parseLong(toDateStr));
                UploadToDate = filteredUploadToCal.get(Calendar.DATE) + "-" + (filteredUploadToCal.get(Calendar.MONTH) + 1) + "-" + filteredUploadToCal.get(Calendar.YEAR);
            }
            IsLatestListing = wishListObj.has("IsLatestListing") && !wishListObj.isNull("IsLatestListing") ? wishListObj.getBoolean("IsLatestListing") : false;
            IsShow = wishListObj.has("IsShow") && !wishListObj.isNull("IsShow") ? wishListObj.getBoolean("IsShow") : false;
            IsHandA = wishListObj.has("IsHandA") && !wishListObj.isNull("IsHandA") ? wishListObj.getBoolean("IsHandA") : false;
            NOBGM = wishListObj.has("NOBGM") && !wishListObj.isNull("NOBGM") ? wishListObj.getBoolean("NOBGM") : false;

            // The widgets are filled first, then the body is built from them, so the first search
            // sends the restored filter.
            setFilterValueOnDialog();
            filteredJStringer = buildJsonString(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes one saved value into the advanced field at the given index; absent or null keys leave
     * it unchanged, and errors are only logged.
     */
    private void setAdvanceFilterEditTextData(int EditTextIndex, JSONObject wishListObj, String name)
    {
        try
        {
            String str = wishListObj.has(name) && !wishListObj.isNull(name) ? wishListObj.getString(name) : null;
            if (str != null)
            {
                advanceFloatLableList.get(EditTextIndex).getEditText().setText(str);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



	/**
	 * Puts the stored snapshot back on the dialog widgets after a fresh build or a clear. Needs
	 * the dialog built.
	 */
	private void setFilterValueOnDialog() {
		selected_filterParam = final_selected_param;

		Log.d("selected_filterParam==>" + selected_filterParam, "final_selected_param==>" + final_selected_param);

		// Size rows are restored from their index strings and location from its index.
		adapterShape.setAdapterView(this.strShapeList);
		adapterSize.setAdapterView(this.SizeGroupList);
		adapterLocation.setAdapterView(this.strLocationList);

		// The radio is set before any colour adapter is filled, because changing it fires the
		// listener that clears all four colour adapters.
		if (lastCheckIsFancy) {
			radioFancy.setChecked(true);
		} else {
			radioColor.setChecked(true);
		}
		// Plain colours take priority; the fancy lists and count are restored only when no plain
		// colour is saved.
		if (strColorList.size() > 0) {
			adapterColor.setAdapterView(this.strColorList);

		} else {
			mainActivity.fancyColorCount = strFancyColorList.size() + strFancyColorIntensityList.size()
					+ strFancyColorOvertoneList.size();
			adapterFancyColor.setAdapterView(this.strFancyColorList);
			adapterFancyIntensity.setAdapterView(this.strFancyColorIntensityList);
			adapterFancyOvertone.setAdapterView(this.strFancyColorOvertoneList);

		}

		adapterClarity.setAdapterView(this.strClarityList);
		adapterLab.setAdapterView(this.strLabList);

		// Checkboxes 1-4 are cut, 5-8 polish, 9-12 symmetry
		for (int i = 1; i < 5; i++) {
			// Boxes whose label is in the saved list are checked, firing the same cascade a tap
			// would.
			if (strCutList.contains(cutCheckBoxList.get(i).getText().toString())) {
				cutCheckBoxList.get(i).setChecked(true);
			}
		}
		for (int i = 5; i < 9; i++) {
			if (strPolishList.contains(cutCheckBoxList.get(i).getText().toString())) {
				cutCheckBoxList.get(i).setChecked(true);
			}
		}
		for (int i = 9; i < 13; i++) {
			if (strSymmetryList.contains(cutCheckBoxList.get(i).getText().toString())) {
				cutCheckBoxList.get(i).setChecked(true);
			}
		}

		adapterFluo.setAdapterView(this.strFluorescenceList);

		// Advanced fields are refilled from the last build; GetSavedSearchDetails empties this
		// list first so its own restored values stay.
		for (int i = 0; i < strAdvanceEdittextDataList.size(); i++) {
			advanceFloatLableList.get(i).getEditText().setText(strAdvanceEdittextDataList.get(i));
		}

		// Null keeps whatever the button shows, normally the Select text after a clear.
		if (strGIRDLE_THICK_FROM != null) {
			btFromGirdle.setText(strGIRDLE_THICK_FROM);
		}

		if (strGIRDLE_THICK_TO != null) {
			btToGirdle.setText(strGIRDLE_THICK_TO);
		}

		if (strCULET_CONDITION_TO != null) {
			btCuletCondition.setText(strCULET_CONDITION_TO);
		}
		if (strGirdleCondition != null) {
			btGirdleCondition.setText(strGirdleCondition);
		}

		// Button text and the multi-choice list are restored together, so reopening the popup
		// shows the same checks.
		if (strTinge != null) {
			btTingle.setText(strTinge);
			selectedTingleList = new ArrayList<>();
			selectedTingleList.addAll(filterSelectedTingle);
		}

		if (strMilky != null) {
			btMilky.setText(strMilky);
			selectedMilkyList = new ArrayList<>();
			selectedMilkyList.addAll(filterSelectedMilky);
		}


		// Picker calendars and dates are rebuilt from the filtered copies, which are always set
		// together with the date text.
		if (UploadFromDate != null && !(UploadFromDate.equals(getResources().getString(R.string.Select)))) {
			btFromDate.setText(UploadFromDate);

			uploadFromCal = Calendar.getInstance();
			uploadFromCal.setTimeInMillis(filteredUploadFromCal.getTimeInMillis());

			uploadFromDate = new Date();
			uploadFromDate.setTime(filteredUploadFromDate.getTime());
		}

		if (UploadToDate != null && !(UploadToDate.equals(getResources().getString(R.string.Select)))) {
			btToDate.setText(UploadToDate);
			uploadToCal = Calendar.getInstance();
			uploadToCal.setTimeInMillis(filteredUploadToCal.getTimeInMillis());
			uploadToDate = new Date();
			uploadToDate.setTime(filteredUploadToDate.getTime());
		}

		// Show-only boxes are set from the stored flags, firing their listener.
		checkLetestListing.setChecked(IsLatestListing);
		checkInShow.setChecked(IsShow);
		checkHeartAndArrowS.setChecked(IsHandA);
		checkNoBgm.setChecked(NOBGM);

		setAdvanceFilterCount();
	}

	/**
	 * Adds the progress footer while a later page loads and scrolls to the last known item count;
	 * it needs both the footer view and the wrapper.
	 */
	private void addFooter() {

		if (AppConstant.getProgressFooter(mainActivity) != null) {
			if (mBookends != null) {
				mBookends.addFooter(AppConstant.getProgressFooter(mainActivity));
				mBookends.notifyDataSetChanged();
				diamondRecyclerView.smoothScrollToPosition(totalItemCount);
			}
		}
	}

	/**
	 * Removes the progress footer once a later page is done or cancelled.
	 */
	private void removeFooter() {

		if (AppConstant.getProgressFooter(mainActivity) != null) {
			if (mBookends != null) {
				mBookends.removeFooter(AppConstant.getProgressFooter(mainActivity));
				mBookends.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Success shows the message and reloads page 1; a non-200 code reports a server error, and a
	 * 200 without success shows the server's message.
	 */
	public void updateConfirm(int responseCode, boolean result, String msg) {
		try {
			if (responseCode == 200 && result) {
				alertMsgView.show("Success", msg, 5000, 0);
				resetData();
			} else if (responseCode != 200) {
				AppConstant.unableConnectServer(mainActivity);
			} else if (!result) {
				alertMsgView.show(msg, "Message", 3000, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Handles the cart result the same way, with a note that adding to the cart does not confirm
	 * the purchase.
	 */
	public void updateCart(int responseCode, boolean result, String msg) {
		try {
			if (responseCode == 200 && result) {
				alertMsgView.show("Addition to Cart does not Confirm your buy. Please add stone(s) to Confirm to Confirm.", msg, 5000, 0);
				resetData();
			} else if (responseCode != 200) {
				AppConstant.unableConnectServer(mainActivity);
			} else if (!result) {
				alertMsgView.show(msg, "Message", 3000, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Handles the track result the same way.
	 */
	public void updateTrack(int responseCode, boolean result, String msg) {
		try {
			if (responseCode == 200 && result) {
				alertMsgView.show("", msg, 3000, 0);
				resetData();
			} else if (responseCode != 200) {
				AppConstant.unableConnectServer(mainActivity);
			} else if (!result) {
				alertMsgView.show(msg, "Message", 3000, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks for address, subject and message, then sends the comma-joined IDs with them through
	 * MailToOther, which gets this fragment.
	 */
	private void showMailDialog(final String packetCode) {
		mailDialog = new Dialog(mainActivity, R.style.MyAppTheme);
		mailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mailDialog.setContentView(R.layout.mail_dialog);
		mailDialog.setCancelable(true);
		mailDialog.show();

		final EditText etMailAddress = (EditText) mailDialog.findViewById(R.id.etMailAddress);
		final EditText etMailMessage = (EditText) mailDialog.findViewById(R.id.etMailMessage);
		final EditText etMailSubject = (EditText) mailDialog.findViewById(R.id.etMailSubject);

		Button btnMailOk = (Button) mailDialog.findViewById(R.id.btnMailOk);

		btnMailOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppConstant.isNetworkAvailable(mainActivity)) {
					// All three fields must be filled, and the address must match the pattern:
					// local part, one @ and a dotted domain.
					if (etMailAddress.getText().length() > 0 && etMailMessage.getText().length() > 0 && etMailSubject.getText().length() > 0) {
						if (etMailAddress.getText().toString().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$")) {
							new MailToOther(mainActivity, DiamondFragment.this, etMailMessage.getText().toString(), packetCode,
									etMailSubject.getText().toString(), etMailAddress.getText().toString()).execute();
						} else {
							alertMsgView.show("Please enter valid Email Address.", "Message", 2000, 1);
						}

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
	 * Closes the mail dialog first, then reports the result; success also reloads page 1.
	 */
	public void updateMail(int responseCode, boolean result) {
		try {
			mailDialog.dismiss();
			if (responseCode == 200 && result) {
				alertMsgView.show("", "Email successfully sent", 3000, 0);
				if (mailDialog != null) {
					resetData();
				}
			} else if (responseCode != 200) {
				AppConstant.unableConnectServer(mainActivity);
			} else if (!result) {
				alertMsgView.show("An error occurred", "Message", 3000, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports the wish list result. Success also closes the prompt, and any error from closing it
	 * is ignored.
	 */
	public void showWishListStatus(int responseCode, boolean result, String msg) {
		try {
			if (responseCode == 200 && result) {
				alertMsgView.show("", msg, 3000, 0);
				try {
					wishListDialog.dismiss();
				} catch (Exception e) {
					e.toString();
				}
			} else if (responseCode != 200) {
				AppConstant.unableConnectServer(mainActivity);
			} else if (!result) {
				alertMsgView.show("", msg, 3000, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks through the five status tabs once.
	 */
	private void showcaseFrontBottom() {

		ShowcaseConfig showcaseconfig = new ShowcaseConfig();
		showcaseconfig.setDelay(10);
		MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(mainActivity, SHOWCASE_FORNT_BOTTOM_ID);
		sequence.setConfig(showcaseconfig);
		sequence.addSequenceItem(frontLin1, "Will show all Diamonds", "GOT IT");
		sequence.addSequenceItem(frontLin2, "Will show Diamonds that are offer permitted", "GOT IT");
		sequence.addSequenceItem(frontLin3, "Will show Diamonds that are under offer", "GOT IT");
		sequence.addSequenceItem(frontLin4, "Will show Diamonds that are in Cart", "GOT IT");
		sequence.addSequenceItem(frontLin5, "Will show Diamonds that are Newly Uploaded", "GOT IT");
		sequence.start();
	}

	/**
	 * Waits for the first layout pass so the first row has a size and position, then marks its
	 * centre for the tap and swipe hints.
	 */
	private void showcaseRecyclerView() {
		try {
			diamondRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					recycler.ShowcaseConfig showcaseconfig = new recycler.ShowcaseConfig();
					showcaseconfig.setDelay(20);

					recycler.MaterialShowcaseSequence sequence = new recycler.MaterialShowcaseSequence(mainActivity, SHOWCASE_RECYCLER_ID,
							new ShowCaseFinishListener() {

								@Override
								public void onShowcaseFinished(boolean status, String id) {

									if (status == true && id.equals(SHOWCASE_RECYCLER_ID)) {

									}
								}
							});
					sequence.setConfig(showcaseconfig);
					View group = diamondRecyclerView.getChildAt(0);
					LinearLayout layoutRow = (LinearLayout) group.findViewById(R.id.layoutRow);

					int[] location = new int[2];
					layoutRow.getLocationInWindow(location);

					// Centre of the first row, used as the gesture hint position
					int midX = location[0] + (layoutRow.getWidth() / 2);
					int midY = location[1] + (layoutRow.getHeight() / 2);

					int activeStartX = location[0];
					int activeStartY = location[1];
					int activeEndY = layoutRow.getHeight() + location[1];

					// Active area: left x, top y, row width and bottom y of the first row.
					int[] activationPoint = new int[4];

					activationPoint[0] = activeStartX;
					activationPoint[1] = activeStartY;
					activationPoint[2] = layoutRow.getWidth();
					activationPoint[3] = activeEndY;

					sequence.addSequenceItem(diamondRecyclerView, "Click to select Diamond.", "GOT IT",
							new Point(midX, midY), activationPoint, 0, mainActivity.getResources().getDrawable(R.drawable.single_tap));
					sequence.addSequenceItem(diamondRecyclerView, "Swipe from left to right to view Diamond Details.",
							"GOT IT", new Point(midX, midY), activationPoint, 0, mainActivity.getResources().getDrawable(
									R.drawable.swipe_left));
					sequence.start();

					// The listener removes itself, so the walkthrough is set up only once.
					diamondRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks through the back-bar actions, the calculator toggle, both sort headers and the toolbar
	 * actions. The toolbar views were looked up after the menu was laid out.
	 */
	private void showcaseBackBottom() {

		ShowcaseConfig showcaseconfig = new ShowcaseConfig();
		showcaseconfig.setDelay(10);
		MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(mainActivity, SHOWCASE_BACK_BOTTOM_ID);
		sequence.setConfig(showcaseconfig);
		sequence.addSequenceItem(backLin1, "Add Diamond(s) to Confirm.", "GOT IT");
		sequence.addSequenceItem(backLin2, "Add Diamond(s) to Cart.", "GOT IT");
		sequence.addSequenceItem(backLin3, "Add Diamond(s) to Track.", "GOT IT");
		sequence.addSequenceItem(backLin4, "Use it to compare multiple Diamonds.", "GOT IT");
		sequence.addSequenceItem(backLin5, "Use it to add your offer for Diamond(s).", "GOT IT");
		sequence.addSequenceItem(backLin6, "Request mail for details of selected Diamond(s).", "GOT IT");
		sequence.addSequenceItem(filterHeaderImgLayout, "Click to Hide/Show Calculator.", "GOT IT");

		sequence.addSequenceItem(txtHeader3, "Click to Sort Diamonds using Cart", "GOT IT");
		sequence.addSequenceItem(txtHeader6, "Click to Sort Diamonds using Discount", "GOT IT");

		sequence.addSequenceItem(action_filter, "Click to Filter Diamonds", "GOT IT");

		sequence.addSequenceItem(itemSearch, "Click to Search Diamonds", "GOT IT");
		sequence.start();

	}


    /**
     * Parses the wish list entry at position; returns null when it is not valid JSON.
     */
    public JSONObject getItem(int position) {

        try {
            return new JSONObject(wishList.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Pops every back stack entry, then replaces the content frame with the fragment and adds it
     * to the back stack under titleName.
     */
    public void makeFragmentVisible(Fragment fragment, String titleName) {

        FragmentManager manager = getActivity().getSupportFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
            manager.popBackStack();
        }

        manager.beginTransaction()
                .replace(R.id.nav_contentframe, fragment)
                .addToBackStack(titleName)
                .commit();
    }

    // Returns whether the first date lies before the second one.
    public boolean CheckDates(String fromDate, String toDate) {
        try {
            // Both strings must be dd-MMM-yyyy in English. Equal dates or a parse failure give
            // false.
            return df.parse(fromDate).before(df.parse(toDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes the saved search whose ID is in value for the current user, or GUEST, then refreshes
     * the dialog list.
     */
    public class GetDeleteWishList extends AsyncTask<Void, View, Void> {

        private int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jsonParser = new JSONParser(mainActivity);
            try {
                String userName;
                if (UserDataPreferences.isLogin(mainActivity))
                    userName = UserDataPreferences.getUserName(mainActivity);
                else
                    userName = "GUEST";
                // Both parameters are URL-encoded as UTF-8.
                String url = Constants.api + "DeleteWishList?userName=" + URLEncoder.encode(userName, "UTF-8") + "&searchID=" + URLEncoder.encode(value, "UTF-8");

                String[] response = jsonParser.sendPostReq(url);
                responseCode = Integer.valueOf(response[0]);
                Log.d("responseCode1==>", "" + responseCode);
                Log.d("responseCode1==>", "" + response[1]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A failed request leaves responseCode at 0, so nothing changes in the dialog.
            if (responseCode == 200) {
                Toast.makeText(getActivity(), "Record Deletd Successfully", Toast.LENGTH_SHORT).show();
                clearFilterDialog();
                btnSaved.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                new GetSavedSearchList().execute();
            }

        }
    }


    /**
     * Restores a saved search into the filter state and runs the filtered search.
     */
    public class GetSavedSearchDetails extends AsyncTask<Void, Void, Void> {
        private int responseCode;
        JSONArray jsonArray;

        /**
         * The stored filter and every widget are cleared before the saved search is loaded.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            UserDataPreferences.clearFilter(getActivity());
            clearFilterDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jsonParser = new JSONParser(mainActivity);
            try {
                // Looks up the saved search by value; the first row of the response holds its
                // criteria.
                String url = Constants.api + "GetSavedSearchDetailsTemp?" + "&SearchId=" + URLEncoder.encode(value, "UTF-8");
                String[] response = jsonParser.sendPostReq(url);
                responseCode = Integer.valueOf(response[0]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);
                    Log.e("Data", jsonObject.toString());
                    jsonArray = jsonObject.getJSONArray("rows");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Restores every section from the first row, like fillWishList, but empties each list
            // first and reads the size ranges under SizeGroup.
            if (responseCode == 200) {
                try {
                    if (filterDialog == null) {
                        openFilterPopup();
                    }
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    Log.d("JsonObject", "" + jsonObject);
                    wishListSearchData = jsonObject.toString();
                    isFilter = true;
                    JSONObject jsonObject1 = new JSONObject(wishListSearchData);

                    Log.e("Shape List Otside", "" + strShapeList.size());
                    strShapeList.clear();
                    if (!AppConstant.getStringFromJson(jsonObject1, "Shape").equals("")) {
                        strShapeList.addAll(AppConstant.convertStringToArrayList(
                                AppConstant.getStringFromJson(jsonObject1, "Shape"), ","));
                        Log.e("Shape List Inside", "" + strShapeList.size());
                    }
                    // An unknown country becomes -1, meaning no location.
                    strLocationList = -1;
                    if (!AppConstant.getStringFromJson(jsonObject1, "Country").isEmpty()) {
                        ArrayList<String> arrayList = UserDataPreferences.getLocationList(mainActivity);

                        strLocationList = arrayList.indexOf(AppConstant.getStringFromJson(jsonObject1, "Country"));
                    }

                    SizeGroupList.clear();
                    if (!AppConstant.getStringFromJson(jsonObject1, "SizeGroup").equals("")) {
                        ArrayList<String> sizeGroup = AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "SizeGroup"), ",");
                        adapterSize.selectedItems.clear();
                        for (int i = 0; i < sizeGroup.size(); i++) {
                            // Each range selects the first configured row that contains it and
                            // narrows that row's bounds, as in fillWishList.
                            String[] split = sizeGroup.get(i).split("-");
                            // a parse failure stops matching for this size group only
                            try {
                                for (int j = 0; j < etFromText.size(); j++) {
                                    Double rangeFrom = Double.valueOf(etFromText.get(j));
                                    Double rangeTo = Double.valueOf(etToText.get(j));
                                    Double groupFrom = Double.valueOf(split[0]);
                                    Double groupTo = Double.valueOf(split[1]);
                                    if (rangeFrom <= groupFrom && groupFrom < groupTo && rangeTo >= groupTo) {
                                        etFromText.set(j, split[0]);
                                        etToText.set(j, split[1]);
                                        adapterSize.selectedItems.add("" + j);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    if (!AppConstant.getStringFromJson(jsonObject1, "FromSize").equals("")) {
                        ArrayList<String> fromSize = AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "FromSize"), ",");
                        for (int i = 0; i < fromSize.size(); i++) {
                            String s = fromSize.get(i);
                            etFrom_Size.setText(s);
                            Log.e("etFrom_Size", s);
                        }
                    }
                    if (!AppConstant.getStringFromJson(jsonObject1, "ToSize").equals("")) {
                        ArrayList<String> toSize = AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "ToSize"), ",");

                        for (int i = 0; i < toSize.size(); i++) {
                            String s = toSize.get(i);
                            etTo_Size.setText(s);
                            Log.e("etTo_Size", s);
                        }
                    }
                    // Plain colours come first; fancy lists and the fancy count are read only when
                    // no plain colour is saved.
                    strColorList.clear();
                    if (!AppConstant.getStringFromJson(jsonObject1, "Color").equals("")) {
                        strColorList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "Color"), ","));
                        if (strColorList.contains("N-")) {
                            strColorList.set(strColorList.indexOf("N-"), "N - Z");
                        }

                    } else {
                        strFancyColorList.clear();
                        if (!AppConstant.getStringFromJson(jsonObject1, "FancyColor").equals("")) {
                            strFancyColorList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "FancyColor"), ","));
                        }
                        strFancyColorIntensityList.clear();
                        if (!AppConstant.getStringFromJson(jsonObject1, "FancyColorIntensity").equals("")) {
                            strFancyColorIntensityList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "FancyColorIntensity"), ","));
                        }
                        strFancyColorOvertoneList.clear();
                        if (!AppConstant.getStringFromJson(jsonObject1, "FancyColorOvertone").equals("")) {
                            strFancyColorOvertoneList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "FancyColorOvertone"), ","));
                        }

                        mainActivity.fancyColorCount = strFancyColorList.size() + strFancyColorIntensityList.size() + strFancyColorOvertoneList.size();
                        if (mainActivity.fancyColorCount > 0) {
                            lastCheckIsFancy = true;
                        } else {
                            lastCheckIsFancy = false;
                        }
                    }
                    strClarityList.clear();
                    if (!AppConstant.getStringFromJson(jsonObject1, "Clarity").equals("")) {
                        strClarityList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "Clarity"), ","));
                    }
                    strLabList.clear();
                    if (!AppConstant.getStringFromJson(jsonObject1, "Lab").equals("")) {
                        strLabList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "Lab"), ","));
                    }
                    // Cut, polish and symmetry grades "G" and "F" are padded to match the checkbox
                    // labels.
                    strCutList.clear();
                    if (!AppConstant.getStringFromJson(jsonObject1, "Cut").equals("")) {
                        strCutList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "Cut"), ","));
                        if (strCutList.contains("G")) {
                            strCutList.set(strCutList.indexOf("G"), " G ");
                        }
                        if (strCutList.contains("F")) {
                            strCutList.set(strCutList.indexOf("F"), " F ");
                        }
                    }
                    strPolishList.clear();
                    if (!AppConstant.getStringFromJson(jsonObject1, "Polish").equals("")) {
                        strPolishList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "Polish"), ","));
                        if (strPolishList.contains("G")) {
                            strPolishList.set(strPolishList.indexOf("G"), " G ");
                        }
                        if (strPolishList.contains("F")) {
                            strPolishList.set(strPolishList.indexOf("F"), " F ");
                        }
                    }
                    strSymmetryList.clear();
                    if (!AppConstant.getStringFromJson(jsonObject1, "Symmetry").equals("")) {
                        strSymmetryList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "Symmetry"), ","));
                        if (strSymmetryList.contains("G")) {
                            strSymmetryList.set(strSymmetryList.indexOf("G"), " G ");
                        }
                        if (strSymmetryList.contains("F")) {
                            strSymmetryList.set(strSymmetryList.indexOf("F"), " F ");
                        }
                    }

                    strFluorescenceList.clear();
                    if (!AppConstant.getStringFromJson(jsonObject1, "Fluorescence").equals("")) {
                        String fluorescence = AppConstant.getStringFromJson(jsonObject1, "Fluorescence");
                        if (fluorescence.contains("NONE")) {
                            strFluorescenceList.add("NONE");
                        }
                        if (fluorescence.contains("FAINT")) {
                            strFluorescenceList.add("FAINT");
                        }
                        if (fluorescence.contains("MEDIUM")) {
                            strFluorescenceList.add("MEDIUM");
                        }
                        if (fluorescence.contains("STRONG")) {
                            strFluorescenceList.add("STRONG");
                        }
                        if (fluorescence.contains("VST")) {
                            strFluorescenceList.add("VST");
                        }
                    }

                    // Advanced values go straight into the fields by list index.
                    setAdvanceFilterEditTextData(0, jsonObject1, "PRICE_FROM");
                    setAdvanceFilterEditTextData(1, jsonObject1, "PRICE_TO");
                    setAdvanceFilterEditTextData(2, jsonObject1, "BACK_FROM");
                    setAdvanceFilterEditTextData(3, jsonObject1, "BACK_TO");
                    setAdvanceFilterEditTextData(4, jsonObject1, "TABLEPER_FROM");
                    setAdvanceFilterEditTextData(5, jsonObject1, "TABLEPER_TO");
                    setAdvanceFilterEditTextData(6, jsonObject1, "DEPTHPER_FROM");
                    setAdvanceFilterEditTextData(7, jsonObject1, "DEPTHPER_TO");

                    setAdvanceFilterEditTextData(8, jsonObject1, "LENGTH_FROM");
                    setAdvanceFilterEditTextData(9, jsonObject1, "LENGTH_TO");
                    setAdvanceFilterEditTextData(10, jsonObject1, "WIDTH_FROM");
                    setAdvanceFilterEditTextData(11, jsonObject1, "WIDTH_TO");
                    setAdvanceFilterEditTextData(12, jsonObject1, "DEPTH_FROM");
                    setAdvanceFilterEditTextData(13, jsonObject1, "DEPTH_TO");
                    setAdvanceFilterEditTextData(14, jsonObject1, "RATIO_FROM");
                    setAdvanceFilterEditTextData(15, jsonObject1, "RATIO_TO");
                    setAdvanceFilterEditTextData(16, jsonObject1, "CROWN_ANGLE_FROM");
                    setAdvanceFilterEditTextData(17, jsonObject1, "CROWN_ANGLE_TO");
                    setAdvanceFilterEditTextData(18, jsonObject1, "CROWN_HEIGHT_FROM");
                    setAdvanceFilterEditTextData(19, jsonObject1, "CROWN_HEIGHT_TO");
                    setAdvanceFilterEditTextData(20, jsonObject1, "PAV_ANGLE_FROM");
                    setAdvanceFilterEditTextData(21, jsonObject1, "PAV_ANGLE_TO");
                    setAdvanceFilterEditTextData(22, jsonObject1, "PAV_DEPTH_FROM");
                    setAdvanceFilterEditTextData(23, jsonObject1, "PAV_DEPTH_TO");
                    setAdvanceFilterEditTextData(24, jsonObject1, "GIRDLE_PER_FROM");
                    setAdvanceFilterEditTextData(25, jsonObject1, "GIRDLE_PER_TO");
                    strGIRDLE_THICK_FROM = jsonObject1.has("strGIRDLE_THICK_FROM") && !jsonObject1.isNull("strGIRDLE_THICK_FROM")
                            ? jsonObject1.getString("strGIRDLE_THICK_FROM") : null;
                    strGIRDLE_THICK_TO = jsonObject1.has("strGIRDLE_THICK_TO") && !jsonObject1.isNull("strGIRDLE_THICK_TO")
                            ? jsonObject1.getString("strGIRDLE_THICK_TO") : null;
                    strCULET_CONDITION_TO = jsonObject1.has("strCULET_CONDITION_TO") && !jsonObject1.isNull("strCULET_CONDITION_TO")
                            ? jsonObject1.getString("strCULET_CONDITION_TO") : null;

                    strGirdleCondition = jsonObject1.has("strGirdleCondition") && !jsonObject1.isNull("strGirdleCondition")
                            ? jsonObject1.getString("strGirdleCondition") : null;
                    strTinge = jsonObject1.has("strTinge") && !jsonObject1.isNull("strTinge")
                            ? jsonObject1.getString("strTinge") : null;
                    if (strTinge!=null){
                        filterSelectedTingle.clear();
                        if (strTinge.contains(",")) {
                            String[] split = strTinge.split(",");
                            for (int i=0;i<split.length;i++){

                                filterSelectedTingle.add(split[i]);
                            }
                        } else {
                            filterSelectedTingle.add(strTinge);
                        }
                    }
                    strMilky = jsonObject1.has("strMilky") && !jsonObject1.isNull("strMilky")
                            ? jsonObject1.getString("strMilky") : null;
                    if (strMilky!=null){
                        filterSelectedMilky.clear();
                        if (strMilky.contains(",")) {
                            String[] split = strMilky.split(",");
                            for (int i=0;i<split.length;i++){

                                filterSelectedMilky.add(split[i]);
                            }
                        } else {
                            filterSelectedMilky.add(strMilky);
                        }
                    }

                    // dates arrive wrapped, e.g. "/Date(millis)/"
                    String convertUploadFromDate = jsonObject1.has("UploadFromDate") && !jsonObject1.isNull("UploadFromDate")
                            ? jsonObject1.getString("UploadFromDate") : null;
                    // The date value is unwrapped from "/Date(millis)/" and shown as
                    // day-month-year without padding.
                    if (convertUploadFromDate != null) {
                        String mills = convertUploadFromDate.substring(6, convertUploadFromDate.length() - 2);
                        filteredUploadFromCal = Calendar.getInstance();
                        filteredUploadFromCal.setTimeInMillis(Long.parseLong(mills));
                        filteredUploadFromDate = new Date();
                        filteredUploadFromDate.setTime(Long.parseLong(mills));
                        UploadFromDate = filteredUploadFromCal.get(Calendar.DAY_OF_MONTH) + "-" + (filteredUploadFromCal.get(Calendar.MONTH) + 1) + "-" + filteredUploadFromCal.get(Calendar.YEAR);

                    }
                    String convertUploadToDate = jsonObject1.has("UploadToDate") && !jsonObject1.isNull("UploadToDate")
                            ? jsonObject1.getString("UploadToDate") : null;
                    if (convertUploadToDate != null) {
                        String mills = convertUploadToDate.substring(6, convertUploadToDate.length() - 2);
                        filteredUploadToCal = Calendar.getInstance();
                        filteredUploadToCal.setTimeInMillis(Long.parseLong(mills));
                        filteredUploadToDate = new Date();
                        filteredUploadToDate.setTime(Long.parseLong(mills));
                        UploadToDate = filteredUploadToCal.get(Calendar.DAY_OF_MONTH) + "-" + (filteredUploadToCal.get(Calendar.MONTH) + 1) + "-" + filteredUploadToCal.get(Calendar.YEAR);
                    }
                    IsLatestListing = jsonObject1.has("IsLatestListing") && !jsonObject1.isNull("IsLatestListing")
                            ? jsonObject1.getBoolean("IsLatestListing") : false;
                    IsShow = jsonObject1.has("IsShow") && !jsonObject1.isNull("IsShow")
                            ? jsonObject1.getBoolean("IsShow") : false;
                    IsHandA = jsonObject1.has("IsHandA") && !jsonObject1.isNull("IsHandA")
                            ? jsonObject1.getBoolean("IsHandA") : false;
                    NOBGM = jsonObject1.has("NOBGM") && !jsonObject1.isNull("NOBGM")
                            ? jsonObject1.getBoolean("NOBGM") : false;
                    // Emptied so setFilterValueOnDialog keeps the field values restored above
                    // instead of the last built ones.
                    strAdvanceEdittextDataList.clear();
                    setFilterValueOnDialog();
                    // Builds the body from the restored widgets and loads page 1.
                    callFilterSearch();

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("EX", "" + e);
                }

            }
        }
    }

    /**
     * Saves the current filter body under searchName, as an update of the search in value or a new
     * entry in add mode, then refreshes the saved list.
     */
    public class getAddtoUpdateSavedSearch extends AsyncTask<Void, Void, Void> {

        private int responseCode;
        ProgressDialog progressDialog;
        String msg = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                userlist.clear();
                Log.d("User_one", "" + userlist.size());
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Loading...");
                if (progressDialog != null)
                    progressDialog.show();
                // Cancelling the progress dialog cancels the task, so onPostExecute is skipped.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancel(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jsonParser = new JSONParser(mainActivity);
            try {
                String userName;

                if (UserDataPreferences.isLogin(mainActivity))
                    userName = UserDataPreferences.getUserName(mainActivity);
                else
                    userName = "GUEST";
                String url = Constants.api +
                        "AddUpdateToSaveSearch?userName=" + URLEncoder.encode(userName, "UTF-8") + "&SearchID=" + URLEncoder.encode(value, "UTF-8") + "&SaveSearchName=" + URLEncoder.encode(String.valueOf(searchName), "UTF-8");
                // filteredJStringer must be set; a null body throws inside the try and leaves
                // responseCode at 0.
                String[] response = jsonParser.sendPostReq(url, isFilter ? filteredJStringer.toString() : filteredJStringer.toString());
                Log.e("er", searchName);
                responseCode = Integer.valueOf(response[0]);

                Log.d("responseCode1==>", "" + responseCode);
                Log.d("responseCode1==>", "" + response[1]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);
                    msg = jsonObject.getString("Value");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Errr", "" + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null)
                progressDialog.dismiss();
            // On success the name is emptied, the server message shown, the widgets cleared and
            // the saved list reloaded.
            if (responseCode == 200) {
                etSearchName.setText("");
                Toast.makeText(mainActivity, "" + msg, Toast.LENGTH_SHORT).show();
                clearFilterDialog();
                new GetSavedSearchList().execute();
            }

        }
    }

    /**
     * Sends the filter body as a named wish list with from and to dates, then shows the wish list
     * screen.
     */
    public class AddToWishList extends AsyncTask<Void, Void, Void> {
        private boolean key = false;
        private int responseCode;
        String strData, strUserName, msg = "";
        private Context context;
        private final CustomProgressDialog progressDialog;

        public AddToWishList(Context context) {
            this.context = context;
            progressDialog = CustomProgressDialog.createProgressBar(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String[] response = null;
            JSONParser jsonParser = new JSONParser(mainActivity);
            try {
                if (UserDataPreferences.isLogin(mainActivity))
                    strUserName = UserDataPreferences.getUserName(mainActivity);
                else
                    strUserName = "GUEST";
                // Name and dates are URL-encoded as UTF-8; the dates are the dd-MMM-yyyy text set
                // by the pickers.
                String url = Constants.api + "AddToWishList?userName=" + URLEncoder.encode(strUserName, "UTF-8") + "&wishListName=" + URLEncoder.encode(String.valueOf(addWishListName), "UTF-8")
                        + "&fromDate=" + URLEncoder.encode(String.valueOf(frDate), "UTF-8") + "&toDate=" + URLEncoder.encode(String.valueOf(toDate), "UTF-8");

                response = jsonParser.sendPostReq(url, isFilter ? filteredJStringer.toString() : filteredJStringer.toString());
                responseCode = Integer.valueOf(response[0]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);
                    // Key and Value are read only on a 200 reply; Value becomes the toast text.
                    key = jsonObject.getBoolean("Key");

                    msg = jsonObject.getString("Value");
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
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (responseCode == 200) {
                    Toast.makeText(mainActivity, "" + msg, Toast.LENGTH_SHORT).show();
                    etAddWishListName.setText("");
                    addWishlistDialog.dismiss();
                    clearFilterDialog();
                    if (filterDialog.isShowing())
                        filterDialog.dismiss();
                    // Unless the drawer's selected position is already 9, it is set to 9 and the
                    // content is replaced with a WishlistFragment opened as exclusive.
                    if (MainActivity.mCurrentSelectedPosition != 9) {
                        MainActivity.mCurrentSelectedPosition = 9;

                        Bundle wishList = new Bundle();
                        wishList.putBoolean("isExclusive", true);
                        currentFragment = new WishlistFragment();
                        currentFragment.setArguments(wishList);

                        makeFragmentVisible(currentFragment, getResources().getString(R.string.WishList));

                        MainActivity.mCurrentSelectedPosition = 9;
                        ((MainActivity) getActivity()).setActionbarTitle(getResources().getString(R.string.WishList));
                        MainActivity.adap.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared filter state. isFilter decides whether GetSearchResult sends the built body; the rest
     * carry restored values into setFilterValueOnDialog.
     */
    private boolean isFilter = false;
    private boolean lastCheckIsFancy = false;
    private boolean IsLatestListing = false;
    private boolean IsShow = false;
    private boolean IsHandA = false;
    private String strGIRDLE_THICK_FROM, strGIRDLE_THICK_TO = null;
    private String strCULET_CONDITION_TO = null;


    /**
     * Loads one page of results with the current filter, status, sort and page, then replaces the
     * rows on page 1 or appends them on later pages.
     */
    public class GetSearchResult extends AsyncTask<Void, Void, Void>
    {
        private int responseCode;
        private JSONArray jsonArray;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Page 1 shows the full loader and hides the list; later pages only add the footer.
            if (page == 1)
            {
                imageView.setVisibility(View.VISIBLE);
                txtNoResult.setVisibility(View.GONE);
                diamondRecyclerView.setVisibility(View.GONE);
            }
            else
            {
                addFooter();
            }
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            JSONParser jsonParser = new JSONParser(mainActivity);
            try
            {
                String strLang = UserDataPreferences.getLanguage(mainActivity);
                Log.e("P_Lang", strLang);
                String customerId = null, P_lang = null;
                // A stored language of "zh" sends 1, any other sends 0.
                P_lang = strLang.equalsIgnoreCase("zh") ? String.valueOf(1) : String.valueOf(0);

                if (UserDataPreferences.isLogin(mainActivity))
                    customerId = UserDataPreferences.getUserName(mainActivity);
                else
                    customerId = "GUEST";

                Log.e("UserName_mst", "" + customerId);
                JSONObject jObjFil = null;
                JSONStringer jStringer = null;
                // A filtered request copies the built body and adds the user. isFancySearch is
                // true when any fancy key is present, or whenever the fancy radio is on.
                if (isFilter)
                {
                    jObjFil = new JSONObject(filteredJStringer.toString());
                    jObjFil.put("SearchUserName", customerId);
                    jObjFil.put("isFancySearch", jObjFil.has("strFancyColor")
                            || jObjFil.has("strFancyColorIntensity")
                            || jObjFil.has("strFancyColorOvertone"));
                    if (isFancySearch)
                    {
                        jObjFil.put("isFancySearch", true);
                        jStringer = new JSONStringer().object().key("isFancySearch").value(true);
                    }
                    if (!stoneStatus.equals(""))
                    {
                        jObjFil.put("StoneStatus", stoneStatus);
                    }
                    if (isExclusive)
                    {
                        jObjFil.put("IsExclusive", isExclusive);
                    }
                }
                else
                {
                    // Without a filter the body holds only the user, isFancySearch false, and the
                    // status and exclusive flags when set.
                    if (!stoneStatus.equals(""))
                    {
                        jStringer = new JSONStringer().object().key("SearchUserName").value(customerId).
                                key("isFancySearch").value(false).key("StoneStatus").value(stoneStatus);

                    }
                    else
                    {
                        jStringer = new JSONStringer().object().key("SearchUserName").value(customerId).key("isFancySearch").value(false);
                    }
                    if (isExclusive)
                    {
                        jStringer.key("IsExclusive").value(true);
                    }
                    jStringer.endObject();
                }

                String[] response = new String[0];
                // Sort parameters are sent only while a sort header is active.
                if (sidx == null && sord == null)
                {
                    response = jsonParser.sendPostReq(Constants.api + "GetSearchResult?page=" + page + "&rows=" + limit + "&loginUserName=" + URLEncoder.encode(customerId, "UTF-8") + "&P_lang=" + P_lang, isFilter ? jObjFil.toString() : jStringer.toString());

                }
                else
                {
                    response = jsonParser.sendPostReq(Constants.api + "GetSearchResult?sidx=" + sidx + "&sord=" + sord + "&page=" + page + "&rows=" + limit + "&loginUserName=" + URLEncoder.encode(customerId, "UTF-8") + "&P_lang=" + P_lang, isFilter ? jObjFil.toString() : jStringer.toString());
                }

                responseCode = Integer.valueOf(response[0]);
                Log.d("responseCode==>", "" + responseCode);
                Log.d("responseCode==>", "" + response[1]);
                if (responseCode == 200)
                {
                    JSONObject jsonObject = new JSONObject(response[1]);

                    // Only page 1 updates totalRows, so later pages keep the count the load-more
                    // check uses.
                    int pageNo = Integer.parseInt(jsonObject.getString("page"));
                    // total records only when the page no is 1
                    if (pageNo == 1)
                    {
                        totalRows = Integer.parseInt(jsonObject.getString("records"));
                    }

                    // get the rows array data
                    jsonArray = JSONData.getJSONArray(jsonObject, "rows");
                }
            }
            catch (Exception e)
            {
                Log.e("exception", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            try
            {
                if (page == 1)
                {
                    imageView.setVisibility(View.GONE);
                }
                else
                {
                    // Finishing a later page clears running and removes its footer, even when the
                    // request failed.
                    running = false;
                    removeFooter();
                }

                if (responseCode == 200)
                {
                    // Page 1 copies the rows into the list in place of its contents; later pages
                    // append.
                    if (page == 1)
                    {
                        AppConstant.copyJSONArray(jsonArray, diamondList);
                    }
                    else
                    {
                        AppConstant.bindJSONArray(jsonArray, diamondList);
                    }
                    // page moves on only after a successful reply, so a failed page is asked for
                    // again next time.
                    page++;
                    if (diamondList.size() > 0)
                    {
                        txtNoResult.setVisibility(View.GONE);
                        diamondRecyclerView.setVisibility(View.VISIBLE);

                        // page is 2 right after a page-1 load, so a stale selection is dropped
                        // only when the list has been replaced.
                        if (adapter.selectedItems.size() > 0 && page == 2)
                        {
                            adapter.selectedItems.clear();
                            setLayoutHeaderData(adapter.getSelectedItems(), false);
                        }
                        mBookends.notifyDataSetChanged();
                    }
                    else
                    {
                        if (UserDataPreferences.isLogin(mainActivity))
                        {
                            // A filtered, non-exclusive first page with no rows asks to save the
                            // search as a wish list, unless the screen was opened from wish list
                            // data.
                            if (!isExclusive && isFilter && page == 2 && !isWishList)
                            {
                                showWishListDialog();
                            }
                            isWishList = false;
                        }
                        txtNoResult.setVisibility(View.VISIBLE);
                        adapter.selectedItems.clear();
                        setLayoutHeaderData(adapter.getSelectedItems(), false);
                    }
                }
                else
                {
                    // A failed page-1 load empties the list and shows the retry text; a failed
                    // later page keeps the rows shown.
                    if (page == 1)
                    {
                        diamondList.clear();
                        diamondRecyclerView.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the user's saved searches into the dialog list and wires the picks: Add New enters add
     * mode, any other entry loads its details.
     */
    public class GetSavedSearchList extends AsyncTask<Void, Void, Void>
    {
        private Context context;
        private ProgressDialog progressDialog;
        private int responseCode;
        private JSONArray jsonArray;
        String username;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            userlist.clear();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // A null user name is sent as GUEST.
                username = UserDataPreferences.getUserName(mainActivity);
                if (username == null)
                {
                    username = "GUEST";
                }

                JSONParser jsonParser = new JSONParser(mainActivity);
                String[] response = jsonParser.sendPostReq(Constants.api + "GetSavedSearchList?&" + "userName=" + URLEncoder.encode(username, "UTF-8"));

                responseCode = Integer.parseInt(response[0]);
                if (responseCode == 200)
                {
                    jsonArray = new JSONArray(response[1]);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            try
            {
                if (responseCode == 200)
                {
                    // Each item supplies Text and Value.
                    for (int k=0; k< jsonArray.length(); k++)
                    {
                        get_savedList savedSearch = new get_savedList();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                        savedSearch.setText(jsonObject1.getString("Text"));
                        savedSearch.setValue(jsonObject1.getString("Value"));
                        userlist.add(savedSearch);
                        Log.i("User", ""+userlist.size());
                    }
                    savedRecyclerView.setAdapter(adapterSaved);

                    adapterSaved.notifyDataSetChanged();
                    adapterSaved.setOnCheckListener(new SavedSearchAdapter.OnCheckListerner()
                    {
                        @Override
                        public void onCheck(String text, int positonSaved)
                        {
                            // The picked text becomes value, the ID used for save, load and
                            // delete.
                            value = text;
                            Log.d("Val", value);
                            // The Add New entry clears stored and shown filters and opens the name
                            // field instead of loading details.
                            if (value.equalsIgnoreCase(mainActivity.getResources().getString(R.string.AddNew)))
                            {
                                etSearchName.setText("");
                                UserDataPreferences.clearFilter(getActivity());
                                clearFilterDialogOne();
                                clearFilterDialog();
                                relbtnn.setVisibility(View.VISIBLE);
                                llAddNew.setVisibility(View.VISIBLE);
                                btnSaved.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.GONE);
                                btnDelete.setVisibility(View.GONE);

                            }
                            else
                            {
                                // Any other entry shows save, cancel and delete, records its
                                // position and loads its criteria.
                                relbtnn.setVisibility(View.VISIBLE);
                                llAddNew.setVisibility(View.GONE);
                                linear_Save_Delete.setVisibility(View.VISIBLE);
                                btnSaved.setVisibility(View.VISIBLE);
                                btnCancel.setVisibility(View.VISIBLE);
                                btnDelete.setVisibility(View.VISIBLE);
                                position = positonSaved;
                                strSavedList = positonSaved;
                                Log.d("Pos", "" + positonSaved);
                                wishList.clear();
                                Log.d("diamondList", "" + diamondList.size());
                                new GetSavedSearchDetails().execute();
                            }
                        }
                    });
                }
                else
                {
                    // A failed list request shows the no-result text.
                    txtNoResult.setVisibility(View.VISIBLE);
                }
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }



}
