/*
 * Fetches the user's saved searches from GetSavedSearchList and refills the caller's list in place
 * with Text/Value pairs. The "Value" array is read in the background and kept in a field.
 * onPostExecute then clears the shared list and fills it on the main thread, so the caller sees
 * the new entries through its own reference. The progress dialog can be cancelled, which cancels
 * the task.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.Model.get_savedList;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSavedSearchList extends AsyncTask<Void,Void,Void>
{
    private Context context;
    private final CustomProgressDialog progressDialog;
    private int responseCode;
    private String strJson ="";
    private JSONArray jsonArray;
    ArrayList<get_savedList> userlist;
    private String stoneId;
    /**
     * The caller keeps ownership of this list, and it is changed in place rather than replaced.
     */
    public GetSavedSearchList(Context context,ArrayList userlist)
    {
        this.context = context;
        this.userlist = userlist;
        progressDialog = CustomProgressDialog.createProgressBar(context);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Cancelling the dialog calls cancel(true). AsyncTask then runs onCancelled instead of
        // onPostExecute, so the caller's list is left as it was.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                GetSavedSearchList.this.cancel(true);
            }
        });
    }

    @Override
    protected Void doInBackground(Void... params) {
        try{
            String userName = UserDataPreferences.getUserName(context);

            // With no stored user, the request is made for "GUEST".
            if (userName == null)
                userName = "GUEST";
            String url;
            url = Constants.api + "GetSavedSearchList?&forUserName=" + userName;

            JSONParser jsonParser = new JSONParser(context);
            String[] returnResult = jsonParser.sendPostReq(url);
            responseCode = Integer.parseInt(returnResult[0]);
            if (responseCode == 200)
            {
                strJson = returnResult[1];
                JSONObject jsonObject = new JSONObject(strJson);
                // The saved searches sit in the reply's "Value" array. A reply without that array
                // throws, and jsonArray stays unset.
                jsonArray = jsonObject.getJSONArray("Value");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void arg0) {
        super.onPostExecute(arg0);

        try{
            // The dialog is dismissed on every outcome before the status is checked.
            progressDialog.dismiss();
            if(responseCode == 200)
            {
                // the caller's list changes here, on the main thread, to the saved searches just fetched
                userlist.clear();
                // Each element needs both a "Text" and a "Value" string. If the third element
                // lacks one, getString throws and the list keeps only the first two entries.
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    get_savedList savedList = new get_savedList();
                    JSONObject object = jsonArray.getJSONObject(i);
                    savedList.setText(object.getString("Text"));
                    savedList.setValue(object.getString("Value"));

                    userlist.add(savedList);

                }
            }
        }catch(Exception e) {
            e.printStackTrace();

        }
    }
}
