/*
 * Saves the user's current search criteria on the server as a named wish list. The criteria arrive
 * as JSON text. The background step adds the user name and a non-fancy flag to them and posts the
 * object as the request body to AddToWishList. The status and the server's Key/Value reply then go
 * to the diamond list screen.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.UserInterface.DiamondFragment;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONObject;

import java.net.URLEncoder;

public class AddToWishList  extends AsyncTask<Void,Void,Void>
{
    private Context context;
    private final CustomProgressDialog progressDialog;
    private String strWishListName;
    String strData;
    private int responseCode;
    private boolean key = false;
    String msg = "";
    DiamondFragment diamFrag;

    /**
     * strData must be the text of a JSON object. Anything else fails to parse in the background,
     * and the fragment then gets responseCode 0.
     */
    public AddToWishList(Context context,String strWishListName,String strData,DiamondFragment diamFrag)
    {
        this.context = context;
        this.strWishListName = strWishListName;
        this.strData = strData;
        this.diamFrag = diamFrag;
        progressDialog = CustomProgressDialog.createProgressBar(context);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        JSONParser parser=new JSONParser(context);
        try {
            // The encoded name replaces the field value. An AsyncTask runs only once, so the name
            // is never encoded twice.
            strWishListName = URLEncoder.encode(strWishListName, "UTF-8");

            JSONObject object = new JSONObject(strData);
            // put replaces any SearchUserName or isFancySearch key already present in the caller's
            // criteria, so the stored user name and false always win.
            object.put("SearchUserName", UserDataPreferences.getUserName(context));
            object.put("isFancySearch",false);

            String url = Constants.api;
                    url = url + "AddToWishList?userName="+UserDataPreferences.getUserName(context)+"&wishListName="+strWishListName+ "&fromDate=frDate&toDate=toDate";
            // Unlike the cart and watch list tasks, the payload goes in the request body through
            // the two-argument sendPostReq.
            String[] results = parser.sendPostReq(url, object.toString());
            responseCode=Integer.valueOf(results[0]);
            if (responseCode == 200)
            {
                JSONObject reply =  new JSONObject(results[1]);
                key = reply.getBoolean("Key");
                msg = reply.getString("Value");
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
        try {
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Only the diamond list screen gets the result. With no fragment, the outcome is dropped
        // after the dialog closes.
        if(diamFrag != null)
            diamFrag.showWishListStatus(responseCode, key, msg);
    }
}
