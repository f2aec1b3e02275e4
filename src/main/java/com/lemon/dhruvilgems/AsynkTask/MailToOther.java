/*
 * Sends a mail request about a list of stocks and reports the outcome to the screen that started
 * it. Each constructor stores the four mail fields and one caller reference. doInBackground posts
 * the fields as a JSON body and records the status and the server's "Key" flag. onPostExecute
 * hides the progress dialog and hands both values to that caller's updateMail.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.UserInterface.DiamondDetailActivity;
import com.lemon.dhruvilgems.UserInterface.DiamondFragment;
import com.lemon.dhruvilgems.UserInterface.SearchDiamondFragment;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONObject;
import org.json.JSONStringer;

public class MailToOther extends AsyncTask<Void, Void, Void> {

    private int responseCode;
    private Context context;
    private final CustomProgressDialog progressDialog;
    private String BodyMessage, StockIdList, Subject, ToEmailId;
    /**
     * Stays false unless a 200 response carries a true "Key", so a refusal and a failure both
     * report false; responseCode tells them apart, since it is 0 when the request or parsing
     * threw.
     */
    private boolean key = false;
    private DiamondFragment diamFrag;
    DiamondDetailActivity detailActivity;
    private SearchDiamondFragment searchDiamondFragment;

    public MailToOther(Context context, DiamondDetailActivity detailActivity, String BodyMessage, String StockIdList, String Subject, String ToEmailId) {
        this.context = context;
        this.BodyMessage = BodyMessage;
        this.StockIdList = StockIdList;
        this.Subject = Subject;
        this.ToEmailId = ToEmailId;
        this.detailActivity = detailActivity;
        this.progressDialog = CustomProgressDialog.createProgressBar(context);
    }

    public MailToOther(Context context, DiamondFragment diamFrag, String BodyMessage, String StockIdList, String Subject, String ToEmailId) {
        this.context = context;
        this.BodyMessage = BodyMessage;
        this.StockIdList = StockIdList;
        this.Subject = Subject;
        this.ToEmailId = ToEmailId;
        this.diamFrag = diamFrag;
        this.progressDialog = CustomProgressDialog.createProgressBar(context);
    }

    public MailToOther(Context context, SearchDiamondFragment searchDiamondFragment, String BodyMessage, String StockIdList, String Subject, String ToEmailId) {
        this.context = context;
        this.BodyMessage = BodyMessage;
        this.StockIdList = StockIdList;
        this.Subject = Subject;
        this.ToEmailId = ToEmailId;
        this.searchDiamondFragment = searchDiamondFragment;
        this.progressDialog = CustomProgressDialog.createProgressBar(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        JSONParser parser = new JSONParser(context);
        try {
            // Only the user name travels in the URL; the mail fields go in the POST body as one
            // JSON object with the keys BodyMessage, StockIdList, Subject and ToEmailId.
            JSONStringer stringer = new JSONStringer().object().key("BodyMessage").value(BodyMessage)
                    .key("StockIdList").value(StockIdList).key("Subject").value(Subject).key("ToEmailId").value(ToEmailId).endObject();
            String data[] = parser.sendPostReq(Constants.api + "MailToOther?userName=" + UserDataPreferences.getUserName(context), stringer.toString());
            responseCode = Integer.valueOf(data[0]);
            if (responseCode == 200) {
                JSONObject object = new JSONObject(data[1]);
                // getBoolean throws if "Key" is missing or not boolean-like, leaving key false
                // while responseCode is already 200.
                key = object.getBoolean("Key");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each constructor sets only one of these three references, so at most one branch runs; a
        // task built with a null caller dismisses its dialog and reports to nobody.
        if (diamFrag != null) {
            diamFrag.updateMail(responseCode, key);
        } else if (detailActivity != null) {
            detailActivity.updateMail(responseCode, key);
        } else if (searchDiamondFragment != null) {
            searchDiamondFragment.updateMail(responseCode, key);
        }
    }
}
