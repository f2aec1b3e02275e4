package com.lemon.dhruvilgems.UserInterface;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lemon.dhruvilgems.Adapter.LocationChoiceAdapter;
import com.lemon.dhruvilgems.Adapter.MultipleChoiceAdapter;
import com.lemon.dhruvilgems.Adapter.SavedSearchAdapter;
import com.lemon.dhruvilgems.Adapter.SizeMultipleChoiceAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.Model.get_savedList;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import java.util.ArrayList;
import java.util.HashMap;

public class DiamondFragment extends Fragment
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        DatePickerDialog.OnDateSetListener,
        TextWatcher {
    private RecyclerView shapeRecyclerView, colorRecyclerView, clarityRecyclerView, labRecyclerView, savedRecyclerView, sizeRecyclerView, locationRecyclerView, fluoRecyclerView;
    private RecyclerView.LayoutManager myLayoutManager;
    private MultipleChoiceAdapter adapterShape, adapterColor, adapterClarity, adapterLab, adapterFluo;
    private SavedSearchAdapter adapterSaved;
    private LocationChoiceAdapter adapterLocation;
    public ArrayList<String> etFromText = new ArrayList<String>();
    public ArrayList<String> etToText = new ArrayList<String>();
    ArrayList<HashMap<String, String>> sizeList;

    private Button btnClear;
    private MainActivity mainActivity;
    private View view;
    private boolean isRadioFancyChecked;
    private boolean isFancySearch;
    ArrayList<get_savedList> userlist;
    private SizeMultipleChoiceAdapter adapterSize;
    private Dialog filterDialog;
    private RadioButton radioColor, radioFancy, radioFancyColor, radioFancyIntensity, radioFancyOvertone;
    private RadioGroup radioGroupMainColor, radioGroupFancyColor;
    private MultipleChoiceAdapter adapterFancyColor, adapterFancyIntensity, adapterFancyOvertone;
    private RecyclerView fancyColorRecyclerView, fancyIntencityRecyclerView, fancyOvertoneRecyclerView;

    private void initFrameLayoutView() {
        myLayoutManager = new GridLayoutManager(mainActivity, 3, RecyclerView.HORIZONTAL, false);
        shapeRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.shapeRecyclerView);
        shapeRecyclerView.setHasFixedSize(true);
        shapeRecyclerView.setLayoutManager(myLayoutManager);
        shapeRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        adapterShape = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterShape(mainActivity, getActivity().getResources().getString(R.string.shape)));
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
        for (int i = 0; i < sizeList.size(); i++) {
            etFromText.add(sizeList.get(i).get("from"));
            etToText.add(sizeList.get(i).get("to"));
        }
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
        adapterColor = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterShape(mainActivity, mainActivity.getResources().getString(R.string.color)));
        colorRecyclerView.setAdapter(adapterColor);

        //Main Color End

        //Fancy Color Start
        myLayoutManager = new GridLayoutManager(mainActivity, 3);
        fancyColorRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.fancyColorRecyclerView);
        fancyColorRecyclerView.setHasFixedSize(true);
        fancyColorRecyclerView.setLayoutManager(myLayoutManager);
        fancyColorRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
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
        adapterClarity = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterShape(mainActivity, mainActivity.getResources().getString(R.string.clarity)));
        clarityRecyclerView.setAdapter(adapterClarity);

        myLayoutManager = new GridLayoutManager(mainActivity, 3);
        labRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.labRecyclerView);
        labRecyclerView.setHasFixedSize(true);
        labRecyclerView.setLayoutManager(myLayoutManager);
        labRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
        adapterLab = new MultipleChoiceAdapter(mainActivity, UserDataPreferences.getFilterShape(mainActivity, mainActivity.getResources().getString(R.string.Lab)));
        labRecyclerView.setAdapter(adapterLab);

        initFilterCutLayoutView();

        myLayoutManager = new GridLayoutManager(mainActivity, 3);
        fluoRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.fluoRecyclerView);
        fluoRecyclerView.setHasFixedSize(true);
        fluoRecyclerView.setLayoutManager(myLayoutManager);
        fluoRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mainActivity).build());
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

}
