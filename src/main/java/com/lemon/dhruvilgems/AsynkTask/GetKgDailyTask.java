/*
 * Fetches the GetSOD data for the stored user, or for "GUEST", in the background. On a 200 with a
 * non-empty "rows" array, it records the fetch time and gives the raw JSON text to
 * MainActivity.showKgDaily. The showAlert flag is set once in the constructor and decides both
 * whether the progress dialog appears and whether an empty result brings up an alert. With it off,
 * the task runs silently.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetKgDailyTask extends AsyncTask<Void,Void,Void>
{
    private Context context;
    private final CustomProgressDialog progressDialog;
    private int responseCode;
    private MainActivity mainActivity;
    boolean showAlert;
    private String strJson ="";
    /**
     * MainActivity is both the Context for preferences and dialogs and the receiver of the result.
     */
    public GetKgDailyTask(MainActivity context,boolean showAlert)
    {
        this.context = context;
        this.mainActivity = context;
        this.showAlert = showAlert;
        progressDialog = CustomProgressDialog.createProgressBar(context);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(showAlert)
        {
            // The dialog can be dismissed by the user, but no cancel listener is attached, so the
            // request keeps running and onPostExecute still updates MainActivity.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

    }

    @Override
    protected Void doInBackground(Void... params) {
        try{
            String userName = UserDataPreferences.getUserName(context);

            if (userName == null)
                userName = "GUEST";

            String lanPref = UserDataPreferences.getLanguage(context);
            Log.e("P_Lang",lanPref);
            // the service expects 1 for Chinese and 0 for any other language
            String p_Lang;
            if (lanPref.equalsIgnoreCase("zh"))
                p_Lang = String.valueOf(1);
            else
                p_Lang = String.valueOf(0);

            String url = "";

                url = Constants.api + "GetSOD?userName=" + userName + "" + "&p_Lang="
                        + p_Lang + "" + "&isCustomer=true";

            JSONParser jsonParser = new JSONParser(context);
            String[] returnResult = jsonParser.sendPostReq(url);
            responseCode = Integer.parseInt(returnResult[0]);
            // Only the raw body is kept here; parsing and the check for rows happen on the main
            // thread in onPostExecute.
            if (responseCode == 200)
                strJson = returnResult[1];
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void arg0) {
        super.onPostExecute(arg0);
        try{
            if(showAlert)
            {
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            // Any other status, including 0 after an exception, ends here without a message, even
            // when showAlert is on.
            if (responseCode == 200) {

                JSONArray rows = null;
                if (mainActivity != null)
                {
                    try{
                        JSONObject jsonObj = new JSONObject(strJson);
                        rows = jsonObj.getJSONArray("rows");

                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                    // The saved time and the display change only for data with at least one row.
                    // For example, {"rows":[]} has length 0 and only brings up the "No Details
                    // Found" alert, and only when showAlert is set. showKgDaily receives the whole
                    // JSON text, not just the rows.
                    if(rows != null  && rows.length() > 0)
                    {
                        UserDataPreferences.saveKgTime(context);
                        mainActivity.showKgDaily(strJson);
                    }
                    else {
                        if(showAlert)
                            AppConstant.showSingleButtonAlertDialog(context, "Daily", "No Details Found");
                    }
                }
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
