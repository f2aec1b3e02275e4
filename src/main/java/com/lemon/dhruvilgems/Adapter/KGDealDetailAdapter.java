/*
 * Binds a list of stones, each held as a JSON string, to rows of a deal detail screen. The
 * activity's isConfirm flag picks the row layout, decides which fields the holder looks up, and
 * decides whether the editing listeners are attached. In offer mode, the discount, price and
 * amount fields are linked through the stone's list carat price and carat size. Editing any one of
 * them recomputes the other two, checks the implied discount against an allowed window, and writes
 * accepted values back into the shared list. Tapping a row starts GetStones for that stone's id
 * when the network is available.
 */
package com.lemon.dhruvilgems.Adapter;

import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.AsynkTask.GetStones;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.KGDealDetailActivity;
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

public class KGDealDetailAdapter extends RecyclerView.Adapter<KGDealDetailAdapter.RecyclerViewHolder> {
    LinearLayout.LayoutParams layoutParams;
    int pxLeft, pxTop;
    JSONObject item;
    private boolean isListenerEnable = true;
    /**
     * Each entry is one stone as a serialized JSON object. The adapter keeps the caller's list
     * reference, so entries rewritten by the edit listeners are visible to whoever else holds this
     * list.
     */
    private ArrayList<String> dealDetailList;
    private KGDealDetailActivity kgDealDetailActivity;
    /**
     * Lower offset of the accepted discount window. A discount d is accepted only when
     * C_ListDiscount + offerDiscRange <= d <= C_ListDiscount. For example, a list discount of -30
     * and a range of -5 accept -35 through -30; a positive range leaves the window empty.
     */
    private Double offerDiscRange;
    /**
     * When true, typed prices and amounts are divided by UserDataPreferences.getDollarValue before
     * they are checked or stored.
     */
    private boolean isIndianCurrency;

    /**
     * Both settings are read once here, so later preference changes reach only adapters created
     * afterwards.
     */
    public KGDealDetailAdapter(ArrayList<String> dealDetailList, KGDealDetailActivity kgDealDetailActivity) {
        this.dealDetailList = dealDetailList;
        this.kgDealDetailActivity = kgDealDetailActivity;
        this.offerDiscRange = UserDataPreferences.getSysConfig(kgDealDetailActivity, "OfferDiscRange");
        isIndianCurrency = UserDataPreferences.isIndianCurrency(kgDealDetailActivity);
    }

