/*
 * Looks up one stone by its id on a background thread, then opens DiamondDetailActivity with the
 * raw response or shows an alert. onPreExecute shows a cancellable progress dialog. doInBackground
 * builds the query and stores the HTTP status in responseCode and the body in strJson.
 * onPostExecute reads both on the UI thread, and before opening the detail screen it writes a text
 * summary of the first stone into the shared static AppConstant.QRdetails, so that field holds the
 * most recently fetched stone.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.lemon.dhruvilgems.UserInterface.DiamondDetailActivity;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.JSONData;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStones extends AsyncTask<Void, Void, Void> {
    private int responseCode;
    private String strJson = "";
    private Context context;
    private String stoneId;
    private final CustomProgressDialog progressDialog;
    /**
     * Discount and price are set only by the five-argument constructor and go to the detail screen
     * as extras; the other constructors leave them at 0.0.
     */
    double Discount, amnt, price;
    /**
     * Defaults to false; when true, the detail screen is started for a result, so context must
     * then be an Activity.
     */
    private boolean isFromSearch;

    public GetStones(Context context, String stoneId) {
        this.context = context;
        this.stoneId = stoneId;
        this.progressDialog = CustomProgressDialog.createProgressBar(context);
    }

    public GetStones(Context context, String stoneId, Double Discount, Double price, Double amt) {
        this.context = context;
        this.stoneId = stoneId;
        this.Discount = Discount;
        this.amnt = amt;
        this.price = price;
        this.progressDialog = CustomProgressDialog.createProgressBar(context);
    }

    public GetStones(Context context, String stoneId, boolean isFromSearch) {
        this.context = context;
        this.stoneId = stoneId;
        this.isFromSearch = isFromSearch;
        this.progressDialog = CustomProgressDialog.createProgressBar(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Cancelling the dialog calls cancel(true), which interrupts the request thread and makes
        // AsyncTask run onCancelled instead of onPostExecute, so neither the detail screen nor an
        // alert follows.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel(true);
            }
        });
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String user = UserDataPreferences.getUserName(context);
            String language = UserDataPreferences.getLanguage(context);
            Log.e("P_Lang", language);
            // The server takes a numeric language flag: a stored "zh" in any letter case sends 1,
            // and every other value sends 0.
            if (language.equalsIgnoreCase("zh")) {
                language = String.valueOf(1);
            } else {
                language = String.valueOf(0);
            }
            // A request with no saved user name is sent as the GUEST user.
            if (user == null) {
                user = "GUEST";
            }
            JSONParser parser = new JSONParser(context);
            // The filter is already percent-encoded (%20 is a space, %27 a single quote), so
            // strWhere reads 1=1 and stoneid='<id>'; only the stone id goes through URLEncoder,
            // and the query asks for page 1 with at most 10 rows.
            String[] data = parser.sendPostReq(Constants.api + "GetStones?page=1&rows=10&forUserName=" + user + "&p_Lang=" + language + "&strWhere=1=1%20and%20stoneid=%27" + URLEncoder.encode(stoneId, "utf-8") + "%27");

            // Any exception in this block leaves responseCode at 0, which onPostExecute treats as
            // a connection error.
            responseCode = Integer.parseInt(data[0]);
            if (responseCode == 200) {
                strJson = data[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseCode == 200) {
            try {
                JSONObject object = new JSONObject(strJson);
                JSONArray jsonArray = object.getJSONArray("rows");
                try {
                    // If rows is empty, getJSONObject(0) throws and this inner catch swallows it,
                    // so control still reaches the length check that shows the not-found alert.
                    JSONObject stone = jsonArray.getJSONObject(0);
                    // The summary is rebuilt from an empty string with one "label :value" line per
                    // field, and no newline follows the certificate number.
                    AppConstant.QRdetails = "";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Stock Id :" + JSONData.getString(stone, "stoneid") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Location :" + JSONData.getString(stone, "country") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Shape :" + JSONData.getString(stone, "shape") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Carat :" + JSONData.getString(stone, "size") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Color :" + JSONData.getString(stone, "color") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Clarity :" + JSONData.getString(stone, "clarity") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Cut :" + JSONData.getString(stone, "cut") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Polish :" + JSONData.getString(stone, "polish") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Symm :" + JSONData.getString(stone, "symmetry") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Fluor :" + JSONData.getString(stone, "fluorescence") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Lab :" + JSONData.getString(stone, "lab") + "\n";
                    AppConstant.QRdetails = AppConstant.QRdetails + "Certificate No. :" + JSONData.getString(stone, "CertificateNo");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The whole response string goes in the "data" extra, not only the first row, and
                // the "Amount" extra carries price.
                if (jsonArray.length() > 0) {
                    Intent intent = new Intent(context, DiamondDetailActivity.class);
                    intent.putExtra("data", strJson);
                    intent.putExtra("value", 3);
                    intent.putExtra("isFromSearch", isFromSearch);
                    intent.putExtra("Dicount", Discount);
                    intent.putExtra("Amount", price);
                    // Request code 3 lets the calling activity receive the detail screen's result;
                    // if context is not an Activity the cast throws and the outer catch swallows
                    // it.
                    if (isFromSearch) {
                        Activity activity = (Activity) context;
                        activity.startActivityForResult(intent, 3);
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    AppConstant.showSingleButtonAlertDialog(context, "Message", "No such Stone found.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            try {
                AppConstant.showSingleButtonAlertDialog(context, "Error", "Unable to connect Server.Please try again.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
