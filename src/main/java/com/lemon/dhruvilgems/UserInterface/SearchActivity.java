/*
 * Runs a stone search screen. onCreate puts DashboardSearchFragment in the container. searchStones
 * takes a column name and comma-separated values, checks the input and the network, then starts
 * the SearchStones task. The task turns the values into a where clause and posts it to the
 * GetStones endpoint. On a non-empty result it replaces the form with a SearchDiamondFragment,
 * which receives the rows as JSON text and is added to the back stack. Back navigation and
 * activity results then return to the form or close the activity.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Search");
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the form itself. Adding it here as well would stack a second form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DashboardSearchFragment())
                    .addToBackStack(DashboardSearchFragment.TAG).commit();
        }
    }

    /**
     * The form's buttons: the stones whose column (stoneid or CertificateNo) equals one of the typed values (separated by commas)
     */
    public void searchStones(String column, String value) {
        // A blank or all-space value shows a message and sends no request.
        if (value.trim().length() == 0) {
            new CustomMessageView(this).show("Please enter a value to search.", "Message", 3000, 1);
        } else if (AppConstant.isNetworkAvailable(this)) {
            // The value is trimmed before the task receives it.
            new SearchStones(column, value.trim()).execute();
        } else {
            AppConstant.showNetworkError(this);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The form is itself a back-stack entry. With one entry left, popping would leave an empty
        // container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            super.onBackPressed();
        else
            finish();
    }

    // an offer, deal or detail action changed the stones: back to the form, as SearchDiamondFragment.resetData does
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 || resultCode == 2 || resultCode == 3)
            getSupportFragmentManager().popBackStack(SearchDiamondFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Runs one search. The dialog shows on the UI thread and the request runs in the background.
     * responseCode and rows carry the answer to onPostExecute.
     */
    private class SearchStones extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is built when the task is constructed, which happens on the UI thread inside
         * searchStones.
         */
        private final CustomProgressDialog progressDialog = CustomProgressDialog.createProgressBar(SearchActivity.this);
        private final String column, value;
        private int responseCode;
        private JSONArray rows;

        SearchStones(String column, String value) {
            this.column = column;
            this.value = value;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String user = UserDataPreferences.getUserName(SearchActivity.this);
                // A stored language of zh, in any letter case, sends 1; any other language sends
                // 0.
                String language = UserDataPreferences.getLanguage(SearchActivity.this).equalsIgnoreCase("zh") ? "1" : "0";
                StringBuilder values = new StringBuilder();
                // Each non-empty piece is single-quoted with its own quotes doubled, and the
                // pieces are joined by commas. For example, pieces A1 and O'K give 'A1','O''K'.
                for (String one : AppConstant.convertStringToArrayList(value, ","))
                    if (!one.isEmpty()) values.append(values.length() > 0 ? "," : "").append("'").append(one.replace("'", "''")).append("'");
                // Asks for page 1 with at most 100 rows. A missing user name is sent as GUEST, and
                // the column and encoded values form an in clause after 1=1.
                String[] data = new JSONParser(SearchActivity.this).sendPostReq(Constants.api + "GetStones?page=1&rows=100&forUserName=" + (user == null ? "GUEST" : user)
                        + "&p_Lang=" + language + "&strWhere=1=1%20and%20" + column + "%20in%20(" + URLEncoder.encode(values.toString(), "utf-8") + ")");
                responseCode = Integer.parseInt(data[0]);
                if (responseCode == 200)
                    rows = new JSONObject(data[1]).getJSONArray("rows");
            } catch (Exception e) {
                // An exception before the status code is parsed leaves responseCode at 0, which
                // later shows as a connection error. An exception while reading the JSON leaves
                // rows null, which shows as no stone found.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Dismissal errors are printed and do not stop the result handling below.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseCode != 200) {
                AppConstant.unableConnectServer(SearchActivity.this);
            } else if (rows == null || rows.length() == 0) {
                AppConstant.showSingleButtonAlertDialog(SearchActivity.this, "Message", "No such Stone found.");
            } else {
                SearchDiamondFragment fragment = new SearchDiamondFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchArray", rows.toString());
                fragment.setArguments(bundle);
                // commitAllowingStateLoss lets the swap go through even if the activity state was
                // already saved when the task ends; commit would throw in that case.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                        .addToBackStack(SearchDiamondFragment.TAG).commitAllowingStateLoss();
            }
        }
    }
}
