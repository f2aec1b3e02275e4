package com.lemon.dhruvilgems.UserInterface;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.Model.get_savedList;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DiamondFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher {

    private EditText etSearchName;
    private Button btnSaved, btnDelete, btnCancel;
    private boolean isFilter;
    private Dialog filterDialog;
    private TextView txtNoResult;
    private RecyclerView diamondRecyclerView;

    private MainActivity mainActivity;
    public Fragment currentFragment;
    private EditText etAddWishListName;
    private Dialog addWishlistDialog;
    private JSONStringer filteredJStringer;
    ArrayList<get_savedList> userlist;
    private ArrayList<String> wishList;
    String value, addWishListName, searchName;
    private String frDate;
    private String toDate;

    SimpleDateFormat df;

    public JSONObject getItem(int position) {

        try {
            return new JSONObject(wishList.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void makeFragmentVisible(Fragment fragment, String titleName) {

        FragmentManager manager = getActivity().getSupportFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
            manager.popBackStack();
        }

        manager.beginTransaction()
                .replace(R.id.nav_contentframe, fragment)
                .addToBackStack(titleName)
                .commit();
    }

    // Returns whether the first date lies before the second one.
    public boolean CheckDates(String fromDate, String toDate) {
        try {
            return df.parse(fromDate).before(df.parse(toDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public class GetDeleteWishList extends AsyncTask<Void, View, Void> {

        private int responseCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jsonParser = new JSONParser(mainActivity);
            try {
                String userName;
                if (UserDataPreferences.isLogin(mainActivity))
                    userName = UserDataPreferences.getUserName(mainActivity);
                else
                    userName = "GUEST";
                String url = "https://www.shop-services.example/RIServices/GenerelService.svc/DeleteWishList?userName=" + URLEncoder.encode(userName, "UTF-8") + "&searchID=" + URLEncoder.encode(value, "UTF-8");

                String[] response = jsonParser.sendPostReq(url);
                responseCode = Integer.valueOf(response[0]);
                Log.d("responseCode1==>", "" + responseCode);
                Log.d("responseCode1==>", "" + response[1]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (responseCode == 200) {
                Toast.makeText(getActivity(), "Record Deletd Successfully", Toast.LENGTH_SHORT).show();
                clearFilterDialog();
                btnSaved.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                new GetSavedSearchList().execute();
            }

        }
    }

    public class GetSavedSearchDetails extends AsyncTask<Void, Void, Void> {
        private int responseCode;
        JSONArray jsonArray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            UserDataPreferences.clearFilter(getActivity());
            clearFilterDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jsonParser = new JSONParser(mainActivity);
            try {
                String url = "https://www.shop-services.example/RIServices/GenerelService.svc/GetSavedSearchDetailsTemp?" + "&SearchId=" + URLEncoder.encode(value, "UTF-8");
                String[] response = jsonParser.sendPostReq(url);
                responseCode = Integer.valueOf(response[0]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);
                    Log.e("Data", jsonObject.toString());
                    jsonArray = jsonObject.getJSONArray("rows");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class getAddtoUpdateSavedSearch extends AsyncTask<Void, Void, Void> {

        private int responseCode;
        ProgressDialog progressDialog;
        String msg = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                userlist.clear();
                Log.d("User_one", "" + userlist.size());
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Loading...");
                if (progressDialog != null)
                    progressDialog.show();
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancel(true);
                    }
                });
                txtNoResult.setVisibility(View.GONE);
                diamondRecyclerView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jsonParser = new JSONParser(mainActivity);
            try {
                String userName;

                if (UserDataPreferences.isLogin(mainActivity))
                    userName = UserDataPreferences.getUserName(mainActivity);
                else
                    userName = "GUEST";
                String url = "https://www.shop-services.example/RIServices/GenerelService.svc/" +
                        "AddUpdateToSaveSearch?userName=" + URLEncoder.encode(userName, "UTF-8") + "&SearchID=" + URLEncoder.encode(value, "UTF-8") + "&SaveSearchName=" + URLEncoder.encode(String.valueOf(searchName), "UTF-8");
                String[] response = jsonParser.sendPostReq(url, isFilter ? filteredJStringer.toString() : filteredJStringer.toString());
                Log.e("er", searchName);
                responseCode = Integer.valueOf(response[0]);

                Log.d("responseCode1==>", "" + responseCode);
                Log.d("responseCode1==>", "" + response[1]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);
                    msg = jsonObject.getString("Value");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Errr", "" + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (responseCode == 200) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                etSearchName.setText("");
                Toast.makeText(mainActivity, "" + msg, Toast.LENGTH_SHORT).show();
                clearFilterDialog();
                new GetSavedSearchList().execute();
            }

        }
    }

    public class AddToWishList extends AsyncTask<Void, Void, Void> {
        private boolean key = false;
        private int responseCode;
        String strData, strUserName, msg = "";
        private Context context;
        private final CustomProgressDialog progressDialog;

        public AddToWishList(Context context) {
            this.context = context;
            progressDialog = CustomProgressDialog.createProgressBar(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String[] response = null;
            JSONParser jsonParser = new JSONParser(mainActivity);
            try {
                if (UserDataPreferences.isLogin(mainActivity))
                    strUserName = UserDataPreferences.getUserName(mainActivity);
                else
                    strUserName = "GUEST";
                String url = "https://www.shop-services.example/RIServices/GenerelService.svc/AddToWishList?userName=" + URLEncoder.encode(strUserName, "UTF-8") + "&wishListName=" + URLEncoder.encode(String.valueOf(addWishListName), "UTF-8")
                        + "&fromDate=" + URLEncoder.encode(String.valueOf(frDate), "UTF-8") + "&toDate=" + URLEncoder.encode(String.valueOf(toDate), "UTF-8");

                response = jsonParser.sendPostReq(url, isFilter ? filteredJStringer.toString() : filteredJStringer.toString());
                responseCode = Integer.valueOf(response[0]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);
                    key = jsonObject.getBoolean("Key");

                    msg = jsonObject.getString("Value");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (responseCode == 200) {
                    Toast.makeText(mainActivity, "" + msg, Toast.LENGTH_SHORT).show();
                    etAddWishListName.setText("");
                    addWishlistDialog.dismiss();
                    clearFilterDialog();
                    if (filterDialog.isShowing())
                        filterDialog.dismiss();
                    if (MainActivity.mCurrentSelectedPosition != 9) {
                        MainActivity.mCurrentSelectedPosition = 9;

                        Bundle wishList = new Bundle();
                        wishList.putBoolean("isExclusive", true);
                        currentFragment = new WishlistFragment();
                        currentFragment.setArguments(wishList);

                        makeFragmentVisible(currentFragment, getResources().getString(R.string.WishList));

                        MainActivity.mCurrentSelectedPosition = 9;
                        ((MainActivity) getActivity()).setActionbarTitle(getResources().getString(R.string.WishList));
                        MainActivity.adap.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
