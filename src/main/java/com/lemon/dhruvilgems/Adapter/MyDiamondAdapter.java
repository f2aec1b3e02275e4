/*
 * Lists the user's diamonds in a RecyclerView, one row per JSON string in diamondList; getItem
 * parses a row's string again whenever it is needed. Several rows can be selected at once, and the
 * selection is kept as string positions in selectedItems. The checkbox listener updates that list,
 * recolours the row and tells MyDiamondTabFragment to refresh its select-all checkbox and show or
 * hide its menu item. A row tap toggles that checkbox while anything is selected, and otherwise
 * starts GetStones for the stone. getSelectedRevSeq hands the selection back, highest position
 * first.
 */
package com.lemon.dhruvilgems.Adapter;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.AsynkTask.GetStones;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.MyDiamondTabFragment;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.JSONData;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDiamondAdapter extends RecyclerView.Adapter<MyDiamondAdapter.RecyclerViewHolder> {

    private MainActivity mainActivity;
    JSONObject item;


    int pxLeft,pxTop;
    LinearLayout.LayoutParams layoutParams;

    private boolean isIndianCurrency;
    private Double offerDiscRange;
    /**
     * Positions of checked rows as decimal strings, for example "0" and "7". It is public, so the
     * fragment can read or change it, and each bound row looks itself up in it with contains.
     */
    public ArrayList<String> selectedItems;
    /**
     * Set false while onBindViewHolder restores a checkbox, so the programmatic setChecked is not
     * taken as a user toggle.
     */
    private boolean isListenerEnable = true;
    private MyDiamondTabFragment myDiamondTabFragment;
    /**
     * Raw JSON text for each row. The positions in selectedItems index into this list, so
     * reordering it changes what the selection refers to.
     */
    private ArrayList<String> diamondList;

    public MyDiamondAdapter(ArrayList<String> diamondList, MainActivity mainActivity, MyDiamondTabFragment fragment) {
        this.diamondList = diamondList;
        this.mainActivity = mainActivity;
        this.myDiamondTabFragment = fragment;
        this.selectedItems = new ArrayList<>();
        offerDiscRange = UserDataPreferences.getSysConfig(mainActivity, "OfferDiscRange");
        isIndianCurrency = UserDataPreferences.isIndianCurrency(mainActivity);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mydiamond_list_row, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {

        // getItem parses the JSON again. If it returns null, nothing is bound and the holder keeps
        // whatever it showed before.
        JSONObject item = getItem(position);
        if (item != null) {
            try {
                // The listener is replaced on every bind, so a reused checkbox no longer refers to
                // the position of the row it showed before.
                holder.checkboxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isListenerEnable) {
                            if (isChecked) {
                                // The position is stored as a string, so remove below calls
                                // remove(Object) and deletes that entry, not the element at that
                                // index. The contains checks keep the list free of duplicates.
                                if (!selectedItems.contains(position + "")) {
                                    selectedItems.add(position + "");
                                    holder.myDiamondRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_selected_kgoffer));
                                }
                            } else {
                                if (selectedItems.contains(position + "")) {
                                    selectedItems.remove(position + "");
                                    holder.myDiamondRow.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
                                }
                            }
                            myDiamondTabFragment.checkCheckboxSelectAll();
                            if (selectedItems.size() > 0) {
                                myDiamondTabFragment.menuItem.setVisible(true);
                            } else {
                                myDiamondTabFragment.menuItem.setVisible(false);
                            }
                        }
                    }
                });
                // setChecked fires the listener set above when the state changes. With the flag
                // off, restoring a row's saved state cannot add or remove it, or touch the
                // fragment.
                isListenerEnable = false;
                if (selectedItems.contains(position + "")) {
                    holder.checkboxItem.setChecked(true);
                    holder.myDiamondRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_selected_kgoffer));
                } else {
                    holder.checkboxItem.setChecked(false);
                    holder.myDiamondRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.white));
                }
                isListenerEnable = true;
                holder.txtStoneId.setText(JSONData.getString(item, "CertificateNo"));
                holder.txtSaleDate.setText("Sale Date : " + AppConstant.longToDate(JSONData.getString(item, "EntDate")));

                setShapeImage(holder.iconShape, JSONData.getString(item, "shape"));
                holder.iconShape.setColorFilter(mainActivity.getResources().getColor(R.color.actionbar), PorterDuff.Mode.MULTIPLY);

                // Clarity and colour are joined with a dash, for example "VS1" and "F" become
                // "VS1-F".
                holder.txtParam.setText(JSONData.getString(item, "clarity") + "-" + JSONData.getString(item, "color"));

                holder.txtCarat.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "size")));

                String strCut = JSONData.getString(item, "cut");
                String strPolish = JSONData.getString(item, "polish");
                String strSymmetry = JSONData.getString(item, "symmetry");

                // re-decode values whose UTF-8 bytes were read as ISO-8859-1
                String C_cut = new String(strCut.getBytes("ISO-8859-1"), "utf-8")+"-"+new String(strPolish.getBytes("ISO-8859-1"), "utf-8")+"-"+new String(strSymmetry.getBytes("ISO-8859-1"), "utf-8");
                // With cut, polish and symmetry of "EX", "EX" and "VG", the text reads "EX-EX-VG".
                holder.txtCut.setText(C_cut);

                setLabImage(holder.iconLab, JSONData.getString(item, "lab"));

                AppConstant.setCurrencyText(mainActivity, holder.txtAmount, JSONData.getDouble(item, "FinalAmount"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the shape icon by matching the re-decoded shape name against a localized or an English
     * name for each of nine shapes. If decoding fails, the raw string is used.
     */
    @SuppressWarnings("deprecation")
    private void setShapeImage(ImageView iconShape, String shape) {

        String strshape;
        try {
            strshape = new String(shape.getBytes("ISO-8859-1"), "utf-8");
            try{
                Log.e("Type", strshape.getBytes("ISO-8859-1")+"");
            }catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            strshape = shape;
            e.printStackTrace();
        }
        // Matches are exact and case-sensitive, except Marquise, whose English name is compared
        // ignoring case. So "round" gets no icon, while "MARQUISE" does.
        if(strshape.equals("圆形") || strshape.equals("Round"))
        {
            iconShape.setImageResource(R.drawable.round_shape);
        }
        else if(strshape.equals("垫形") || strshape.equals("Cushion"))
        {
            iconShape.setImageResource(R.drawable.cushion_shape);
        }
        else if(strshape.equals("祖母绿形") || strshape.equals("Emerald"))
        {
            iconShape.setImageResource(R.drawable.emerald_shape);
        }
        else if(strshape.equals("心形") || strshape.equals("Heart"))
        {
            iconShape.setImageResource(R.drawable.heart_shape);
        }
        else if(strshape.equals("马眼形") || strshape.equalsIgnoreCase("Marquise"))
        {
            Log.e("Marquise", "Lemon");
            iconShape.setImageResource(R.drawable.marquise_shape);
        }
        else if(strshape.equals("椭圆形") || strshape.equals("Oval"))
        {
            iconShape.setImageResource(R.drawable.oval_shape);
        }
        else if(strshape.equals("梨形") || strshape.equals("Pear"))
        {
            iconShape.setImageResource(R.drawable.pear_shape);
        }
        else if(strshape.equals("公主方形") || strshape.equals("Princess"))
        {
            iconShape.setImageResource(R.drawable.princess_shape);
        }
        else if(strshape.equals("雷迪恩形") || strshape.equals("Radiant"))
        {
            iconShape.setImageResource(R.drawable.radiant_shape);
        }
        else
        {
            // Resource id 0 clears the image, so an unknown shape shows no icon rather than the
            // one left from a recycled row.
            iconShape.setImageResource(0);
        }
    }

    /**
     * Shows the lab logo for GIA, HRD or IGI by exact match, and a generic button image for
     * "OTHER" in any letter case. Anything else clears the image with resource 0.
     */
    public void setLabImage(ImageView iconLab, String lab) {
        if (lab.equals("GIA")) {
            iconLab.setImageResource(R.drawable.gia);
        } else if (lab.equals("HRD")) {
            iconLab.setImageResource(R.drawable.hrd);
        } else if (lab.equals("IGI")) {
            iconLab.setImageResource(R.drawable.igi);
        } else if (lab.equalsIgnoreCase("OTHER")) {
            iconLab.setImageResource(R.drawable.button_otherone);
        } else {
            iconLab.setImageResource(0);
        }
    }

    /**
     * Builds a new JSONObject from the stored string on every call. Malformed JSON yields null
     * after the stack trace is printed.
     */
    public JSONObject getItem(int position) {
        try {
            return new JSONObject(diamondList.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the checked positions as strings in descending order. For example, 5 rows with "1"
     * and "3" selected give ["3", "1"]. Entries at or beyond getItemCount are left out.
     */
    public ArrayList<String> getSelectedRevSeq() {
        ArrayList index = new ArrayList<>();
        if (selectedItems != null) {
            // Walking down from the last position gives descending order, so removing rows by
            // these indices one after another never shifts an index still to be removed.
            for (int i = getItemCount() - 1; i >= 0; i--) {
                if (selectedItems.contains(i + "")) {
                    index.add(i + "");
                }
            }
        }
        return index;
    }

    @Override
    public int getItemCount() {
        return diamondList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.myDiamondRow)
        LinearLayout myDiamondRow;
        @BindView(R.id.cardMyDiamond)
        CardView cardMyDiamond;
        @BindView(R.id.checkboxStoneID)
        CheckBox checkboxItem;
        @BindView(R.id.txtStoneId)
        TextView txtStoneId;
        @BindView(R.id.txtSaleDate)
        TextView txtSaleDate;
        @BindView(R.id.iconShape)
        ImageView iconShape;
        @BindView(R.id.txtParam)
        TextView txtParam;
        @BindView(R.id.txtCarat)
        TextView txtCarat;
        @BindView(R.id.txtCut)
        TextView txtCut;
        @BindView(R.id.iconLab)
        ImageView iconLab;
        @BindView(R.id.txtAmount)
        TextView txtAmount;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            myDiamondRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.checkboxStoneID) {
                if (checkboxItem.isChecked()) {
                    checkboxItem.setChecked(false);
                } else {
                    checkboxItem.setChecked(true);
                }
            } else if (v.getId() == R.id.myDiamondRow) {
                // While any row is selected, a row tap acts like tapping its checkbox, and the
                // checkbox listener then updates selectedItems. With no selection, the tap opens
                // the stone instead.
                if (selectedItems.size() > 0) {
                    if (checkboxItem.isChecked()) {
                        checkboxItem.setChecked(false);
                    } else {
                        checkboxItem.setChecked(true);
                    }
                } else {
                    // GetStones receives the stoneid and the final discount, price and amount of
                    // the row at its current layout position. If there is no network, or that
                    // row's JSON cannot be parsed, the network error is shown instead.
                    if (AppConstant.isNetworkAvailable(mainActivity) && getItem(getLayoutPosition()) != null) {
                        new GetStones(mainActivity,
                                JSONData.getStringDefNull(getItem(getLayoutPosition()), "stoneid"),
                                JSONData.getDoubleDefNull(getItem(getLayoutPosition()), "FinalDiscount"),
                                JSONData.getDoubleDefNull(getItem(getLayoutPosition()), "FinalPrice"),
                                JSONData.getDoubleDefNull(getItem(getLayoutPosition()), "FinalAmount")).execute();
                    } else {
                        AppConstant.showNetworkError(mainActivity);
                    }
                }
            }
        }
    }
}
