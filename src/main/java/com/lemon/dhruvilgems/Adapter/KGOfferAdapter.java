/*
 * Shows one row per offer, each kept in kgOfferList as a JSON string and parsed again on every
 * bind, and lets the user edit a requested discount, per-carat price or total amount for that
 * offer. Whichever of the three is edited, the other two are worked out from the list carat price
 * and the carat size. The result is checked against an allowed discount window and, if accepted,
 * written back into the row's JSON and into kgOfferList so later binds show it. Row selection is
 * tracked as position strings in selectedItems, changed by the checkbox or by a row tap while
 * something is selected, and KGOfferFragment's menu item and select-all check follow it. With
 * nothing selected, a row tap instead starts a GetStones request for that row's stone id.
 */
package com.lemon.dhruvilgems.Adapter;

import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.AsynkTask.GetStones;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.KGOfferFragment;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.JSONData;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;
import com.lemon.dhruvilgems.customcontroll.TypefacedCheckBox;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder views are recycled, so every listener is set again on each bind and captures that bind's
 * position and parsed JSON, replacing the previous listener on the same view.
 */
public class KGOfferAdapter extends RecyclerView.Adapter<KGOfferAdapter.RecyclerViewHolder> {


    MainActivity mainActivity;
    /**
     * Backing data, one JSON object per offer stored as a string; an accepted edit replaces the
     * string at that index with the reserialised object.
     */
    private ArrayList<String> kgOfferList;
    private KGOfferFragment kgOfferFragment;
    /**
     * Selected rows as decimal position strings such as "3"; the contains checks keep it free of
     * duplicates, and entries are tied to the index, not to the stone id.
     */
    public ArrayList<String> selectedItems;
    /**
     * False only while onBindViewHolder restores the checkbox state, so those programmatic
     * setChecked calls do not change selectedItems or the menu.
     */
    private boolean isListenerEnable = true;
    JSONObject item;
    LinearLayout.LayoutParams layoutParams;
    int pxLeft,pxTop;
    /**
     * Read once at construction; added to C_ListDiscount, it forms the lower bound of the accepted
     * discount window in every edit handler.
     */
    private Double offerDiscRange;
    /**
     * Also read once; when true, the price and amount typed by the user are divided by
     * UserDataPreferences.getDollarValue before any arithmetic.
     */
    private boolean isIndianCurrency;

