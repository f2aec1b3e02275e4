/*
 * Null-tolerant JSON readers: a key that is missing or holds JSON null gives "" or 0, or null in
 * the DefNull variants, instead of throwing. getDoubleDefNull gives NaN for a value that is not
 * numeric, and getJSONArray throws when the key is absent.
 */
package com.lemon.dhruvilgems.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONData {

    public static String getString(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? "" : jsonObject.getString(key);
    }

    public static String getStringDefNull(JSONObject jsonObject, String key) {
        return jsonObject.isNull(key) ? null : jsonObject.optString(key);
    }

    public static double getDouble(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? 0 : jsonObject.getDouble(key);
    }

    public static Double getDoubleDefNull(JSONObject jsonObject, String key) {
        return jsonObject.isNull(key) ? null : jsonObject.optDouble(key);
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.getJSONArray(key);
    }
}
