/*
 * Shows deals, each stored as a JSON string, as RecyclerView rows; every bind parses the string,
 * fills the row's figures and sets two listeners. Tapping a row opens KGDealDetailActivity for
 * that deal with request code 3. The checkbox selects at most one row, recorded as a position in
 * selectedItems, and the fragment's menuItem is visible only while some row is selected.
 * isListenerEnable is shared between binding and the check listener, so that restoring a recycled
 * row's check state is not taken as a user choice.
 */
package com.lemon.dhruvilgems.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.KGDealDetailActivity;
import com.lemon.dhruvilgems.UserInterface.MyDealTabFragment;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.JSONData;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDealAdapter extends RecyclerView.Adapter<MyDealAdapter.RecyclerViewHolder> {

    JSONObject item;
    /**
     * Position of the checked row, or -1 when none is checked; only one position is held at a
     * time.
     */
    public int selectedItems = -1;
    LinearLayout.LayoutParams layoutParams;
    int pxLeft, pxTop;
    private ArrayList<String> dealList;
    private MainActivity mainActivity;
    private MyDealTabFragment myDealTabFragment;
    /**
     * False only while onBindViewHolder sets the checkbox; the check listener ignores changes made
     * then.
     */
    private boolean isListenerEnable = true;
    private Double offerDiscRange;
    private boolean isIndianCurrency;

    public MyDealAdapter(ArrayList<String> dealList, MainActivity mainActivity, MyDealTabFragment myDealTabFragment) {
        this.dealList = dealList;
        this.mainActivity = mainActivity;
        this.myDealTabFragment = myDealTabFragment;
        // Read once when the adapter is created; later changes to the stored settings are not
        // picked up.
        offerDiscRange = UserDataPreferences.getSysConfig(mainActivity, "OfferDiscRange");
        isIndianCurrency = UserDataPreferences.isIndianCurrency(mainActivity);
    }

    @Override
    public MyDealAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mydeal_list_row, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyDealAdapter.RecyclerViewHolder holder, int position) {
        // The string is parsed again on every bind; if it is not valid JSON the item is null and
        // the holder's views and listeners are left as they were.
        final JSONObject item = getItem(position);

        if (item != null) {
            try {
                // Listeners are set on each bind because holders are recycled, so each call
                // replaces the one left from the previous row.
                holder.rowMyDeal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mainActivity, KGDealDetailActivity.class);
                        try {
                            intent.putExtra("isConfirm", true);
                            intent.putExtra("isMyDeal", true);
                            // A missing or null dealid is sent as 0, and a missing or null
                            // dealstatus as an empty string.
                            intent.putExtra("dealId", item.has("dealid") && !item.isNull("dealid") ? item.getInt("dealid") : 0);
                            intent.putExtra("dealstatus", item.has("dealstatus") && !item.isNull("dealstatus") ? item.getString("dealstatus") : "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Code 3 is saved first and is also passed as the request code when the
                        // detail screen starts.
                        UserDataPreferences.saveResultCode(mainActivity, 3);
                        mainActivity.startActivityForResult(intent, 3);
                    }
                });

                holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isListenerEnable) {

                            if (isChecked) {
                                // position is the one captured when this row was bound. Example:
                                // row 5 is checked and the user checks row 2; selectedItems
                                // becomes 2, the full rebind reaches row 5 with the listener off,
                                // and its checkbox is cleared.
                                selectedItems = position;
                                holder.rowMyDeal.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_selected_kgoffer));
                                // one deal at a time: the row checked before is bound again, unchecked
                                notifyDataSetChanged();
                            } else {
                                // Unchecking the selected row leaves no selection.
                                selectedItems = -1;
                                holder.rowMyDeal.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
                            }

                            // The fragment's menu item follows the selection, so actions tied to
                            // it are offered only with a row checked.
                            if (selectedItems != -1)
                                myDealTabFragment.menuItem.setVisible(true);
                            else
                                myDealTabFragment.menuItem.setVisible(false);
                        }
                    }
                });

                // Suppress the check listener while restoring the row's checked state
                isListenerEnable = false;
                // With selectedItems 2, only the holder bound at position 2 is checked and
                // highlighted; every other holder is reset to unchecked and white.
                if (selectedItems == position) {
                    holder.checkbox.setChecked(true);
                    holder.rowMyDeal.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_selected_kgoffer));
                } else {
                    holder.checkbox.setChecked(false);
                    holder.rowMyDeal.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
                }
                isListenerEnable = true;

                // Prices and amounts go through setCurrencyText, while counts and discounts are
                // shown as plain rounded numbers.
                holder.txtDealName.setText(JSONData.getString(item, "dealname"));

                AppConstant.setCurrencyText(mainActivity, holder.txtRapPrice, JSONData.getDouble(item, "avglistcaratprice"));
                holder.txtTotalCts.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "totalcts")));
                holder.txtTotalPcs.setText(JSONData.getString(item, "totalpcs"));
                holder.txtDiscount.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "avglistdiscount")));
                AppConstant.setCurrencyText(mainActivity, holder.txtPrice, JSONData.getDouble(item, "avglistprice"));
                AppConstant.setCurrencyText(mainActivity, holder.txtAmount, JSONData.getDouble(item, "totallistamount"));
                holder.txtKgDiscount.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "avgoffereddiscount")));
                AppConstant.setCurrencyText(mainActivity, holder.txtKgPrice, JSONData.getDouble(item, "avgofferedprice"));
                AppConstant.setCurrencyText(mainActivity, holder.txtKgAmount, JSONData.getDouble(item, "totalofferedamount"));

            } catch (Exception e) {
                // Any failure while binding is printed, and the row keeps whatever was set before
                // the failure.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a fresh JSONObject per call, or null for invalid JSON; a position outside the list
     * throws from ArrayList.get, which is not caught here.
     */
    public JSONObject getItem(int position) {
        try {
            return new JSONObject(dealList.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is kept as is, so changes made to it elsewhere change
        // this count.
        return dealList.size();
    }

    /**
     * Row holder whose view fields are filled by MyDealAdapter$RecyclerViewHolder_ViewBinding.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowMyDeal)
        LinearLayout rowMyDeal;

        @BindView(R.id.cardMyDeal)
        CardView cardMyDeal;

        @BindView(R.id.checkbox)
        CheckBox checkbox;

        @BindView(R.id.txtDealName)
        TypefacedTextView txtDealName;

        @BindView(R.id.txtRapPrice)
        TypefacedTextView txtRapPrice;

        @BindView(R.id.txtTotalCts)
        TypefacedTextView txtTotalCts;

        @BindView(R.id.txtTotalPcs)
        TypefacedTextView txtTotalPcs;

        @BindView(R.id.txtDiscount)
        TypefacedTextView txtDiscount;

        @BindView(R.id.txtPrice)
        TypefacedTextView txtPrice;

        @BindView(R.id.txtAmount)
        TypefacedTextView txtAmount;

        @BindView(R.id.txtKgDiscount)
        TypefacedTextView txtKgDiscount;

        @BindView(R.id.txtKgPrice)
        TypefacedTextView txtKgPrice;

        @BindView(R.id.txtKgAmount)
        TypefacedTextView txtKgAmount;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            // Must run before any field is used; it fails if a row layout lacks one of the bound
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
