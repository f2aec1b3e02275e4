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

/**
 * Diamond listing fragment. It holds the listing and filter state, attaches to the
 * host activity, and sets up the options menu with its search and filter actions.
 */
public class DiamondFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher
{
    private static final String SHOWCASE_BACK_BOTTOM_ID = "backbottom";
    private static final String SHOWCASE_FORNT_BOTTOM_ID = "frontbottom";
    private static final String SHOWCASE_RECYCLER_ID = "Diamondrecycler";
    private boolean IsLatestListing, IsShow, NOBGM, IsHandA, deal_case;
    private boolean offer_case, New;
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
    private ArrayList<String> diamondList;
    private DiamondSwipeAdapter adapter;
    private TextView filterData;
    private LinearLayout filter_location, filter_saved, filter_clarity, filter_cut, filter_advance, filter_lab, filter_fluo, filter_color;
    private LinearLayout filter_size, filter_shape, filter_AddWishList, filterr_sizee;
    private Button btnApply, btnDone, btnCancel, btnSaved, btnReset, btnClear, btnClose;
    private RecyclerView.LayoutManager myLayoutManager;
    private AsyncTask<Void, Void, Void> task;
    private MultipleChoiceAdapter adapterColor, adapterFancyColor, adapterFancyIntensity, adapterFancyOvertone;
    private MultipleChoiceAdapter adapterClarity, adapterLab, adapterFluo, adapterShape;
    private SizeMultipleChoiceAdapter adapterSize;
    private LocationChoiceAdapter adapterLocation;
    private SavedSearchAdapter adapterSaved;
    private RecyclerView shapeRecyclerView, colorRecyclerView, fancyColorRecyclerView, fancyIntencityRecyclerView, fancyOvertoneRecyclerView, clarityRecyclerView, labRecyclerView, fluoRecyclerView, locationRecyclerView, sizeRecyclerView, savedRecyclerView;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    private Dialog filterDialog, mailDialog, addWishlistDialog;
    private ArrayList<String> selectedTingleList, selectedMilkyList;
    private RecyclerView.LayoutManager mainLayoutManager;
    private String strShape, strColor, strClarity, strCut, strFancyColor, stoneStatus;
    private String strFluorescence, strLocationName, strLab, strSymmetry, strPolish, strTinge, strMilky, strGirdleCondition, strCULET_CONDITION_TO;
    private RadioGroup radioGroupMainColor, radioGroupFancyColor;
    private RadioButton radioFancy, radioColor, radioFancyColor, radioFancyIntensity, radioFancyOvertone;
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
    private boolean isFromDate;
    private boolean running;
    private LinearLayout line_Adavnce;
    private FrameLayout frameBottom;
    RelativeLayout relative_Adavance;
    private FrameLayout frameLayoutMain;
    private String SIZE_FROM, SIZE_TO, CROWN_ANGLE_FROM, CROWN_ANGLE_TO;
    private String PRICE_FROM, PRICE_TO, CROWN_HEIGHT_FROM, CROWN_HEIGHT_TO;
    private String TABLEPER_FROM, TABLEPER_TO, GIRDLE_PER_FROM, GIRDLE_PER_TO;
    private String WIDTH_FROM, WIDTH_TO, PAV_ANGLE_FROM, PAV_ANGLE_TO;
    private String LENGTH_FROM, LENGTH_TO, PAV_DEPTH_FROM, PAV_DEPTH_TO, DEPTH_FROM, DEPTH_TO;
    private String BACK_FROM, BACK_TO, DEPTHPER_FROM, DEPTHPER_TO, RATIO_FROM, RATIO_TO;
    private String SizeGroup, UploadFromDate, UploadToDate;
    public Fragment currentFragment;
    private String strGIRDLE_THICK_TO, strGIRDLE_THICK_FROM;
    public ArrayList<String> etFromText = new ArrayList<>();
    public ArrayList<String> etToText = new ArrayList<>();
    private MainActivity mainActivity;
    RelativeLayout relbtnn;
    private LinearLayout llAddNew;
    private CheckBox checkNoBgm, checkInShow, checkLetestListing, checkHeartAndArrowS;
    View action_filter;
    View itemSearch;
    private String stockId;
    private JSONArray selectedItemArray;
    private Button btnDelete;
    RelativeLayout relShowOnly;
    private boolean isExclusive;
    private ArrayList<String> selectedCartItems;
    private CheckBox  checkboxCut3X, checkboxCutOuter, checkboxCutEX, checkboxCutVG, checkboxCutG, checkboxCutF, checkboxPolishEX, checkboxPolishVG, checkboxPolishG, checkboxPolishF,
            checkboxSymmetryEX, checkboxSymmetryVG, checkboxSymmetryG, checkboxSymmetryF;
    ArrayList<HashMap<String, String>> sizeList;
    private ArrayList<CheckBox> cutCheckBoxList = new ArrayList<>();
    private int limit = 20;

