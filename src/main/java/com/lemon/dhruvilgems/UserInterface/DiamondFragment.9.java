package com.lemon.dhruvilgems.UserInterface;

import android.app.DatePickerDialog;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lemon.dhruvilgems.Adapter.LocationChoiceAdapter;
import com.lemon.dhruvilgems.Adapter.MultipleChoiceAdapter;
import com.lemon.dhruvilgems.Adapter.SizeMultipleChoiceAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONStringer;

public class DiamondFragment extends Fragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher {
    private TextView filterData;
    private FloatLabel etFromBack, etToBack, etFromPrice, etToPrice, etFromTable, etToTable, etFromDepth, etToDepth,
            etFromLength, etToLength, etFromWidth, etToWidth, etFromDepthMeasurement, etToDepthMeasurement,
            etToRatio, etFromRatio, etFromCrAngle, etToCrAngle, etFromCrHeight, etToCrHeight,
            etFromPavAngle, etToPavAngle, etFromPavDepth, etToPavDepth, etFromGirdlePercentage, etToGirdlePercentage;
    EditText etFrom_Size, etTo_Size;
    public ArrayList<String> etFromText = new ArrayList<>();
    public ArrayList<String> etToText = new ArrayList<>();
    private LocationChoiceAdapter adapterLocation;
    private SizeMultipleChoiceAdapter adapterSize;
    private MultipleChoiceAdapter adapterLab, adapterShape, adapterColor, adapterFancyColor, adapterFancyIntensity,
            adapterFancyOvertone, adapterClarity, adapterFluo;
    private Button  btFromDate, btToDate, btCuletCondition, btGirdleCondition, btTingle, btMilky, btFromGirdle, btToGirdle;
    private CheckBox checkLetestListing, checkInShow, checkHeartAndArrowS, checkNoBgm;
    private RadioGroup radioGroupMainColor;
    private String strShape, strLocationName, SizeGroup, strColor, strFancyColor, strFancyColorIntensity, strFancyColorOvertone, strClarity,
                   strLab, strCut, strPolish, strSymmetry, strFluorescence, strTinge, strMilky, strGirdleCondition,
    PRICE_FROM, PRICE_TO, BACK_FROM, BACK_TO, TABLEPER_FROM, TABLEPER_TO,
    DEPTHPER_FROM, DEPTHPER_TO, LENGTH_FROM, LENGTH_TO, PAV_ANGLE_FROM, PAV_ANGLE_TO, PAV_DEPTH_FROM, PAV_DEPTH_TO,
    GIRDLE_PER_FROM, GIRDLE_PER_TO,
    CROWN_ANGLE_FROM, CROWN_ANGLE_TO, CROWN_HEIGHT_FROM, CROWN_HEIGHT_TO, strCULET_CONDITION_TO, WIDTH_FROM, WIDTH_TO,
    DEPTH_FROM, DEPTH_TO, RATIO_FROM, RATIO_TO, strGIRDLE_THICK_FROM, strGIRDLE_THICK_TO, SIZE_FROM, SIZE_TO,
    UploadToDate, UploadFromDate;
    private MainActivity mainActivity;
    private Calendar wishListFromCal, wishListToCal;
    private Calendar uploadFromCal, uploadToCal, filteredUploadFromCal, filteredUploadToCal;
    private Date uploadFromDate, uploadToDate, filteredUploadFromDate, filteredUploadToDate;
    private boolean IsLatestListing, IsShow, IsHandA, NOBGM;
    private ArrayList<String> selectedTingleList;
    private ArrayList<String> selectedMilkyList;

    private boolean lastCheckIsFancy;
    private int final_selected_param;
    private ArrayList<CheckBox> cutCheckBoxList;
    private ArrayList<FloatLabel> advanceFloatLableList;
    private ArrayList<String> strShapeList;
    private String filterDiscription;
    private int selected_filterParam;
    private boolean isFilter;
    String addRemark;

