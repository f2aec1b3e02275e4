package com.lemon.dhruvilgems.UserInterface;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lemon.dhruvilgems.Adapter.LocationChoiceAdapter;
import com.lemon.dhruvilgems.Adapter.MultipleChoiceAdapter;
import com.lemon.dhruvilgems.Adapter.SizeMultipleChoiceAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.FlipAnimation;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DiamondFragment extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher {

    private MainActivity mainActivity;
    private Dialog filterDialog;
    private FrameLayout frameBottom;
    private LinearLayout layoutFront, layoutBack;
    private LinearLayout layoutHeader;

    private RecyclerView colorRecyclerView;
    private RecyclerView fancyColorRecyclerView;
    private RecyclerView fancyIntencityRecyclerView;
    private RecyclerView fancyOvertoneRecyclerView;

    private MultipleChoiceAdapter adapterShape, adapterColor, adapterFancyColor, adapterFancyIntensity, adapterFancyOvertone,
            adapterClarity, adapterLab, adapterFluo;
    private SizeMultipleChoiceAdapter adapterSize;
    private LocationChoiceAdapter adapterLocation;

    private Button btCuletCondition, btGirdleCondition, btTingle, btMilky, btFromDate, btToDate, btFromGirdle, btToGirdle;
    private CheckBox checkLetestListing, checkInShow, checkHeartAndArrowS, checkNoBgm;
    private CheckBox checkboxCutOuter, checkboxCut3X, checkboxCutEX, checkboxCutVG, checkboxCutG,
            checkboxCutF, checkboxPolishEX, checkboxPolishVG, checkboxPolishG, checkboxPolishF, checkboxSymmetryEX,
            checkboxSymmetryVG, checkboxSymmetryG, checkboxSymmetryF;

    private FloatLabel etFromPrice, etToPrice, etFromBack, etToBack, etFromTable, etToTable, etFromDepth, etToDepth,
            etFromLength, etToLength, etFromWidth, etToWidth, etFromDepthMeasurement, etToDepthMeasurement, etFromRatio, etToRatio,
            etFromCrAngle, etToCrAngle, etFromCrHeight, etToCrHeight, etFromPavAngle, etToPavAngle, etFromPavDepth, etToPavDepth,
            etFromGirdlePercentage, etToGirdlePercentage;

    private ArrayList<FloatLabel> advanceFloatLableList;
    private ArrayList<CheckBox> cutCheckBoxList;
    private ArrayList<String> selectedTingleList, selectedMilkyList;

    private Date uploadFromDate, uploadToDate;
    private Calendar uploadFromCal, uploadToCal;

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


        for (int i = 0; i < advanceFloatLableList.size(); i++) {
            advanceFloatLableList.get(i).getEditText().addTextChangedListener(this);
        }

        btFromGirdle = filterDialog.findViewById(R.id.btFromGirdle);
        btToGirdle = filterDialog.findViewById(R.id.btToGirdle);
        btCuletCondition = filterDialog.findViewById(R.id.btCuletCondition);
        btGirdleCondition = filterDialog.findViewById(R.id.btGirdleCondition);

        btTingle = filterDialog.findViewById(R.id.btTingle);
        btTingle.setSelected(true);

        btMilky = filterDialog.findViewById(R.id.btMilky);
        btMilky.setSelected(true);

        btFromDate = filterDialog.findViewById(R.id.btFromDate);
        btToDate = filterDialog.findViewById(R.id.btToDate);

        checkLetestListing = filterDialog.findViewById(R.id.checkLetestListing);
        checkInShow = filterDialog.findViewById(R.id.checkInShow);
        checkHeartAndArrowS = filterDialog.findViewById(R.id.checkHeartAndArrowS);
        checkNoBgm = filterDialog.findViewById(R.id.checkNoBgm);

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

        checkboxCutOuter.setOnCheckedChangeListener(this);

    }

    private void toggleColorRecyclerView(RecyclerView recyclerView) {
        colorRecyclerView.setVisibility(View.GONE);
        fancyColorRecyclerView.setVisibility(View.GONE);
        fancyIntencityRecyclerView.setVisibility(View.GONE);
        fancyOvertoneRecyclerView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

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
        setAdvanceFilterCount();
    }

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


    private void clearCutFrameLayout() {
        for (int i = 0; i < cutCheckBoxList.size(); i++) {
            if (cutCheckBoxList.get(i).isChecked()) {
                cutCheckBoxList.get(i).setChecked(false);
            }
        }
    }

    private void clearAdvanceFrameLayout() {
        for (int i = 0; i < advanceFloatLableList.size(); i++) {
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

        selectedTingleList = null;
        selectedMilkyList = null;
        uploadFromDate = null;
        uploadToDate = null;
        uploadFromCal = null;
        uploadToCal = null;
    }

    public void showBackLayout() {
        FlipAnimation flipAnimation = new FlipAnimation(layoutFront, layoutBack);

        if (layoutFront.getVisibility() == View.GONE) {
            flipAnimation.reverse();
        }
        frameBottom.startAnimation(flipAnimation);
    }

    public void toggleHeaderVisiblity() {
        if (layoutHeader.getVisibility() == View.GONE) {
            layoutHeader.setVisibility(View.VISIBLE);
            AppConstant.expand(layoutHeader);
        } else {
            AppConstant.collapse(layoutHeader);
        }
    }
}
