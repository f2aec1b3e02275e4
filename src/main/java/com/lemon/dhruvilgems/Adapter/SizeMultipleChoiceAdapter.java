/*
 * Lists size groups as rows, each with a checkbox and editable "from" and "to" values, and records
 * which rows are checked. Group names come from dataList, while the from and to texts live in the
 * fragment's etFromText and etToText lists; the field watchers write those lists and
 * onBindViewHolder reads them, so edits survive row reuse. Checked rows are kept in selectedItems
 * as position strings that the caller can read, clear or add to.
 */
package com.lemon.dhruvilgems.Adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.DiamondFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class SizeMultipleChoiceAdapter extends RecyclerView.Adapter<SizeMultipleChoiceAdapter.RecyclerViewHolder> {

    /**
     * Owns etFromText and etToText. Both lists are read and set by index, so each needs an entry
     * for every position in dataList.
     */
    private DiamondFragment diamondFragment;

    private String itemName;

    private TextView txtCount;
    public ArrayList<HashMap<String, String>> dataList;
    /**
     * Checked rows as decimal position strings, for example "0" and "2".
     */
    public ArrayList<String> selectedItems;

    public SizeMultipleChoiceAdapter(DiamondFragment diamondFragment, ArrayList<HashMap<String, String>> dataList, TextView txtCount) {
        this.diamondFragment = diamondFragment;
        this.dataList = dataList;
        this.txtCount = txtCount;

        selectedItems = new ArrayList<>();

    }

    /**
     * Same as the first constructor, but leaves txtCount null.
     */
    public SizeMultipleChoiceAdapter(DiamondFragment diamondFragment, ArrayList<HashMap<String, String>> dataList) {
        this.diamondFragment = diamondFragment;
        this.dataList = dataList;

        selectedItems = new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.size_filter_row, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {

        itemName = getItemName(position);
        viewHolder.checkBox.setText(itemName);

        // Setting the text runs the field watchers, which store the rounded text back into the
        // fragment's lists. For example, a stored "0.3" is shown and saved as "0.30".
        viewHolder.etFrom.setText(getRoundValue(getItemFrom(position)));
        viewHolder.etTo.setText(getRoundValue(getItemTo(position)));

        // Setting the checkbox also runs its listener, which adds or removes the same position, so
        // selectedItems ends up unchanged.
        if (selectedItems.contains(String.valueOf(position))) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
    }

    // a value typed only in part (such as ".") is shown as typed
    private String getRoundValue(String value) {
        String data = value;

        try {
            // Rounds half up to two places. BigDecimal.valueOf uses the double's shortest decimal
            // text, so "1.005" becomes 1.01 rather than rounding the binary value just below it.
            // Text that does not parse, such as ".", is returned unchanged.
            BigDecimal bd = BigDecimal.valueOf(Double.parseDouble(value));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return String.valueOf(bd);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        EditText etFrom, etTo;

        public RecyclerViewHolder(View view) {
            super(view);
            try {

                checkBox = (CheckBox) view.findViewById(R.id.checkbox);

                etFrom = (EditText) view.findViewById(R.id.etFrom);
                etTo = (EditText) view.findViewById(R.id.etTo);

                etFrom.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Only non-empty text is stored, so clearing a field leaves the last
                        // stored value in place. Removing spaces with setText runs this watcher
                        // again; the second pass finds no spaces and stops there.
                        if (editable.toString().length() > 0) {
                            String text = etFrom.getText().toString().replaceAll(" ", "");
                            if (!etFrom.getText().toString().equals(text)) {
                                etFrom.setText(text);
                                etFrom.setSelection(text.length());
                            }
                            diamondFragment.etFromText.set(getAdapterPosition(), text);
                        }
                    }
                });

                etTo.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Follows the same rules as the "from" watcher, but stores into etToText.
                        if (editable.toString().length() > 0) {
                            String text = etTo.getText().toString().replaceAll(" ", "");
                            if (!etTo.getText().toString().equals(text)) {
                                etTo.setText(text);
                                etTo.setSelection(text.length());
                            }
                            diamondFragment.etToText.set(getAdapterPosition(), text);
                        }
                    }
                });

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            // The contains test keeps a position from being added twice.
                            if (!selectedItems.contains(String.valueOf(getAdapterPosition()))) {
                                selectedItems.add(String.valueOf(getAdapterPosition()));
                            }
                        } else {
                            if (selectedItems.contains(String.valueOf(getAdapterPosition()))) {
                                selectedItems.remove(String.valueOf(getAdapterPosition()));
                            }
                        }
                        // Both range fields lose focus after every checkbox change, checked or
                        // unchecked.
                        etFrom.clearFocus();
                        etTo.clearFocus();
                    }
                });


            } catch (Exception e) {
            }

        }
    }

    /**
     * Returns the live list, so changes the caller makes to it change this adapter's selection.
     */
    public ArrayList<String> getSelectedItems() {
        return selectedItems;
    }

    public void clearAdapterView() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds to the current selection instead of replacing it; call clearAdapterView first to
     * replace it.
     */
    public void setAdapterView(ArrayList<String> value) {
        selectedItems.addAll(value);

        notifyDataSetChanged();
    }

    /**
     * Parses the group's preset "from" value; a missing key or non-numeric text throws.
     */
    public double getMinValue(int position) {
        return Double.valueOf(dataList.get(position).get("from"));
    }

    public double getMaxValue(int position) {
        return Double.valueOf(dataList.get(position).get("to"));
    }

    /**
     * Returns the fragment's stored text, which can differ from the preset in dataList once the
     * user edits the field.
     */
    public String getItemFrom(int position) {
        return diamondFragment.etFromText.get(position);
    }

    public String getItemTo(int position) {
        return diamondFragment.etToText.get(position);
    }

    public String getItemName(int position) {
        return dataList.get(position).get("SizeGroupName");
    }
}
