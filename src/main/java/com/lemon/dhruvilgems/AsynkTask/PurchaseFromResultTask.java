/*
 * Places a purchase for a list of ids and reports the server's answer to the screen that asked.
 * The first constructor takes several screen references and the second only a
 * SearchDiamondFragment. Which references are non-null picks both the endpoint in doInBackground
 * and the callback in onPostExecute. The reply's "Key" success flag and "Value" message are stored
 * with the status and passed to that screen's updateConfirm.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.UserInterface.CartFragment;
import com.lemon.dhruvilgems.UserInterface.DiamondDetailActivity;
import com.lemon.dhruvilgems.UserInterface.DiamondFragment;
import com.lemon.dhruvilgems.UserInterface.KGDealFragment;
import com.lemon.dhruvilgems.UserInterface.KGOfferFragment;
import com.lemon.dhruvilgems.UserInterface.SearchDiamondFragment;
import com.lemon.dhruvilgems.UserInterface.TrackFragment;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONObject;

public class PurchaseFromResultTask extends AsyncTask<Void, Void, Void> {

    private int responseCode;
    private boolean key=false;
    private String msg="";
    private Context context;
    private final CustomProgressDialog progressDialog;
    /**
     * Holds the ids in the form the chosen endpoint expects: cart ids, offer ids, a deal id or
     * stock ids.
     */
    private String strLstStoclId;
    private DiamondFragment diamFrag;
    private CartFragment cartFragment;
    private TrackFragment trackFragment;
    private KGOfferFragment kgOfferFragment;
    private KGDealFragment kgDealFragment;
    private DiamondDetailActivity detailActivity;
    private SearchDiamondFragment searchDiamondFragment;


    /**
     * Callers pass null for every screen except the one that should receive the result; when all
     * are null, onPostExecute falls back to detailActivity.
     */
    public PurchaseFromResultTask(Context context, String strLstStoclId, DiamondFragment diamFrag,
                                  CartFragment cartFragment, TrackFragment trackFragment, KGOfferFragment kgOfferFragment,
                                  KGDealFragment kgDealFragment, DiamondDetailActivity detailActivity) {

        this.context = context;
        this.strLstStoclId = strLstStoclId;
        this.diamFrag = diamFrag;
        this.cartFragment = cartFragment;
        this.trackFragment = trackFragment;
        this.kgOfferFragment = kgOfferFragment;
        this.kgDealFragment = kgDealFragment;
        this.detailActivity = detailActivity;
        progressDialog = CustomProgressDialog.createProgressBar(context);
    }


    public PurchaseFromResultTask(Context context, String strLstStoclId, SearchDiamondFragment searchDiamondFragment) {
        this.context = context;
        this.strLstStoclId = strLstStoclId;
        this.searchDiamondFragment = searchDiamondFragment;
        progressDialog = CustomProgressDialog.createProgressBar(context);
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

            String data[] = null;

            // The first non-null screen in this order wins. Cart and track both buy by cart id
            // through PurchaseFromCart, offers and deals have their own endpoints, and every other
            // case buys by stock id through PurchaseFromResult, including diamFrag, detailActivity
            // and searchDiamondFragment.
            if (cartFragment != null) {
                data = parser.sendPostReq(Constants.api + "PurchaseFromCart?userName=" + UserDataPreferences.getUserName(context) + "&lstCartID="
                        + strLstStoclId);
            } else if (trackFragment != null) {
                data = parser.sendPostReq(Constants.api + "PurchaseFromCart?userName=" + UserDataPreferences.getUserName(context) + "&lstCartID="
                        + strLstStoclId);
            } else if (kgOfferFragment != null) {
                // pass lstofferiD.
                data = parser.sendPostReq(Constants.api + "PurchaseFromOffer?userName=" + UserDataPreferences.getUserName(context) + "&lstOfferID=" + strLstStoclId);
            } else if (kgDealFragment != null) {
                data = parser.sendPostReq(Constants.api + "PurchaseDeal?userName=" + UserDataPreferences.getUserName(context) + "&dealID=" + strLstStoclId);
            } else {
                data = parser.sendPostReq(Constants.api + "PurchaseFromResult?userName=" + UserDataPreferences.getUserName(context) + "&lstStockId="
                        + strLstStoclId);
            }
            // A thrown exception leaves responseCode 0, key false and msg empty, and the screen
            // receives them unchanged.
            responseCode = Integer.valueOf(data[0]);
            if (responseCode == 200) {
                JSONObject object = new JSONObject(data[1]);
                key = object.getBoolean("Key");
                // The message is read even when Key is false, so screens can show the server's
                // reason for a refusal.
                msg = object.getString("Value");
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

        // The callback is chosen apart from the endpoint: diamFrag is checked first here, and
        // detailActivity is the fallback when no other screen is set, so it must be non-null in
        // that case.
        if (diamFrag != null) {
            diamFrag.updateConfirm(responseCode, key, msg);
        } else if (cartFragment != null) {
            cartFragment.updateConfirm(responseCode, key, msg);
        } else if (trackFragment != null) {
            trackFragment.updateConfirm(responseCode, key, msg);
        } else if (kgOfferFragment != null) {
            kgOfferFragment.updateConfirm(responseCode, key, msg);
        } else if (kgDealFragment != null) {
            kgDealFragment.updateConfirm(responseCode, key, msg);
        } else if(searchDiamondFragment!=null){
            searchDiamondFragment.updateConfirm(responseCode, key, msg);
        }
        else{
            detailActivity.updateConfirm(responseCode, key, msg);
        }

    }
}
