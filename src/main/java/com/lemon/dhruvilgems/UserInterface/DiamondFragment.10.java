package com.lemon.dhruvilgems.UserInterface;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.lemon.dhruvilgems.Adapter.SizeMultipleChoiceAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DiamondFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher
{

    EditText etFrom_Size, etTo_Size;
    private MainActivity mainActivity;

    private boolean NOBGM = false;
    private Dialog filterDialog;
    public ArrayList<String> etFromText = new ArrayList<>();
    public ArrayList<String> etToText = new ArrayList<>();

    private boolean isFilter;
    private JSONStringer filteredJStringer;
    private boolean lastCheckIsFancy;
    private String strCULET_CONDITION_TO,strGIRDLE_THICK_TO,strGIRDLE_THICK_FROM;
    private CheckBox checkLetestListing, checkInShow, checkHeartAndArrowS,checkNoBgm;
    private boolean IsLatestListing, IsShow, IsHandA;
    private Button btFromGirdle, btToGirdle, btCuletCondition, btGirdleCondition, btTingle, btMilky, btFromDate, btToDate;
    private String UploadFromDate, UploadToDate, strTinge, strMilky, strGirdleCondition;
    private Date filteredUploadFromDate, filteredUploadToDate;
    private Calendar filteredUploadFromCal, filteredUploadToCal;
    private int advanceFilterCount;
    private SizeMultipleChoiceAdapter adapterSize;
    private ArrayList<FloatLabel> advanceFloatLableList;
    private ArrayList<String> strShapeList, strColorList, strFancyColorList, strFancyColorIntensityList, strFancyColorOvertoneList, strClarityList, strLabList, strCutList, strPolishList, strSymmetryList, strFluorescenceList;
    private int strLocationList;
    private ArrayList<String> filterSelectedTingle, filterSelectedMilky;
    private String wishListSearchData;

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

    private void fillWishList(Bundle bundle)
    {
        try
        {
            if (filterDialog == null)
            {
                openFilterPopup();
            }
            wishListSearchData = bundle.getString("wishListSearchData");
            isFilter = true;
            JSONObject wishListObj = new JSONObject(wishListSearchData);
            Log.e("wishListObj",""+wishListObj);
            if (!AppConstant.getStringFromJson(wishListObj, "Shape").equals(""))
            {
                strShapeList.addAll(AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(wishListObj, "Shape"), ","));
            }
            if (!AppConstant.getStringFromJson(wishListObj, "Country").isEmpty())
            {
                strLocationList = UserDataPreferences.getLocationList(mainActivity).indexOf(AppConstant.getStringFromJson(wishListObj, "Country"));
            }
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

            strGIRDLE_THICK_FROM = wishListObj.has("strGIRDLE_THICK_FROM") && !wishListObj.isNull("strGIRDLE_THICK_FROM") ? wishListObj.getString("strGIRDLE_THICK_FROM") : null;
            strGIRDLE_THICK_TO = wishListObj.has("strGIRDLE_THICK_TO") && !wishListObj.isNull("strGIRDLE_THICK_TO") ? wishListObj.getString("strGIRDLE_THICK_TO") : null;
            strCULET_CONDITION_TO = wishListObj.has("strCULET_CONDITION_TO") && !wishListObj.isNull("strCULET_CONDITION_TO") ? wishListObj.getString("strCULET_CONDITION_TO") : null;
            strGirdleCondition = wishListObj.has("strGirdleCondition") && !wishListObj.isNull("strGirdleCondition") ? wishListObj.getString("strGirdleCondition") : null;
            strTinge = wishListObj.has("strTinge") && !wishListObj.isNull("strTinge") ? wishListObj.getString("strTinge") : null;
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

            setFilterValueOnDialog();
            filteredJStringer = buildJsonString(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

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
}
