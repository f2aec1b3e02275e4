/*
 * Posts a remark and a list of stock ids for the stored user to the PhysicalView endpoint, with a
 * progress dialog shown during the request. It reports the outcome itself through message views
 * instead of calling back into a screen. The status and the server's Key/Value pair move from the
 * background thread to onPostExecute through fields.
 */
package com.lemon.dhruvilgems.AsynkTask;

import android.app.Activity;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;

import org.json.JSONObject;

import java.net.URLEncoder;

public class AddToPhysicalView  extends AsyncTask<Void,Void,Void>
{
    private Activity context;
    private final CustomProgressDialog progressDialog;
    private String strRemark,strLstStockId;
    private int responseCode;
    private boolean key = false;
    private String msg = "";

    /**
     * Takes an Activity rather than a plain Context because CustomMessageView and AppConstant show
     * the result with it.
     */
    public AddToPhysicalView(Activity context,String strRemark,String strLstStockId)
    {
        this.context = context;
        this.strRemark = strRemark;
        this.strLstStockId =  strLstStockId;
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
            String  url = Constants.api;
                        // Only the remark is URL-encoded, so typed text with spaces or ampersands
                        // stays inside the remark parameter.
                        url = url + "PhysicalView?userName="+ UserDataPreferences.getUserName(context)+"&remark="+URLEncoder.encode(strRemark, "UTF-8")+"&lstStockID="+strLstStockId;
            String[] results = parser.sendPostReq(url);
            responseCode=Integer.valueOf(results[0]);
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
        }
        catch(Exception e )
        {
            e.printStackTrace();
        }

        // There are three outcomes. A 200 with Key true shows the server message. Any other status
        // shows the connection error, including 0 when the request threw. A 200 with Key false
        // shows the server message under the "Message" title.
        if(responseCode == 200 && key)
        {
            new  CustomMessageView(context).show("",msg,3000,0);
        }
        else if(responseCode != 200)
        {
            AppConstant.unableConnectServer(context);
        }
        else
        {
            new  CustomMessageView(context).show(msg,"Message",3000,1);
        }
    }
}
