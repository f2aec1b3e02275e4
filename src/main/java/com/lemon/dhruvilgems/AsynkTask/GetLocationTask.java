/*
 * Downloads the country list from the GetCountries endpoint and stores it in user preferences as
 * JSON array text. It then asks the login screen to open its country popup. The list is saved in
 * the background step, before onPostExecute runs, so it is already stored when openCountryPopup is
 * called. The progress dialog appears only when showProgressBar is set.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.UserInterface.LogInActivity;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class GetLocationTask  extends AsyncTask<Void,Void,Void>
{
    private Context context;
    private final CustomProgressDialog progressDialog;
    LogInActivity loginActivity;
    boolean showProgressBar;
    public GetLocationTask(Context context, boolean showProgressBar,LogInActivity loginActivity)
    {
        this.context = context;
        this.showProgressBar = showProgressBar;
        this.loginActivity = loginActivity;
        progressDialog = CustomProgressDialog.createProgressBar(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(showProgressBar)
            progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        JSONParser parser=new JSONParser(context);
        try {
            String url = Constants.api + "GetCountries";
            String[] results = parser.sendPostReq(url);
            // The status code is not checked, so the body itself must parse as a JSON array. If it
            // does not, saveLocation is never called in this run.
            JSONArray countries = new JSONArray(results[1]);
            UserDataPreferences.saveLocation(context, countries.toString());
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
            if(showProgressBar) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }

        // The popup opens whenever a login screen was given, whether or not the download
        // succeeded.
        if(loginActivity != null )
        {
            try {
                loginActivity.openCountryPopup();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