    private boolean isAddWishList;
    private JSONStringer buildJsonString (boolean isWishList){
        try {
            filterDiscription =  "All Diamonds";//reset filter description
            final_selected_param = new Integer((int) selected_filterParam);
            JSONStringer stringer = new JSONStringer().object();


            Log.e("strShapeList bind", ""+strShapeList.size());
            strShapeList.clear();
            strShape = "";

            ArrayList<String> selectedItems = adapterShape.getSelectedItems();
            Log.e("selectedItems", ""+selectedItems.size());
            for (int i=0; i<selectedItems.size(); i++){
                if (i == 0)
                    strShape = "";
                strShapeList.add((String) selectedItems.get(i));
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
            strLocationList = -1;
            strLocationName = "";


            int mainIndex = adapterLocation.getSelectedItems();
            if (mainIndex != -1){
                strLocationList = mainIndex;
                strLocationName = selectedItemsLocationList.get(mainIndex);
                stringer.key("strCountry").value(strLocationName);
            }
            bindFilterDiscription(strLocationName, "Location:");

            SizeGroupList.clear();
            SizeGroup = "";
            //size
            ArrayList<String> selectedItemsSizeGroup = adapterSize.getSelectedItems();
            Log.d("Selected Size", "" + selectedItemsSizeGroup.size());

            for (int i=0; i<selectedItemsSizeGroup.size(); i++){
                if (i == 0)
                    SizeGroup = "";
                SizeGroupList.add((String) selectedItemsSizeGroup.get(i));
                if (i == selectedItemsSizeGroup.size()-1){
                    SizeGroup += etFromText.get(Integer.parseInt(selectedItemsSizeGroup.get(i))) + "-" + etToText.get(Integer.parseInt(selectedItemsSizeGroup.get(i)));
                    stringer.key("SizeGroup").value(SizeGroup);
                }
                else
                    SizeGroup += etFromText.get(Integer.parseInt(selectedItemsSizeGroup.get(i))) + "-" + etToText.get(Integer.parseInt(selectedItemsSizeGroup.get(i))) + ",";
            }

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
                isFilter = true;
                lastCheckIsFancy = true;
            }else {
                lastCheckIsFancy = false;
            }
            //color
            strColorList.clear();
            strColor = "";
            ArrayList<String> selectedItemsColor = adapterColor.getSelectedItems();

            for (int i=0; i<selectedItemsColor.size(); i++){
                if (i == 0)
                    strColor = "";
                strColorList.add((String) selectedItemsColor.get(i));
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
            ArrayList<String> selectedItemsFancyColor = adapterFancyColor.getSelectedItems();
            for (int i=0; i<selectedItemsFancyColor.size(); i++){
                if (i == 0)
                    strFancyColor = "";
                strFancyColorList.add((String) selectedItemsFancyColor.get(i));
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
                strFancyColorIntensityList.add((String) selectedItemsFancyIntensity.get(i));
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
                strFancyColorOvertoneList.add((String) selectedItemsFancyOvertone.get(i));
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
                strClarityList.add((String) selectedItemsClarity.get(i));
                if (i == selectedItemsClarity.size()-1){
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
                strLabList.add((String) selectedItemsLab.get(i));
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
                strFluorescenceList.add((String) selectedItemsFluorescence.get(i));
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

            for(int i=0;i<advanceFloatLableList.size();i++)
            {
                strAdvanceEdittextDataList.add(advanceFloatLableList.get(i).getEditText().getText().toString());
            }
            //edittext(edittext) advance data
            PRICE_FROM = etFromPrice.getEditText().getText().toString();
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
            if (isWishList){
                stringer.key("DemandToDate").value("/Date("+ wishListToCal.getTimeInMillis() + ")/");
                stringer.key("DemandFromDate").value("/Date("+ wishListFromCal.getTimeInMillis() + ")/");
            }

            stringer.endObject();
            return stringer;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
