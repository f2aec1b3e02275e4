package com.lemon.dhruvilgems.UserInterface;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;

import org.json.JSONObject;

public class DealActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtTotalCarat)
    TextView txtTotalCarat;
    @BindView(R.id.txtTotalPcs)
    TextView txtTotalPcs;
    @BindView(R.id.txtOfferPricePerCt)
    TextView txtOfferPricePerCt;
    @BindView(R.id.txtKgDiscount)
    TextView txtKgDiscount;
    @BindView(R.id.txtKgPrice)
    TextView txtKgPrice;
    @BindView(R.id.txtKgAmount)
    TextView txtKgAmount;
    @BindView(R.id.etOfferDiscount)
    FloatLabel etOfferDiscount;
    @BindView(R.id.etOfferPrice)
    FloatLabel etOfferPrice;
    @BindView(R.id.etOfferAmount)
    FloatLabel etOfferAmount;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnDone)
    Button btnDone;

    private Double dealCts, dealRapPrice, dealDiscount, offerDiscRange;
    private Double requestDiscount, requestPrice, requestAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Deal");

        Intent intent = getIntent();
        dealCts = intent.getDoubleExtra("dealCts", 0);
        dealRapPrice = intent.getDoubleExtra("dealRapPrice", 0);
        dealDiscount = intent.getDoubleExtra("dealDiscount", 0);
        requestDiscount = dealDiscount;
        requestPrice = intent.getDoubleExtra("dealPrice", 0);
        requestAmount = requestPrice * dealCts;
        offerDiscRange = UserDataPreferences.getSysConfig(this, "OfferDiscRange");

        txtName.setText(UserDataPreferences.getUserName(this));
        txtTotalPcs.setText(String.valueOf(intent.getIntExtra("dealPcs", 0)));
        txtTotalCarat.setText(AppConstant.getRoundValue(dealCts));
        AppConstant.setCurrencyText(this, txtOfferPricePerCt, dealRapPrice);
        txtKgDiscount.setText(AppConstant.getRoundValue(dealDiscount));
        AppConstant.setCurrencyText(this, txtKgPrice, requestPrice);
        AppConstant.setCurrencyText(this, txtKgAmount, requestAmount);
        showRequest();

        for (final FloatLabel floatLabel : new FloatLabel[]{etOfferDiscount, etOfferPrice, etOfferAmount}) {
            floatLabel.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        calculateRequest(floatLabel);
                    }
                }
            });
            floatLabel.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        calculateRequest(floatLabel);
                    }
                    return false;
                }
            });
        }
        btnCancel.setOnClickListener(this);
        btnDone.setOnClickListener(this);
    }

    /* the value typed in one field gives the other two, kept within the allowed discount range */
    private void calculateRequest(FloatLabel edited) {
        try {
            Double discount, price;
            if (edited == etOfferDiscount) {
                discount = Double.valueOf(edited.getEditText().getText().toString());
                price = dealRapPrice * (discount + 100) / 100;
            } else {
                Double value = Double.valueOf(edited.getEditText().getText().toString());
                if (UserDataPreferences.isIndianCurrency(this)) {
                    value = value / UserDataPreferences.getDollarValue(this);
                }
                price = edited == etOfferPrice ? value : value / dealCts;
                discount = ((price - dealRapPrice) * 100) / dealRapPrice;
            }
            if (discount >= dealDiscount + offerDiscRange && discount <= dealDiscount) {
                requestDiscount = discount;
                requestPrice = price;
                requestAmount = price * dealCts;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showRequest();
    }

    private void showRequest() {
        etOfferDiscount.getEditText().setText(AppConstant.getRoundValue(requestDiscount));
        AppConstant.setCurrencyText(this, etOfferPrice.getEditText(), requestPrice);
        AppConstant.setCurrencyText(this, etOfferAmount.getEditText(), requestAmount);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnDone:
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
                if (AppConstant.isNetworkAvailable(this)) {
                    new AddToDeal().execute();
                } else {
                    AppConstant.showNetworkError(this);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class AddToDeal extends AsyncTask<Void, Void, Void> {
        private final CustomProgressDialog progressDialog = CustomProgressDialog.createProgressBar(DealActivity.this);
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
            JSONParser jsonParser = new JSONParser(DealActivity.this);
            try {
                JSONObject deal = new JSONObject();
                deal.put("Discount", Double.valueOf(AppConstant.getRoundValue(requestDiscount)));
                deal.put("Price", Double.valueOf(AppConstant.getRoundValue(requestPrice)));
                deal.put("Amount", Double.valueOf(AppConstant.getRoundValue(requestAmount)));
                String[] data = jsonParser.sendPostReq(Constants.api + "AddToDeal?userName=" + UserDataPreferences.getUserName(DealActivity.this)
                        + "&lstStockId=" + getIntent().getStringExtra("stockId"), deal.toString());
                responseCode = Integer.valueOf(data[0]);
                if (responseCode == 200) {
                    JSONObject responseObject = new JSONObject(data[1]);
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
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (responseCode == 200) {
                    if (value != null) {
                        AppConstant.showToastShort(DealActivity.this, value);
                    }
                    if (key) {
                        setResult(UserDataPreferences.getResultCode(DealActivity.this), new Intent());
                        finish();
                    }
                } else {
                    AppConstant.unableConnectServer(DealActivity.this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
