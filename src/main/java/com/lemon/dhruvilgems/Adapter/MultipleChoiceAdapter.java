/*
 * Shows a list of labels, such as stone shapes and grading labs, as checkboxes with any number
 * selectable, and keeps the chosen labels by text in selectedItems. onBindViewHolder picks an icon
 * for the row's label, installs a fresh check listener that adds or removes the label, then sets
 * the checked state from selectedItems. When the adapter is built with fancy true, each real
 * addition or removal also moves mainActivity.fancyColorCount up or down. getSelectedItems returns
 * the chosen rows in list order. It matches both the shown label and, for the Chinese shape
 * labels, their English key, so a selection restored through setAdapterView with English names
 * still finds the right rows.
 */
package com.lemon.dhruvilgems.Adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;

import java.util.ArrayList;

public class MultipleChoiceAdapter extends RecyclerView.Adapter<MultipleChoiceAdapter.RecyclerViewHolder> {


    public ArrayList<String> dataList;
    private MainActivity mainActivity;
    private String itemName;
    /**
     * Holds labels as they were shown when checked, plus whatever setAdapterView added. The
     * listener checks contains before adding, so labels added through it appear only once.
     */
    private ArrayList<String> selectedItems;
    /**
     * When true, the listener keeps mainActivity.fancyColorCount in step with the labels it adds
     * and removes.
     */
    private Boolean fancy = false;
    private TextView txtCount;

    /**
     * Each constructor starts with an empty selection. The two without a fancy argument leave
     * fancy false.
     */
    public MultipleChoiceAdapter(MainActivity mainActivity, ArrayList<String> dataList, boolean fancy) {
        this.mainActivity = mainActivity;
        this.dataList = dataList;
        this.selectedItems = new ArrayList<>();
        this.fancy = fancy;
    }



    public MultipleChoiceAdapter(MainActivity mainActivity, ArrayList<String> dataList) {
        this.mainActivity = mainActivity;
        this.dataList = dataList;
        this.selectedItems = new ArrayList<>();
    }

    public MultipleChoiceAdapter(MainActivity mainActivity, ArrayList<String> dataList,TextView txtCount, boolean fancy) {
        this.mainActivity = mainActivity;
        this.dataList = dataList;
        this.txtCount = txtCount;
        this.selectedItems = new ArrayList<>();
        this.fancy = fancy;
    }

