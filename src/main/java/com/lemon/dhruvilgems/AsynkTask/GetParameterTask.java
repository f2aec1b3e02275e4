/*
 * Loads the app's filter parameters from GetParameters in the chosen language and stores the
 * returned JSON object in user preferences. It then asks the login screen to open its sales person
 * popup. The request and the save both happen in the background, so the stored filter data is
 * updated before onPostExecute opens the popup. A progress dialog covers the request only when
 * showProgressBar is set.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lemon.dhruvilgems.UserInterface.LogInActivity;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class GetParameterTask extends AsyncTask<Void,Void,Void>
{
    private Context context;
    private final CustomProgressDialog progressDialog;
    private int responseCode;
    LogInActivity loginActivity;
    boolean showProgressBar;


    public GetParameterTask(Context context, boolean showProgressBar,LogInActivity loginActivity)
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
        try{
            String lanPref = UserDataPreferences.getLanguage(context);
            Log.e("P_Lang",lanPref);
            String p_Lang;
            // The language code is 1 when the stored language is "zh", ignoring case, and 0 for
            // any other value.
            if (lanPref.equalsIgnoreCase("zh"))
                p_Lang = String.valueOf(1);
            else
                p_Lang = String.valueOf(0);

            JSONParser jsonParser=new JSONParser(context);

            // The request body is a JSON object with eleven parameter names, each set to true, for
            // example {"FancyOvertone":true,"FancyIntencity":true,...,"KeyPerson":true}.
            JSONStringer jsonData = new JSONStringer().object().key("FancyOvertone").value(true).key("FancyIntencity").value(true).key("Size").value(true)
                    .key("FancyColor").value(true).key("CuletCondition").value(true).key("GirdleCondition").value(true).key("GirdleThick").value(true)
                    .key("Milky").value(true).key("Tinge").value(true).key("SysConfig").value(true).key("KeyPerson").value(true).endObject();

            String url = Constants.api;
            url = url + "GetParameters?p_Lang="+p_Lang;

            String[] returnResult = jsonParser.sendPostReq(url, jsonData.toString() );
            responseCode = Integer.parseInt(returnResult[0]);
            if (responseCode == 200)
            {
                try{
                    // The body is parsed before it is saved. Only text that forms a valid JSON
                    // object replaces the stored filter data, and it is written back in the form
                    // given by JSONObject.toString.
                    if (returnResult[1] != null)
                    {
                        JSONObject jsonObj = new JSONObject(returnResult[1]);
                        UserDataPreferences.saveFilterData(context, jsonObj.toString());
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void arg0) {
        super.onPostExecute(arg0);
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

        // The popup is opened whenever a login screen was given, even when the request failed or
        // nothing was saved.
        if(loginActivity != null )
        {
            try {
                loginActivity.openSalesPersonPopup();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