    /**
     * selectedItems starts empty, so a new adapter never carries over an earlier selection.
     */
    public KGOfferAdapter(ArrayList<String> kgOfferList, MainActivity mainActivity, KGOfferFragment kgOfferFragment) {
        this.kgOfferList = kgOfferList;
        this.mainActivity = mainActivity;
        this.kgOfferFragment = kgOfferFragment;
        selectedItems = new ArrayList<>();
        offerDiscRange = UserDataPreferences.getSysConfig(mainActivity, "OfferDiscRange");
        isIndianCurrency = UserDataPreferences.isIndianCurrency(mainActivity);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params from the XML apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kgoffer_list_row, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {

        // A fresh parse of the stored string, so edits made to it below survive a rebind only
        // because they are copied back into kgOfferList.
        final JSONObject item = getItem(position);
        // getItem returns null for a string that is not valid JSON; such a row gets no text and no
        // listeners on this bind.
        if (item != null) {
            try {
                // The tag is the same object as itemObject below, so values the edit handlers put
                // into it are also visible through these views' tags.
                holder.checkboxStoneID.setTag(item);
                holder.offerRow.setTag(item);
                holder.cardSaveOffer.setTag(item);
                // This listener is set before the stored state is restored, which is why the
                // isListenerEnable guard further down is needed.
                holder.checkboxStoneID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if(isListenerEnable) {
                            if (isChecked) {
                                // Guards against adding the same position twice when the listener
                                // fires for a row that is already selected.
                                if (!selectedItems.contains("" + position)) {
                                    selectedItems.add("" + position);
                                }
                                holder.offerRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_selected_kgoffer));
                            } else {
                                if (selectedItems.contains("" + position)) {
                                    selectedItems.remove("" + position);
                                }
                                holder.offerRow.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
                            }
                            // After every selection change the fragment is told via
                            // checkCheckboxSelectAll, and its menu item is shown only while at
                            // least one row is selected.
                            kgOfferFragment.checkCheckboxSelectAll();
                            if (selectedItems.size() > 0) {
                                kgOfferFragment.menuItem.setVisible(true);
                            } else {
                                kgOfferFragment.menuItem.setVisible(false);
                            }
                        }
                    }
                });
                // Once any row is selected, a tap toggles this row through setChecked, so the
                // checkbox listener does the bookkeeping. With none selected, the tap opens the
                // stone via GetStones, or shows the network error when AppConstant reports no
                // network.
                holder.offerRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectedItems.size()>0) {
                            if (selectedItems.contains("" + position)) {
                                holder.checkboxStoneID.setChecked(false);
                            } else {
                                holder.checkboxStoneID.setChecked(true);
                            }
                        } else {
                            if(AppConstant.isNetworkAvailable(mainActivity)){
                                new GetStones(mainActivity,JSONData.getStringDefNull(item,"stoneid")).execute();
                            } else {
                                AppConstant.showNetworkError(mainActivity);
                            }
                        }
                    }
                });

                // Restore the checked state without triggering the selection listener
                isListenerEnable=false;
                if (selectedItems.contains("" + position)) {
                    holder.checkboxStoneID.setChecked(true);
                    holder.offerRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_selected_kgoffer));
                } else {
                    holder.checkboxStoneID.setChecked(false);
                    holder.offerRow.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
                }
                // Turned back on only after both branches have run, so from here on the listener
                // reacts only to user changes.
                isListenerEnable=true;

                // Each string field falls back to "" when its key is missing or JSON null.
                // getString throws on a missing key, and the outer catch would then skip the rest
                // of this bind.
                holder.txtStoneId.setText(item.has("stoneid") && !item.isNull("stoneid") ? item.getString("stoneid") : "");
                // Takes the shape's characters as ISO-8859-1 bytes and decodes them as UTF-8,
                // turning text such as "Ã©" back into "é"; characters outside ISO-8859-1 become
                // '?' in the bytes.
                holder.txtShape.setText(item.has("shape") && !item.isNull("shape") ? new String(item.getString("shape").getBytes("ISO-8859-1"), "utf-8") : "");
                holder.txtSize.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "size")));
                holder.txtLab.setText(item.has("lab") && !item.isNull("lab") ? item.getString("lab") : "");
                String color = item.has("color") && !item.isNull("color") ? item.getString("color") : "";
                String clarity = item.has("clarity") && !item.isNull("clarity") ? item.getString("clarity") : "";
                String cut = item.has("cut") && !item.isNull("cut") ? item.getString("cut") : "";
                // Shows clarity then colour: "VS1" and "G" give "VS1-G". A missing part leaves its
                // side of the dash empty.
                holder.txtSiCoSy.setText(clarity + "-" + color);

                // Both default to 0.0. The price and amount handlers divide by these; a zero gives
                // an infinite or NaN value that fails the window check, so the edit is reverted
                // instead of stored.
                final Double rapnetcaratprice = (item.has("ListCaratPrice") && !item.isNull("ListCaratPrice")) ? item.getDouble("ListCaratPrice") : 0.0;
                final Double carat = (item.has("size") && !item.isNull("size")) ? item.getDouble("size") : 0.0;

                //Client Offer
                final Double C_ListDiscount = item.has("C_ListDiscount") && !item.isNull("C_ListDiscount") ? item.getDouble("C_ListDiscount") : 0.0;
                final Double C_ListPrice = item.has("C_ListPrice") && !item.isNull("C_ListPrice") ? item.getDouble("C_ListPrice") : 0.0;
                final Double C_Listamount = item.has("C_Listamount") && !item.isNull("C_Listamount") ? item.getDouble("C_Listamount") : 0.0;

                //Request Offer
                Double RequestDiscount = item.has("RequestDiscount") && !item.isNull("RequestDiscount") ? item.getDouble("RequestDiscount") : 0.0;
                Double RequestPrice = item.has("RequestPrice") && !item.isNull("RequestPrice") ? item.getDouble("RequestPrice") : 0.0;
                Double Requestamount = item.has("Requestamount") && !item.isNull("Requestamount") ? item.getDouble("Requestamount") : 0.0;

                //Offered Offer
                Double OfferedDiscount = item.has("OfferedDiscount") && !item.isNull("OfferedDiscount") ? item.getDouble("OfferedDiscount") : 0.0;
                Double OfferedPrice = item.has("OfferedPrice") && !item.isNull("OfferedPrice") ? item.getDouble("OfferedPrice") : 0.0;
                Double Offeredamount = item.has("Offeredamount") && !item.isNull("Offeredamount") ? item.getDouble("Offeredamount") : 0.0;

                // A final alias of item for the anonymous listeners; it is the object that
                // accepted edits change.
                final JSONObject itemObject = item;

                // C_ values go to plain text views and Offered values to the Kg text views, both
                // read-only here; only the Request values fill the editable fields below.
                holder.txtDiscount.setText(AppConstant.getRoundValue(C_ListDiscount));
                AppConstant.setCurrencyText(mainActivity, holder.txtPrice, C_ListPrice);
                AppConstant.setCurrencyText(mainActivity, holder.txtAmount, C_Listamount);

                holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(RequestDiscount));
                AppConstant.setCurrencyText(mainActivity, holder.etPrice.getEditText(), RequestPrice);
                AppConstant.setCurrencyText(mainActivity, holder.etAmount.getEditText(), Requestamount);

                holder.txtKgDiscount.setText(AppConstant.getRoundValue(OfferedDiscount));
                AppConstant.setCurrencyText(mainActivity, holder.txtKgPrice, OfferedPrice);
                AppConstant.setCurrencyText(mainActivity, holder.txtKgAmount, Offeredamount);

                // Discount handler, run when the field loses focus; the Done handler below repeats
                // the same steps.
                holder.etDiscount.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            try {
                                // A blank or non-numeric entry throws NumberFormatException here,
                                // and the catch then restores the last stored RequestDiscount.
                                Double client_discount = Double.valueOf(holder.etDiscount.getEditText().getText().toString());
                                Log.d("client Disc==>",""+client_discount);
                                Log.d("discount==>",""+String.valueOf(C_ListDiscount));
                                // Accepts only C_ListDiscount + offerDiscRange <= value <=
                                // C_ListDiscount, so the window holds values only when
                                // offerDiscRange is zero or negative. For example, C_ListDiscount
                                // -30 and offerDiscRange -2 accept -32 to -30, while -33 or -29 is
                                // replaced by the stored value.
                                if (!(client_discount >= C_ListDiscount + offerDiscRange && client_discount <= C_ListDiscount)) {
                                    // Reverts to the last accepted RequestDiscount in itemObject,
                                    // falling back to the bind-time value when that key is absent.
                                    holder.etDiscount.getEditText().setText(itemObject.has("RequestDiscount") ? AppConstant.getRoundValue(itemObject.getDouble("RequestDiscount")) : AppConstant.getRoundValue(RequestDiscount));
                                } else {
                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    // Discount is a signed percentage of the list carat price. A
                                    // list price of 5000 with -30 gives 5000*70/100 = 3500 per
                                    // carat, and 1.2 carats make the amount 4200.
                                    Double price= rapnetcaratprice*(client_discount+100.0)/100.0;
                                    AppConstant.setCurrencyText(mainActivity, holder.etPrice.getEditText(),price);
                                    AppConstant.setCurrencyText(mainActivity, holder.etAmount.getEditText(),price*carat);

                                    // Stored as BigDecimal with scale 2 and half-even rounding, so
                                    // 12.345 becomes 12.34 and 12.355 becomes 12.36.
                                    itemObject.put("RequestDiscount", BigDecimal.valueOf(client_discount).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("RequestPrice", BigDecimal.valueOf(price).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("Requestamount", BigDecimal.valueOf(price*carat).setScale(2,BigDecimal.ROUND_HALF_EVEN));

                                    // Writes the edited JSON back at this bind's position; without
                                    // it the next bind parses the old string again and the edit
                                    // disappears from the row.
                                    kgOfferList.set(position, itemObject.toString());
                                }
                            } catch (Exception e) {
                                // Catches parse failures as well as JSONException from put or
                                // getDouble; the nested try stops a failure while restoring from
                                // escaping the listener.
                                e.printStackTrace();
                                try {
                                    holder.etDiscount.getEditText().setText(itemObject.has("RequestDiscount") ? AppConstant.getRoundValue(itemObject.getDouble("RequestDiscount")) : AppConstant.getRoundValue(RequestDiscount));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });
                // Same validation as the focus handler, triggered by the keyboard's Done action;
                // other actions pass through untouched.
                holder.etDiscount.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            try {
                                Double client_discount = Double.valueOf(holder.etDiscount.getEditText().getText().toString());
                                Log.d("client Disc==>",""+client_discount);
                                Log.d("discount==>",""+String.valueOf(C_ListDiscount));
                                if (!(client_discount >= C_ListDiscount + offerDiscRange && client_discount <= C_ListDiscount)) {
                                    holder.etDiscount.getEditText().setText(itemObject.has("RequestDiscount") ? AppConstant.getRoundValue(itemObject.getDouble("RequestDiscount")) : AppConstant.getRoundValue(RequestDiscount));

                                }  else {
                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    Double price= rapnetcaratprice*(client_discount+100.0)/100.0;
                                    AppConstant.setCurrencyText(mainActivity, holder.etPrice.getEditText(),price);
                                    AppConstant.setCurrencyText(mainActivity, holder.etAmount.getEditText(),price*carat);

                                    itemObject.put("RequestDiscount", BigDecimal.valueOf(client_discount).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("RequestPrice", BigDecimal.valueOf(price).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("Requestamount", BigDecimal.valueOf(price*carat).setScale(2,BigDecimal.ROUND_HALF_EVEN));

                                    kgOfferList.set(position, itemObject.toString());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    holder.etDiscount.getEditText().setText(itemObject.has("RequestDiscount") ? AppConstant.getRoundValue(itemObject.getDouble("RequestDiscount")) : AppConstant.getRoundValue(RequestDiscount));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        // Returning false lets the default editor handling of the Done action run
                        // as well.
                        return false;
                    }
                });
                // Price handler: the typed value is the per-carat price, and the discount is
                // worked out from it.
                holder.etPrice.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            try {
                                Double client_price,client_discount;
                                // With isIndianCurrency, a typed 280000 and a dollar value of 80
                                // give a client_price of 3500.
                                if (isIndianCurrency) {
                                    client_price = Double.valueOf(holder.etPrice.getEditText().getText().toString()) / UserDataPreferences.getDollarValue(mainActivity);
                                } else {
                                    client_price = Double.valueOf(holder.etPrice.getEditText().getText().toString());
                                }

                                // Inverse of the discount formula: (3500 - 5000)*100/5000 = -30.
                                client_discount= (-rapnetcaratprice+client_price)*100.0/rapnetcaratprice;
                                Log.d("client price==>",""+client_price);
                                Log.d("client_discount==>",""+client_discount);
                                // Same window as the discount handler; on rejection only the price
                                // field is restored, to the stored RequestPrice.
                                if (!(client_discount >= C_ListDiscount + offerDiscRange && client_discount <= C_ListDiscount)) {
                                    AppConstant.setCurrencyText(mainActivity,holder.etPrice.getEditText(),itemObject.has("RequestPrice") ? itemObject.getDouble("RequestPrice") : RequestPrice);
                            } else {
                                    // On acceptance all three fields and all three Request keys
                                    // are rewritten from client_price, so discount, price and
                                    // amount stay consistent with each other.
                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    AppConstant.setCurrencyText(mainActivity, holder.etPrice.getEditText(),client_price);
                                    AppConstant.setCurrencyText(mainActivity, holder.etAmount.getEditText(),client_price*carat);

                                    itemObject.put("RequestDiscount", BigDecimal.valueOf(client_discount).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("RequestPrice", BigDecimal.valueOf(client_price).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("Requestamount", BigDecimal.valueOf(client_price*carat).setScale(2,BigDecimal.ROUND_HALF_EVEN));

                                    kgOfferList.set(position, itemObject.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(mainActivity,holder.etPrice.getEditText(),itemObject.has("RequestPrice") ? itemObject.getDouble("RequestPrice") : RequestPrice);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });

                // Done-action twin of the price focus handler; textView is the same edit text the
                // listener is set on.
                holder.etPrice.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            try {
                                Double client_price,client_discount;
                                if (isIndianCurrency) {
                                    client_price = Double.valueOf(textView.getText().toString()) / UserDataPreferences.getDollarValue(mainActivity);
                                } else {
                                    client_price = Double.valueOf(textView.getText().toString());
                                }

                                client_discount= (-rapnetcaratprice+client_price)*100.0/rapnetcaratprice;
                                Log.d("client price==>",""+client_price);
                                Log.d("client_discount==>",""+client_discount);
                                if (!(client_discount >= C_ListDiscount + offerDiscRange && client_discount <= C_ListDiscount)) {
                                    AppConstant.setCurrencyText(mainActivity,holder.etPrice.getEditText(),itemObject.has("RequestPrice") ? itemObject.getDouble("RequestPrice") : RequestPrice);
                                } else {
                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    AppConstant.setCurrencyText(mainActivity, holder.etPrice.getEditText(),client_price);
                                    AppConstant.setCurrencyText(mainActivity, holder.etAmount.getEditText(),client_price*carat);

                                    itemObject.put("RequestDiscount", BigDecimal.valueOf(client_discount).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("RequestPrice", BigDecimal.valueOf(client_price).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("Requestamount", BigDecimal.valueOf(client_price*carat).setScale(2,BigDecimal.ROUND_HALF_EVEN));

                                    kgOfferList.set(position, itemObject.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(mainActivity,holder.etPrice.getEditText(),itemObject.has("RequestPrice") ? itemObject.getDouble("RequestPrice") : RequestPrice);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        // Returns false again, so the default Done handling still runs.
                        return false;
                    }
                });
                // Amount handler: the typed total is divided by carat to get the per-carat price,
                // and the discount follows as in the price handler.
                holder.etAmount.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            try {

                                Double client_amount,client_price,client_discount;
                                if (isIndianCurrency) {
                                    client_amount = Double.valueOf(holder.etAmount.getEditText().getText().toString()) / UserDataPreferences.getDollarValue(mainActivity);
                                } else {
                                    client_amount = Double.valueOf(holder.etAmount.getEditText().getText().toString());
                                }
                                // An amount of 4200 on 1.2 carats gives 3500 per carat and,
                                // against a list price of 5000, a discount of -30.
                                client_price=client_amount/carat;
                                client_discount= (-rapnetcaratprice+client_price)*100.0/rapnetcaratprice;

                                Log.d("client amount==>",""+client_amount);
                                Log.d("client_discount==>",""+client_discount);
                                // On rejection only the amount field is restored, to the stored
                                // Requestamount.
                                if (!(client_discount >= C_ListDiscount + offerDiscRange && client_discount <= C_ListDiscount)) {
                                    AppConstant.setCurrencyText(mainActivity,holder.etAmount.getEditText(),itemObject.has("Requestamount") ? itemObject.getDouble("Requestamount") : Requestamount);
                                } else {
                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    AppConstant.setCurrencyText(mainActivity, holder.etPrice.getEditText(),client_price);
                                    AppConstant.setCurrencyText(mainActivity, holder.etAmount.getEditText(),client_amount);

                                    itemObject.put("RequestDiscount", BigDecimal.valueOf(client_discount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("RequestPrice", BigDecimal.valueOf(client_price).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    // The amount is stored as typed, after any currency division,
                                    // not recomputed as price times carat.
                                    itemObject.put("Requestamount", BigDecimal.valueOf(client_amount).setScale(2,BigDecimal.ROUND_HALF_EVEN));

                                    kgOfferList.set(position, itemObject.toString());
                            }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(mainActivity,holder.etAmount.getEditText(),itemObject.has("Requestamount") ? itemObject.getDouble("Requestamount") : Requestamount);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });

                // Done-action twin of the amount focus handler, with the same window check and
                // write-back.
                holder.etAmount.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            try {
                                Double client_amount,client_price,client_discount;
                                if (isIndianCurrency) {
                                    client_amount = Double.valueOf(textView.getText().toString()) / UserDataPreferences.getDollarValue(mainActivity);
                                } else {
                                    client_amount = Double.valueOf(textView.getText().toString());
                                }
                                client_price=client_amount/carat;
                                client_discount= (-rapnetcaratprice+client_price)*100.0/rapnetcaratprice;

                                Log.d("client amount==>",""+client_amount);
                                Log.d("client_discount==>",""+client_discount);
                                if (!(client_discount >= C_ListDiscount + offerDiscRange && client_discount <= C_ListDiscount)) {
                                    AppConstant.setCurrencyText(mainActivity,holder.etAmount.getEditText(),itemObject.has("Requestamount") ? itemObject.getDouble("Requestamount") : Requestamount);
                                } else {
                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    AppConstant.setCurrencyText(mainActivity, holder.etPrice.getEditText(),client_price);
                                    AppConstant.setCurrencyText(mainActivity, holder.etAmount.getEditText(),client_amount);

                                    itemObject.put("RequestDiscount", BigDecimal.valueOf(client_discount).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("RequestPrice", BigDecimal.valueOf(client_price).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                                    itemObject.put("Requestamount", BigDecimal.valueOf(client_amount).setScale(2,BigDecimal.ROUND_HALF_EVEN));

                                    kgOfferList.set(position, itemObject.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(mainActivity,holder.etAmount.getEditText(),itemObject.has("Requestamount") ? itemObject.getDouble("Requestamount") : Requestamount);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
                // Any failure while binding is only logged, and everything after the failing
                // statement is left unset for this row on this bind.
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the string at index and returns null, instead of throwing, when it is not valid JSON;
     * an index out of range still throws from ArrayList.get.
     */
    public JSONObject getItem(int index) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(kgOfferList.get(index));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the selected positions in descending order, so selectedItems ["1","4","2"] gives
     * ["4","2","1"]. Removing list entries in that order leaves the indices still to be removed
     * unshifted.
     */
    public ArrayList<String> getSelectedRevSeq() {
        ArrayList<String> revSeqs = new ArrayList<>();

        if(selectedItems!=null) {
            // Scanning indices instead of sorting selectedItems also leaves out any stored
            // position at or beyond getItemCount.
            for(int i=getItemCount()-1; i>=0;i--) {
                if(selectedItems.contains(""+i))
                    revSeqs.add(""+i);
            }
        }

        return revSeqs;
    }

    @Override
    public int getItemCount() {
        // Counts every stored string, including ones getItem cannot parse.
        return kgOfferList.size();
    }

    /**
     * ButterKnife fills these fields from the row layout in the constructor; they are not private
     * because ButterKnife cannot bind private fields.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkboxStoneID)
        TypefacedCheckBox checkboxStoneID;
        @BindView(R.id.txtStoneId)
        TypefacedTextView txtStoneId;
        @BindView(R.id.txtShape)
        TypefacedTextView txtShape;
        @BindView(R.id.txtSize)
        TypefacedTextView txtSize;
        @BindView(R.id.txtLab)
        TypefacedTextView txtLab;
        @BindView(R.id.txtSiCoSy)
        TypefacedTextView txtSiCoSy;
        @BindView(R.id.txtDiscount)
        TypefacedTextView txtDiscount;
        @BindView(R.id.txtPrice)
        TypefacedTextView txtPrice;
        @BindView(R.id.txtAmount)
        TypefacedTextView txtAmount;
        /**
         * FloatLabel wraps the editable field, and the handlers above read and write it through
         * getEditText.
         */
        @BindView(R.id.etDiscount)
        FloatLabel etDiscount;
        @BindView(R.id.etPrice)
        FloatLabel etPrice;
        @BindView(R.id.etAmount)
        FloatLabel etAmount;
        @BindView(R.id.txtKgDiscount)
        TypefacedTextView txtKgDiscount;
        @BindView(R.id.txtKgPrice)
        TypefacedTextView txtKgPrice;
        @BindView(R.id.txtKgAmount)
        TypefacedTextView txtKgAmount;
        @BindView(R.id.cardSaveOffer)
        CardView cardSaveOffer;
        @BindView(R.id.offerRow)
        LinearLayout offerRow;

        public RecyclerViewHolder(View view) {
            super(view);
            // Binding runs once per created holder, not once per bind, so the views are ready
            // before onBindViewHolder first runs.
            ButterKnife.bind(this, view);
        }
    }
}
