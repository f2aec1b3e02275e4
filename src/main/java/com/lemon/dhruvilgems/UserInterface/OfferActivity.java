/*
 * Shows a list of stones passed in as a JSON array under the intent extra "data", summarises
 * whichever stones the adapter reports as selected, and posts those stones as an offer to the
 * server. setData fills diamondList with one JSON string per stone before the adapter is built on
 * that list, and the adapter's selection strings are parsed as indices back into it.
 * setLayoutHeaderData turns a selection into counts, carats and prices with the user's stored
 * discounts applied. The offer button starts AddOfferTask, which sends the selection in the
 * background and, when the server answers with a true Key, returns a result and closes the screen.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.Adapter.OfferAdapter;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

public class OfferActivity extends AppCompatActivity {


    @BindView(R.id.diamondOfferRecyclerView)
    RecyclerView recyclerView;
    /**
     * Built once in onCreate over diamondList; its getSelectedItems returns position strings and
     * getItem returns a stone's JSON, both used when totalling and sending.
     */
    private OfferAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.txtHeader1)
    TextView txtHeader1;

    @BindView(R.id.txtHeader2)
    TextView txtHeader2;

    @BindView(R.id.txtHeader3)
    TextView txtHeader3;

    @BindView(R.id.txtHeader4)
    TextView txtHeader4;

    @BindView(R.id.txtHeader5)
    TextView txtHeader5;

    @BindView(R.id.txtHeader6)
    TextView txtHeader6;

    @BindView(R.id.txtHeader7)
    TextView txtHeader7;

    @BindView(R.id.checkBoxDummyLayout)
    LinearLayout checkBoxDummyLayout;

    @BindView(R.id.txtOfferNoOfStone)
    TextView txtOfferNoOfStone;

    @BindView(R.id.txtOfferTotalCarat)
    TextView txtOfferTotalCarat;

    @BindView(R.id.txtOfferRapPerCt)
    TextView txtOfferRapPerCt;

    @BindView(R.id.txtOfferBack)
    TextView txtOfferBack;

    @BindView(R.id.txtOfferPricePerCt)
    TextView txtOfferPricePerCt;

    @BindView(R.id.txtOfferTotalAmount)
    TextView txtOfferTotalAmount;

    @BindView(R.id.btnOffer)
    Button btnOffer;

    /**
     * One entry per stone, each the stone's JSON object as a string, in the order of the incoming
     * array; selection indices point into this list.
     */
    private ArrayList<String> diamondList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        ButterKnife.bind(this);

        setUpToolbar();

        diamondList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(OfferActivity.this));
        // setData must run before the adapter is created so the list passed to it already holds
        // every parsed stone.
        setData();
        adapter = new OfferAdapter(diamondList, OfferActivity.this);
        recyclerView.setAdapter(adapter);

        // Every scroll moves focus onto the list itself.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.requestFocus();
            }
        });

        txtHeader1.setText("StoneID");
        txtHeader2.setText("  Carat");
        txtHeader3.setText("Rap Price");
        txtHeader4.setText("Disc %");
        txtHeader5.setText("Price");
        txtHeader6.setText("Amount");
        // Only six header columns are used; the seventh is removed from the layout.
        txtHeader7.setVisibility(View.GONE);

        btnOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Focus is moved onto the list before the task reads the selection.
                recyclerView.requestFocus();

                // Without a network the task is never started and an error is shown instead.
                if (AppConstant.isNetworkAvailable(OfferActivity.this)) {
                    new AddOfferTask().execute();
                } else {
                    AppConstant.showNetworkError(OfferActivity.this);
                }

            }
        });


        // Runs once with the adapter's initial selection; either branch overwrites the stone count
        // and carat text that setData wrote.
        setLayoutHeaderData(adapter.getSelectedItems());

    }

    /**
     * Parses the "data" extra, copies each stone into diamondList and sums the "size" fields,
     * treating a missing or null size as 0, so sizes 0.5 and 1.25 give carat text 1.75. A
     * malformed extra is caught and logged, leaving diamondList empty or filled only up to the
     * failing element.
     */
    private void setData() {
        Double totalCarat = 0.0;
        Double totalRagPrice = 0.0, totalPrice = 0.0, totalAmount = 0.0;

        try {

            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("data"));

            txtOfferNoOfStone.setText(String.valueOf(jsonArray.length()));

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject stone = jsonArray.getJSONObject(i);
                diamondList.add(stone.toString());
                totalCarat = (totalCarat + (stone.has("size") && !stone.isNull("size") ? stone.getDouble("size") : 0));

            }

            txtOfferTotalCarat.setText(String.valueOf(totalCarat));

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Looks the toolbar up again by id and, when found, makes it the action bar with an up arrow
     * and the title "Offer".
     */
    private void setUpToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Offer");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recomputes the summary row for the given selection, whose entries are decimal indices into
     * diamondList; an empty list resets every field to zero.
     */
    public void setLayoutHeaderData(ArrayList<String> selectedList) {
        if (selectedList.size() > 0) {
            double totalCarat = 0.0, totalAmount = 0.0, priceTotal = 0.0;

            try {
                for (int i = 0; i < selectedList.size(); i++) {
                    // Each stone has its own try, so one unparsable index or stone is skipped
                    // while the rest are still totalled.
                    try {
                        JSONObject jsonObject = new JSONObject(diamondList.get(Integer.parseInt(selectedList.get(i))));

                        Double stoneCarat = 0.0, rapAmount = 0.0, priceAmount = 0.0;

                        stoneCarat = (jsonObject.has("size") && !jsonObject.isNull("size") ? jsonObject.getDouble("size") : 0);
                        Double rapPrice = (jsonObject.has("rapnetcaratprice") && !jsonObject.isNull("rapnetcaratprice") ? jsonObject.getDouble("rapnetcaratprice") : 0);
                        Double price = (jsonObject.has("C_rapnetprice") && !jsonObject.isNull("C_rapnetprice") ? jsonObject.getDouble("C_rapnetprice") : 0);

                        // Carats are rounded half-even to two places before summing, but the two
                        // amounts below multiply the unrounded size. Example: size 1.234, rap
                        // price 5000 and price 4000 give carat 1.23, rap amount 6170.00 and price
                        // amount 4936.00.
                        Double roundedCarat = Double.valueOf(String.valueOf(BigDecimal.valueOf(stoneCarat).setScale(2, BigDecimal.ROUND_HALF_EVEN)));

                        rapAmount = Double.valueOf(String.valueOf(BigDecimal.valueOf(stoneCarat * rapPrice).setScale(2, BigDecimal.ROUND_HALF_EVEN)));

                        priceAmount = Double.valueOf(String.valueOf(BigDecimal.valueOf(stoneCarat * price).setScale(2, BigDecimal.ROUND_HALF_EVEN)));

                        totalCarat += roundedCarat;
                        totalAmount += rapAmount;
                        priceTotal += priceAmount;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Average discount against rap for the whole selection: in the example 4936 / 6170
                // * 100 = 80, so the discount is 80 - 100 = -20 before getRoundValue; when the rap
                // total is 0 the discount is forced to 0.
                Double precentValue = (priceTotal / totalAmount) * 100;
                Double discount = totalAmount == 0 ? 0 : Double.valueOf(AppConstant.getRoundValue(precentValue - 100));
                double onlineOrderDiscount = Double.valueOf(AppConstant.getRoundValue(UserDataPreferences.getOnlineDiscount(OfferActivity.this)));
                double cashDiscount = Double.valueOf(AppConstant.getRoundValue(UserDataPreferences.getCashDiscount(OfferActivity.this)));
                double customerDiscount = Double.valueOf(AppConstant.getRoundValue(UserDataPreferences.getCustomerDiscount(OfferActivity.this)));

                txtOfferNoOfStone.setText(selectedList.size() + "");
                txtOfferTotalCarat.setText(AppConstant.getRoundValue(totalCarat));


                /***Rapnet Price Per Carat***/

                double rapPricePerCarat = totalAmount / totalCarat;
                // Rap price per carat is the rap total over the rounded carat total, 6170 / 1.23 ≈
                // 5016.26 in the example.
                AppConstant.setCurrencyText(OfferActivity.this, txtOfferRapPerCt, rapPricePerCarat);

                /*** Main Price Per Carat Calculation ***/

                double value = (Double.valueOf(AppConstant.getRoundValue(totalAmount)) * (100 + discount));
                // Rebuilds price per carat from the rounded rap total and the discount: 6170 *
                // (100 - 20) / (1.23 * 100) ≈ 4013.01. This value is shown now but overwritten
                // further down.
                double pricePerCarat = value / (totalCarat * 100);
                AppConstant.setCurrencyText(OfferActivity.this, txtOfferPricePerCt, pricePerCarat);

                /*** Final Price Per Carat Calculation ***/

                pricePerCarat = pricePerCarat + ((pricePerCarat * onlineOrderDiscount) / 100);
                // With the line above, the online, cash and customer percentages from preferences
                // are applied one after another, each compounding on the previous result; a
                // positive percentage raises the price and a negative one lowers it.
                pricePerCarat = pricePerCarat + ((pricePerCarat * cashDiscount) / 100);
                pricePerCarat = pricePerCarat + ((pricePerCarat * customerDiscount) / 100);

                // The volume percentage is looked up from this selection's total value plus the
                // user's stored past purchases.
                Double volumePrice = pricePerCarat * totalCarat;
                volumePrice = volumePrice + UserDataPreferences.getPastPurchase(OfferActivity.this);
                Double tempvolumePercent = UserDataPreferences.getVolumeDiscount(OfferActivity.this, volumePrice);
                tempvolumePercent = Double.valueOf(AppConstant.getRoundValue(tempvolumePercent));

                // The volume percentage is negated, so a returned 5 lowers the price per carat by
                // 5 percent, for example 4000 to 3800.
                double volumePer = -(tempvolumePercent);
                pricePerCarat = pricePerCarat + ((pricePerCarat * volumePer) / 100);

                // The final price per carat is shown rounded, and the total amount uses that
                // rounded figure times the carat total.
                AppConstant.setCurrencyText(OfferActivity.this, txtOfferPricePerCt, Double.valueOf(AppConstant.getRoundValue(pricePerCarat)));
                AppConstant.setCurrencyText(OfferActivity.this, txtOfferTotalAmount, Double.valueOf(AppConstant.getRoundValue(pricePerCarat)) * totalCarat);
                // Overall percent versus rap is final total over rap total minus 100, e.g. 3800 *
                // 1.23 * 100 / 6170 - 100 ≈ -24.25; it is 0 when the rap total is 0.
                txtOfferBack.setText(AppConstant.getRoundValue(totalAmount == 0 ? 0 : pricePerCarat * 100 * totalCarat / totalAmount - 100) + " %");


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            txtOfferNoOfStone.setText("0");
            txtOfferTotalCarat.setText("0.00");
            txtOfferRapPerCt.setText("0.00");
            txtOfferPricePerCt.setText("0.00");
            txtOfferBack.setText("0.00");
            txtOfferTotalAmount.setText("0.00");
        }

    }

    /**
     * Posts the selected stones as an offer off the main thread. responseCode stays 0 if the
     * request throws, which onPostExecute treats as a failed connection; key and value are filled
     * from the response body only on a 200.
     */
    private class AddOfferTask extends AsyncTask<Void, Void, Void> {
        private final CustomProgressDialog progressDialog = CustomProgressDialog.createProgressBar(OfferActivity.this);
        private int responseCode;
        private String value;
        private boolean key;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            JSONParser jsonParser = new JSONParser(OfferActivity.this);

            try {

                ArrayList<String> selectedList = adapter.getSelectedItems();


                JSONObject jsonObject;
                JSONStringer jsStringer = new JSONStringer().array();

                for (int i = 0; i < selectedList.size(); i++) {
                    // Stones are read from the adapter by index rather than from diamondList, and
                    // a null item is left out of the request.
                    jsonObject = adapter.getItem(Integer.parseInt(selectedList.get(i)));

                    if (jsonObject != null) {
                        Double Discount = 0.0, price = 0.0, amount = 0.0;
                        // Each of discount, price and amount prefers the client_ key, falls back
                        // to the plain key when present and non-null, and otherwise sends 0.
                        Discount = (jsonObject.has("client_C_rapnetdiscount") ? jsonObject.getDouble("client_C_rapnetdiscount") : (jsonObject.has("C_rapnetdiscount") && !jsonObject.isNull("C_rapnetdiscount") ? jsonObject.getDouble("C_rapnetdiscount") : 0));
                        price = (jsonObject.has("client_C_rapnetprice") ? jsonObject.getDouble("client_C_rapnetprice") : (jsonObject.has("C_rapnetprice") && !jsonObject.isNull("C_rapnetprice") ? jsonObject.getDouble("C_rapnetprice") : 0));
                        amount = (jsonObject.has("client_C_rapnetamount") ? jsonObject.getDouble("client_C_rapnetamount") : (jsonObject.has("C_rapnetamount") && !jsonObject.isNull("C_rapnetamount") ? jsonObject.getDouble("C_rapnetamount") : 0));
                        // StoneId is the integer ID, or an empty string when ID is missing or
                        // null.
                        jsStringer.object()
                                .key("StoneId").value(jsonObject.has("ID") && !jsonObject.isNull("ID") ? jsonObject.getInt("ID") : "")
                                .key("Discount").value(Discount)
                                .key("Price").value(price)
                                .key("Amount").value(amount)
                                .endObject();
                    }

                }
                jsStringer.endArray();
                JSONObject jsonCollection = new JSONObject();
                // The body has the form {"MakeOffer": [{StoneId, Discount, Price, Amount}, ...]};
                // the stringer output is parsed back into a JSONArray so it nests as an array
                // rather than as a string.
                jsonCollection.put("MakeOffer", new JSONArray(jsStringer.toString()));

                // The stored user name is passed as both loginUserName and customerName; the
                // result is read as the status code at index 0 and the body at index 1.
                String[] data = jsonParser.sendPostReq(Constants.api + "AddToOffer" + "?loginUserName=" + UserDataPreferences.getUserName(OfferActivity.this) + "&customerName=" + UserDataPreferences.getUserName(OfferActivity.this), jsonCollection.toString());
                responseCode = Integer.valueOf(data[0]);

                if (responseCode == 200) {
                    JSONObject responseObject = new JSONObject(data[1]);
                    // A missing or null Key counts as false, and a missing or null Value means no
                    // message is shown.
                    key = (responseObject.has("Key") && !responseObject.isNull("Key") ? responseObject.getBoolean("Key") : false);
                    value = (responseObject.has("Value") && !responseObject.isNull("Value") ? responseObject.getString("Value") : null);
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // The dialog is dismissed before any outcome is handled.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (responseCode == 200) {

                    if (value != null) {
                        AppConstant.showToastShort(OfferActivity.this, value);
                    }

                    // Only a true Key closes the screen, handing back the result code stored in
                    // preferences with an empty intent; otherwise the user stays here with just
                    // the message.
                    if (key) {
                        setResult(UserDataPreferences.getResultCode(OfferActivity.this), new Intent());
                        finish();
                    }

                } else {
                    AppConstant.unableConnectServer(OfferActivity.this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

}
