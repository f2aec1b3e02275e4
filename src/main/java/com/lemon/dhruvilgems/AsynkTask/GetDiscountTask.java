package com.lemon.dhruvilgems.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;

import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONArray;

public class GetDiscountTask extends AsyncTask<Void,Void,Void>
{
    private Context context;

    public GetDiscountTask(Context context)
    {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONParser parser = new JSONParser(context);
            String[] result = parser.sendPostReq(Constants.api + Constants.api_get_Discount + "?userName=" + UserDataPreferences.getUserName(context));
            if (Integer.parseInt(result[0]) == 200) {
                JSONArray array = new JSONArray(result[1]);
                UserDataPreferences.saveDiscount(context, array.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
