package com.lemon.dhruvilgems.UserInterface;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import java.util.ArrayList;

public class DiamondFragment extends Fragment implements View.OnClickListener,DatePickerDialog.OnDateSetListener,TextWatcher,CompoundButton.OnCheckedChangeListener {

    private MainActivity mainActivity;
    private View view;
    private Dialog filterDialog;
    private Button btnApply,btnSear,btnCancelWishList, btnReset,btnSaveWishList,btnCancel,btnSaveNew,btnCancelNew,btnDelete,btnSaved,btnClear,btnClose,btnDone,
            btnAdd;
    private EditText etSearchName,etAddWishListName;
    private LinearLayout frameContainer,filter_AddWishList,filter_saved,filter_advance,filter_shape,filter_location,filter_size,filter_color,filter_clarity,
            filter_lab,filter_cut,filter_fluo,line_Adavnce,llAddNew,linear_Save_Delete,filterr_sizee;
    ImageView iv_arrow1;

    private ArrayList<String> wishList;
    EditText etFrom_Size,etTo_Size;
    RelativeLayout relbtnn,relMeasurment,relParameters,relShowOnly,relPriceDiscount,relative_Adavance;

    private Button btTingle,btMilky;
    private ArrayList<String> selectedTingleList,selectedMilkyList;

    private boolean isAddWishList;
    private Boolean isFromDashboard;

    private static class ViewHolder{
        CheckedTextView textView;
    }


    // Builds the filter dialog on first use; later calls only hide it while it is showing.
    private void openFilterPopup() {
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

            View viewFilterSaved = (View) filterDialog.findViewById(R.id.filter_saved_popup);
            final View viewAddWishListFilter = (View) filterDialog.findViewById(R.id.filter_addWish_popup);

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

            View viewFilterSaved = (View) filterDialog.findViewById(R.id.filter_saved_popup);
            final View viewAddWishListFilter = (View) filterDialog.findViewById(R.id.filter_addWish_popup);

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

        final ArrayList<String> tempArrayList = new ArrayList<>();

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
                if(btn == btTingle || btn == btMilky) {
                    if (listFilterItem.isItemChecked(position)) {
                        if (!tempArrayList.contains(listFilterData.get(position)))
                            tempArrayList.add(listFilterData.get(position));
                    } else {
                        if (tempArrayList.contains(listFilterData.get(position)))
                            tempArrayList.remove(listFilterData.get(position));
                    }
                }else{
                    if(listFilterItem.isItemChecked(position)){
                        if(!tempArrayList.contains(listFilterData.get(position))) {
                            tempArrayList.clear();
                            tempArrayList.add(listFilterData.get(position));
                        }
                    }
                }
            }
        });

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
                    if(!showTextValue.equals(""))
                        btn.setText(showTextValue.substring(0, showTextValue.length()-1));
                    else
                        btn.setText("- Select -");
                }else{
                    if(listFilterItem.getCheckedItemPosition() >= 0){
                        btn.setText(listFilterData.get(listFilterItem.getCheckedItemPosition()));
                    }
                }
                openDialog.dismiss();
                setAdvanceFilterCount();
            }
        });
    }


}
