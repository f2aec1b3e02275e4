package com.lemon.dhruvilgems.UserInterface;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lemon.dhruvilgems.Adapter.DiamondSwipeAdapter;
import com.lemon.dhruvilgems.AsynkTask.AddToCart;
import com.lemon.dhruvilgems.AsynkTask.AddToTrack;
import com.lemon.dhruvilgems.AsynkTask.PurchaseFromResultTask;
import com.lemon.dhruvilgems.MainActivity;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class DiamondFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher {
    private LinearLayout frontLin1, frontLin2, frontLin3, frontLin4, frontLin5;
    private LinearLayout layoutFront;
    private boolean isFromDate;
    private CustomMessageView alertMsgView;
    private Calendar uploadFromCal = null;
    private Date uploadFromDate = null;
    private Calendar uploadToCal = null;
    private Date uploadToDate = null;
    private DatePickerDialog datePickerDialog;
    private int page;
    private String sidx;
    private String sord;
    private String stoneStatus = "";
    private RecyclerView diamondRecyclerView;
    private DiamondSwipeAdapter adapter;
    private Bookends<DiamondSwipeAdapter> mBookends;
    private TextView txtHeader3;
    private TextView txtHeader6;
    private TextView txtNoResult;
    private LinearLayout line_Adavnce;
    private boolean offer_case,deal_case;
    private Double dealCts, dealRapPrice, dealDiscount, dealPrice;
    private int dealPcs;
    private String stockId;
    ImageView iv_arrow1;
    private Button btnSaved, btnSaveNew, btnCancelNew, btnClear,btnCancel,btnDelete, btnReset, btnCancelWishList;
    private LinearLayout llAddNew;
    EditText etFrom_Size, etTo_Size;
    private LinearLayout backLin1, backLin2, backLin3, backLin4, backLin5, backLin6;
    private AsyncTask<Void, Void, Void> task;
    private boolean isWishListDate;
    private Dialog wishListDialog;
    private Dialog addWishlistDialog;
    private Calendar wishListFromCal = null;
    private Calendar wishListToCal = null;
    private EditText etWishlistPieces, etWishlistRemark,etWishlistFrDate,etWishlistTooDate,etAddWishListName;
    private String frDate, toDate;
    private String FrrDate, TooDate;
    private Button btnApply;
    private Button btnSaveWishList,btnAddWishListOk,btnAddWishListCancel;
    String searchName;
    String addWishListName;
    String addNoOfPieces, addRemark;
    String value;
    private EditText etWishListName;
    String formattedDate;
    private boolean isfromWishList;
    private EditText etWishListFromDate, etWishListToDate;
    private EditText etSearchName;
    private MainActivity mainActivity;
    RelativeLayout relbtnn;
    private Button btnAdd;
    private Button btTingle;
    private Button btMilky;
    private Button btFromDate;
    private Button btToDate;
    private Button btGirdleCondition;
    private Button btFromGirdle;
    private Button btToGirdle;
    private Button btCuletCondition;
    private ArrayList<String> diamondList;
    private ArrayList<String> selectedCartItems;
    private JSONArray selectedItemArray;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.btnCancelWishList:
                etAddWishListName.setText("");
          clearFilterDialog();
            break;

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
            case R.id.backLin5:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    boolean isComing = false;
                    for (int i = 0; i < selectedCartItems.size(); i++) {
                        try {
                            JSONObject item = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                            Log.e("SupplierUserName", item.getString("SupplierUserName"));
                            Log.e("username", UserDataPreferences.getUserName(mainActivity));
                            if (item.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity))) {
                                isComing = false;
                                break;
                            } else {
                                isComing = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if(isComing) {
                        if(selectedItemArray.length() > 0) {
                            if (deal_case) {
                                Intent intent = new Intent(mainActivity, DealActivity.class);
                                intent.putExtra("dealPcs", dealPcs);
                                intent.putExtra("dealCts", dealCts);
                                intent.putExtra("dealRapPrice", dealRapPrice);
                                intent.putExtra("dealDiscount", dealDiscount);
                                intent.putExtra("dealPrice", dealPrice);
                                intent.putExtra("stockId", stockId);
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
            case R.id.backLin3:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        String stoneID = "",ids = "";
                        boolean isValid = false, isComing = false;
                        for (int i = 0; i < selectedCartItems.size(); i++) {
                            try {
                                JSONObject item = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                Log.d("Stone ID", item.getString("stoneid"));
                                Log.d("Stock ID", item.getString("ID"));
                                if (Integer.parseInt(item.has("InCart") && !item.isNull("InCart") ? item.getString("InCart") : "") > 0) {
                                    isComing = false;
                                    isValid = true;
                                    break;
                                } else {
                                    if(item.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity)))
                                    {
                                        isComing = false;
                                        isValid = false;
                                        break;
                                    } else {
                                        isComing = true;
                                        stoneID = stoneID.equals("") ? item.getString("stoneid") : stoneID + "," + item.getString("stoneid");
                                        ids = ids.equals("") ? item.getString("ID") : ids + "," + item.getString("ID");
                                        isValid = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (isValid) {
                            alertMsgView.show("Some of the selected stone(s) are already in your Tracked Diamonds", "You can't add stone(s) to Tracked Diamonds", 5000, 1);
                        } else {
                            try{
                            if(isComing) {
                                AddToTrack addToTrack = new AddToTrack(mainActivity, stoneID, ids, this,null);
                                addToTrack.execute();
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
            case R.id.backLin2:
                if (UserDataPreferences.isLogin(mainActivity)) {
                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        String stoneID = "",ids = "";
                        boolean isValid = false, isComing = false;
                        for (int i = 0; i < selectedCartItems.size(); i++) {
                            try {
                                JSONObject item = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                Log.d("item", "" + item);
                                if (Integer.parseInt(item.has("InCart") && !item.isNull("InCart") ? item.getString("InCart") : "") > 0) {
                                    isComing = false;
                                    isValid = true;
                                    break;
                                } else {
                                    if(item.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity)))
                                    {
                                        isComing = false;
                                        isValid = false;
                                        break;
                                    } else {
                                        isComing = true;
                                        stoneID = stoneID.equals("") ? item.getString("stoneid") : stoneID + "," + item.getString("stoneid");
                                        ids = ids.equals("") ? item.getString("ID") : ids + "," + item.getString("ID");
                                        Log.d("StockId",item.getString("ID"));
                                        isValid = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (isValid) {
                            alertMsgView.show("Some of the selected stone(s) are already in your Cart", "You can't add stone(s) to the Cart", 5000, 1);
                        } else {
                            try{
                            if(isComing) {
                                AddToCart addToCart = new AddToCart(mainActivity, stoneID, ids, this,null);
                                addToCart.execute();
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
                                        boolean isValid = false, isComing = false;
                                        for (int i = 0; i < selectedCartItems.size(); i++) {
                                            try {
                                                JSONObject item = new JSONObject(diamondList.get(Integer.parseInt(selectedCartItems.get(i))));
                                                if ((item.has("availablestatus") && !item.isNull("availablestatus") ? item.getString("availablestatus") : "").equalsIgnoreCase("In show")) {
                                                    isValid = true;
                                                    isComing = false;
                                                    break;
                                                } else {
                                                    if(item.getString("SupplierUserName").equals(UserDataPreferences.getUserName(mainActivity)))
                                                    {
                                                        isComing = false;
                                                        isValid = false;
                                                        break;
                                                    } else {
                                                        isComing = true;
                                                        stoneId = stoneId.equals("") ? item.getString("ID") : stoneId + "," + item.getString("ID");
                                                        isValid = false;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        if (isValid) {
                                            alertMsgView.show("Some of the selected stone(s) those are on In show, so please select only available stone(s).", "You can't add data for confirmation.", 5000, 1);
                                        } else {
                                            try {
                                            if(isComing) {
                                            PurchaseFromResultTask pfrt = new PurchaseFromResultTask(mainActivity,
                                                    stoneId, DiamondFragment.this, null, null, null,
                                                    null, null);
                                            pfrt.execute();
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
            case R.id.btnWishListCancel:
                wishListDialog.dismiss();
                break;
            case R.id.btnWishListNeverRemind:
                UserDataPreferences.setSaveWishList(mainActivity, false);
                wishListDialog.dismiss();
                if (etWishListName.getText().length() > 0 && wishListToCal != null && wishListFromCal != null) {
                    buildJsonString(true);
                }
                break;
            case R.id.etWishListFromDate:
                isfromWishList = true;
                if (wishListFromCal == null)
                {
                    wishListFromCal = Calendar.getInstance();
                }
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
            case R.id.btnSave:
                Log.e("getFilter Data", "" + UserDataPreferences.getFilterData(getActivity()));
                callFilterSearchOne();
                break;
            case R.id.btnDelete:
                new AlertDialog.Builder(getActivity())
                        .setTitle("Confirmation")
                        .setMessage("Are you sure you want to delete this record?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                GetDeleteWishList getDeleteWishList = new GetDeleteWishList();
                                getDeleteWishList.execute();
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
            case R.id.btnCancell:
                UserDataPreferences.clearFilter(getActivity());
                clearFilterDialog();
                btnSaved.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                break;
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

            case R.id.btnAdd:
                btnSaved.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                llAddNew.setVisibility(View.VISIBLE);
                relbtnn.setVisibility(View.VISIBLE);
                etSearchName.setText("");
                value = "Add New";
                break;
            case R.id.btnCancelNew:
                clearFilterDialog();
                relbtnn.setVisibility(View.GONE);
                llAddNew.setVisibility(View.GONE);

                break;
            case R.id.btnSaveWishList:
                if (etAddWishListName.getText().toString().trim().equals(""))
                {
                    Toast.makeText(getActivity(), "Please Enter Wishlist Name", Toast.LENGTH_SHORT).show();
                }
                else { showAddWishlistDialog(); }

                break;
            case R.id.btnSaveNew:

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
            case R.id.btToGirdle:
                openSingleSelectionPopup(UserDataPreferences.getFilterFancyColor(mainActivity,"GirdleThick"), btToGirdle, "Girlde Thick TO");
                break;
            case R.id.btFromGirdle:
                openSingleSelectionPopup(UserDataPreferences.getFilterFancyColor(mainActivity,"GirdleThick"), btFromGirdle, "Girdle Thick From");
                break;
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
                    if (TooDate.compareTo(FrrDate) < 0) {
                        Toast.makeText(getActivity(), "Please select proper date", Toast.LENGTH_SHORT).show();
                    }

                    else if (FrrDate.compareTo(formattedDate) > 0) {
                        Toast.makeText(getActivity(), "Please select proper date", Toast.LENGTH_SHORT).show();

                    } else {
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
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                Date date1 = null, date2 = null;
                try {
                    date1 = sdf.parse(frDate);
                    date2 = sdf.parse(toDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (etWishlistFrDate.getText().toString().trim().equals(""))
                {
                    Toast.makeText(getActivity(), "Enter From Date", Toast.LENGTH_SHORT).show();
                } else if (etWishlistTooDate.getText().toString().trim().equals(""))
                {
                    Toast.makeText(getActivity(), "Enter To Date", Toast.LENGTH_SHORT).show();
                } else  if (date2.before(date1)) {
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
                    txtHeader6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sort_disable, 0, 0, 0);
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
}