    /**
     * onBindViewHolder and the holder constructor read the same isConfirm flag. The layout, the
     * looked-up edit fields and the listeners therefore line up only while that flag keeps one
     * value for this adapter's rows.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (kgDealDetailActivity.isConfirm) {
            view = inflater.inflate(R.layout.mydeal_detail_row, parent, false);
        } else {
            view = inflater.inflate(R.layout.kgoffer_list_row, parent, false);
        }
        return new KGDealDetailAdapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // getItem parses a fresh object on each call and returns null for malformed JSON; in that
        // case the row keeps whatever a recycled view last showed.
        final JSONObject item = getItem(position);
        if (item != null) {
            try {
                if (!kgDealDetailActivity.isConfirm) {
                    holder.checkboxStoneID.setVisibility(View.GONE);
                }
                // The parsed object is attached as a tag to both the row and the save-offer card.
                holder.offerRow.setTag(item);
                holder.cardSaveOffer.setTag(item);
                holder.txtStoneId.setText(item.has("stoneid") && !item.isNull("stoneid") ? item.getString("stoneid") : "");
                // Takes the shape string's ISO-8859-1 bytes and decodes them as UTF-8, which
                // restores text whose UTF-8 bytes were read as Latin-1.
                holder.txtShape.setText(item.has("shape") && !item.isNull("shape") ? new String(item.getString("shape").getBytes("ISO-8859-1"), "utf-8") : "");
                holder.txtSize.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "size")));
                holder.txtLab.setText(item.has("lab") && !item.isNull("lab") ? item.getString("lab") : "");
                String strColor = item.has("color") && !item.isNull("color") ? item.getString("color") : "";
                String strClarity = item.has("clarity") && !item.isNull("clarity") ? item.getString("clarity") : "";
                String strCut = item.has("cut") && !item.isNull("cut") ? item.getString("cut") : "";
                // Clarity and color are joined with a hyphen, for example "VS1" and "F" show as
                // "VS1-F"; either side may be empty.
                holder.txtSiCoSy.setText(strClarity + "-" + strColor);
                if (!kgDealDetailActivity.isConfirm) {
                    // A deal whose status extra equals "Close" gets read-only edit fields. The
                    // else branch re-enables them, which a recycled holder needs after showing a
                    // closed deal.
                    if (kgDealDetailActivity.getIntent().getStringExtra("dealstatus").equals("Close")) {
                        holder.etDiscount.getEditText().setEnabled(false);
                        holder.etPrice.getEditText().setEnabled(false);
                        holder.etAmount.getEditText().setEnabled(false);
                    } else {
                        holder.etDiscount.getEditText().setEnabled(true);
                        holder.etPrice.getEditText().setEnabled(true);
                        holder.etAmount.getEditText().setEnabled(true);
                    }
                }
                // Every numeric field falls back to 0.0 when missing or JSON null. These values
                // are final because the anonymous listeners below capture them, while the Offered
                // values are only displayed and need not be.
                final Double rapnetcaratprice = item.has("ListCaratPrice") && !item.isNull("ListCaratPrice") ? item.getDouble("ListCaratPrice") : 0.0;
                final Double carat = item.has("size") && !item.isNull("size") ? item.getDouble("size") : 0.0;
                final Double C_ListDiscount = item.has("C_ListDiscount") && !item.isNull("C_ListDiscount") ? item.getDouble("C_ListDiscount") : 0.0;
                final Double C_ListPrice = item.has("C_ListPrice") && !item.isNull("C_ListPrice") ? item.getDouble("C_ListPrice") : 0.0;
                final Double C_Listamount = item.has("C_Listamount") && !item.isNull("C_Listamount") ? item.getDouble("C_Listamount") : 0.0;
                final Double RequestDiscount = item.has("RequestDiscount") && !item.isNull("RequestDiscount") ? item.getDouble("RequestDiscount") : 0.0;
                final Double RequestPrice = item.has("RequestPrice") && !item.isNull("RequestPrice") ? item.getDouble("RequestPrice") : 0.0;
                final Double Requestamount = item.has("Requestamount") && !item.isNull("Requestamount") ? item.getDouble("Requestamount") : 0.0;
                Double OfferedDiscount = item.has("OfferedDiscount") && !item.isNull("OfferedDiscount") ? item.getDouble("OfferedDiscount") : 0.0;
                Double OfferedPrice = item.has("OfferedPrice") && !item.isNull("OfferedPrice") ? item.getDouble("OfferedPrice") : 0.0;
                Double Offeredamount = item.has("Offeredamount") && !item.isNull("Offeredamount") ? item.getDouble("Offeredamount") : 0.0;
                // The C_List values fill the read-only list columns, the Request values prefill
                // the editable fields, and the Offered values fill the read-only offered columns.
                holder.txtDiscount.setText(AppConstant.getRoundValue(C_ListDiscount));
                AppConstant.setCurrencyText(kgDealDetailActivity, holder.txtPrice, C_ListPrice);
                AppConstant.setCurrencyText(kgDealDetailActivity, holder.txtAmount, C_Listamount);
                if (!kgDealDetailActivity.isConfirm) {
                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(RequestDiscount));
                    AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), RequestPrice);
                    AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), Requestamount);
                }
                holder.txtKgDiscount.setText(AppConstant.getRoundValue(OfferedDiscount));
                AppConstant.setCurrencyText(kgDealDetailActivity, holder.txtKgPrice, OfferedPrice);
                AppConstant.setCurrencyText(kgDealDetailActivity, holder.txtKgAmount, Offeredamount);

                // Listeners are re-attached on every bind. Each setter replaces the previous
                // listener, so a recycled holder's fields act on the current item and position
                // only.
                if (!kgDealDetailActivity.isConfirm) {
                    // On focus loss the typed discount d gives price = ListCaratPrice * (100 + d)
                    // / 100 and amount = price * carat. For example, 5000 with d = -30 gives 3500,
                    // and a carat of 1.5 gives 5250.
                    holder.etDiscount.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            if (!hasFocus) {
                                try {
                                    Double clientDiscount = Double.valueOf(holder.etDiscount.getEditText().getText().toString());
                                    Log.d("client Disc==>", "" + clientDiscount);
                                    Log.d("discount==>", "" + String.valueOf(C_ListDiscount));
                                    // Accepted values are stored rounded to two places, half-even,
                                    // and the list entry is replaced so the next getItem sees
                                    // them. A value outside the window, or unparsable text,
                                    // restores the field from the item.
                                    if (clientDiscount >= C_ListDiscount + offerDiscRange && clientDiscount <= C_ListDiscount) {
                                        holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(clientDiscount));
                                        Double priceValue = (rapnetcaratprice * (clientDiscount + 100)) / 100;
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), priceValue);
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), priceValue * carat);
                                        item.put("RequestDiscount", BigDecimal.valueOf(clientDiscount).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("RequestPrice", BigDecimal.valueOf(priceValue).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("Requestamount", BigDecimal.valueOf(priceValue * carat).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        dealDetailList.set(position, item.toString());
                                    } else {
                                        // item is the object parsed at bind time and is mutated by
                                        // accepted edits. The restore therefore shows the last
                                        // accepted discount, or the bound value if the key was
                                        // never present.
                                        holder.etDiscount.getEditText().setText(item.has("RequestDiscount") ? AppConstant.getRoundValue(item.getDouble("RequestDiscount")) : AppConstant.getRoundValue(RequestDiscount));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // getDouble can throw JSONException, so the restore inside the
                                    // catch has its own try.
                                    try {
                                        holder.etDiscount.getEditText().setText(item.has("RequestDiscount") ? AppConstant.getRoundValue(item.getDouble("RequestDiscount")) : AppConstant.getRoundValue(RequestDiscount));
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                    // Repeats the focus-loss discount logic when the keyboard's Done action fires
                    // on the discount field.
                    holder.etDiscount.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                try {
                                    Double clientDiscount = Double.valueOf(v.getText().toString());
                                    Log.d("client Disc==>", "" + clientDiscount);
                                    Log.d("discount==>", "" + String.valueOf(C_ListDiscount));
                                    if (clientDiscount >= C_ListDiscount + offerDiscRange && clientDiscount <= C_ListDiscount) {
                                        holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(clientDiscount));
                                        Double priceValue = (rapnetcaratprice * (clientDiscount + 100)) / 100;
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), priceValue);
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), priceValue * carat);
                                        item.put("RequestDiscount", BigDecimal.valueOf(clientDiscount).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("RequestPrice", BigDecimal.valueOf(priceValue).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("Requestamount", BigDecimal.valueOf(priceValue * carat).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        dealDetailList.set(position, item.toString());

                                    } else {
                                        holder.etDiscount.getEditText().setText(item.has("RequestDiscount") ? AppConstant.getRoundValue(item.getDouble("RequestDiscount")) : AppConstant.getRoundValue(RequestDiscount));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        holder.etDiscount.getEditText().setText(item.has("RequestDiscount") ? AppConstant.getRoundValue(item.getDouble("RequestDiscount")) : AppConstant.getRoundValue(RequestDiscount));
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                            // Returning false leaves the action unconsumed, so the default Done
                            // handling still runs.
                            return false;
                        }
                    });
                    // On focus loss the typed price p gives the discount (p - ListCaratPrice) *
                    // 100 / ListCaratPrice. For example, 3400 against 5000 gives -32, which is
                    // accepted in a -35 to -30 window, and the amount becomes 3400 * 1.5 = 5100.
                    holder.etPrice.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            if (!hasFocus) {
                                try {
                                    Double priceValue;
                                    // With Indian currency, typed text is divided by the stored
                                    // dollar value first, for example 272000 / 80 = 3400, so the
                                    // check and the stored price use the divided value.
                                    if (isIndianCurrency) {
                                        priceValue = (Double.valueOf(holder.etPrice.getEditText().getText().toString()) / UserDataPreferences.getDollarValue(kgDealDetailActivity));
                                    } else {
                                        priceValue = Double.valueOf(holder.etPrice.getEditText().getText().toString());
                                    }
                                    // A list carat price of 0 makes this division yield Infinity
                                    // or NaN. Both fail the window check, so the price field is
                                    // restored.
                                    Double clientDiscount = ((-rapnetcaratprice + priceValue) * 100) / rapnetcaratprice;
                                    Log.d("client price==>", "" + priceValue);
                                    Log.d("client_discount==>", "" + clientDiscount);
                                    if (clientDiscount >= C_ListDiscount + offerDiscRange && clientDiscount <= C_ListDiscount) {
                                        holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(clientDiscount));
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), priceValue);
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), priceValue * carat);
                                        item.put("RequestDiscount", BigDecimal.valueOf(clientDiscount).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("RequestPrice", BigDecimal.valueOf(priceValue).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("Requestamount", BigDecimal.valueOf(priceValue * carat).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        dealDetailList.set(position, item.toString());
                                    } else {
                                        // Only the price field is restored on rejection; the
                                        // discount and amount fields keep what they showed.
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), item.has("RequestPrice") ? item.getDouble("RequestPrice") : RequestPrice);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), item.has("RequestPrice") ? item.getDouble("RequestPrice") : RequestPrice);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                    // Same price handling as the focus listener above, triggered by the Done
                    // action instead.
                    holder.etPrice.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                try {
                                    Double priceValue;
                                    if (isIndianCurrency) {
                                        priceValue = (Double.valueOf(view.getText().toString()) / UserDataPreferences.getDollarValue(kgDealDetailActivity));
                                    } else {
                                        priceValue = Double.valueOf(view.getText().toString());
                                    }
                                    Double clientDiscount = ((-rapnetcaratprice + priceValue) * 100) / rapnetcaratprice;
                                    Log.d("client price==>", "" + priceValue);
                                    Log.d("client_discount==>", "" + clientDiscount);
                                    if (clientDiscount >= C_ListDiscount + offerDiscRange && clientDiscount <= C_ListDiscount) {
                                        holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(clientDiscount));
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), priceValue);
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), priceValue * carat);
                                        item.put("RequestDiscount", BigDecimal.valueOf(clientDiscount).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("RequestPrice", BigDecimal.valueOf(priceValue).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("Requestamount", BigDecimal.valueOf(priceValue * carat).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        dealDetailList.set(position, item.toString());
                                    } else {
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), item.has("RequestPrice") ? item.getDouble("RequestPrice") : RequestPrice);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), item.has("RequestPrice") ? item.getDouble("RequestPrice") : RequestPrice);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                            return false;
                        }
                    });
                    // On focus loss the typed amount is divided by carat to get the per-carat
                    // price, and the discount is then computed from that price. For example, 5100
                    // / 1.5 = 3400, which gives -32 against 5000.
                    holder.etAmount.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            if (!hasFocus) {
                                try {
                                    Double amountvalue;
                                    if (isIndianCurrency) {
                                        amountvalue = (Double.valueOf(holder.etAmount.getEditText().getText().toString()) / UserDataPreferences.getDollarValue(kgDealDetailActivity));
                                    } else {
                                        amountvalue = Double.valueOf(holder.etAmount.getEditText().getText().toString());
                                    }
                                    // A carat of 0 gives an infinite price and an infinite
                                    // discount, which fails the window, so the amount is restored.
                                    Double priceValue = amountvalue / carat;
                                    Double clientDiscount = ((-rapnetcaratprice + priceValue) * 100) / rapnetcaratprice;
                                    Log.d("client amount==>", "" + amountvalue);
                                    Log.d("client_discount==>", "" + clientDiscount);
                                    if (clientDiscount >= C_ListDiscount + offerDiscRange && clientDiscount <= C_ListDiscount) {
                                        holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(clientDiscount));
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), priceValue);
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), amountvalue);
                                        item.put("RequestDiscount", BigDecimal.valueOf(clientDiscount).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("RequestPrice", BigDecimal.valueOf(priceValue).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        // The stored amount is the typed value, after any currency
                                        // division, rather than being recomputed as price times
                                        // carat.
                                        item.put("Requestamount", BigDecimal.valueOf(amountvalue).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        dealDetailList.set(position, item.toString());
                                    } else {
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), item.has("Requestamount") ? item.getDouble("Requestamount") : Requestamount);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), item.has("Requestamount") ? item.getDouble("Requestamount") : Requestamount);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                    // Same amount handling as the focus listener above, triggered by the Done
                    // action instead.
                    holder.etAmount.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                try {
                                    Double amountvalue;
                                    if (isIndianCurrency) {
                                        amountvalue = (Double.valueOf(view.getText().toString()) / UserDataPreferences.getDollarValue(kgDealDetailActivity));
                                    } else {
                                        amountvalue = Double.valueOf(view.getText().toString());
                                    }
                                    Double priceValue = amountvalue / carat;
                                    Double clientDiscount = ((-rapnetcaratprice + priceValue) * 100) / rapnetcaratprice;
                                    Log.d("client amount==>", "" + amountvalue);
                                    Log.d("client_discount==>", "" + clientDiscount);
                                    if (clientDiscount >= C_ListDiscount + offerDiscRange && clientDiscount <= C_ListDiscount) {
                                        holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(clientDiscount));
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etPrice.getEditText(), priceValue);
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), amountvalue);
                                        item.put("RequestDiscount", BigDecimal.valueOf(clientDiscount).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("RequestPrice", BigDecimal.valueOf(priceValue).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        item.put("Requestamount", BigDecimal.valueOf(amountvalue).setScale(2,
                                                BigDecimal.ROUND_HALF_EVEN));
                                        dealDetailList.set(position, item.toString());
                                    } else {

                                        // Only the amount field is restored on rejection; discount
                                        // and price keep their current text.
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), item.has("Requestamount") ? item.getDouble("Requestamount") : Requestamount);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        AppConstant.setCurrencyText(kgDealDetailActivity, holder.etAmount.getEditText(), item.has("Requestamount") ? item.getDouble("Requestamount") : Requestamount);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                            return false;
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the entry at this position anew on each call, so changes to the returned object reach
     * the list only through dealDetailList.set. An index outside the list throws
     * IndexOutOfBoundsException, which is not caught here.
     */
    public JSONObject getItem(int position) {
        try {
            return new JSONObject(this.dealDetailList.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The count comes straight from the shared list, so any structural change to that list must be
     * followed by a matching RecyclerView notify call.
     */
    @Override
    public int getItemCount() {
        return dealDetailList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.cardSaveOffer)
        CardView cardSaveOffer;
        @BindView(R.id.offerRow)
        LinearLayout offerRow;
        @BindView(R.id.txtAmount)
        TypefacedTextView txtAmount;
        @BindView(R.id.txtDiscount)
        TypefacedTextView txtDiscount;
        @BindView(R.id.txtKgAmount)
        TypefacedTextView txtKgAmount;
        @BindView(R.id.txtKgDiscount)
        TypefacedTextView txtKgDiscount;
        @BindView(R.id.txtKgPrice)
        TypefacedTextView txtKgPrice;
        @BindView(R.id.txtLab)
        TypefacedTextView txtLab;
        @BindView(R.id.txtPrice)
        TypefacedTextView txtPrice;
        @BindView(R.id.txtShape)
        TypefacedTextView txtShape;
        @BindView(R.id.txtSiCoSy)
        TypefacedTextView txtSiCoSy;
        @BindView(R.id.txtSize)
        TypefacedTextView txtSize;
        @BindView(R.id.txtStoneId)
        TypefacedTextView txtStoneId;
        TypefacedCheckBox checkboxStoneID;
        TextView txtClientOffer;
        LinearLayout layoutClinetOffer;
        FloatLabel etDiscount, etPrice, etAmount;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (!kgDealDetailActivity.isConfirm) {
                checkboxStoneID = (TypefacedCheckBox) view.findViewById(R.id.checkboxStoneID);
                txtClientOffer = (TextView) view.findViewById(R.id.txtClientOffer);
                layoutClinetOffer = (LinearLayout) view.findViewById(R.id.layoutClinetOffer);
                etDiscount = (FloatLabel) view.findViewById(R.id.etDiscount);
                etPrice = (FloatLabel) view.findViewById(R.id.etPrice);
                etAmount = (FloatLabel) view.findViewById(R.id.etAmount);
            }
            // The click listener is attached once per holder and reads the position at click time,
            // so it stays correct after the holder is rebound.
            offerRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The network error is shown both when there is no network and when the entry at the
            // clicked position cannot be parsed.
            if (!AppConstant.isNetworkAvailable(kgDealDetailActivity)
                    || getItem(getLayoutPosition()) == null) {
                AppConstant.showNetworkError(kgDealDetailActivity);
                return;
            }
            // The entry is parsed again here to read its stoneid, which falls back through
            // JSONData.getStringDefNull when absent.
            new GetStones(kgDealDetailActivity, JSONData.getStringDefNull(getItem(getLayoutPosition()), "stoneid")).execute();
        }
    }
}
