/*
 * Shows the user's offers as a paged, selectable list and lets them update, remove or confirm the
 * selected ones. GetOffer loads 15 rows per call into kgOfferList, which the adapter shows through
 * the Bookends wrapper. Reaching the end of the list loads the next page until totalRows is
 * covered, and reload restarts at page 1. The selection lives in the adapter's selectedItems as
 * row positions in string form, and the select-all box, the remove menu item and both buttons all
 * share it. OfferTask posts updates or removals of the selected offers, and confirming passes the
 * selected offer ids to PurchaseFromResultTask.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lemon.dhruvilgems.Adapter.KGOfferAdapter;
import com.lemon.dhruvilgems.AsynkTask.PurchaseFromResultTask;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KGOfferFragment extends Fragment implements View.OnClickListener {

    /**
     * Remove item, kept so selection changes can show it only while at least one row is selected;
     * it stays null until the options menu is created.
     */
    public MenuItem menuItem;
    @BindView(R.id.checkboxSelectAll)
    CheckBox checkboxSelectAll;
    @BindView(R.id.recKGOfferRecyclerView)
    RecyclerView recKGOfferRecyclerView;
    @BindView(R.id.progressBarr)
    ImageView progressBarr;
    @BindView(R.id.txtNoResult)
    TypefacedTextView txtNoResult;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    /**
     * limit is the page size sent as rows; totalRows comes from the first page's records count and
     * bounds the scroll paging.
     */
    private int limit = 15, totalRows;
    /**
     * True while a scroll-triggered page load runs, so more scroll events don't start a second
     * one; reload does not set it for page 1.
     */
    private boolean running;
    /**
     * Latest GetOffer, kept so reload can cancel it.
     */
    private AsyncTask<Void, Void, Void> task;
    /**
     * Next page to request; starts at 1 and advances only after a successful load.
     */
    private int page = 1;
    private KGOfferAdapter kgOfferAdapter;
    /**
     * Raw rows shared with the adapter, whose getItem hands each row back as a JSON object.
     */
    private ArrayList<String> kgOfferList = new ArrayList<String>();
    private RecyclerView.LayoutManager mainLayoutManager;
    private Bookends<KGOfferAdapter> mBookends;
    private CustomMessageView alertMsgView;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.itemDelete).setVisible(false);
        menu.findItem(R.id.itemSearch).setVisible(false);
        menuItem = menu.findItem(R.id.itemRemove);
        menuItem.setVisible(kgOfferAdapter.selectedItems.size() > 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.itemRemove) {
            return super.onOptionsItemSelected(item);
        }
        if (AppConstant.isNetworkAvailable(getActivity())) {
            // Removal posts the selected offer ids with no body, since bodyKey is null.
            new OfferTask("RemoveOffer", null).execute();
        } else {
            AppConstant.showNetworkError(getActivity());
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through a PollsTheme-wrapped context so the layout's views take that theme
        // rather than the activity's.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PollsTheme));
        View view = inflater.inflate(R.layout.kgoffer_fragment, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        alertMsgView = new CustomMessageView(getActivity());
        // Loads the animated asset into the progress image used for page 1.
        Glide.with(this).load(Uri.parse("file:///android_asset/rapindian.gif")).into(progressBarr);
        // The empty text doubles as a retry button: onClick maps a tap on it to reload.
        txtNoResult.setText("No record(s) found.\nTap here to retry");
        txtNoResult.setOnClickListener(this);
        checkboxSelectAll.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        mainLayoutManager = new LinearLayoutManager(getActivity());
        recKGOfferRecyclerView.setLayoutManager(mainLayoutManager);
        kgOfferAdapter = new KGOfferAdapter(kgOfferList, (MainActivity) getActivity(), this);
        mBookends = new Bookends<>(kgOfferAdapter);
        recKGOfferRecyclerView.setAdapter(mBookends);
        // Loads the next page once the end of the list is visible. Example with limit 15 and
        // totalRows 40: after pages 1 and 2 page is 3, and 40 > 30 still loads; after page 3 page
        // is 4, 40 > 45 fails and paging stops.
        recKGOfferRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int pastVisiblesItems = ((LinearLayoutManager) mainLayoutManager).findFirstVisibleItemPosition();
                // Child count plus first visible position reaching the item count means the last
                // row, footer included, is on screen.
                if (mainLayoutManager.getChildCount() + pastVisiblesItems >= mainLayoutManager.getItemCount()
                        && totalRows > (page - 1) * limit && !running) {
                    if (AppConstant.isNetworkAvailable(getActivity())) {
                        // Set before starting so scroll events that arrive while the page loads
                        // are ignored.
                        running = true;
                        // Runs on the thread pool so the load doesn't queue behind other
                        // AsyncTasks on the serial executor.
                        task = new GetOffer().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AppConstant.showNetworkError(getActivity());
                    }
                }
            }
        });
        reload();
        return view;
    }

    /**
     * Starts the list over from page 1: clears the selection, the select-all box and the remove
     * item, and cancels any task still running.
     */
    private void reload() {
        page = 1;
        kgOfferAdapter.selectedItems.clear();
        checkboxSelectAll.setChecked(false);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        if (AppConstant.isNetworkAvailable(getActivity())) {
            if (task != null) {
                task.cancel(true);
                // A scroll-started load has a footer showing; it is removed here because a
                // cancelled AsyncTask skips onPostExecute, where the footer would otherwise come
                // off.
                if (running) {
                    running = false;
                    mBookends.removeFooter(AppConstant.getProgressFooter(getActivity()));
                }
            }
            task = new GetOffer().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            AppConstant.showNetworkError(getActivity());
            // With no network the empty state shows only if nothing is loaded yet; an existing
            // list stays visible.
            if (kgOfferList.size() == 0) {
                txtNoResult.setVisibility(View.VISIBLE);
                recKGOfferRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtNoResult:
                reload();
                break;
            case R.id.checkboxSelectAll:
                // Rebuilds the selection: checked selects every position from 0 to size-1,
                // unchecked leaves it empty because the loop condition fails at once.
                kgOfferAdapter.selectedItems.clear();
                for (int i = 0; checkboxSelectAll.isChecked() && i < kgOfferList.size(); i++) {
                    kgOfferAdapter.selectedItems.add("" + i);
                }
                menuItem.setVisible(kgOfferAdapter.selectedItems.size() > 0);
                mBookends.notifyDataSetChanged();
                break;
            case R.id.btnUpdate:
                recKGOfferRecyclerView.requestFocus();
                if (kgOfferAdapter.selectedItems.size() == 0) {
                    AppConstant.showSingleButtonAlertDialog(getActivity(), "Field Error",
                            "Please select offer(s) which you want to update.");
                } else if (AppConstant.isNetworkAvailable(getActivity())) {
                    // Update sends the selected offers' requested values to UpdateOffer under the
                    // MakeOffer key.
                    new OfferTask("UpdateOffer", "MakeOffer").execute();
                } else {
                    AppConstant.showNetworkError(getActivity());
                }
                break;
            case R.id.btnConfirm:
                recKGOfferRecyclerView.requestFocus();
                if (kgOfferAdapter.selectedItems.size() == 0) {
                    AppConstant.showSingleButtonAlertDialog(getActivity(), "Field Error",
                            "Please select offer(s) which you want to confirm.");
                } else if (AppConstant.isNetworkAvailable(getActivity())) {
                    // Confirming needs a second tap: only OK starts the purchase with the selected
                    // offer ids, passing this fragment along with them.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Confirm")
                            .setMessage("Are You Sure, You Want To Confirm This stone(s)?")
                            .setNegativeButton("Cancel", null)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new PurchaseFromResultTask(getActivity(), getSelectedOfferIds(), null, null,
                                            null, KGOfferFragment.this, null, null).execute();
                                }
                            })
                            .setCancelable(true)
                            .show();
                } else {
                    AppConstant.showNetworkError(getActivity());
                }
                break;
        }
    }

    /**
     * Joins the offerid of each selected row with commas, in getSelectedRevSeq order; e.g.
     * positions 0 and 2 holding offers 101 and 105 give "101,105", and no selection gives an empty
     * string.
     */
    private String getSelectedOfferIds() {
        String ids = "";
        for (String index : kgOfferAdapter.getSelectedRevSeq()) {
            ids += (ids.isEmpty() ? "" : ",") + kgOfferAdapter.getItem(Integer.parseInt(index)).optString("offerid");
        }
        return ids;
    }

    /**
     * Ticks the box only when every loaded row is selected; an empty list leaves it unticked even
     * though both counts are 0.
     */
    public void checkCheckboxSelectAll() {
        checkboxSelectAll.setChecked(kgOfferList.size() > 0 && kgOfferAdapter.selectedItems.size() == kgOfferList.size());
    }

    /**
     * Handles a purchase result: 200 with isPayment shows msg as a success and reloads, any other
     * code reports a server error, and 200 without payment only shows msg.
     */
    public void updateConfirm(int responseCode, boolean isPayment, String msg) {
        if (responseCode == 200 && isPayment) {
            alertMsgView.show("Success", msg, 5000, 0);
            reload();
        } else if (responseCode != 200) {
            AppConstant.unableConnectServer(getActivity());
        } else {
            alertMsgView.show(msg, "Message", 3000, 1);
        }
    }

    /* UpdateOffer (with the edited requests of the selected offers as body) or RemoveOffer of the selected offers */
    private class OfferTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created with the task on the calling thread, then shown in onPreExecute and dismissed in
         * onPostExecute.
         */
        private final CustomProgressDialog progressDialog = CustomProgressDialog.createProgressBar(getActivity());
        private final String endpoint, bodyKey;
        /**
         * Stays 0 if the request throws, which onPostExecute treats as a failed connection.
         */
        private int responseCode;
        /**
         * key and value mirror the reply's Key and Value; a missing or null field leaves false and
         * an empty string.
         */
        private boolean key;
        private String value;

        OfferTask(String endpoint, String bodyKey) {
            this.endpoint = endpoint;
            this.bodyKey = bodyKey;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            JSONParser jsonParser = new JSONParser(getActivity());
            try {
                // Both modes send the user name and the selected ids in the query string; only the
                // update mode adds a body.
                String url = Constants.api + endpoint + "?userName=" + UserDataPreferences.getUserName(getActivity())
                        + "&lstOfferID=" + getSelectedOfferIds();
                String[] result;
                // A null bodyKey posts with no body; otherwise the body is {bodyKey: [...]}, e.g.
                // {"MakeOffer":[{"OfferId":101,"Discount":2.5,"Price":400,"Amount":1000}]} for one
                // selected offer.
                if (bodyKey == null) {
                    result = jsonParser.sendPostReq(url);
                } else {
                    JSONArray offers = new JSONArray();
                    for (String index : kgOfferAdapter.getSelectedRevSeq()) {
                        JSONObject item = kgOfferAdapter.getItem(Integer.parseInt(index));
                        // Each entry takes the row's requested discount, price and amount, with 0
                        // for any that is missing or not a number.
                        offers.put(new JSONObject().put("OfferId", item.optInt("offerid"))
                                .put("Discount", item.optDouble("RequestDiscount", 0))
                                .put("Price", item.optDouble("RequestPrice", 0))
                                .put("Amount", item.optDouble("Requestamount", 0)));
                    }
                    result = jsonParser.sendPostReq(url, new JSONObject().put(bodyKey, offers).toString());
                }
                // result[0] holds the status code and result[1] the body; a non-numeric code
                // throws into the catch and leaves responseCode at 0.
                responseCode = Integer.valueOf(result[0]);
                if (responseCode == 200) {
                    JSONObject object = new JSONObject(result[1]);
                    key = object.has("Key") && !object.isNull("Key") ? object.getBoolean("Key") : false;
                    value = object.has("Value") && !object.isNull("Value") ? object.getString("Value") : "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Any 200 shows the server's Value; only Key true reloads, which also clears the
            // selection.
            if (responseCode == 200) {
                alertMsgView.show("", value, 3000, 0);
                if (key) {
                    reload();
                }
            } else {
                AppConstant.unableConnectServer(getActivity());
            }
        }
    }

    /**
     * Loads one page of offers into kgOfferList: page 1 goes through copyJSONArray and later pages
     * through bindJSONArray.
     */
    private class GetOffer extends AsyncTask<Void, Void, Void> {

        int responseCode;
        JSONArray jsonArray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Page 1 hides the list behind the full progress image; later pages add a footer row,
            // so the loaded rows stay visible.
            if (page == 1) {
                progressBarr.setVisibility(View.VISIBLE);
                txtNoResult.setVisibility(View.GONE);
                recKGOfferRecyclerView.setVisibility(View.GONE);
            } else {
                mBookends.addFooter(AppConstant.getProgressFooter(getActivity()));
                mBookends.notifyDataSetChanged();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONParser jsonParser = new JSONParser(getActivity());
            try {
                String[] result = jsonParser.sendPostReq(Constants.api + "GetOffer?page=" + page + "&rows=" + limit
                        + "&userName=" + UserDataPreferences.getUserName(getActivity()));
                responseCode = Integer.valueOf(result[0]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(result[1]);
                    // Only the first page sets the total that the scroll listener compares
                    // against.
                    if (Integer.parseInt(jsonObject.getString("page")) == 1) {
                        totalRows = Integer.parseInt(jsonObject.getString("records"));
                    }
                    jsonArray = jsonObject.getJSONArray("rows");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Mirrors onPreExecute: page 1 hides the progress image, while later pages clear
            // running and drop the footer.
            if (page == 1) {
                progressBarr.setVisibility(View.GONE);
            } else {
                running = false;
                mBookends.removeFooter(AppConstant.getProgressFooter(getActivity()));
            }
            if (responseCode == 200) {
                try {
                    if (page == 1) {
                        AppConstant.copyJSONArray(jsonArray, kgOfferList);
                    } else {
                        AppConstant.bindJSONArray(jsonArray, kgOfferList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Advances only on success, so a failed later page is requested again on the next
                // scroll.
                page = page + 1;
            } else if (page == 1) {
                kgOfferList.clear();
            }
            mBookends.notifyDataSetChanged();
            // Re-checks select-all against the new row count, so a ticked box unticks once more
            // rows are appended.
            checkCheckboxSelectAll();
            txtNoResult.setVisibility(kgOfferList.size() > 0 ? View.GONE : View.VISIBLE);
            recKGOfferRecyclerView.setVisibility(kgOfferList.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
