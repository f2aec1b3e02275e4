/*
 * Static helpers shared by the screens: network checks and toasts, rounding and currency display,
 * date parsing, height animations for expanding and collapsing views, a cached list footer,
 * copying JSON arrays into string lists, splitting strings and hiding the keyboard. The only state
 * is progressFooter and QRdetails, both held for the whole process.
 */
package com.lemon.dhruvilgems.Util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.dhruvilgems.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppConstant {

    public static String QRdetails = "";
    private static View progressFooter;

    /**
     * True only when an active network exists and reports itself connected. It says nothing about
     * whether the server can be reached; callers learn that from the response code.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showNetworkError(Context context) {
        Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
    }

    public static void unableConnectServer(Context context) {
        Toast.makeText(context, "Unable to connect server", Toast.LENGTH_SHORT).show();
    }

    public static void showSingleButtonAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static void showToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Rounds half up to exactly two decimals: 2.345 gives 2.35 and 1.0 gives 1.00. A null, NaN or
     * infinite value throws inside the try, and the method then returns null.
     */
    public static String getRoundValue(Double value) {
        String res = null;
        try {
            res = String.valueOf(BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * With Indian currency selected, the amount is multiplied by the stored dollar value before
     * rounding; for example, 100.0 at a value of 83 shows 8300.00.
     */
    public static void setCurrencyText(Context context, TextView textView, Double value) {
        if (UserDataPreferences.isIndianCurrency(context)) {
            value = value * UserDataPreferences.getDollarValue(context);
        }
        textView.setText(getRoundValue(value));
    }

    /**
     * Reads the first run of digits, with an optional minus, as milliseconds since the epoch and
     * formats it in the device time zone, so any offset written after it is ignored. Text with no
     * digits gives an empty string, and a digit run too long for a long throws
     * NumberFormatException.
     */
    public static String longToDate(String date) {
        Matcher matcher = Pattern.compile("-?\\d+").matcher(date);
        if (!matcher.find()) {
            return "";
        }
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date(Long.parseLong(matcher.group())));
    }

    /**
     * Measures the view at the parent's exact width with unbounded height to get its natural
     * height, so the parent must already be laid out. Visibility becomes VISIBLE only when the
     * animation ends.
     */
    public static void expand(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        animateHeight(v, 0, v.getMeasuredHeight(), View.VISIBLE);
    }

    public static void collapse(View v) {
        animateHeight(v, v.getHeight(), 0, View.GONE);
    }

    /**
     * Over 300 ms, each frame writes the animated height into the layout params. At the end the
     * height goes back to WRAP_CONTENT, so later changes to the content resize the view.
     */
    private static void animateHeight(final View v, int from, int to, final int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(endVisibility);
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.requestLayout();
            }
        });
        animator.start();
    }

    public static View getProgressFooter(Context context) {
        // Inflates a new footer whenever the context differs, so the returned view always belongs
        // to the given context.
        if (progressFooter == null || progressFooter.getContext() != context) {
            progressFooter = LayoutInflater.from(context).inflate(R.layout.list_footer_progress_bar, null);
        }
        return progressFooter;
    }

    /**
     * Clears the list first, so it ends up holding only this array. Each element is stored through
     * toString, so objects become JSON text and plain strings stay as they are.
     */
    public static void copyJSONArray(JSONArray jsonArray, ArrayList<String> list) throws JSONException {
        list.clear();
        bindJSONArray(jsonArray, list);
    }

    public static void bindJSONArray(JSONArray jsonArray, ArrayList<String> list) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(jsonArray.get(i).toString());
        }
    }

    public static void copyTrackJSONArray(JSONArray jsonArray, ArrayList<String> list, HashMap<String, Boolean> selectedMap) throws JSONException {
        list.clear();
        selectedMap.clear();
        bindTrackJSONArray(jsonArray, list, selectedMap);
    }

    /**
     * Each added row gets a false entry keyed by its list index as a string: appending 3 elements
     * to a list of 2 adds the keys 2, 3 and 4.
     */
    public static void bindTrackJSONArray(JSONArray jsonArray, ArrayList<String> list, HashMap<String, Boolean> selectedMap) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            selectedMap.put(String.valueOf(list.size()), false);
            list.add(jsonArray.get(i).toString());
        }
    }

    public static String getStringFromJson(JSONObject jsonObject, String key) throws JSONException {
        return JSONData.getString(jsonObject, key);
    }

    /**
     * The separator is matched literally and each piece is trimmed: "a, b,,c" split on a comma
     * gives a, b, an empty string and c. Trailing empty pieces are dropped, and empty text gives
     * one empty string.
     */
    public static ArrayList<String> convertStringToArrayList(String text, String separator) {
        ArrayList<String> list = new ArrayList<String>();
        for (String item : text.split(Pattern.quote(separator))) {
            list.add(item.trim());
        }
        return list;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isAndroid6() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