    public MultipleChoiceAdapter(MainActivity mainActivity, ArrayList<String> dataList,TextView txtCount) {
        this.mainActivity = mainActivity;
        this.dataList = dataList;
        this.txtCount = txtCount;
        this.selectedItems = new ArrayList<>();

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


        // Round is matched by its English and Chinese literals, and the other shapes by their
        // string resources, so the label in the current language matches. Each shape icon is sized
        // to 48 by 48 pixels, padded 10 from the text and tinted with the actionbar colour in
        // MULTIPLY mode.
        if (itemName.equals("Round") || itemName.equals("圆形")) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.round_shape);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            d.setColorFilter(mainActivity.getResources().getColor(R.color.actionbar), PorterDuff.Mode.MULTIPLY);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals(mainActivity.getResources().getString(R.string.Marquise))) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.marquise_shape);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            d.setColorFilter(mainActivity.getResources().getColor(R.color.actionbar), PorterDuff.Mode.MULTIPLY);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals(mainActivity.getResources().getString(R.string.Princess))) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.princess_shape);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            d.setColorFilter(mainActivity.getResources().getColor(R.color.actionbar), PorterDuff.Mode.MULTIPLY);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals(mainActivity.getResources().getString(R.string.Pear))) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.pear_shape);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            d.setColorFilter(mainActivity.getResources().getColor(R.color.actionbar), PorterDuff.Mode.MULTIPLY);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals(mainActivity.getResources().getString(R.string.Emerald))) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.emerald_shape);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            d.setColorFilter(mainActivity.getResources().getColor(R.color.actionbar), PorterDuff.Mode.MULTIPLY);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals(mainActivity.getResources().getString(R.string.Heart))) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.heart_shape);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            d.setColorFilter(mainActivity.getResources().getColor(R.color.actionbar), PorterDuff.Mode.MULTIPLY);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals(mainActivity.getResources().getString(R.string.Oval))) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.oval_shape);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            d.setColorFilter(mainActivity.getResources().getColor(R.color.actionbar), PorterDuff.Mode.MULTIPLY);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals(mainActivity.getResources().getString(R.string.Cushion))) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.cushion_shape);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            d.setColorFilter(mainActivity.getResources().getColor(R.color.actionbar), PorterDuff.Mode.MULTIPLY);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals(mainActivity.getResources().getString(R.string.Radiant))) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.radiant_shape);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            d.setColorFilter(mainActivity.getResources().getColor(R.color.actionbar), PorterDuff.Mode.MULTIPLY);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals("GIA")) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.gia);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals("IGI")) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.igi);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else if (itemName.equals("HRD")) {
            Drawable d = mainActivity.getResources().getDrawable(R.drawable.hrd);
            d.setBounds(0, 0, 48, 48);
            myViewHolder.checkBox.setCompoundDrawablePadding(10);
            myViewHolder.checkBox.setCompoundDrawables(d, null, null, null);
        } else {
            // Removes any icon left on a recycled checkbox by the row it showed before.
            myViewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Replaced on every bind and attached before setChecked below. The old listener captured
        // the previous row's position, so letting it see the new checked state would change the
        // wrong label. Example: a holder that showed row 3 checked is reused for unselected row
        // 10. If the old listener were still attached, setChecked(false) would remove row 3's
        // label.
        myViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    myViewHolder.checkBox.setBackgroundColor(mainActivity.getResources().getColor(R.color.activityBackground));
                    // The contains check makes repeated events harmless. Rebinding a checked row
                    // fires this with true, finds the label already present, and leaves both the
                    // list and fancyColorCount unchanged.
                    if (!selectedItems.contains(getItem(position))) {
                        selectedItems.add(getItem(position));
                        if (fancy) {
                            mainActivity.fancyColorCount++;
                        }
                    }
                } else {
                    myViewHolder.checkBox.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
                    // Only a label that is present is removed and counted down, so binding an
                    // unselected row as unchecked changes nothing.
                    if (selectedItems.contains(getItem(position))) {
                        selectedItems.remove(getItem(position));
                        if (fancy) {
                            mainActivity.fancyColorCount--;
                        }
                    }
                }
            }
        });
        // Makes the view match selectedItems. The listener above is already attached, so this
        // fires it, but its contains checks turn the call into a no-op.
        if (selectedItems.contains(getItem(position))) {
            myViewHolder.checkBox.setBackgroundColor(mainActivity.getResources().getColor(R.color.activityBackground));
            myViewHolder.checkBox.setChecked(true);
        } else {
            myViewHolder.checkBox.setChecked(false);
            myViewHolder.checkBox.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Builds a new list on each call, so changes a caller makes to the result do not reach the
     * adapter's selection.
     */
    public ArrayList<String> getSelectedItems() {
        ArrayList<String> dummySelectedItems = new ArrayList<>();
        if(selectedItems!=null)
        {
            // Walks dataList rather than selectedItems. The result therefore follows list order,
            // holds the shown labels, and leaves out any selected name that is not in the list.
            for (int i = 0; i < getItemCount(); i++) {
                // Map localized labels to their English keys before matching
                String str = dataList.get(i);
                if(str.equals("圆形"))
                {
                    str = "Round";
                }
                else if(str.equals("垫形"))
                {
                    str = "Cushion";
                }
                else if(str.equals("祖母绿形"))
                {
                    str = "Emerald";
                }
                else if(str.equals("心形"))
                {
                    str = "Heart";
                }
                else if(str.equals("马眼形"))
                {
                    str = "Marquise";
                }
                else if(str.equals("椭圆形"))
                {
                    str = "Oval";
                }
                else if(str.equals("梨形"))
                {
                    str = "Pear";
                }
                else if(str.equals("公主方形"))
                {
                    str = "Princess";
                }
                else if(str.equals("雷迪恩形"))
                {
                    str = "Radiant";
                }
                else if(str.equals("荧光"))
                {
                    str = "FL";
                }
                // First tries the English key, for selections restored with English names, then
                // the shown label itself, for selections made by tapping. Example: dataList holds
                // 圆形 and 心形, and selectedItems holds Round. The first row maps to Round and is
                // returned as 圆形, while the second matches neither and is skipped.
                if (selectedItems.contains(str)){
                    Log.e("dataList adapter" ,""+dataList.get(i));

                    dummySelectedItems.add(dataList.get(i));
                } else if (selectedItems.contains(dataList.get(i))){
                    dummySelectedItems.add(dataList.get(i));
                }
            }
        }
        return dummySelectedItems;
    }

    /**
     * Empties only selectedItems. mainActivity.fancyColorCount is left as it is.
     */
    public void clearAdapterView() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds to the current selection instead of replacing it, so a full replacement needs
     * clearAdapterView first. Names may be English keys or shown labels, because getSelectedItems
     * matches both.
     */
    public void setAdapterView(ArrayList<String> selectedItems) {
        this.selectedItems.addAll(selectedItems);
        notifyDataSetChanged();
    }

    /**
     * Looks up only the checkbox. Its listener is attached in onBindViewHolder.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside dataList, and logs the list size on
     * every call.
     */
    public String getItem(int i) {
        Log.e("dataList",""+dataList.size());
        return dataList.get(i);
    }


}
