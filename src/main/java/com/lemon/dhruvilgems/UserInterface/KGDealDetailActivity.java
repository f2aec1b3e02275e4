/*
 * Shows the stones of one deal and sends the requested discount, price and amount for each one
 * back to the server. onCreate reads the intent extras, binds the adapter to dealDetailList and
 * calls loadDeal. loadDeal's GetDealById task refills that same list in the background, then on
 * the main thread refreshes the adapter and shows either the list or the no-result text. The save
 * button runs UpdateDealById, which builds the request from the adapter's items. When the server
 * answers with Key true, the activity returns result code 3 and closes.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.Adapter.KGDealDetailAdapter;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KGDealDetailActivity extends AppCompatActivity {

    public boolean isConfirm;
    private RecyclerView recDealDetailRecyclerView;
    private TextView txtNoResult;
    private Button btnSave;
    /**
     * Holds one JSON text per element of the response's rows array. The adapter is given this same
     * list, so the tasks change it in place and only then call notifyDataSetChanged.
     */
    private ArrayList<String> dealDetailList = new ArrayList<>();
    private KGDealDetailAdapter kgDealDetailAdapter;
    /**
     * Is 0 when the intent has no dealId, and is sent as the dealID query parameter by both tasks.
     */
    private int dealId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kgdeal_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Deal Detail");

        isConfirm = getIntent().getBooleanExtra("isConfirm", false);
        dealId = getIntent().getIntExtra("dealId", 0);
        recDealDetailRecyclerView = findViewById(R.id.recDealDetailRecyclerView);
        txtNoResult = findViewById(R.id.txtNoResult);
        btnSave = findViewById(R.id.btnSave);
        recDealDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        kgDealDetailAdapter = new KGDealDetailAdapter(dealDetailList, this);
        recDealDetailRecyclerView.setAdapter(kgDealDetailAdapter);

        // Confirmed or closed deals can only be viewed. Calling equals on the literal also copes
        // with a missing dealstatus extra, which is null.
        if (isConfirm || "Close".equals(getIntent().getStringExtra("dealstatus"))) {
            btnSave.setVisibility(View.GONE);
        }
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves focus from any focused field in the rows to the list before the items are
                // read for the request.
                recDealDetailRecyclerView.requestFocus();
                if (AppConstant.isNetworkAvailable(KGDealDetailActivity.this)) {
                    new UpdateDealById().execute();
                } else {
                    AppConstant.showNetworkError(KGDealDetailActivity.this);
                }
            }
        });
        // After a failed or empty load this text is what the user sees, so tapping it retries the
        // load.
        txtNoResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDeal();
            }
        });
        loadDeal();
    }

    private void loadDeal() {
        if (AppConstant.isNetworkAvailable(this)) {
            new GetDealById().execute();
        } else {
            AppConstant.showNetworkError(this);
            txtNoResult.setVisibility(View.VISIBLE);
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

    private class GetDealById extends AsyncTask<Void, Void, Void> {
        /**
         * Built together with the task object, which is created on the main thread.
         */
        private final CustomProgressDialog progressDialog = CustomProgressDialog.createProgressBar(KGDealDetailActivity.this);
        /**
         * Stays 0 if the request or the parsing throws, and onPostExecute treats 0 as a failure.
         */
        private int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jsonParser = new JSONParser(KGDealDetailActivity.this);
            try {
                // POST with an empty body; the user name and deal id travel in the query string.
                String[] data = jsonParser.sendPostReq(Constants.api + "GetDealById?userName="
                        + UserDataPreferences.getUserName(KGDealDetailActivity.this) + "&dealID=" + dealId);
                responseCode = Integer.valueOf(data[0]);
                if (responseCode == 200) {
                    AppConstant.copyJSONArray(new JSONObject(data[1]).getJSONArray("rows"), dealDetailList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Any status other than 200, including the 0 left by an exception, empties the list so
            // no stale rows stay on screen.
            if (responseCode != 200) {
                dealDetailList.clear();
            }
            kgDealDetailAdapter.notifyDataSetChanged();
            // Exactly one of the two views is shown: with 3 rows the list is visible and the text
            // is gone, and with 0 rows only the retry text shows.
            txtNoResult.setVisibility(dealDetailList.size() > 0 ? View.GONE : View.VISIBLE);
            recDealDetailRecyclerView.setVisibility(dealDetailList.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private class UpdateDealById extends AsyncTask<Void, Void, Void> {
        private final CustomProgressDialog progressDialog = CustomProgressDialog.createProgressBar(KGDealDetailActivity.this);
        private int responseCode;
        /**
         * These keep false and null unless a 200 response carries them, so otherwise neither the
         * toast nor the finish happens.
         */
        private boolean key;
        private String value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jsonParser = new JSONParser(KGDealDetailActivity.this);
            try {
                JSONArray stones = new JSONArray();
                // Loops over the list's size but reads the adapter's items, so the adapter must
                // hold one item per list entry, in the same order.
                for (int i = 0; i < dealDetailList.size(); i++) {
                    JSONObject item = kgDealDetailAdapter.getItem(i);
                    // A missing request field becomes 0. For example, the item
                    // {"ID":12,"RequestDiscount":5.5} becomes
                    // {"StoneId":12,"Discount":5.5,"Price":0,"Amount":0}.
                    stones.put(new JSONObject().put("StoneId", item.optInt("ID"))
                            .put("Discount", item.optDouble("RequestDiscount", 0))
                            .put("Price", item.optDouble("RequestPrice", 0))
                            .put("Amount", item.optDouble("Requestamount", 0)));
                }
                JSONObject requestPram = new JSONObject();
                requestPram.put("OfferRequestOnDeal", stones);
                String[] data = jsonParser.sendPostReq(Constants.api + "UpdateDealById?userName="
                        + UserDataPreferences.getUserName(KGDealDetailActivity.this) + "&dealID=" + dealId, requestPram.toString());
                responseCode = Integer.valueOf(data[0]);
                if (responseCode == 200) {
                    JSONObject object = new JSONObject(data[1]);
                    // A missing or JSON-null Key counts as false, and a missing or null Value
                    // means no message is shown.
                    key = object.has("Key") && !object.isNull("Key") ? object.getBoolean("Key") : false;
                    value = object.has("Value") && !object.isNull("Value") ? object.getString("Value") : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (responseCode == 200) {
                if (value != null) {
                    AppConstant.showToastShort(KGDealDetailActivity.this, value);
                }
                // Result code 3 lets the caller tell this outcome apart in onActivityResult.
                // Without Key true the screen stays open.
                if (key) {
                    setResult(3);
                    finish();
                }
            } else {
                // Any status other than 200, including 0 after an exception, shows the generic
                // server toast.
                AppConstant.unableConnectServer(KGDealDetailActivity.this);
            }
        }
    }
}
