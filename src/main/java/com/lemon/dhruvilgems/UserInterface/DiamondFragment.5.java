package com.lemon.dhruvilgems.UserInterface;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.Model.get_savedList;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONStringer;

public class DiamondFragment
        extends Fragment
        implements DatePickerDialog.OnDateSetListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    private CustomMessageView alertMsgView;

    private RecyclerView diamondRecyclerView;
    private ArrayList<String> diamondList;

    private JSONStringer filteredJStringer;
    private MainActivity mainActivity;
    private TextView txtNoResult;

    private boolean isRadioFancyChecked;
    private int final_selected_param;

    private boolean isWishListDate, isfromWishList;
    private Date wishListFromDate;
    private Calendar wishListToCal, wishListFromCal;
    private DatePickerDialog datePickerDialog;
    private Dialog wishListDialog, addWishlistDialog;
    private LinearLayout frontLin1, frontLin2, frontLin3, frontLin4, frontLin5;
    private EditText etWishListName, etWishListToDate, etWishListFromDate;
    private EditText etWishlistTooDate, etWishlistFrDate,
            etWishlistPieces, etWishlistRemark;
    private Button btnAddWishListOk, btnAddWishListCancel;
    private Boolean Status;

    ArrayList<get_savedList> userlist;

    private boolean isFilter;
    private int page;

    private boolean running;
    private AsyncTask<Void, Void, Void> task;

    private Dialog filterDialog;
    String monthName, monthLen;

    // ==========Select WishList to Date=========================================//
    private void selectWishListToDate() {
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

            DateFormatSymbols dfs = new DateFormatSymbols();
            String[] months = dfs.getMonths();
            monthName = months[wishListToCal.get(Calendar.MONTH)];
             monthLen = monthName.substring(0, 3);
            Log.e("Date Name", "" + monthName);
            Log.e("Date Name1", "" + monthLen);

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

            btnWishListOk.setOnClickListener(this);
            btnWishListNeverRemind.setOnClickListener(this);
            btnWishListCancel.setOnClickListener(this);
        } else {
            wishListDialog = null;
        }
    }

    // =============Show Add WishList Dialog==============//
    private void showAddWishlistDialog() {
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

        btnAddWishListOk.setOnClickListener(this);
        btnAddWishListCancel.setOnClickListener(this);
        etWishlistFrDate.setOnClickListener(this);
        etWishlistTooDate.setOnClickListener(this);
    }

    // ==========Calling Filter Search Result========================================//
    private void callFilterSearch() {
        try {
            filteredJStringer = buildJsonString(false);
            Log.d("==>", "==>" + filteredJStringer);

            if (filteredJStringer == null) {
                final_selected_param = new Integer(0);
                isFilter = false;
            } else {
                if (filteredJStringer.toString().equals("{}") && isRadioFancyChecked) {
                    final_selected_param = new Integer(0);
                    isFilter = true;

                } else if (filteredJStringer.toString().equals("{}")) {
                    final_selected_param = new Integer(0);
                    Log.d("==>", "==>" + final_selected_param);
                    isFilter = false;
                } else {
                    isFilter = true;
                }
            }
            page = 1;
            new GetSearchResult().execute();
            if (filterDialog.isShowing()) {
                filterDialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ==========Check selected parameters, then show Add WishList Dialog========================================//
    private void CheckValue() {
        filteredJStringer = buildJsonString(false);
        Log.d("==>", "one" + filteredJStringer);

       if (filteredJStringer == null) {
            final_selected_param = new Integer(0);
            isFilter = false;
        } else {
            if (filteredJStringer.toString().equals("{}")) {
                Toast.makeText(getActivity(), "Please select parameter.", Toast.LENGTH_LONG).show();
                final_selected_param = new Integer(0);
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
        filteredJStringer = buildJsonString(false);
        Log.d("==>", "one" + filteredJStringer);
       if (filteredJStringer == null) {
            final_selected_param = new Integer(0);
            isFilter = false;
        } else {
            if (filteredJStringer.toString().equals("{}")) {
                final_selected_param = new Integer(0);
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
        filteredJStringer = buildJsonString(false);
        Log.d("==>", "one" + filteredJStringer);
        if (filteredJStringer == null) {
            final_selected_param = new Integer(0);
            isFilter = false;
        } else {
            if (filteredJStringer.toString().equals("{}")) {
                final_selected_param = new Integer(0);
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
        frontLin1.setBackgroundColor(getResources().getColor(R.color.actionbar));
        frontLin2.setBackgroundColor(getResources().getColor(R.color.actionbar));
        frontLin3.setBackgroundColor(getResources().getColor(R.color.actionbar));
        frontLin4.setBackgroundColor(getResources().getColor(R.color.actionbar));
        frontLin5.setBackgroundColor(getResources().getColor(R.color.actionbar));
        linLay.setBackgroundColor(getResources().getColor(R.color.statusbar));
    }
    // =========Search Result========================================//
    private void sendRequestGetSearchResult() {
        if (AppConstant.isNetworkAvailable(mainActivity)) {
            if (task != null) {
                task.cancel(true);
                if (running) {
                    removeFooter();
                    running = false;
                }
            }
            task = new GetSearchResult().execute();
        } else {
            AppConstant.showNetworkError(mainActivity);
            if (diamondList.size() == 0) {
                diamondRecyclerView.setVisibility(View.GONE);
                txtNoResult.setVisibility(View.VISIBLE);
            }
        }
    }

}
