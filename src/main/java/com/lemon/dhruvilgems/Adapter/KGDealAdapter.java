/*
 * Binds one deal row per JSON string in kgDealList to a card layout that shows list, requested and
 * offered discount/price/amount figures, and lets the user edit the requested figures. Each bind
 * parses a fresh JSONObject from the list, fills the views, and attaches listeners that capture
 * that object, the row position and the bind-time numbers. Editing any of the three request fields
 * recomputes the other two, checks the resulting discount against a range built from
 * avglistdiscount and offerDiscRange, and writes accepted values back into kgDealList as a new
 * JSON string. A single selected row is tracked in selectedItems and reported to the owning
 * KGDealFragment, which repaints through mBookends and updates its bottom layout.
 */
package com.lemon.dhruvilgems.Adapter;

import android.content.Intent;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.KGDealDetailActivity;
import com.lemon.dhruvilgems.UserInterface.KGDealFragment;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;
import com.lemon.dhruvilgems.customcontroll.TypefacedCheckBox;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KGDealAdapter extends RecyclerView.Adapter<KGDealAdapter.RecyclerViewHolder> {
    JSONObject item;
    LinearLayout.LayoutParams layoutParams;
    int pxTop, pxLeft;
    /**
     * Activity used for resources, preferences and for starting the deal detail screen for a
     * result.
     */
    FragmentActivity context;
    /**
     * Index of the one selected row, or -1 when none is selected; read during every bind to decide
     * the checkbox state and highlight.
     */
    public int selectedItems = -1;
    /**
     * Cleared while onBindViewHolder sets the checkbox from selectedItems, so that programmatic
     * setChecked calls do not run the selection logic.
     */
    private boolean isListenerEnable = true;
    /**
     * One JSON object per row, kept as a string; accepted edits replace the entry at the row's
     * position with the updated object's toString().
     */
    private ArrayList<String> kgDealList;
    /**
     * Owning fragment; its mBookends adapter is notified on selection changes and setBottomLayout
     * is called after checkbox changes.
     */
    private KGDealFragment kgDealFragment;
    /**
     * Lower offset for the accepted requested discount, read once at construction; with
     * avglistdiscount -30 and offerDiscRange -5 the accepted range is -35 to -30, and a positive
     * value leaves no accepted value.
     */
    private Double offerDiscRange;
    /**
     * Read once at construction; when true, typed prices and amounts are divided by
     * UserDataPreferences.getDollarValue before any calculation.
     */
    private boolean isIndianCurrency;

    /**
     * Both configuration values are read here only, so later changes to them are not seen by an
     * existing adapter.
     */
    public KGDealAdapter(ArrayList<String> kgDealList, FragmentActivity activity, KGDealFragment kgDealFragment) {
        this.kgDealList = kgDealList;
        this.context = activity;
        this.kgDealFragment = kgDealFragment;
        offerDiscRange = UserDataPreferences.getSysConfig(context, "OfferDiscRange");
        isIndianCurrency = UserDataPreferences.isIndianCurrency(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kg_deal_list_row, parent, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * Every bind rewrites all view state and replaces all listeners, since holders are recycled
     * across positions and would otherwise keep another row's values, colors, enabled state and
     * callbacks.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        // A new JSONObject is parsed on each bind, so edits made through the listeners only
        // survive a rebind because they are written back into kgDealList.
        final JSONObject item = getItem(position);
        // A row whose string does not parse gets no binding at all and keeps whatever the recycled
        // holder last showed.
        if (item != null) {
            try {
                // tag the row views with the row's json item
                holder.checkbox.setTag(item);
                holder.offerRow.setTag(item);
                holder.cardSaveOffer.setTag(item);

                // row selection listener

                holder.offerRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Three cases: with no selection a tap opens the detail screen; tapping
                        // the selected row clears it; tapping another row moves the selection
                        // there.
                        if (selectedItems != -1) {
                            if (selectedItems == position) {
                                // Unchecking fires the checkbox listener below (isListenerEnable
                                // is true outside binding), which resets selectedItems to -1 and
                                // calls setBottomLayout.
                                holder.checkbox.setChecked(false);
                                holder.offerRow.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                            } else {

                                // The checkbox here is not touched directly; notifying mBookends
                                // rebinds rows, and the bind for this position then checks it
                                // because selectedItems matches.
                                selectedItems = position;
                                holder.offerRow.setBackgroundColor(context.getResources().getColor(R.color.bg_selected_kgoffer));
                                // mBookends may not exist yet, so the refresh is skipped in that
                                // case.
                                if (kgDealFragment.mBookends != null) {
                                    kgDealFragment.mBookends.notifyDataSetChanged();
                                }

                            }

                        } else {
                            // start dealdetail
                            Intent nextScreen = new Intent(context, KGDealDetailActivity.class);
                            // Missing or JSON-null keys are sent as 0 and an empty string rather
                            // than leaving the extras out.
                            try {
                                nextScreen.putExtra("dealId", (item.has("dealid") && !item.isNull("dealid")) ? item.getInt("dealid") : 0);
                                nextScreen.putExtra("dealstatus", (item.has("dealstatus") && !item.isNull("dealstatus")) ? item.getString("dealstatus") : "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The result code 3 is saved in preferences before the activity
                            // starts, matching the request code passed to startActivityForResult.
                            UserDataPreferences.saveResultCode(context, 3);
                            context.startActivityForResult(nextScreen, 3);
                        }

                    }
                });

                //listener for checkbox
                holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                        // Ignores the programmatic setChecked calls made during binding, where the
                        // flag is false.
                        if (isListenerEnable) {
                            if (b) {
                                // Checking a row makes it the only selection; the refresh lets the
                                // previously selected row rebind with an unchecked box and white
                                // background.
                                selectedItems = position;

                                holder.offerRow.setBackgroundColor(context.getResources().getColor(R.color.bg_selected_kgoffer));
                                if (kgDealFragment.mBookends != null) {
                                    kgDealFragment.mBookends.notifyDataSetChanged();
                                }


                            } else {
                                // Unchecking clears the selection entirely rather than falling
                                // back to another row.
                                selectedItems = -1;
                                holder.offerRow.setBackgroundColor(context.getResources().getColor(android.R.color.white));

                            }
                            // Runs after both checking and unchecking so the fragment's bottom
                            // layout follows selectedItems.
                            kgDealFragment.setBottomLayout();

                        }


                    }
                });
                // The listener above is already attached when these setChecked calls run, so
                // without this flag each bind would change selectedItems and trigger a refresh.
                isListenerEnable = false;
                if (selectedItems == position) {
                    holder.checkbox.setChecked(true);
                    holder.offerRow.setBackgroundColor(context.getResources().getColor(R.color.bg_selected_kgoffer));
                } else {
                    holder.checkbox.setChecked(false);
                    holder.offerRow.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                }
                isListenerEnable = true;


                // Only the exact status string "Close" locks a row; any other value, including a
                // missing one, leaves it editable.
                String dealStatus = (item.has("dealstatus") && !item.isNull("dealstatus")) ? item.getString("dealstatus") : "";
                if (dealStatus.equals("Close")) {
                    // INVISIBLE keeps the checkbox's space in the layout, so the row does not
                    // shift when txtDealonline is shown.
                    holder.checkbox.setVisibility(View.INVISIBLE);
                    holder.txtDealonline.setVisibility(View.VISIBLE);
                    holder.etDiscount.getEditText().setEnabled(false);
                    holder.etPrice.getEditText().setEnabled(false);
                    holder.etAmount.getEditText().setEnabled(false);
                } else {
                    // The open branch must restore every property the closed branch changes,
                    // because the holder may have shown a closed row before.
                    holder.txtDealonline.setVisibility(View.GONE);
                    holder.checkbox.setVisibility(View.VISIBLE);
                    holder.etDiscount.getEditText().setEnabled(true);
                    holder.etPrice.getEditText().setEnabled(true);
                    holder.etAmount.getEditText().setEnabled(true);
                }


                // Each figure becomes 0.0 when its key is missing or JSON null; these final copies
                // are fixed at bind time and used by all listeners below.
                final Double avgListPrice = (item.has("avglistprice") && !item.isNull("avglistprice")) ? item.getDouble("avglistprice") : 0.0;
                final Double avglistcaratprice = (item.has("avglistcaratprice") && !item.isNull("avglistcaratprice")) ? item.getDouble("avglistcaratprice") : 0.0;

                final Double totalcts = (item.has("totalcts") && !item.isNull("totalcts")) ? item.getDouble("totalcts") : 0.0;
                final Double avglistdiscount = (item.has("avglistdiscount") && !item.isNull("avglistdiscount")) ? item.getDouble("avglistdiscount") : 0.0;

                final Double totalListAmount = (item.has("totallistamount") && !item.isNull("totallistamount")) ? item.getDouble("totallistamount") : 0.0;

                final Double avgrequestdiscount = (item.has("avgrequestdiscount") && !item.isNull("avgrequestdiscount")) ? item.getDouble("avgrequestdiscount") : 0.0;
                final Double avgrequestprice = (item.has("avgrequestprice") && !item.isNull("avgrequestprice")) ? item.getDouble("avgrequestprice") : 0.0;

                final Double totalrequestamount = (item.has("totalrequestamount") && !item.isNull("totalrequestamount")) ? item.getDouble("totalrequestamount") : 0.0;

                final Double avgOfferedDiscount = (item.has("avgoffereddiscount") && !item.isNull("avgoffereddiscount")) ? item.getDouble("avgoffereddiscount") : 0.0;
                final Double avgOfferedPrice = (item.has("avgofferedprice") && !item.isNull("avgofferedprice")) ? item.getDouble("avgofferedprice") : 0.0;

                final Double totalOfferedAmount = (item.has("totalofferedamount") && !item.isNull("totalofferedamount")) ? item.getDouble("totalofferedamount") : 0.0;

                //set all the values
                holder.txtDealName.setText((item.has("dealname") && !item.isNull("dealname")) ? item.getString("dealname") : "");
                holder.txtTotalPcs.setText((item.has("totalpcs") && !item.isNull("totalpcs")) ? item.getString("totalpcs") : "");
                // Money values go through setCurrencyText, while carats and discounts use
                // getRoundValue.
                AppConstant.setCurrencyText(context, holder.txtRapPrice, avglistcaratprice);
                holder.txtTotalCts.setText(AppConstant.getRoundValue(totalcts));
                holder.txtDiscount.setText(AppConstant.getRoundValue(avglistdiscount));
                AppConstant.setCurrencyText(context, holder.txtPrice, avgListPrice);
                AppConstant.setCurrencyText(context, holder.txtAmount, totalListAmount);

                // The requested figures prefill the editable fields; the offered figures further
                // down are display-only.
                holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(avgrequestdiscount));
                AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), avgrequestprice);
                AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), totalrequestamount);

                holder.txtKgDiscount.setText(AppConstant.getRoundValue(avgOfferedDiscount));
                AppConstant.setCurrencyText(context, holder.txtKgPrice, avgOfferedPrice);
                AppConstant.setCurrencyText(context, holder.txtKgAmount, totalOfferedAmount);

                /*
                listeners for edit fields
                calculate discount and amount and set
                 */
                holder.etDiscount.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        // Runs only when the field loses focus; gaining focus does nothing.
                        if (!b) {
                            try {
                                // Empty or non-numeric text makes Double.valueOf throw, which the
                                // catch handles by restoring the stored value.
                                Double client_discount = Double.valueOf(holder.etDiscount.getEditText().getText().toString());
                                Log.d("client Disc==>", client_discount + "");
                                Log.d("discount==>", String.valueOf(avglistdiscount));
                                Log.d("offerDiscRange==>", String.valueOf(offerDiscRange));
                                // The discount must lie between avglistdiscount + offerDiscRange
                                // and avglistdiscount inclusive; a null offerDiscRange throws on
                                // unboxing and is handled by the catch.
                                if (client_discount >= avglistdiscount + offerDiscRange && client_discount <= avglistdiscount) {

                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    // Price per carat is the list carat price adjusted by the
                                    // discount percent, e.g. 1000 with discount -32 gives 1000 ×
                                    // 68 / 100 = 680.
                                    Double calculatedPrice = (avglistcaratprice * (client_discount + 100) / 100);

                                    AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), calculatedPrice);

                                    // Total amount is carats times the new price, e.g. 2.5 × 680 =
                                    // 1700.
                                    AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), totalcts * (calculatedPrice));

                                    // Stored values are rounded to two places half-even, so
                                    // -32.125 is saved as -32.12.
                                    item.put("avgrequestdiscount", BigDecimal.valueOf(client_discount)
                                            .setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("avgrequestprice", BigDecimal.valueOf(calculatedPrice)
                                            .setScale(2, BigDecimal.ROUND_HALF_EVEN));

                                    item.put("totalrequestamount", BigDecimal.valueOf((totalcts * (calculatedPrice)))
                                            .setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    // Without this write-back the next bind would parse the old
                                    // string and lose the edit.
                                    kgDealList.set(position, item.toString());
                                } else {
                                    // A rejected discount restores the last accepted one from
                                    // item, falling back to the bind-time value only when the key
                                    // is absent.
                                    holder.etDiscount.getEditText().setText((item.has("avgrequestdiscount") ? AppConstant.getRoundValue(item.getDouble("avgrequestdiscount"))
                                            : AppConstant.getRoundValue(avgrequestdiscount)));
                                }
                            } catch (Exception e) {
                                // Any failure, including parse errors, shows the last stored
                                // discount again so the field never keeps rejected text.
                                e.printStackTrace();
                                try {
                                    holder.etDiscount.getEditText().setText((item.has("avgrequestdiscount") ? AppConstant.getRoundValue(item.getDouble("avgrequestdiscount"))
                                            : AppConstant.getRoundValue(avgrequestdiscount)));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });

                // Same calculation as the focus listener, triggered when the keyboard's Done
                // action is pressed on the discount field.
                holder.etDiscount.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView tv, int action, KeyEvent keyevent) {

                        if (action == EditorInfo.IME_ACTION_DONE) {
                            try {
                                Double client_discount = Double.valueOf(tv.getText().toString());
                                Log.d("client Disc==>", client_discount + "");
                                Log.d("discount==>", String.valueOf(avglistdiscount));
                                Log.d("offerDiscRange==>", String.valueOf(offerDiscRange));

                                if (client_discount >= avglistdiscount + offerDiscRange && client_discount <= avglistdiscount) {

                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    Double calculatedPrice = (avglistcaratprice * (client_discount + 100) / 100);

                                    AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), calculatedPrice);

                                    AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), totalcts * (calculatedPrice));

                                    item.put("avgrequestdiscount", BigDecimal.valueOf(client_discount)
                                            .setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("avgrequestprice", BigDecimal.valueOf(calculatedPrice)
                                            .setScale(2, BigDecimal.ROUND_HALF_EVEN));

                                    item.put("totalrequestamount", BigDecimal.valueOf((totalcts * (calculatedPrice)))
                                            .setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    kgDealList.set(position, item.toString());
                                } else {
                                    holder.etDiscount.getEditText().setText((item.has("avgrequestdiscount") ? AppConstant.getRoundValue(item.getDouble("avgrequestdiscount"))
                                            : AppConstant.getRoundValue(avgrequestdiscount)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    holder.etDiscount.getEditText().setText((item.has("avgrequestdiscount") ? AppConstant.getRoundValue(item.getDouble("avgrequestdiscount"))
                                            : AppConstant.getRoundValue(avgrequestdiscount)));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        // Returning false leaves the keyboard's normal Done handling in place.
                        return false;
                    }
                });

                // Reverse path: a typed price per carat determines the discount and amount.
                holder.etPrice.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (!b) {
                            try {
                                Double client_price;

                                // Only the quotient, not the typed text, enters the discount
                                // formula and the stored fields; with a divisor of 80, typing
                                // 54400 gives 680.
                                if (isIndianCurrency) {
                                    client_price = Double.valueOf(holder.etPrice.getEditText().getText().toString()) / UserDataPreferences.getDollarValue(context);
                                } else {
                                    client_price = Double.valueOf(holder.etPrice.getEditText().getText().toString());
                                }

                                // Discount is the percentage change from the list carat price,
                                // e.g. (680 − 1000) × 100 / 1000 = -32. A list carat price of 0
                                // gives an infinite or NaN result, which fails the range check and
                                // is rejected.
                                Double client_discount = (((-avglistcaratprice) + client_price) * 100) / avglistcaratprice;

                                Log.d("client price==>", client_price + "");
                                Log.d("client_discount==>", client_discount + "");
                                Log.d("offerDiscRange==>", String.valueOf(offerDiscRange));

                                if (client_discount >= avglistdiscount + offerDiscRange && client_discount <= avglistdiscount) {
                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    // The converted price is written back, so the field is
                                    // reformatted through setCurrencyText rather than keeping the
                                    // typed text.
                                    AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), client_price);

                                    AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), client_price * (totalcts));

                                    item.put("avgrequestdiscount", BigDecimal.valueOf(client_discount)
                                            .setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("avgrequestprice", BigDecimal.valueOf(client_price)
                                            .setScale(2, BigDecimal.ROUND_HALF_EVEN));

                                    item.put("totalrequestamount", BigDecimal.valueOf(client_price * (totalcts))
                                            .setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    kgDealList.set(position, item.toString());
                                } else {
                                    // A rejected price restores the last accepted avgrequestprice;
                                    // discount and amount fields are left as they were.
                                    AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), item.has("avgrequestprice") ? item.getDouble("avgrequestprice") : avgrequestprice);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), item.has("avgrequestprice") ? item.getDouble("avgrequestprice") : avgrequestprice);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });

                // Done-key twin of the price focus listener above, with the same conversion, range
                // check and write-back.
                holder.etPrice.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            try {
                                Double client_price;
                                if (isIndianCurrency) {
                                    client_price = Double.valueOf(v.getText().toString()) / UserDataPreferences.getDollarValue(context);
                                } else {
                                    client_price = Double.valueOf(v.getText().toString());
                                }

                                Double client_discount = (((-avglistcaratprice) + client_price) * 100) / avglistcaratprice;

                                Log.d("client price==>", client_price + "");
                                Log.d("client_discount==>", client_discount + "");
                                Log.d("offerDiscRange==>", String.valueOf(offerDiscRange));

                                if (client_discount >= avglistdiscount + offerDiscRange && client_discount <= avglistdiscount) {
                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), client_price);

                                    AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), client_price * (totalcts));

                                    item.put("avgrequestdiscount", BigDecimal.valueOf(client_discount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("avgrequestprice", BigDecimal.valueOf(client_price).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("totalrequestamount", BigDecimal.valueOf(client_price * (totalcts)).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    kgDealList.set(position, item.toString());

                                } else {
                                    AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), item.has("avgrequestprice") ? item.getDouble("avgrequestprice") : avgrequestprice);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), item.has("avgrequestprice") ? item.getDouble("avgrequestprice") : avgrequestprice);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        // false keeps the default Done behavior after the recalculation.
                        return false;
                    }
                });

                // Third entry path: a typed total amount determines price per carat and discount.
                holder.etAmount.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (!b) {
                            try {
                                Double client_amount;
                                if (isIndianCurrency) {
                                    client_amount = Double.valueOf(holder.etAmount.getEditText().getText().toString()) / UserDataPreferences.getDollarValue(context);
                                } else {
                                    client_amount = Double.valueOf(holder.etAmount.getEditText().getText().toString());
                                }

                                // Price per carat is the amount spread over the carats, e.g. 1700
                                // / 2.5 = 680; with totalcts 0 the result is infinite or NaN and
                                // the range check rejects it.
                                Double client_price = client_amount / totalcts;
                                Double client_discount = (((-avglistcaratprice) + client_price) * 100) / avglistcaratprice;
                                Log.d("client amount==>", client_amount + "");
                                Log.d("client_discount==>", client_discount + "");
                                Log.d("offerDiscRange==>", String.valueOf(offerDiscRange));

                                if (client_discount >= avglistdiscount + offerDiscRange && client_discount <= avglistdiscount) {
                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), client_price);

                                    // The stored amount is the typed amount itself (after any
                                    // conversion), not recomputed from the rounded price.
                                    AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), client_amount);

                                    item.put("avgrequestdiscount", BigDecimal.valueOf(client_discount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("avgrequestprice", BigDecimal.valueOf(client_price).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("totalrequestamount", BigDecimal.valueOf(client_amount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    kgDealList.set(position, item.toString());
                                } else {
                                    // A rejected amount restores the last accepted
                                    // totalrequestamount, or the bind-time value when the key is
                                    // absent.
                                    AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), item.has("totalrequestamount") ? item.getDouble("totalrequestamount") : totalrequestamount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), item.has("totalrequestamount") ? item.getDouble("totalrequestamount") : totalrequestamount);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });

                // Done-key twin of the amount focus listener, repeating the same conversion and
                // checks.
                holder.etAmount.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            try {
                                Double client_amount;
                                if (isIndianCurrency) {
                                    client_amount = Double.valueOf(v.getText().toString()) / UserDataPreferences.getDollarValue(context);
                                } else {
                                    client_amount = Double.valueOf(v.getText().toString());
                                }

                                // Same division as the focus path, so a zero carat total is
                                // rejected the same way.
                                Double client_price = client_amount / totalcts;
                                Double client_discount = (((-avglistcaratprice) + client_price) * 100) / avglistcaratprice;
                                Log.d("client amount==>", client_amount + "");
                                Log.d("client_discount==>", client_discount + "");
                                Log.d("offerDiscRange==>", String.valueOf(offerDiscRange));


                                if (client_discount >= avglistdiscount + offerDiscRange && client_discount <= avglistdiscount) {
                                    holder.etDiscount.getEditText().setText(AppConstant.getRoundValue(client_discount));
                                    AppConstant.setCurrencyText(context, holder.etPrice.getEditText(), client_price);

                                    AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), client_amount);

                                    item.put("avgrequestdiscount", BigDecimal.valueOf(client_discount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("avgrequestprice", BigDecimal.valueOf(client_price).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    item.put("totalrequestamount", BigDecimal.valueOf(client_amount).setScale(2, BigDecimal.ROUND_HALF_EVEN));
                                    kgDealList.set(position, item.toString());
                                } else {
                                    AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), item.has("totalrequestamount") ? item.getDouble("totalrequestamount") : totalrequestamount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    AppConstant.setCurrencyText(context, holder.etAmount.getEditText(), item.has("totalrequestamount") ? item.getDouble("totalrequestamount") : totalrequestamount);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        return false;
                    }
                });

            } catch (Exception ex) {
                // A JSON error while filling views stops the rest of the bind, so later views and
                // listeners keep the recycled holder's previous state.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns a new object on every call, so changing it does not change kgDealList; null signals
     * an unparseable entry.
     */
    public JSONObject getItem(int position) {

        try {
            return new JSONObject(kgDealList.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One row per string in kgDealList, including entries that fail to parse.
     */
    @Override
    public int getItemCount() {
        return kgDealList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout and reused for each position bound
     * to it.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtDealName)
        TypefacedTextView txtDealName;

        @BindView(R.id.txtTotalPcs)
        TypefacedTextView txtTotalPcs;

        @BindView(R.id.txtRapPrice)
        TypefacedTextView txtRapPrice;

        @BindView(R.id.txtTotalCts)
        TypefacedTextView txtTotalCts;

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

        @BindView(R.id.checkbox)
        TypefacedCheckBox checkbox;

        @BindView(R.id.etDiscount)
        FloatLabel etDiscount;

        @BindView(R.id.txtDeal)
        TypefacedTextView txtDealonline;

        @BindView(R.id.etPrice)
        FloatLabel etPrice;

        @BindView(R.id.etAmount)
        FloatLabel etAmount;

        @BindView(R.id.offerRow)
        LinearLayout offerRow;

        @BindView(R.id.cardSaveOffer)
        CardView cardSaveOffer;


        public RecyclerViewHolder(View v) {
            super(v);
            // Fills the @BindView fields from the inflated view; it must run before
            // onBindViewHolder touches any of them.
            ButterKnife.bind(this, v);

        }
    }

}