    private int page = 1;
    private String filterDiscription = "All Diamonds";
    private boolean isRadioFancyChecked = false;
    private boolean isFancySearch = false;
    private int selected_filterParam = 0;
    private String Remark = "";
    private String NoOfPieces = "";
    private ArrayList<String> strShapeList = new ArrayList<String>();
    private int strLocationList = -1, strSavedList = -1;
    private ArrayList<String> SizeGroupList = new ArrayList<String>();
    private ArrayList<String> strColorList = new ArrayList<String>(), strFancyColorList = new ArrayList<String>(), strFancyColorIntensityList = new ArrayList<String>(), strFancyColorOvertoneList = new ArrayList<String>();
    private ArrayList<String> strClarityList = new ArrayList<String>(), strLabList = new ArrayList<String>(), strCutList = new ArrayList<>(), strPolishList = new ArrayList<>();
    private ArrayList<String> strSymmetryList = new ArrayList<String>(), strFluorescenceList = new ArrayList<String>(), strAdvanceEdittextDataList = new ArrayList<String>();
    private ArrayList<String> filterSelectedTingle = new ArrayList<String>(), filterSelectedMilky = new ArrayList<String>();
    private LinearLayout filterHeaderImgLayout;
    // WIshList
    private boolean isWishListDate = false;
    private Button  btnCancelWishList, btnSaveWishList;
    private EditText etWishlistRemark, etWishlistPieces;
    private CustomMessageView alertMsgView;
    private Calendar uploadFromCal, uploadToCal;
    private Date uploadFromDate, uploadToDate;
    private String frDate = "", toDate = "";
    private Double dealPrice, dealCts;
    private Double dealRapPrice, dealDiscount;
    private int dealPcs;
    private JSONStringer filteredJStringer;
    private String FrrDate = "", TooDate = "";
    private String wishListSearchData = "";
    private EditText etWishlistFrDate;
    private Button btnAddWishListOk, btnAddWishListCancel;
    private EditText etAddWishListName;
    private int advanceFilterCount;
    private Date filteredUploadFromDate;
    private Calendar filteredUploadFromCal;
    private Date filteredUploadToDate;
    private Calendar filteredUploadToCal;
    private boolean onlyUnchecked3X;
    private Button btnSear;
    private boolean isFilter;
    ImageView imageView;
    ImageView iv_arrow1;
    private boolean isShowBackLayout;
    private EditText etWishListName;
    private EditText etWishListFromDate;
    private EditText etWishListToDate;
    private int final_selected_param;
    private Dialog wishListDialog;
    private View headerRecyclerView;
    View footer;
    private ProgressBar progressBar;
    private Bookends<DiamondSwipeAdapter> mBookends;
    private ArrayList<String> wishList;

    private boolean isWishList;
    private boolean lastCheckIsFancy;
    private Calendar wishListFromCal, wishListToCal;
    private Date wishListFromDate, wishListToDate;
    private boolean isfromWishList;
    int position;

    private ArrayList<FloatLabel> advanceFloatLableList = new ArrayList<>();
    private Boolean isFromDashboard = false;
    private String sidx, sord;
    String val, value;
    private boolean isFilterr = false;
    private boolean isAddWishList = false;
    private boolean Add = true;
    private Boolean Status = false;
    SimpleDateFormat df;
    ArrayList<get_savedList> userlist;

    private String strFancyColorIntensity,strFancyColorOvertone;
    String monthName,monthLen,newformattedDate;
    String formattedDate;
    String searchName = "";
    String addWishListName = "";
    String addNoOfPieces = "";
    String addRemark = "";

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
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23)
        {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context)
    {
        if (context instanceof MainActivity)
        {
            this.mainActivity = (MainActivity) context;
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.itemRemove).setVisible(false);
        menu.findItem(R.id.itemDelete).setVisible(false);
        menu.findItem(R.id.itemSearch).setVisible(false);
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
                if(isFilter)
                {
                    setFilterValueOnDialog();
                }
                filterDialog.show();
                return true;
            }
        });
    }



}
