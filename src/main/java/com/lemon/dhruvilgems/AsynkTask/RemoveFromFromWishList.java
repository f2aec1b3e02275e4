/*
 * Deletes one saved search from the user's wish list through the DeleteWishList endpoint and
 * reports the outcome to WishlistFragment.updateWishList. A progress dialog spans the request. The
 * status, the "Key" success flag and the "Value" message are filled in the background and read on
 * the UI thread after the dialog is dismissed.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.UserInterface.WishlistFragment;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONObject;

public class RemoveFromFromWishList extends AsyncTask<Void, Void, Void> {

    private int responseCode;
    private Context context;
    private final CustomProgressDialog progressDialog;
    private boolean key=false;
    /**
     * strSearchId is sent unencoded as searchID; msg starts empty, so updateWishList gets "" when
     * no message arrives.
     */
    private String strSearchId,msg="";
    private WishlistFragment wishListFrag;

    public RemoveFromFromWishList(Context context, String strSearchId, WishlistFragment wishListFrag) {
        this.context = context;
        this.strSearchId = strSearchId;
        this.wishListFrag = wishListFrag;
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
        try{
            String data[] = parser.sendPostReq(Constants.api + "DeleteWishList?userName="+ UserDataPreferences.getUserName(context)+"&searchID="+strSearchId);
            responseCode = Integer.valueOf(data[0]);
            // A 200 status alone does not mean the search was deleted; Key carries that, and a
            // missing Key or Value throws, leaving key false.
            if(responseCode==200){
                JSONObject object = new JSONObject(data[1]);
                key = object.getBoolean("Key");
                msg = object.getString("Value");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try{
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (wishListFrag != null) {
            wishListFrag.updateWishList(responseCode, key, msg);
        }

    }
}
