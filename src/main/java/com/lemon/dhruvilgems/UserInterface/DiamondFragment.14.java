package com.lemon.dhruvilgems.UserInterface;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lemon.dhruvilgems.Adapter.DiamondSwipeAdapter;
import com.lemon.dhruvilgems.Adapter.SavedSearchAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.Model.get_savedList;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.Util.JSONData;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DiamondFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher
{
    private MainActivity mainActivity;
    private Bookends<DiamondSwipeAdapter> mBookends;

    private boolean isExclusive, isFilter, isFancySearch, isWishList;
    private TextView txtNoResult;
    private String sidx, sord;
    private int page;
    private int limit;
    private LinearLayout llAddNew, linear_Save_Delete;
    private Button btnSaved;
    private Button btnCancel;
    private Button btnDelete;
    private String stoneStatus;
    private int totalRows, strSavedList;
    ArrayList<get_savedList> userlist;
    private DiamondSwipeAdapter adapter;
    private SavedSearchAdapter adapterSaved;
    private boolean running;
    private ArrayList<String> diamondList, wishList;

    private EditText etSearchName;
    String value;
    int position;
    private RecyclerView diamondRecyclerView, savedRecyclerView;
    RelativeLayout relbtnn;
    ImageView imageView;
    private JSONStringer filteredJStringer;

    public class GetSearchResult extends AsyncTask<Void, Void, Void>
    {
        private int responseCode;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            if (page == 1)
            {
                imageView.setVisibility(View.VISIBLE);
                txtNoResult.setVisibility(View.GONE);
                diamondRecyclerView.setVisibility(View.GONE);
            }
            else
            {
                addFooter();
            }
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            JSONParser jsonParser = new JSONParser(mainActivity);
            try
            {
                String strLang = UserDataPreferences.getLanguage(mainActivity);
                Log.e("P_Lang", strLang);
                String customerId = null, P_lang = null;
                P_lang = strLang.equalsIgnoreCase("zh") ? String.valueOf(1) : String.valueOf(0);

                if (UserDataPreferences.isLogin(mainActivity))
                    customerId = UserDataPreferences.getUserName(mainActivity);
                else
                    customerId = "GUEST";

                Log.e("UserName_mst", "" + customerId);
                JSONObject jObjFil = null;
                JSONStringer jStringer = null;
                if (isFilter)
                {
                    jObjFil = new JSONObject(filteredJStringer.toString());
                    jObjFil.put("SearchUserName", customerId);
                    jObjFil.put("isFancySearch", jObjFil.has("strFancyColor")
                            || jObjFil.has("strFancyColorIntensity")
                            || jObjFil.has("strFancyColorOvertone"));
                    if (isFancySearch)
                    {
                        jObjFil.put("isFancySearch", true);
                        jStringer = new JSONStringer().object().key("isFancySearch").value(true);
                    }
                    if (!stoneStatus.equals(""))
                    {
                        jObjFil.put("StoneStatus", stoneStatus);
                    }
                    if (isExclusive)
                    {
                        jObjFil.put("IsExclusive", isExclusive);
                    }
                }
                else
                {
                    if (!stoneStatus.equals(""))
                    {
                        jStringer = new JSONStringer().object().key("SearchUserName").value(customerId).
                                key("isFancySearch").value(false).key("StoneStatus").value(stoneStatus);

                    }
                    else
                    {
                        jStringer = new JSONStringer().object().key("SearchUserName").value(customerId).key("isFancySearch").value(false);
                    }
                    if (isExclusive)
                    {
                        jStringer.key("IsExclusive").value(true);
                    }
                    jStringer.endObject();
                }

                String[] response = new String[0];
                if (sidx == null && sord == null)
                {
                    response = jsonParser.sendPostReq("https://www.stonetrade.example/RIServices/GenerelService.svc/GetSearchResult?page=" + page + "&rows=" + limit + "&loginUserName=" + customerId + "&P_lang=" + P_lang, isFilter ? jObjFil.toString() : jStringer.toString());

                }
                else
                {
                    response = jsonParser.sendPostReq("https://www.stonetrade.example/RIServices/GenerelService.svc/GetSearchResult?sidx=" + sidx + "&sord=" + sord + "&page=" + page + "&rows=" + limit + "&loginUserName=" + customerId + "&P_lang=" + P_lang, isFilter ? jObjFil.toString() : jStringer.toString());
                }

                responseCode = Integer.valueOf(response[0]);
                Log.d("responseCode==>", "" + responseCode);
                Log.d("responseCode==>", "" + response[1]);
                if (responseCode == 200)
                {
                    JSONObject jsonObject = new JSONObject(response[1]);

                    int pageNo = Integer.parseInt(jsonObject.getString("page"));
                    // total records only when the page no is 1
                    if (pageNo == 1)
                    {
                        totalRows = Integer.parseInt(jsonObject.getString("records"));
                    }

                    // get the rows array data
                    JSONArray jsonArray = JSONData.getJSONArray(jsonObject, "rows");

                    if (page == 1)
                    {
                        AppConstant.copyJSONArray(jsonArray, diamondList);
                    }
                    else
                    {
                        AppConstant.bindJSONArray(jsonArray, diamondList);
                    }
                }
            }
            catch (Exception e)
            {
                Log.e("exception", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            try
            {
                if (page == 1)
                {
                    imageView.setVisibility(View.GONE);
                }
                else
                {
                    running = false;
                    removeFooter();
                }

                if (responseCode == 200)
                {
                    page++;
                    if (diamondList.size() > 0)
                    {
                        txtNoResult.setVisibility(View.GONE);
                        diamondRecyclerView.setVisibility(View.VISIBLE);

                        if (adapter.selectedItems.size() > 0 && page == 2)
                        {
                            adapter.selectedItems.clear();
                            setLayoutHeaderData(adapter.getSelectedItems(), false);
                        }
                        mBookends.notifyDataSetChanged();
                    }
                    else
                    {
                        if (UserDataPreferences.isLogin(mainActivity))
                        {
                            if (!isExclusive && isFilter && page == 2 && !isWishList)
                            {
                                showWishListDialog();
                            }
                            isWishList = false;
                        }
                        txtNoResult.setVisibility(View.VISIBLE);
                        adapter.selectedItems.clear();
                        setLayoutHeaderData(adapter.getSelectedItems(), false);
                    }
                }
                else
                {
                    if (page == 1)
                    {
                        diamondList.clear();
                        diamondRecyclerView.setVisibility(View.GONE);
                        txtNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public class GetSavedSearchList extends AsyncTask<Void, Void, Void>
    {
        private Context context;
        private ProgressDialog progressDialog;
        private int responseCode;
        String username;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            userlist.clear();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                username = UserDataPreferences.getUserName(mainActivity);
                if (username == null)
                {
                    username = "GUEST";
                }

                JSONParser jsonParser = new JSONParser(mainActivity);
                String[] response = jsonParser.sendPostReq("https://www.stonetrade.example/RIServices/GenerelService.svc/GetSavedSearchList?&" + "userName=" + username);

                responseCode = Integer.parseInt(response[0]);
                if (responseCode == 200)
                {
                    String strResponse = response[1];
                    JSONArray jsonArray = new JSONArray(strResponse);
                    for (int k=0; k< jsonArray.length(); k++)
                    {
                        get_savedList getPrice = new get_savedList();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                        getPrice.setText(jsonObject1.getString("Text"));
                        getPrice.setValue(jsonObject1.getString("Value"));
                        userlist.add(getPrice);
                        Log.i("User", ""+userlist.size());
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            try
            {
                if (responseCode == 200)
                {
                    savedRecyclerView.setAdapter(adapterSaved);

                    adapterSaved.notifyDataSetChanged();
                    adapterSaved.setOnCheckListener(new SavedSearchAdapter.OnCheckListerner()
                    {
                        @Override
                        public void onCheck(String text, int positonSaved)
                        {
                            value = text;
                            Log.d("Val", value);
                            if (value.equalsIgnoreCase(mainActivity.getResources().getString(R.string.AddNew)))
                            {
                                etSearchName.setText("");
                                UserDataPreferences.clearFilter(getActivity());
                                clearFilterDialogOne();
                                clearFilterDialog();
                                relbtnn.setVisibility(View.VISIBLE);
                                llAddNew.setVisibility(View.VISIBLE);
                                btnSaved.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.GONE);
                                btnDelete.setVisibility(View.GONE);

                            }
                            else
                            {
                                relbtnn.setVisibility(View.VISIBLE);
                                llAddNew.setVisibility(View.GONE);
                                linear_Save_Delete.setVisibility(View.VISIBLE);
                                btnSaved.setVisibility(View.VISIBLE);
                                btnCancel.setVisibility(View.VISIBLE);
                                btnDelete.setVisibility(View.VISIBLE);
                                position = positonSaved;
                                strSavedList = positonSaved;
                                Log.d("Pos", "" + positonSaved);
                                wishList.clear();
                                Log.d("diamondList", "" + diamondList.size());
                                new GetSavedSearchDetails().execute();
                            }
                        }
                    });
                }
                else
                {
                    txtNoResult.setVisibility(View.VISIBLE);
                }
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    private static class ViewHolder
    {
        CheckedTextView textView;
    }
}
