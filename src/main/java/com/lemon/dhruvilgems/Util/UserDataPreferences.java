/*
 * Stores and reads app state in Android SharedPreferences through static helpers. Each helper
 * reopens a named preferences file on every call and writes with commit, so the value is on disk
 * before the call returns. Server JSON is kept as raw text and parsed again on each read: discount
 * rules, volume discount tiers, filter data and locations. So lookups return 0.0, false, null or
 * an empty list when that data is absent or malformed, instead of throwing. Login, user and
 * discount values share one file, so clearing it resets them together, while token, endpoint,
 * filter and overlay values live in files of their own.
 */
package com.lemon.dhruvilgems.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.lemon.dhruvilgems.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataPreferences {
    /**
     * Each constant names a separate SharedPreferences file that the helpers below pass to
     * getSharedPreferences on every call, so changing a name would leave values saved under the
     * old name unread.
     */
    private static String AUTHENTICATION_PREF = "AuthPref";
    private static String FILTER_PREFERENCES = "FilterPreference";
    private static String VOLUME_DISCOUNT_PREFERENCES = "volumeDiscPreference";
    private static String CURRENCY_PREF = "CurrencyPref";
    private static String LOCATION_PREF = "LocationPref";
    private static String WISHLIST_PREF = "WishListPref";
    private static String OVERLAY_PREF = "Overlay";
    private static String KG_DAILY = "KgDaily";
    private static String TOKEN_PREF = "TokenPref";
    /**
     * The only public file name, so other classes can open the endpoint file directly;
     * saveEndpointArn and clearEndpointArn both wipe this whole file.
     */
    public static String END_ARN_PREF = "EndArnPref";
    private static String LANGUAGE = "Language";

    /**
     * Kept in its own "DollarPref" file under a literal name; the value is stored as text, and
     * getDollarValue parses it back.
     */
    public static void saveDollarValue(Context mContext, String dollarValue) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("DollarPref", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("dollarVal", dollarValue).commit();
    }

    /**
     * Falls back to "65.00", giving 65.0, when nothing was saved; saved text that is not a number
     * makes Double.valueOf throw NumberFormatException, which is not caught here.
     */
    public static double getDollarValue(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("DollarPref", Context.MODE_PRIVATE);
        return Double.valueOf(sharedPreferences.getString("dollarVal", "65.00"));
    }

    /**
     * Removes every key in the authentication file: login status, fingerprint flag, user name,
     * user info, supplier flag, discount rules, result code and the dashboard flag. The token
     * lives in its own file and is kept.
     */
    public static void clearAuthPref(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    public static void saveLoginStatus(Context context, boolean loginStatus) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("loginStatus", loginStatus).commit();
    }

    /**
     * Returns false until saveLoginStatus(true) has run, and again after clearAuthPref or logout.
     */
    public static boolean isLogin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("loginStatus", false);
    }

    public static void saveLoginFingerPrint(Context context, boolean loginFingerPrint) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("LoginFingerPrint", loginFingerPrint).commit();
    }

    public static boolean isLoginFingerPrint(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("LoginFingerPrint", false);
    }

    /**
     * Same effect as clearAuthPref: the whole authentication file is emptied, while the token,
     * endpoint, currency, filter, location and overlay files are left as they are.
     */
    public static void logout(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }

    public static void saveUserName(Context context, String userName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("userName", userName).commit();
    }

    /**
     * Returns null when no name was saved or after the authentication file was cleared.
     */
    public static String getUserName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString("userName", null);
    }


    /**
     * Clears the token file before writing, so it holds only the latest token; a null token leaves
     * the file empty, since putString with null removes the key.
     */
    public static void saveToken(Context context, String token) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TOKEN_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().putString("Token", token).commit();
    }

    /**
     * Returns null until saveToken has stored a non-null value.
     */
    public static String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TOKEN_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString("Token", null);
    }


    public static void saveIsSupplier(Context context, boolean isSupplier) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("IsSupplier", isSupplier).commit();
    }

    /**
     * Returns false when no supplier flag was saved.
     */
    public static boolean getIsSupplier(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("IsSupplier", false);
    }

    /**
     * Stores the object's JSON text; getUserInfo returns that text unparsed, so callers must parse
     * it themselves.
     */
    public static void saveUserInfo(Context context, JSONObject userInfo) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("userInfo", userInfo.toString()).commit();
    }

    public static String getUserInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString("userInfo", null);
    }

    /*discount auth pref methods*/
    public static void saveDiscount(Context context, String discount) {
        // The text is expected to be a JSON array of objects with Key and Value fields;
        // getPastPurchase, getCashDiscount and getCustomerDiscount parse it again on every call.
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("discount", discount).commit();
    }
    public static String getDiscount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString("discount", null);
    }
    /**
     * Scans the saved discount array for the first entry whose Key is exactly "PastPurchase" and
     * returns its Value as a number; e.g. [{"Key":"PastPurchase","Value":5}] gives 5.0.
     */
    public static Double getPastPurchase(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        Double discPer = 0.0;
        try {
            // With no saved discount the loop is skipped and 0.0 is returned.
            if (sharedPreferences.contains("discount")) {
                JSONArray jsonArray = new JSONArray(sharedPreferences.getString("discount", null));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String key = "";

                    // An entry without Key, or with a null Key, keeps the empty key and never
                    // matches.
                    if (obj.has("Key") && !obj.isNull("Key")) {
                        key = obj.getString("Key");
                    }
                    if (key.equals("PastPurchase")) {
                        // A missing or null Value yields 0; a Value that is not numeric makes
                        // getDouble throw, and the catch then returns 0.0 because discPer has not
                        // been changed yet.
                        discPer = (obj.has("Value") && !obj.isNull("Value")) ? obj.getDouble("Value") : 0;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is only printed, so the method still returns the default.
            e.printStackTrace();
        }
        return discPer;
    }

    /**
     * Same scan as getPastPurchase but for the key "CashDiscount"; only the first matching entry
     * counts, and later entries with the same key are ignored.
     */
    public static Double getCashDiscount(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        Double discPer = 0.0;
        try {
            if (sharedPreferences.contains("discount")) {
                JSONArray jsonArray = new JSONArray(sharedPreferences.getString("discount", null));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String key = "";

                    if (obj.has("Key") && !obj.isNull("Key")) {
                        key = obj.getString("Key");
                    }
                    if (key.equals("CashDiscount")) {
                        discPer = (obj.has("Value") && !obj.isNull("Value")) ? obj.getDouble("Value") : 0;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return discPer;
    }

    /**
     * Same scan for "CustomerDiscount"; returns 0.0 when the entry, its Value or the saved
     * discount text is missing.
     */
    public static Double getCustomerDiscount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        Double discPer = 0.0;
        try {
            if (sharedPreferences.contains("discount")) {
                JSONArray jsonArray = new JSONArray(sharedPreferences.getString("discount", null));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String key = "";

                    if (obj.has("Key") && !obj.isNull("Key")) {
                        key = obj.getString("Key");
                    }
                    if (key.equals("CustomerDiscount")) {
                        discPer = (obj.has("Value") && !obj.isNull("Value")) ? obj.getDouble("Value") : 0;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return discPer;
    }


    /**
     * Clears the whole volume discount file first, so the new tiers replace any earlier set
     * entirely.
     */
    public static void saveVolumeDiscountData(Context context, String volumeDiscountData) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(VOLUME_DISCOUNT_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().putString("volumeDisc", volumeDiscountData).commit();
    }


    /**
     * Returns the raw tier JSON text, or null when none was saved.
     */
    public static String getVolumeDiscountData(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(VOLUME_DISCOUNT_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString("volumeDisc", null);
    }

    /**
     * Walks the saved tier array and returns DiscPer from the first tier whose range contains
     * total. Each tier's amount range is tested first, then its carat range, with the same total
     * used for both. Example: a tier with FromTotalAmt 1000, ToTotalAmt 5000 and DiscPer 3 gives
     * 3.0 for total 2500, and 0.0 for total 6000 if no other tier matches.
     */
    public static Double getVolumeDiscount(Context mContext, Double total) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(VOLUME_DISCOUNT_PREFERENCES, Context.MODE_PRIVATE);
        Double discPer = 0.0, fromTotalAmt, toTotalAmt, fromCarat, toCarat;
        try {
            if (sharedPreferences.contains("volumeDisc")) {
                JSONArray jsonArray = new JSONArray(sharedPreferences.getString("volumeDisc", null));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    // Missing or null bounds become 0, and a zero bound turns off that range in
                    // the checks below.
                    fromTotalAmt = (obj.has("FromTotalAmt") && !obj.isNull("FromTotalAmt")) ? obj.getDouble("FromTotalAmt") : 0;
                    toTotalAmt = (obj.has("ToTotalAmt") && !obj.isNull("ToTotalAmt")) ? obj.getDouble("ToTotalAmt") : 0;
                    fromCarat = (obj.has("FromCarat") && !obj.isNull("FromCarat")) ? obj.getDouble("FromCarat") : 0;
                    toCarat = (obj.has("ToCarat") && !obj.isNull("ToCarat")) ? obj.getDouble("ToCarat") : 0;
                    // Logs each tier's carat bounds at error level while scanning.
                    Log.e("FromCarat", "" + fromCarat);
                    Log.e("ToCarat", "" + toCarat);

                    // Bounds are inclusive at both ends, so a total equal to FromTotalAmt or
                    // ToTotalAmt matches; both bounds must be non-zero, so a tier starting at 0
                    // never matches on amount.
                    if (fromTotalAmt != 0 && toTotalAmt != 0 && (total >= fromTotalAmt && total <= toTotalAmt)) {
                        discPer = (obj.has("DiscPer") && !obj.isNull("DiscPer")) ? obj.getDouble("DiscPer") : 0;
                        break;
                    } else if (fromCarat != 0 && toCarat != 0 && (total >= fromCarat && total <= toCarat)) {
                        // Reached only when the amount range did not match; e.g. a tier with
                        // FromCarat 0.5 and ToCarat 1.0 matches total 0.75.
                        discPer = (obj.has("DiscPer") && !obj.isNull("DiscPer")) ? obj.getDouble("DiscPer") : 0;
                        break;
                    }
                }

            }
        } catch (Exception e) {
            // Malformed JSON or a failing getDouble ends the scan, and the method returns the
            // discount found so far, which is 0.0.
            e.printStackTrace();
        }
        return discPer;
    }

    /**
     * Finds the first tier that total has not reached yet but is close to, and returns {DiscPer,
     * FromTotalAmt} so the caller can show how far the next tier is. Returns null when no tier
     * qualifies, no tiers are saved or parsing fails. Example: FromTotalAmt 5000, SuggestionAmount
     * 4000, DiscPer 2 and total 4500 give {2.0, 5000.0}.
     */
    public static Double[] getVolumeDiscountAlert(Context mContext, Double total) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(VOLUME_DISCOUNT_PREFERENCES, Context.MODE_PRIVATE);
        Double discPer = 0.0, fromTotalAmt, suggestionAmt;
        Double[] alert = null;
        try {
            if (sharedPreferences.contains("volumeDisc")) {
                JSONArray jsonArray = new JSONArray(sharedPreferences.getString("volumeDisc", null));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Reset for each tier, though only the matching tier's value ends up in the
                    // result.
                    discPer = 0.0;
                    fromTotalAmt = (obj.has("FromTotalAmt") && !obj.isNull("FromTotalAmt")) ? obj.getDouble("FromTotalAmt") : 0;
                    suggestionAmt = (obj.has("SuggestionAmount") && !obj.isNull("SuggestionAmount")) ? obj.getDouble("SuggestionAmount") : 0;

                    // The window runs from SuggestionAmount inclusive to FromTotalAmt exclusive,
                    // so total 5000 in the example above no longer alerts; a tier with either
                    // bound at zero is skipped.
                    if (fromTotalAmt != 0 && suggestionAmt != 0 && (total < fromTotalAmt && total >= suggestionAmt)) {
                        discPer = (obj.has("DiscPer") && !obj.isNull("DiscPer")) ? obj.getDouble("DiscPer") : 0;
                        alert = new Double[]{discPer, fromTotalAmt};
                        break;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alert;
    }

    /**
     * Stores the raw filter JSON object; getFilterSize, getFilterFancyColor, the girdle lookups,
     * getKeyPerson and the SysConfig readers parse it on every call.
     */
    public static void saveFilterData(Context context, String filterData) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("filter_data", filterData).commit();
    }

    /**
     * True once any filter text was saved, even if it is not valid JSON.
     */
    public static boolean hasFilterData(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.contains("filter_data");
    }

    /**
     * Wipes every key in the filter file but writes filter_data back with its earlier value, then
     * saveFilterData(Context) adds the default option lists again. The getString for filter_data
     * runs before commit, so it still returns the old text.
     */
    public static void clearFilter(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.putString("filter_data", sharedPreferences.getString("filter_data", null));
        editor.commit();
        UserDataPreferences.saveFilterData(context);
    }

    /**
     * Builds the default selection for each filter group as a Gson JSON array of strings. Each
     * array is stored under a key taken from string resources, and getFilterList reads it back by
     * that key. The literal keys "shape", "color", "clarity" and "Lab" are removed first.
     */
    public static void saveFilterData(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("shape");
        editor.remove("color");
        editor.remove("clarity");
        editor.remove("Lab");
        // One list is reused for all four groups; it is turned into JSON text before each clear,
        // so later changes to the list do not touch what was already put.
        ArrayList<String> list = new ArrayList<String>();

        // Shape names come from string resources, so the stored defaults follow the app's resource
        // text.
        list.add(context.getResources().getString(R.string.Round));
        list.add(context.getResources().getString(R.string.Marquise));
        list.add(context.getResources().getString(R.string.Princess));
        list.add(context.getResources().getString(R.string.Pear));
        list.add(context.getResources().getString(R.string.Emerald));
        list.add(context.getResources().getString(R.string.Heart));
        list.add(context.getResources().getString(R.string.Oval));
        list.add(context.getResources().getString(R.string.Cushion));
        list.add(context.getResources().getString(R.string.Radiant));
        editor.putString(context.getResources().getString(R.string.shape), gson.toJson(list));
        list.clear();
        // Color grades are fixed literals, ending with the grouped entry "N - Z".
        list.add("D");
        list.add("E");
        list.add("F");
        list.add("G");
        list.add("H");
        list.add("I");
        list.add("J");
        list.add("K");
        list.add("L");
        list.add("M");
        list.add("N");
        list.add("N - Z");
        editor.putString(context.getResources().getString(R.string.color), gson.toJson(list));
        list.clear();
        // Only the first clarity entry comes from resources; the rest are literals.
        list.add(context.getResources().getString(R.string.FL));
        list.add("IF");
        list.add("VVS1");
        list.add("VVS2");
        list.add("VS1");
        list.add("VS2");
        list.add("SI1");
        list.add("SI2");
        list.add("SI3");
        list.add("I1");
        list.add("I2");
        editor.putString(context.getResources().getString(R.string.clarity), gson.toJson(list));
        list.clear();
        // Lab options are fixed literals, including the catch-all entries "NONCERT" and "OTHER".
        list.add("GIA");
        list.add("IGI");
        list.add("HRD");
        list.add("NONCERT");
        list.add("OTHER");
        editor.putString(context.getResources().getString(R.string.Lab), gson.toJson(list));
        // The removals and all four lists are written in a single commit.
        editor.commit();
    }

    /**
     * Turns each entry of the Size array in filter_data into a map with SizeGroupName, a "from-to"
     * SizeName and the separate from and to values; e.g. FromCarat "0.30" and ToCarat "0.39" give
     * SizeName "0.30-0.39".
     */
    public static ArrayList<HashMap<String, String>> getFilterSize(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        if (sharedPreferences.contains("filter_data")) {
            try {
                JSONObject jsonObject = new JSONObject(sharedPreferences.getString("filter_data", null));
                // A missing Size array, or any entry missing one of the three fields, throws
                // JSONException, so the whole result becomes an empty list rather than a partial
                // one.
                JSONArray jsonArray = jsonObject.getJSONArray("Size");

                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("SizeGroupName", object.getString("SizeGroupName"));
                    map.put("SizeName", object.getString("FromCarat") + "-" + object.getString("ToCarat"));
                    map.put("from", object.getString("FromCarat"));
                    map.put("to", object.getString("ToCarat"));
                    list.add(map);
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Decodes a Gson string array stored under key, such as the defaults written by
     * saveFilterData(Context); an absent key gives an empty list.
     */
    public static ArrayList<String> getFilterList(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(key)) {
            String json = sharedPreferences.getString(key, null);
            Gson googleJson = new Gson();
            String[] values = googleJson.fromJson(json, String[].class);
            // Arrays.asList returns a fixed-size view, so it is copied into a new ArrayList to let
            // callers add or remove items.
            return new ArrayList<String>(Arrays.asList(values));
        } else {
            return new ArrayList<String>();
        }
    }

    /**
     * Reads the array named by key from filter_data and collects one string per entry; e.g. key
     * "KeyPerson" with [{"Value":"A"}] gives ["A"].
     */
    public static ArrayList<String> getFilterFancyColor(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        if (sharedPreferences.contains("filter_data")) {
            try {
                JSONObject jsonObject = new JSONObject(sharedPreferences.getString("filter_data", null));
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // KeyPerson entries keep their text in Value, and every other group keeps it
                    // in Parametervalue.
                    if (key.equals("KeyPerson")) {
                        list.add(object.getString("Value"));

                    } else {
                        list.add(object.getString("Parametervalue"));

                    }
                }
                return list;
            } catch (JSONException e) {
                // A missing group, a missing field or malformed JSON all end in an empty list.
                e.printStackTrace();
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns the Order of the first entry in group whose Parametervalue equals paramValue
     * exactly; getGirdleParamValue does the reverse lookup on the same array.
     */
    public static String getGirdleOrder(Context context, String group, String paramValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        if (sharedPreferences.contains("filter_data")) {
            try {
                JSONObject jsonObject = new JSONObject(sharedPreferences.getString("filter_data", null));
                JSONArray jsonArray = jsonObject.getJSONArray(group);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // An entry without Parametervalue throws and ends the search with null, even
                    // if a later entry would have matched.
                    if (object.getString("Parametervalue").equals(paramValue)) {
                        return object.getString("Order");
                    }
                }
                // null here means no entry matched; callers also get null when filter_data is
                // absent or unreadable, so the cases cannot be told apart.
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Reverse of getGirdleOrder: maps an Order back to its Parametervalue. Order is compared as
     * text, so "1" and "01" do not match.
     */
    public static String getGirdleParamValue(Context context, String group, String order) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        if (sharedPreferences.contains("filter_data")) {
            try {
                JSONObject jsonObject = new JSONObject(sharedPreferences.getString("filter_data", null));
                JSONArray jsonArray = jsonObject.getJSONArray(group);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object.getString("Order").equals(order)) {
                        return object.getString("Parametervalue");
                    }
                }
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Splits the KeyPerson array into two index-aligned lists, keys in element 0 and values in
     * element 1, so list[0].get(i) pairs with list[1].get(i).
     */
    public static ArrayList<String>[] getKeyPerson(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        if (sharedPreferences.contains("filter_data")) {
            try {
                JSONObject jsonObject = new JSONObject(sharedPreferences.getString("filter_data", null));
                JSONArray jsonArray = jsonObject.getJSONArray("KeyPerson");

                // Java cannot create an array of a generic type, so a raw ArrayList array is built
                // and assigned unchecked.
                ArrayList<String>[] list = new ArrayList[]{new ArrayList<String>(), new ArrayList<String>()};
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        list[0].add(object.getString("Key"));
                        list[1].add(object.getString("Value"));
                    }
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
                // Unlike the list readers above, failure returns null instead of an empty result,
                // so callers must check for it.
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same lookup as getSysConfig, with the key fixed to "OnlineDiscount".
     */
    public static Double getOnlineDiscount(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        Double discPer = 0.0;
        try {
            if (sharedPreferences.contains("filter_data")) {
                JSONObject jsonObject = new JSONObject(sharedPreferences.getString("filter_data", null));
                // SysConfig is an array of Key/Value objects inside filter_data; a missing array
                // throws, and the catch returns 0.0.
                JSONArray jsonArray = jsonObject.getJSONArray("SysConfig");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String key = "";

                    if (obj.has("Key") && !obj.isNull("Key")) {
                        key = obj.getString("Key");
                    }
                    if (key.equals("OnlineDiscount")) {
                        discPer = (obj.has("Value") && !obj.isNull("Value")) ? obj.getDouble("Value") : 0;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return discPer;
    }

    /**
     * Returns the numeric Value of the first SysConfig entry whose Key equals sysConfigKey; e.g.
     * [{"Key":"OnlineDiscount","Value":4}] with "OnlineDiscount" gives 4.0. Returns 0.0 when the
     * entry, its Value, the array or the filter data is absent, or when the Value is not numeric.
     */
    public static Double getSysConfig(Context mContext, String sysConfigKey) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        Double value = 0.0;
        try {
            if (sharedPreferences.contains("filter_data")) {
                JSONObject jsonObject = new JSONObject(sharedPreferences.getString("filter_data", null));
                JSONArray jsonArray = jsonObject.getJSONArray("SysConfig");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String key = "";

                    if (obj.has("Key") && !obj.isNull("Key")) {
                        key = obj.getString("Key");
                    }
                    if (key.equals(sysConfigKey)) {
                        value = (obj.has("Value") && !obj.isNull("Value")) ? obj.getDouble("Value") : 0;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reads the ConsiderExtraDiscInDeal entry of SysConfig as a flag, false whenever it cannot be
     * found or parsed.
     */
    public static boolean isConsiderExtraDiscInDeal(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILTER_PREFERENCES, Context.MODE_PRIVATE);
        boolean isConsiderExtraDiscInDeal = false;
        try {
            if (sharedPreferences.contains("filter_data")) {
                JSONObject jsonObject = new JSONObject(sharedPreferences.getString("filter_data", null));
                JSONArray jsonArray = jsonObject.getJSONArray("SysConfig");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String key = "";

                    if (obj.has("Key") && !obj.isNull("Key")) {
                        key = obj.getString("Key");
                    }
                    if (key.equals("ConsiderExtraDiscInDeal")) {
                        // Only the exact lowercase text "yes" counts as true; "Yes", "true" or a
                        // missing Value give false.
                        isConsiderExtraDiscInDeal = (obj.has("Value") && !obj.isNull("Value")) ? obj.getString("Value").equals("yes") : false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConsiderExtraDiscInDeal;
    }

    /**
     * Kept in its own currency file, so logout does not reset it.
     */
    public static void setIndianCurrency(Context mContext, boolean status) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(CURRENCY_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("indianCurrency", status).commit();
    }

    /**
     * Returns false when no currency choice was saved.
     */
    public static Boolean isIndianCurrency(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(CURRENCY_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("indianCurrency", false);
    }

    public static void setLanguage(Context mContext, String locale) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(LANGUAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Language", locale);
        editor.commit();
    }

    /**
     * Defaults to "en" when no language was set.
     */
    public static String getLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LANGUAGE, Context.MODE_PRIVATE);
        return sharedPreferences.getString("Language", "en");
    }

    /**
     * Stored in the authentication file, so clearAuthPref and logout reset it to 0.
     */
    public static void saveResultCode(Context context, int resultCode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("resultCode", resultCode);
        editor.commit();
    }

    public static int getResultCode(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("resultCode", 0);
    }


    /**
     * Kept in its own wishlist file; isWishListSaved returns false until true is stored.
     */
    public static void setSaveWishList(Context mContext, boolean status) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(WISHLIST_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("isWishListSaved", status).commit();
    }

    public static Boolean isWishListSaved(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(WISHLIST_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isWishListSaved", false);
    }

    /**
     * Stores the raw location text, which getCountryCode expects to be a JSON array of objects
     * with a Key field.
     */
    public static void saveLocation(Context mContext, String location) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(LOCATION_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("location", location).commit();
    }

    public static String getLocation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCATION_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString("location", null);
    }

    /**
     * Returns a new list of four fixed location names on every call, regardless of any saved
     * location.
     */
    public static ArrayList<String> getLocationList(Context mContext) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("India");
        arrayList.add("Hong Kong");
        arrayList.add("Thailand");
        arrayList.add("UAE");
        return arrayList;
    }

    /**
     * Collects the Key of each saved location entry in order; e.g. [{"Key":"IN"},{"Key":"HK"}]
     * gives ["IN","HK"].
     */
    public static ArrayList<String> getCountryCode(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(LOCATION_PREF, Context.MODE_PRIVATE);
        ArrayList<String> arrayList = new ArrayList<>();
        if (sharedPreferences.contains("location")) {
            String location = sharedPreferences.getString("location", null);
            try {
                JSONArray jsonArray = new JSONArray(location);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    arrayList.add(jsonObject.getString("Key"));
                }
            } catch (JSONException e) {
                // A parse failure partway through keeps the keys collected before it, so the
                // result can be partial.
                e.printStackTrace();
            }
            return arrayList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns "" rather than null when no endpoint was saved.
     */
    public static String getEndpointArn(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(END_ARN_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString("endarn", "");
    }

    /**
     * Clears the file first, so only the newest endpoint value remains.
     */
    public static void saveEndpointArn(Context context, String endarn) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(END_ARN_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().putString("endarn", endarn).commit();
    }

    public static void clearEndpointArn(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(END_ARN_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Saves today's date at 00:09 in the device's time zone as epoch milliseconds; seconds and
     * milliseconds are not set, so they keep the values of the moment of the call.
     */
    public static void saveKgTime(Context context) {
        Calendar calendar = Calendar.getInstance();
        // 00 is an octal literal equal to 0, i.e. midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 9);

        Log.d("Time ", "" + calendar.getTimeInMillis());
        SharedPreferences sharedPreferences = context.getSharedPreferences(KG_DAILY, Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("time", calendar.getTimeInMillis()).commit();
    }

    /**
     * A value of 0 means saveKgTime has never run.
     */
    public static long getKgTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KG_DAILY, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("time", 0);
    }


    /**
     * The three overlay flags share one file, and each reads as true until false is saved.
     */
    public static void saveOverlayStatus(Context context, boolean status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(OVERLAY_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("isFirstTime", status).commit();
    }

    /**
     * Returns true until saveOverlayStatus has stored false.
     */
    public static boolean getOverlayStatus(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(OVERLAY_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isFirstTime", true);
    }


    /**
     * Independent of the other overlay flags; it defaults to true in getWishListOverlayStatus.
     */
    public static void saveWishListOverlayStatus(Context context, boolean status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(OVERLAY_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("isWishListFirstTime", status).commit();
    }

    public static boolean getWishListOverlayStatus(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(OVERLAY_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isWishListFirstTime", true);
    }

    /**
     * Independent of the other overlay flags; it defaults to true in getCompareOverlayStatus.
     */
    public static void saveCompareOverlayStatus(Context context, boolean status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(OVERLAY_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("isCompareFirstTime", status).commit();
    }

    public static boolean getCompareOverlayStatus(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(OVERLAY_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isCompareFirstTime", true);
    }




    /**
     * Kept in the authentication file, so logout and clearAuthPref reset it to false.
     */
    public static void saveFromDashBoard(Context context, boolean status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("isFromDashBoard", status).commit();
    }

    public static boolean isFromDashBoard(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isFromDashBoard", false);
    }




}
