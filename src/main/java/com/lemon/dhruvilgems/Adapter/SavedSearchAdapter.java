/*
 * Shows saved searches as a list of buttons, of which at most one is highlighted at a time. The
 * chosen row is kept as a single position in selectedItems, with -1 meaning none. Clicking a row's
 * button stores its position, passes the item's value and position to the registered
 * OnCheckListerner, and redraws all rows; setAdapterView and clearAdapterView set or reset that
 * position from outside. onBindViewHolder paints each row from the stored position, and the onBind
 * flag stops clicks from being handled while a bind is painting.
 */
package com.lemon.dhruvilgems.Adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.Model.get_savedList;
import com.lemon.dhruvilgems.R;

import java.util.ArrayList;

public class SavedSearchAdapter extends RecyclerView.Adapter<SavedSearchAdapter.RecyclerViewHolder> {

    private Context mainActivity;
    /**
     * True only during the colour-painting part of onBindViewHolder. Click handling is skipped
     * while it is set.
     */
    private boolean onBind;
    private TextView txtCount;

    public ArrayList<get_savedList> dataList;
    private get_savedList itemName;
    private Boolean fancy = false;
    /**
     * Position of the highlighted row, or -1 when none is selected. Only one row at a time can
     * hold it.
     */
    private int selectedItems = -1;
    private Boolean isChecked = true;
    OnCheckListerner listener;
    String val;

    public SavedSearchAdapter(Context mainActivity, TextView txtCount, ArrayList<get_savedList> dataList) {
        this.mainActivity = mainActivity;
        this.dataList = dataList;
        this.txtCount = txtCount;
    }

    public SavedSearchAdapter(Context mainActivity, ArrayList<get_savedList> dataList) {
        this.mainActivity = mainActivity;
        this.dataList = dataList;
    }

    public interface OnCheckListerner {
        void onCheck(String value, int position);
    }

    public void setOnCheckListener(OnCheckListerner listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.button, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {
        itemName = getItem(position);
        Log.d("itemName", dataList.get(position).getText());
        // The "Add New" entry shows no name and hides its button. Because getItemViewType gives
        // each position its own type, this hidden state is not carried over to other rows.
        if (dataList.get(position).getText().equals("Add New")) {
            holder.txtName.setText("");
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.txtName.setText(dataList.get(position).getText());
        }
        onBind = true;
        // The highlighted row gets the meal_section background with black text. Every other row is
        // reset to actionbar with white text.
        if (selectedItems == position) {
            holder.checkBox.setBackgroundColor(mainActivity.getResources().getColor(R.color.meal_section));
            holder.checkBox.setTextColor(mainActivity.getResources().getColor(R.color.black));
        } else {
            holder.checkBox.setBackgroundColor(mainActivity.getResources().getColor(R.color.actionbar));
            holder.checkBox.setTextColor(mainActivity.getResources().getColor(R.color.white));
        }

        onBind = false;
    }

    public Integer getSelectedItems() {
        return selectedItems;
    }

    public void clearAdapterView() {
        this.selectedItems = -1;
        notifyDataSetChanged();
    }

    public get_savedList getItem(int position) {
        return dataList.get(position);
    }

    /**
     * For example, setAdapterView(2) highlights the third row and redraws every row, so the
     * previously highlighted one returns to the default colours.
     */
    public void setAdapterView(int position) {
        this.selectedItems = position;
        notifyDataSetChanged();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView checkBox;
        TextView txtName;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.checkboxOne);
            txtName = itemView.findViewById(R.id.txtName);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceAsColor")
                @TargetApi(21)
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    try {
                        if (!onBind) {
                            if (isChecked) {
                                checkBox.setBackgroundColor(mainActivity.getResources().getColor(R.color.meal_section));
                                checkBox.setTextColor(mainActivity.getResources().getColor(R.color.black));
                                // getLayoutPosition is read at click time, so the stored position
                                // and value follow the row currently shown.
                                selectedItems = getLayoutPosition();
                                val = dataList.get(getLayoutPosition()).getValue();
                                Log.d("Values", val);
                                Log.d("CheckBox_value", "" + selectedItems);
                                // setOnCheckListener must have been called first. Otherwise this
                                // call throws, the catch below prints the error, and the redraw is
                                // skipped, even though the colours and selection have already
                                // changed.
                                listener.onCheck(val, selectedItems);
                            } else {
                                checkBox.setBackgroundColor(mainActivity.getResources().getColor(R.color.actionbar));
                                checkBox.setTextColor(mainActivity.getResources().getColor(R.color.white));
                                if (selectedItems == getLayoutPosition()) {
                                    selectedItems = -1;
                                }
                            }
                            // The full redraw repaints the previously selected row in the default
                            // colours, since only the clicked row was recoloured directly.
                            notifyDataSetChanged();
                            if (selectedItems == -1) {
                                notifyDataSetChanged();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
