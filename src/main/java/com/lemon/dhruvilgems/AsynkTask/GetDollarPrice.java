package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONObject;

public class GetDollarPrice extends AsyncTask<Void,Void,Void>
{
    private Context context;

    public GetDollarPrice(Context context)
    {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONParser parser = new JSONParser(context);
            String[] result = parser.sendPostReq(Constants.api + "GetDollarPrice");
            if (Integer.parseInt(result[0]) == 200) {
                JSONObject object = new JSONObject(result[1]);
                if (object.getBoolean("Key")) {
                    UserDataPreferences.saveDollarValue(context, object.getString("Value"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
