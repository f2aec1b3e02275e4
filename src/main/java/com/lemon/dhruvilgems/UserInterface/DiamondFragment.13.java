package com.lemon.dhruvilgems.UserInterface;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.lemon.dhruvilgems.Adapter.SizeMultipleChoiceAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiamondFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher {
    private MainActivity mainActivity;
    private boolean isFilter = false;
    private Dialog filterDialog;

    private ArrayList<String> strShapeList;
    private ArrayList<String> strColorList;
    private ArrayList<String> strFancyColorList;
    private ArrayList<String> strFancyColorIntensityList;
    private ArrayList<String> strFancyColorOvertoneList;
    private boolean lastCheckIsFancy = false;
    private ArrayList<String> strClarityList;
    private ArrayList<String> strLabList;
    private ArrayList<String> strCutList;
    private ArrayList<String> strPolishList;
    private ArrayList<String> strSymmetryList;
    private ArrayList<String> strFluorescenceList;
    private ArrayList<String> filterSelectedTingle;
    private ArrayList<String> filterSelectedMilky;
    private int strLocationList;
    private String strGirdleCondition;
    private String strTinge, strMilky;

    private String wishListSearchData;
    private Calendar filteredUploadFromCal;
    private Date filteredUploadFromDate, filteredUploadToDate;
    private Calendar filteredUploadToCal;
    private String UploadFromDate, UploadToDate;
    private boolean IsLatestListing = false;
    private boolean IsShow = false;
    private boolean IsHandA = false;
    private boolean NOBGM = false;
    private String strGIRDLE_THICK_FROM, strGIRDLE_THICK_TO = null;
    private String strCULET_CONDITION_TO = null;

    /**
     * Restores a saved search into the filter state and runs the filtered search.
     */
    public class GetSavedSearchDetails extends AsyncTask<Void, Void, Void> {
        JSONArray jsonArray;
        private int responseCode;
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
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
                    strLocationList = -1;
                    if (!AppConstant.getStringFromJson(jsonObject1, "Country").isEmpty()) {
                        ArrayList<String> arrayList = UserDataPreferences.getLocationList(mainActivity);

                        strLocationList = arrayList.indexOf(AppConstant.getStringFromJson(jsonObject1, "Country"));
                    }

                    if (!AppConstant.getStringFromJson(jsonObject1, "SizeGroup").equals("")) {
                        ArrayList<String> sizeGroup = AppConstant.convertStringToArrayList(AppConstant.getStringFromJson(jsonObject1, "SizeGroup"), ",");
                        adapterSize.selectedItems.clear();
                        for (int i = 0; i < sizeGroup.size(); i++) {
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

                    if (!AppConstant.getStringFromJson(jsonObject1, "Fluorescence").equals("")) {
                        String fluorescence = AppConstant.getStringFromJson(jsonObject1, "Fluorescence");
                        strFluorescenceList.clear();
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
                    setFilterValueOnDialog();
                    callFilterSearch();

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("EX", "" + e);
                }

            }
        }
    }
    public ArrayList<String> etFromText=new ArrayList<>();
    public ArrayList<String> etToText=new ArrayList<>();
    private SizeMultipleChoiceAdapter adapterSize;
    EditText etFrom_Size;
    EditText etTo_Size;
}
