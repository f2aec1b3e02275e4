/*
 * Shows a list of strings as checkboxes and lets at most one be selected at a time. The choice is
 * kept as an index in selectedItems, with -1 meaning none. Each holder installs its check listener
 * once. A user tap updates the index and calls notifyDataSetChanged, which rebinds every row so
 * only the row at that index stays checked. onBindViewHolder sets the checked state itself and
 * raises onBind around that step so the listener ignores those changes. Callers read the choice
 * with getSelectedItems and set or clear it with setAdapterView and clearAdapterView.
 */
package com.lemon.dhruvilgems.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.R;

import java.util.ArrayList;

public class LocationChoiceAdapter extends RecyclerView.Adapter<LocationChoiceAdapter.RecyclerViewHolder> {


    public ArrayList<String> dataList;
    private String itemName;
    private Context mainActivity;
    /**
     * Adapter position of the checked row, or -1 when nothing is checked.
     */
    private int selectedItems = -1;
    // Set while binding so the check listener ignores programmatic changes
    private boolean onBind;
    private Boolean fancy = false;
    private TextView txtCount;

    public LocationChoiceAdapter(Context mainActivity, ArrayList<String> dataList) {
        this.mainActivity = mainActivity;
        this.dataList = dataList;
    }

    public LocationChoiceAdapter(Context mainActivity, ArrayList<String> dataList,TextView txtCount) {
        this.mainActivity = mainActivity;
        this.dataList = dataList;
        this.txtCount = txtCount;

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.checkbox, viewGroup, false);

        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder myViewHolder, final int position) {

        itemName = getItem(position);
        myViewHolder.checkBox.setText(itemName);
        onBind = true;
        // Example: with selectedItems at 2, rows 0 and 1 bind unchecked on white, and row 2 binds
        // checked on the activity background colour.
        if (selectedItems == position) {

            myViewHolder.checkBox.setBackgroundColor(mainActivity.getResources().getColor(R.color.activityBackground));
            myViewHolder.checkBox.setChecked(true);
        } else {
            myViewHolder.checkBox.setChecked(false);
            myViewHolder.checkBox.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
        }
        // Lowered right after the programmatic change so that later user taps reach the listener
        // again.
        onBind = false;


    }


    /**
     * Returns -1 when no row is checked.
     */
    public Integer getSelectedItems() {
        return selectedItems;
    }

    public void clearAdapterView() {
        selectedItems = -1;
        notifyDataSetChanged();
    }

    /**
     * No range check is made. An index outside 0..getItemCount()-1 is stored as is, but no row
     * matches it, so none appears checked.
     */
    public void setAdapterView(int selectedItems) {
        this.selectedItems = selectedItems;
        notifyDataSetChanged();
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            // Set once per holder rather than on each bind, so it finds its row through
            // getLayoutPosition instead of a captured position.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!onBind) {
                        if (isChecked) {
                            checkBox.setBackgroundColor(mainActivity.getResources().getColor(R.color.activityBackground));
                            // Example: row 0 is checked and the user checks row 3. selectedItems
                            // becomes 3, and the rebind unchecks row 0 while onBind is raised, so
                            // row 0's listener does not reset the index.
                            selectedItems = getLayoutPosition();
                        } else {
                            checkBox.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
                            // Clears the index only when the row being unchecked is the selected
                            // one, so an uncheck on any other row leaves the choice intact.
                            if (selectedItems == getLayoutPosition()) {
                                selectedItems = -1;
                            }
                        }
                        notifyDataSetChanged();

                    }
                }
            });
        }
    }

    public String getItem(int i) {
        return dataList.get(i);
    }


}
