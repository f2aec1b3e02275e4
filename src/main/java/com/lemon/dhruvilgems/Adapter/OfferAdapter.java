/*
 * Shows one editable offer row per diamond, each stored as a JSON string, and lets the user
 * counter-offer by discount, per-carat price or total amount. onBindViewHolder works out a
 * customer price and discount from the row's rap figures and the stored discount settings, then
 * attaches listeners to the three edit fields. Any edit that lands inside the allowed discount
 * window updates all three fields and is written back into tempDiamondList under the client_ keys;
 * any other edit restores the stored value. Row selection is kept as position strings in
 * selectedItems, and each checkbox change sends the ordered selection to
 * OfferActivity.setLayoutHeaderData.
 */
package com.lemon.dhruvilgems.Adapter;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.DiamondDetailActivity;
import com.lemon.dhruvilgems.UserInterface.OfferActivity;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.RecyclerViewHolder> {

    /**
     * Rows as given by the caller, never edited here; they set the item count and are the data
     * handed to the detail screen.
     */
    private ArrayList<String> diamondList;
    OfferActivity context;
    public ArrayList<String> selectedItems;
    LinearLayout.LayoutParams layoutParams;
    int pxLeft, pxTop;
    private String beforeText;
    private Double offerDiscRange;
    private boolean isIndianCurrency;
    /**
     * Working copy of the rows that getItem reads; each accepted offer edit replaces the row's
     * string here, so edits survive scrolling and rebinding.
     */
    private ArrayList<String> tempDiamondList = new ArrayList<>();
    /**
     * Cleared while onBindViewHolder sets the checkbox state, so that programmatic setChecked
     * calls do not change selectedItems or refresh the header.
     */
    private boolean isCalculate = true;
    JSONObject item;
    private boolean offerPermit;
    private String date, status;
    private long dayDifference;

    public OfferAdapter(ArrayList<String> list, OfferActivity cont) {
        this.diamondList = list;
        // The working copy starts with the same strings as the original list and must keep the
        // same size, because rows are replaced by index.
        this.tempDiamondList.addAll(list);
        this.context = cont;
        // Converted from dp to pixels once, against the activity's display metrics.
        this.pxTop = AppConstant.dpToPx(1, this.context);
        this.pxLeft = AppConstant.dpToPx(8, context);
        this.selectedItems = new ArrayList<>();
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppConstant.dpToPx(48, this.context));

        // Width of the allowed counter-offer window: a new discount is accepted only between
        // finalDiscount + offerDiscRange and finalDiscount, both ends included.
        offerDiscRange = UserDataPreferences.getSysConfig(context,"OfferDiscRange");
        isIndianCurrency = UserDataPreferences.isIndianCurrency(context);

        // Every row starts selected: for three rows the list is "0", "1", "2". This list replaces
        // the one created a few lines above.
        selectedItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            selectedItems.add("" + i);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_list_row, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder vh, final int position) {
        // getItem parses a fresh JSONObject from the working copy, so changes to item stay local
        // until its string is stored back with tempDiamondList.set.
        final JSONObject item = getItem(position);
        if (item != null) {
            try {

                // A missing or JSON-null field reads as 0.0 rather than throwing, so a row with no
                // rap data still binds, showing zero-based figures.
                double rapnetsize = item.has("size") && !item.isNull("size") ? item.getDouble("size") : 0.0;
                double rapnetcaratprice = item.has("rapnetcaratprice") && !item.isNull("rapnetcaratprice") ? item.getDouble("rapnetcaratprice") : 0.0;
                Log.e("rapprice",""+rapnetcaratprice);
                double C_rapnetprice = item.has("C_rapnetprice") && !item.isNull("C_rapnetprice") ? item.getDouble("C_rapnetprice") : 0.0;
                Double amount = item.has("C_rapnetamount") && !item.isNull("C_rapnetamount") ? item.getDouble("C_rapnetamount") : 0.0;

                // Carat size and rap amount are rounded to two places with banker's rounding, e.g.
                // a size of 1.005 becomes 1.00 and 1.015 becomes 1.02.
                double roundedSize = Double.valueOf(String.valueOf(BigDecimal.valueOf(rapnetsize).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                double roundedRapAmount = Double.valueOf(String.valueOf(BigDecimal.valueOf(rapnetcaratprice * rapnetsize).setScale(2, BigDecimal.ROUND_HALF_EVEN)));

                double roundedDiscount = Double.valueOf(String.valueOf(BigDecimal.valueOf((C_rapnetprice * rapnetsize)).setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                // Base discount of the row's price against the rap price, in percent: with rap
                // 5000 and price 3500 per carat at 1.00 ct, 3500 / 5000 * 100 - 100 gives -30.
                double baseDiscount = Double.valueOf(AppConstant.getRoundValue((roundedDiscount / roundedRapAmount) * 100 + -100));

                double onlineDiscount = Double.valueOf(AppConstant.getRoundValue(UserDataPreferences.getOnlineDiscount(context)));
                double cashDiscount = Double.valueOf(AppConstant.getRoundValue(UserDataPreferences.getCashDiscount(context)));
                double customerDiscount = Double.valueOf(AppConstant.getRoundValue(UserDataPreferences.getCustomerDiscount(context)));
                // Per-carat price after the base discount, then the online, cash and customer
                // discounts, each applied as a factor (100 + d) / 100. From the example above with
                // all three at zero: 5000 * 70 / 100 = 3500.
                double price = ((Double.valueOf(AppConstant.getRoundValue(roundedRapAmount)) * (100 + baseDiscount)) / (roundedSize * 100) * (100 + onlineDiscount) / 100 * (100 + cashDiscount) / 100 * (100 + customerDiscount) / 100);

                // Volume discount is looked up from the order value (size times price) plus the
                // user's past purchases and turned into a factor: a volume discount of 2 gives 98,
                // so the price falls from 3500 to 3430.
                double volumeDisc = (-Double.valueOf(AppConstant.getRoundValue(UserDataPreferences.getVolumeDiscount(context,(roundedSize * price) + UserDataPreferences.getPastPurchase(context)))) + 100);

                price = price * volumeDisc / 100;

                // The total uses the rounded per-carat price times the rounded size: 1.00 * 3430 =
                // 3430.
                Double priceAmount = roundedSize * Double.valueOf(AppConstant.getRoundValue(price));

                // Discount against the rap amount after all customer and volume adjustments
                Double finalDiscount = Double.valueOf(AppConstant.getRoundValue((100 * price * roundedSize) / roundedRapAmount + -100));

                // A row without a stone id shows an empty label.
                vh.txtStoneId.setText(item.has("stoneid") && !item.isNull("stoneid") ? item.getString("stoneid") : "");

                vh.txtOfferCarat.setText(AppConstant.getRoundValue(rapnetsize));
                vh.txtDiscPer.setText(AppConstant.getRoundValue(finalDiscount));
                // The edit fields prefer values the user already entered (client_ keys) over
                // freshly computed ones, so a rebind does not undo an accepted offer.
                vh.etOfferDiscount.getEditText().setText(item.has("client_C_rapnetdiscount")?AppConstant.getRoundValue(item.getDouble("client_C_rapnetdiscount")):AppConstant.getRoundValue(finalDiscount));
                AppConstant.setCurrencyText(context, vh.txtRapPrice, rapnetcaratprice);
                AppConstant.setCurrencyText(context, vh.txtPrice,  price);
                AppConstant.setCurrencyText(context, vh.txtAmount, priceAmount);
                AppConstant.setCurrencyText(context, vh.etOfferPrice.getEditText(),  item.has("client_C_rapnetprice")?item.getDouble("client_C_rapnetprice"):price);
                AppConstant.setCurrencyText(context, vh.etOfferAmount.getEditText(), item.has("client_C_rapnetamount")?item.getDouble("client_C_rapnetamount"):priceAmount);

                // On first bind the computed values are seeded as the client offer, so the
                // fallbacks in the listeners below are met only when seeding has not run.
                if (!item.has("client_C_rapnetdiscount")) {
                    item.put("client_C_rapnetdiscount",BigDecimal.valueOf(finalDiscount).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                    item.put("client_C_rapnetprice",BigDecimal.valueOf(price).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                    item.put("client_C_rapnetamount",BigDecimal.valueOf(priceAmount).setScale(2,BigDecimal.ROUND_HALF_EVEN));
                }
                // Stores the row back, including any seeded keys; getItem on this position will
                // now see the client_ values.
                tempDiamondList.set(position,item.toString());

                // Each bind replaces the listener on this possibly recycled view, so the closure
                // always uses the current row's item, position and computed figures.
                vh.etOfferDiscount.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(!hasFocus) {
                            try {
                                Double price1;
                                Double priceAmount1;

                                // Non-numeric text throws NumberFormatException here and lands in
                                // the catch, which restores the last stored discount.
                                Double newDiscount = Double.valueOf((vh.etOfferDiscount.getEditText()).getText().toString());
                                Log.d("client Disc==>", "" + newDiscount);
                                Log.d("discount==>", "" + finalDiscount);
                                // Window check, e.g. finalDiscount -31.4 with offerDiscRange -2
                                // accepts -33.4 to -31.4 inclusive. A NaN value fails both
                                // comparisons and is rejected.
                                if (newDiscount >= (finalDiscount + offerDiscRange) && newDiscount <= finalDiscount) {
                                    (vh.etOfferDiscount.getEditText()).setText(AppConstant.getRoundValue(newDiscount));
                                    // Price comes from the raw rap price per carat, not the
                                    // customer chain: discount -32 on rap 5000 gives 5000 * 68 /
                                    // 100 = 3400, and 3400 at 1.00 ct for the amount.
                                    price1 = (rapnetcaratprice * (100 + newDiscount) / 100);
                                    priceAmount1 = price1 * rapnetsize;
                                    AppConstant.setCurrencyText(context, vh.etOfferPrice.getEditText(), price1);
                                    AppConstant.setCurrencyText(context, vh.etOfferAmount.getEditText(), priceAmount1);

                                    item.put("client_C_rapnetdiscount", BigDecimal.valueOf(newDiscount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetprice", BigDecimal.valueOf(price1).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetamount", BigDecimal.valueOf(priceAmount1).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    // All three client_ values are rounded to two places before
                                    // being stored, and the row string is replaced so later binds
                                    // and getItem see them.
                                    tempDiamondList.set(position, item.toString());
                                }else {
                                    (vh.etOfferDiscount.getEditText()).setText(item.has("client_C_rapnetdiscount")?AppConstant.getRoundValue(item.getDouble("client_C_rapnetdiscount")):AppConstant.getRoundValue(finalDiscount));
                                }
                            } catch (Exception e) {
                                // The catch also restores the field; it needs its own try because
                                // getDouble can throw JSONException.
                                e.printStackTrace();
                                try {
                                    (vh.etOfferDiscount.getEditText()).setText(item.has("client_C_rapnetdiscount")?AppConstant.getRoundValue(item.getDouble("client_C_rapnetdiscount")):AppConstant.getRoundValue(finalDiscount));
                                } catch (Exception f) {
                                    f.printStackTrace();
                                }
                            }
                        }
                    }
                });

                vh.etOfferDiscount.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        // Only the keyboard's Done action applies the edit here; focus loss is
                        // handled by the focus listener, which repeats the same logic.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {

                            try {
                                Double price1;
                                Double priceAmount1;

                                Double newDiscount = Double.valueOf(v.getText().toString());
                                Log.d("client Disc==>", "" + newDiscount);
                                Log.d("discount==>", "" + finalDiscount);
                                if (newDiscount >= (finalDiscount + offerDiscRange) && newDiscount <= finalDiscount) {
                                    (vh.etOfferDiscount.getEditText()).setText(AppConstant.getRoundValue(newDiscount));
                                    price1 = (rapnetcaratprice * (100 + newDiscount) / 100);
                                    priceAmount1 = price1 * rapnetsize;
                                    AppConstant.setCurrencyText(context, vh.etOfferPrice.getEditText(), price1);
                                    AppConstant.setCurrencyText(context, vh.etOfferAmount.getEditText(), priceAmount1);

                                    item.put("client_C_rapnetdiscount", BigDecimal.valueOf(newDiscount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetprice", BigDecimal.valueOf(price1).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetamount", BigDecimal.valueOf(priceAmount1).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    tempDiamondList.set(position, item.toString());
                                }else {
                                    (vh.etOfferDiscount.getEditText()).setText(item.has("client_C_rapnetdiscount")?AppConstant.getRoundValue(item.getDouble("client_C_rapnetdiscount")):AppConstant.getRoundValue(finalDiscount));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    (vh.etOfferDiscount.getEditText()).setText(item.has("client_C_rapnetdiscount")?AppConstant.getRoundValue(item.getDouble("client_C_rapnetdiscount")):AppConstant.getRoundValue(finalDiscount));
                                } catch (Exception f) {
                                    f.printStackTrace();
                                }
                            }
                        }
                        // Returning false leaves the action unconsumed, so the framework's default
                        // handling still runs after the edit is applied.
                        return false;

                    }
                });

                vh.etOfferPrice.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(!hasFocus) {
                            try {
                                Double newDiscount;
                                Double newPrice;

                                // Indian-currency input is divided by the dollar value first, so
                                // the discount is always taken against the rap price per carat in
                                // dollars.
                                if (isIndianCurrency) {
                                    newPrice = Double.valueOf((vh.etOfferPrice.getEditText()).getText().toString()) / UserDataPreferences.getDollarValue(context);
                                    // E.g. rap 5000 and a typed 3450 gives (3450 - 5000) * 100 /
                                    // 5000 = -31, which lies above -31.4 and so is rejected by the
                                    // window check.
                                    newDiscount = ((newPrice - rapnetcaratprice) * 100) / rapnetcaratprice;
                                } else {
                                    newPrice = Double.valueOf((vh.etOfferPrice.getEditText()).getText().toString());
                                    newDiscount = ((newPrice - rapnetcaratprice) * 100) / rapnetcaratprice;
                                }

                                Log.d("client price==>", "" + newPrice);
                                Log.d("client_discount==>", "" + newDiscount);

                                // Same window check as the discount field, applied to the discount
                                // implied by the typed price.
                                if (newDiscount >= (finalDiscount + offerDiscRange) && newDiscount <= finalDiscount) {
                                    (vh.etOfferPrice.getEditText()).setText(AppConstant.getRoundValue(Double.valueOf((vh.etOfferPrice.getEditText()).getText().toString())));
                                    (vh.etOfferDiscount.getEditText()).setText(AppConstant.getRoundValue(newDiscount));
                                    // The amount is the dollar price times the unrounded size,
                                    // while the price field keeps the typed figure, rounded.
                                    AppConstant.setCurrencyText(context, vh.etOfferAmount.getEditText(), newPrice * rapnetsize);

                                    item.put("client_C_rapnetdiscount", BigDecimal.valueOf(newDiscount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetprice", BigDecimal.valueOf(newPrice).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetamount", BigDecimal.valueOf(newPrice * rapnetsize).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    tempDiamondList.set(position, item.toString());
                                }else {
                                    // On rejection the price field reverts to the stored client
                                    // price, or to the row's C_rapnetprice if none is stored.
                                    AppConstant.setCurrencyText(context, vh.etOfferPrice.getEditText(), item.has("client_C_rapnetprice")?item.getDouble("client_C_rapnetprice"):
                                            C_rapnetprice);
                                }
                            } catch (Exception e) {
                                // A parse failure reverts the price field the same way as a
                                // rejected value.
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(context, vh.etOfferPrice.getEditText(), item.has("client_C_rapnetprice")?item.getDouble("client_C_rapnetprice"):
                                            C_rapnetprice);
                                } catch (Exception f) {
                                    f.printStackTrace();
                                }
                            }
                        }
                    }
                });

                vh.etOfferPrice.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_DONE) {

                            try {

                                Double newDiscount;
                                Double newPrice;
                                if (isIndianCurrency) {
                                    // Reads the text from the action's own view, which is the
                                    // price field's edit text.
                                    newPrice = Double.valueOf(v.getText().toString()) / UserDataPreferences.getDollarValue(context);
                                    newDiscount = ((newPrice - rapnetcaratprice) * 100) / rapnetcaratprice;
                                } else {
                                    newPrice = Double.valueOf(v.getText().toString());
                                    newDiscount = ((newPrice - rapnetcaratprice) * 100) / rapnetcaratprice;
                                }
                                Log.d("client price==>", "" + newPrice);
                                Log.d("client_discount==>", "" + newDiscount);

                                if (newDiscount >= (finalDiscount + offerDiscRange) && newDiscount <= finalDiscount) {
                                    (vh.etOfferPrice.getEditText()).setText(AppConstant.getRoundValue(Double.valueOf(v.getText().toString())));
                                    (vh.etOfferDiscount.getEditText()).setText(AppConstant.getRoundValue(newDiscount));
                                    AppConstant.setCurrencyText(context, vh.etOfferAmount.getEditText(), newPrice * rapnetsize);

                                    item.put("client_C_rapnetdiscount", BigDecimal.valueOf(newDiscount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetprice", BigDecimal.valueOf(newPrice).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetamount", BigDecimal.valueOf(newPrice * rapnetsize).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    tempDiamondList.set(position, item.toString());
                                }else {
                                    AppConstant.setCurrencyText(context, vh.etOfferPrice.getEditText(), item.has("client_C_rapnetprice")?item.getDouble("client_C_rapnetprice"):
                                            C_rapnetprice);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(context, vh.etOfferPrice.getEditText(), item.has("client_C_rapnetprice")?item.getDouble("client_C_rapnetprice"):
                                            C_rapnetprice);
                                } catch (Exception f) {
                                    f.printStackTrace();
                                }
                            }
                        }
                        // Unconsumed, as for the discount field.
                        return false;

                    }
                });

                vh.etOfferAmount.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(!hasFocus) {
                            try {

                                Double newDiscount;
                                Double newPrice;
                                Double newAmount;

                                // The typed total is turned into dollars in Indian-currency mode
                                // before any per-carat maths.
                                if (isIndianCurrency) {
                                    newAmount = Double.valueOf((vh.etOfferAmount.getEditText()).getText().toString()) / UserDataPreferences.getDollarValue(context);
                                } else {
                                    newAmount = Double.valueOf((vh.etOfferAmount.getEditText()).getText().toString());
                                }

                                // The per-carat price uses the unrounded size: an amount of 3350
                                // at 1.00 ct gives 3350, a discount of -33, which lies inside
                                // -33.4 to -31.4 and is accepted.
                                newPrice = newAmount / rapnetsize;
                                newDiscount = ((newPrice - rapnetcaratprice) * 100) / rapnetcaratprice;

                                Log.d("client amount==>", "" + newAmount);
                                Log.d("client_discount==>", "" + newDiscount);

                                // On acceptance the discount and price fields are recomputed from
                                // the typed total; the stored amount is the dollar figure.
                                if (newDiscount >= (finalDiscount + offerDiscRange) && newDiscount <= finalDiscount) {
                                    (vh.etOfferAmount.getEditText()).setText(AppConstant.getRoundValue(Double.valueOf((vh.etOfferAmount.getEditText()).getText().toString())));
                                    (vh.etOfferDiscount.getEditText()).setText(AppConstant.getRoundValue(newDiscount));
                                    AppConstant.setCurrencyText(context, vh.etOfferPrice.getEditText(), newPrice);

                                    item.put("client_C_rapnetdiscount", BigDecimal.valueOf(newDiscount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetprice", BigDecimal.valueOf(newPrice).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetamount", BigDecimal.valueOf(newAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    tempDiamondList.set(position, item.toString());
                                }else  {
                                    // On rejection the amount field reverts to the stored client
                                    // amount, or to the row's C_rapnetamount if none is stored.
                                    AppConstant.setCurrencyText(context, vh.etOfferAmount.getEditText(), item.has("client_C_rapnetamount")?item.getDouble("client_C_rapnetamount"):
                                            amount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(context, vh.etOfferAmount.getEditText(), item.has("client_C_rapnetamount")?item.getDouble("client_C_rapnetamount"):
                                            amount);
                                } catch (Exception f) {
                                    f.printStackTrace();
                                }
                            }
                        }
                    }
                });

                vh.etOfferAmount.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_DONE) {

                            try {

                                Double newDiscount;
                                Double newPrice;
                                Double newAmount;

                                if (isIndianCurrency) {
                                    newAmount = Double.valueOf(v.getText().toString()) / UserDataPreferences.getDollarValue(context);
                                } else {
                                    newAmount = Double.valueOf(v.getText().toString());
                                }

                                // Same derivation as the focus listener: price per carat from
                                // total and size, then discount against the rap price.
                                newPrice = newAmount / rapnetsize;
                                newDiscount = ((newPrice - rapnetcaratprice) * 100) / rapnetcaratprice;

                                Log.d("client amount==>", "" + newAmount);
                                Log.d("client_discount==>", "" + newDiscount);

                                if (newDiscount >= (finalDiscount + offerDiscRange) && newDiscount <= finalDiscount) {
                                    (vh.etOfferAmount.getEditText()).setText(AppConstant.getRoundValue(Double.valueOf(v.getText().toString())));
                                    (vh.etOfferDiscount.getEditText()).setText(AppConstant.getRoundValue(newDiscount));
                                    AppConstant.setCurrencyText(context, vh.etOfferPrice.getEditText(), newPrice);

                                    item.put("client_C_rapnetdiscount", BigDecimal.valueOf(newDiscount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetprice", BigDecimal.valueOf(newPrice).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("client_C_rapnetamount", BigDecimal.valueOf(newAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    // Persists the accepted amount edit for this position.
                                    tempDiamondList.set(position, item.toString());
                                }else  {
                                    AppConstant.setCurrencyText(context, vh.etOfferAmount.getEditText(), item.has("client_C_rapnetamount")?item.getDouble("client_C_rapnetamount"):
                                            amount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(context, vh.etOfferAmount.getEditText(), item.has("client_C_rapnetamount")?item.getDouble("client_C_rapnetamount"):
                                            amount);
                                } catch (Exception f) {
                                    f.printStackTrace();
                                }
                            }
                        }
                        return false;

                    }
                });

                // Set before the checkbox state below, so a recycled view does not keep the
                // previous row's listener while being checked or cleared.
                vh.checkboxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isCalculate) {
                            if (isChecked) {
                                // Positions are stored as strings and checked before adding or
                                // removing, so each position appears at most once.
                                if (!selectedItems.contains("" + position)) {
                                    selectedItems.add("" + position);
                                }
                            } else {
                                if (selectedItems.contains("" + position)) {
                                    selectedItems.remove("" + position);
                                }
                            }
                            // The header is refreshed with the selection in ascending position
                            // order after every user-driven change.
                            context.setLayoutHeaderData(getSelectedItems());
                        }
                    }
                });

                // Suppresses the listener above while the checkbox mirrors selectedItems; without
                // this each bind would refresh the header.
                isCalculate = false;
                if (selectedItems.contains("" + position)) {
                    vh.checkboxItem.setChecked(true);
                } else {
                    vh.checkboxItem.setChecked(false);
                }
                isCalculate = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the original list, which matches the working copy in size.
        return diamondList.size();
    }

    /**
     * Builds a new list of selected positions in ascending order, e.g. selections added as "2"
     * then "0" come back as "0", "2"; positions at or beyond the item count are left out.
     */
    public ArrayList<String> getSelectedItems() {
        ArrayList<String> selItm = new ArrayList<>();
        if (selectedItems != null) {
            for (int i = 0; i < getItemCount(); i++) {
                if (selectedItems.contains("" + i)) {
                    selItm.add("" + i);
                }
            }
        }
        return selItm;
    }

    public JSONObject getItem(int position) {
        try {
            // Returns null when the stored string is not valid JSON, and onBindViewHolder then
            // leaves the row unbound.
            return new JSONObject(tempDiamondList.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Holds the row's views, bound by ButterKnife, and handles taps on the whole row.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtStoneId)
        TextView txtStoneId;
        @BindView(R.id.txtOfferCarat)
        TextView txtOfferCarat;
        @BindView(R.id.txtDiscPer)
        TextView txtDiscPer;
        @BindView(R.id.txtRapPrice)
        TextView txtRapPrice;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.txtAmount)
        TextView txtAmount;
        @BindView(R.id.checkboxOfferItem)
        CheckBox checkboxItem;
        @BindView(R.id.etOfferDiscount)
        FloatLabel etOfferDiscount;
        @BindView(R.id.etOfferPrice)
        FloatLabel etOfferPrice;
        @BindView(R.id.etOfferAmount)
        FloatLabel etOfferAmount;
        @BindView(R.id.offerRow)
        LinearLayout layoutRow;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // The click listener is set on the row view only.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.checkboxItem) {
                if (checkboxItem.isChecked()) {
                    checkboxItem.setChecked(false);
                } else {
                    checkboxItem.setChecked(true);
                }
            } else if (v == itemView) {
                // While any row is selected, a row tap toggles its checkbox; setChecked also runs
                // the checkbox listener, which updates selectedItems and the header, and the
                // contains checks here keep the position from being added twice.
                if (selectedItems.size() > 0) {
                    if (checkboxItem.isChecked()) {
                        checkboxItem.setChecked(false);
                        if (selectedItems.contains("" + getLayoutPosition())) {
                            selectedItems.remove("" + getLayoutPosition());
                        }
                    } else {
                        checkboxItem.setChecked(true);
                        if (!selectedItems.contains("" + getLayoutPosition())) {
                            selectedItems.add("" + getLayoutPosition());
                        }
                    }
                } else {
                    // With nothing selected, a tap opens the detail screen with the row's original
                    // string from diamondList, not the edited copy.
                    Intent intent = new Intent(context, DiamondDetailActivity.class);
                    intent.putExtra("data", diamondList.get(getLayoutPosition()));
                    context.startActivity(intent);
                }
            }
        }
    }
}
