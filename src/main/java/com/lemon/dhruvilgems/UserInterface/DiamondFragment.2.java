package com.lemon.dhruvilgems.UserInterface;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lemon.dhruvilgems.Adapter.DiamondSwipeAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.Model.get_savedList;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DiamondFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher {

    private MainActivity mainActivity;
    private View view;
    private boolean isExclusive, New, isFilterr, isAddWishList, isfromWishList, isWishListDate;
    private Boolean isFromDashboard;
    private FrameLayout frameBottom, frameLayoutMain;
    private LinearLayout layoutHeader, filterHeaderImgLayout, layoutFront, layoutBack, backLin1, backLin2,
            backLin3, backLin4, backLin5, backLin6, frontLin1, frontLin2, frontLin3, frontLin4, frontLin5;
    private TextView txtNoResult, txtHeader6, txtHeader3, txtNoOfStone, txtPricePerCarat, txtTotalCarat, txtDiscount, txtAvgPrice, txtTotalAmount,
            txtRapPrice, txtOtherPrice, txtBackDisc, txtOnline, txtVolumeDisc, filterData;
    private RecyclerView diamondRecyclerView;
    private int page, totalRows, limit, totalItemCount, visibleItemCount, pastVisiblesItems;

    ArrayList<get_savedList> userlist;
    private ArrayList<String> diamondList, wishList;
    private RecyclerView.LayoutManager mainLayoutManager;
    private View headerRecyclerView;
    private DiamondSwipeAdapter adapter;
    private Bookends<DiamondSwipeAdapter> mBookends;
    View footer;
    private boolean running, isFromDate, isFilter, isWishList;
    private AsyncTask<Void, Void, Void> task;
    private Dialog filterDialog;
    private Button btFromDate, btToDate;
    private EditText etWishlistFrDate, etWishlistTooDate;
    private String stoneStatus, sord, sidx,
            FrrDate, TooDate, toDate, frDate;
    String newformattedDate;
    private Date uploadFromDate, uploadToDate, wishListFromDate, wishListToDate;
    private Calendar uploadFromCal, uploadToCal, wishListFromCal, wishListToCal;
    private CustomMessageView alertMsgView;
    ImageView imageView;
    SimpleDateFormat df;
    String formattedDate;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setHasOptionsMenu(true);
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
        formattedDate = day + "-" + (month + 1) + "-" + year;
        Log.e("formattedDate", "" + formattedDate);
        df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        newformattedDate = df.format(c.getTime());
        Log.e("newformattedDate", "" + day + "-" + (month + 1) + "-" + year);

        // Inflate the layout for this fragment
        view = inflater.cloneInContext(new ContextThemeWrapper(mainActivity, R.style.PollsTheme)).inflate(R.layout.diamond_fragment, container, false);
        alertMsgView = new CustomMessageView(mainActivity);
        if (!UserDataPreferences.isLogin(mainActivity)) {
            limit = 20;
        }
        userlist = new ArrayList<>();

        wishList = new ArrayList<>();
        initializeView(view);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("wishListSearchData")) {
                isWishList = true;
                fillWishList(bundle);
            }
        }

        if (AppConstant.isNetworkAvailable(mainActivity)) {
            stoneStatus = "";
            setBackgroundcolor(frontLin1);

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
                task = new GetSearchResult().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } else {
            AppConstant.showNetworkError(mainActivity);
            if (diamondList.size() == 0) {
                diamondRecyclerView.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.VISIBLE);
            }
        }
        frontLin1.setOnClickListener(this);
        frontLin2.setOnClickListener(this);
        frontLin3.setOnClickListener(this);
        frontLin4.setOnClickListener(this);
        frontLin5.setOnClickListener(this);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("Frag reqCode==>", "" + requestCode);
        if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
            resetData();
        }
    }

    private void resetData() {
        page = 1;
        adapter.selectedItems.clear();

        sendRequestGetSearchResult();
        setLayoutHeaderData(adapter.getSelectedItems(), false);
    }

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
        Glide.with(mainActivity).load(Uri.parse("file:///android_asset/rapindian.gif")).into(imageView);
        txtNoResult = view.findViewById(R.id.txtNoResult);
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
        adapter = new DiamondSwipeAdapter(diamondList, mainActivity, this);
        mBookends = new Bookends<>(adapter);
        diamondRecyclerView.setAdapter(mBookends);

        // Filter Dialog Data
        filterHeaderImgLayout = view.findViewById(R.id.filterHeaderImgLayout);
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
        backLin1.setOnClickListener(this);
        backLin2.setOnClickListener(this);
        backLin3.setOnClickListener(this);
        backLin4.setOnClickListener(this);
        backLin5.setOnClickListener(this);
        backLin6.setOnClickListener(this);

        ImageView greenImag = view.findViewById(R.id.frontImag2);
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
                if (UserDataPreferences.isLogin(mainActivity)) {
                    visibleItemCount = mainLayoutManager.getChildCount();
                    totalItemCount = mainLayoutManager.getItemCount();
                    pastVisiblesItems = ((LinearLayoutManager) mainLayoutManager).findFirstVisibleItemPosition();

                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && totalRows > ((page - 1) * limit) && !running) {
                        if (AppConstant.isNetworkAvailable(mainActivity)) {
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

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (!isWishListDate) {
            if (isFromDate) {
                if (uploadFromDate == null) {
                    uploadFromDate = new Date();
                }
                uploadFromCal.set(year, month, dayOfMonth);
                uploadFromDate.setTime(uploadFromCal.getTimeInMillis());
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
            setAdvanceFilterCount();
        } else {
            if (isfromWishList) {
                if (wishListFromDate == null) {
                    wishListFromDate = new Date();
                }
                wishListFromCal.set(year, month, dayOfMonth);
                wishListFromDate.setTime(wishListFromCal.getTimeInMillis());
                etWishlistFrDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    Date date = format.parse(dayOfMonth + "-" + (month + 1) + "-" + year);
                    String formatted = new SimpleDateFormat("dd-MMM-yyyy").format(date);
                    etWishlistFrDate.setText(formatted);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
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

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setAdvanceFilterCount();
    }

}
