/*
 * Sends one remove-purchase request for the given stock id and hands the outcome to a diamond tab
 * fragment. onPreExecute shows a progress dialog on the UI thread. doInBackground posts the
 * request and parses the reply into responseCode, key and msg. onPostExecute then dismisses the
 * dialog and passes those three fields to refreshData, which gets the defaults 0, false and empty
 * text whenever the request or parsing fails.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lemon.dhruvilgems.UserInterface.MyDiamondTabFragment;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONObject;

import java.net.HttpURLConnection;

public class RemovePurchase extends AsyncTask<Void, Void, Void> {

    private final CustomProgressDialog progressDialog;
    private Context context;
    private String strLstStockId;
    private MyDiamondTabFragment myDiamondTabFragment;
    private int responseCode;
    private String msg = "";
    private boolean key = false;

    public RemovePurchase(Context context, String strStockId, MyDiamondTabFragment myDiamondTabFragment) {
        this.context = context;
        this.strLstStockId = strStockId;
        this.myDiamondTabFragment = myDiamondTabFragment;
        progressDialog = CustomProgressDialog.createProgressBar(context);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        JSONParser jsonParser = new JSONParser(context);
        // The user name is read from preferences when the task runs, not when it is built.
        String url = Constants.api + "RemovePurchase?userName=" + UserDataPreferences.getUserName(context) + "&lstStockID=" + strLstStockId;
        String[] data;
        try {
            data = jsonParser.sendPostReq(url);
            // data[0] holds the status as text; a non-numeric value throws here and is caught
            // below, leaving responseCode at 0.
            responseCode = Integer.valueOf(data[0]);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                JSONObject jsonObject = new JSONObject(data[1]);
                // Key is read before Value, so a reply that lacks Value still sets key while msg
                // stays empty.
                key = jsonObject.getBoolean("Key");
                msg = jsonObject.getString("Value");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // A failure while dismissing is only logged, so the refreshData call below still runs.
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (myDiamondTabFragment != null) {
            Log.d("==>", "Not null");
            myDiamondTabFragment.refreshData(responseCode, key, msg);
        } else {
            Log.d("==>", "null");
        }
    }
}
