/*
 * Fetches the saved user's profile in the background and stores the first entry of the returned
 * JSON array through UserDataPreferences.saveUserInfo. When the task was built with a
 * LogInActivity, it then calls that activity's openAleartBox on the UI thread, whether or not the
 * fetch succeeded.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.UserInterface.LogInActivity;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONArray;

public class GetUserInfoTask extends AsyncTask<Void,Void,Void> {

    private Context context;
    /**
     * Null when the one-argument constructor is used; the task then only refreshes stored data.
     */
    LogInActivity loginActivity;

    public GetUserInfoTask(Context context,LogInActivity loginActivity) {
        this.context = context;
        this.loginActivity = loginActivity;

    }
    public GetUserInfoTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        JSONParser parser = new JSONParser(context);
        try{
            String data[] = parser.sendPostReq(Constants.api + "GetUserInfo?userName="+ UserDataPreferences.getUserName(context));
            int responseCode = Integer.valueOf(data[0]);
            if(responseCode==200){
                // The body must be a JSON array; only element 0 is saved, and an empty array
                // throws into the catch, so nothing is stored.
                JSONArray jsonArray = new JSONArray(data[1]);
                UserDataPreferences.saveUserInfo(context,jsonArray.getJSONObject(0));
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if(loginActivity!=null){
            loginActivity.openAleartBox();
        }
    }
}
