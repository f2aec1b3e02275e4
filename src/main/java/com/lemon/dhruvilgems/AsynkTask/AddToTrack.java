/*
 * Adds the chosen stones to the user's watch list through the AddToWatchList endpoint, with a
 * progress dialog shown during the request. It then passes the status and the server's Key/Value
 * reply to updateTrack on the screen that started it. Each constructor ties the task to one kind
 * of screen: the diamond list or the detail screen, or the search screen. The background result
 * reaches the main thread through the responseCode, key and msg fields. On failure these stay at
 * 0, false and empty, so the screen always gets a call when its reference is set.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.UserInterface.DiamondDetailActivity;
import com.lemon.dhruvilgems.UserInterface.DiamondFragment;
import com.lemon.dhruvilgems.UserInterface.SearchDiamondFragment;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import java.net.URLEncoder;

import org.json.JSONObject;

public class AddToTrack extends AsyncTask<Void,Void,Void>
{
    private Context context;
    private final CustomProgressDialog progressDialog;
    private String strStoneId,strLstStoclId;
    private int responseCode;
    private boolean key = false;
    private String msg = "";
    private ProgressDialog dialog;
    private DiamondFragment diamFrag;
    private SearchDiamondFragment searchDiamondFragment;
    private DiamondDetailActivity detailActivity;
    /**
     * Used from the diamond list or the detail screen, and either may be null. The order of the
     * assignments here does not matter, because nothing reads these fields until the task runs.
     */
    public AddToTrack(Context context, String strStoneId, String strLstStoclId, DiamondFragment diamFrag,DiamondDetailActivity detailActivity)
    {
        this.context = context;
        this.strStoneId = strStoneId;
        this.strLstStoclId = strLstStoclId;
        this.diamFrag = diamFrag;
        progressDialog = CustomProgressDialog.createProgressBar(context);
        this.detailActivity = detailActivity;

    }
    public AddToTrack(Context context, String strStoneId, String strLstStoclId, SearchDiamondFragment searchDiamondFragment)
    {
        this.context = context;
        this.strStoneId = strStoneId;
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
        try
        {
            String url = Constants.api;
            // Both id lists are UTF-8 URL-encoded, the same as for the cart request, so separators
            // inside them do not split the query.
            url = url + "AddToWatchList?userName=" + UserDataPreferences.getUserName(context)
                    + "&lstStoneID=" + URLEncoder.encode(strStoneId, "UTF-8") + "&lstStockId=" + URLEncoder.encode(strLstStoclId, "UTF-8");
            String[] results = parser.sendPostReq(url);
            // A status that is not a number throws here. The catch below then leaves responseCode
            // at 0, and the screen treats that as a failed call.
            responseCode = Integer.valueOf(results[0]);
            if (responseCode == 200)
            {
                JSONObject object =  new JSONObject(results[1]);
                key = object.getBoolean("Key");
                msg = object.getString("Value");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        try
        {
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }catch (Exception e) {
            e.printStackTrace();
        }

            // Only the first non-null screen in this order is updated, so diamFrag wins when both
            // it and detailActivity were given.
            if (diamFrag !=null)
                diamFrag.updateTrack(responseCode, key, msg);
            else if(detailActivity !=null)
                detailActivity.updateTrack(responseCode, key, msg);
             else if (searchDiamondFragment !=null)
                searchDiamondFragment.updateTrack(responseCode, key, msg);
    }
}
