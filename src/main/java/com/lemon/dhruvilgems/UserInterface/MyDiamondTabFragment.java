/*
 * Shows a paged, selectable list of the user's transaction results, filtered by the sales status
 * and date range of the parent MyDiamondFragment. This fragment drives the parent's select-all
 * box, search button and carat/amount text, so it must be a child of that fragment inside
 * MainActivity. GetTransactionResult loads 15 rows per page into diamondList as the list scrolls
 * to its end, and changeSalesStatus restarts at page 1 with the current filters. The remove menu
 * item passes the selected rows' ID values to RemovePurchase, and refreshData reports such a
 * result and reloads on success.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.content.Context;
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
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lemon.dhruvilgems.Adapter.MyDiamondAdapter;
import com.lemon.dhruvilgems.AsynkTask.RemovePurchase;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.Bookends;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDiamondTabFragment extends Fragment implements View.OnClickListener {

    public MenuItem menuItem;
    /**
     * Raw rows shared with MyDiamondAdapter, which keeps the selection as string positions into
     * this list.
     */
    ArrayList<String> diamondList = new ArrayList<String>();
    private RecyclerView diamondRecyclerView;
    private ImageView progressBarr;
    private TypefacedTextView txtNoResult;
    private MainActivity mainActivity;
    private MyDiamondFragment myDiamondFragment;
    private MyDiamondAdapter myDiamondAdapter;
    private RecyclerView.LayoutManager mainLayoutManager;
    private boolean running;
    /**
     * page is the next page to request and advances only on success; totalRows comes from the
     * first page and bounds the scroll paging.
     */
    private int page = 1, limit = 15, totalRows;
    private AsyncTask<Void, Void, Void> task;
    private Bookends<MyDiamondAdapter> mBookends;

    public MyDiamondTabFragment() {
    }

    /**
     * The parent set here is replaced in onAttach by getParentFragment.
     */
    MyDiamondTabFragment(MyDiamondFragment myDiamondFragment) {
        this.myDiamondFragment = myDiamondFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity or this cast throws.
        mainActivity = (MainActivity) context;
        myDiamondFragment = (MyDiamondFragment) getParentFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuItem = menu.findItem(R.id.itemRemove);
        // Remove shows only while rows are selected; this reads the adapter built in onCreateView.
        menuItem.setVisible(myDiamondAdapter.selectedItems.size() > 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.itemRemove) {
            return super.onOptionsItemSelected(item);
        }
        String ids = "";
        // Joins the ID of each selected row with commas, e.g. rows with IDs 7 and 9 give "7,9".
        for (String index : myDiamondAdapter.getSelectedRevSeq()) {
            ids += (ids.isEmpty() ? "" : ",") + myDiamondAdapter.getItem(Integer.parseInt(index)).optString("ID");
        }
        if (AppConstant.isNetworkAvailable(mainActivity)) {
            new RemovePurchase(mainActivity, ids, this).execute();
        } else {
            AppConstant.showNetworkError(mainActivity);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(mainActivity, R.style.PollsTheme));
        View view = localInflater.inflate(R.layout.mydiamonddeal_fragment, container, false);
        setHasOptionsMenu(true);
        diamondRecyclerView = view.findViewById(R.id.diamondDealRecyclerView);
        progressBarr = view.findViewById(R.id.progressBarr);
        txtNoResult = view.findViewById(R.id.txtNoResult);
        Glide.with(this).load(Uri.parse("file:///android_asset/rapindian.gif")).into(progressBarr);
        txtNoResult.setText("No record(s) found.\nTap here to retry");
        txtNoResult.setOnClickListener(this);
        // A tap on the parent's search button, like a tap on the empty text, reaches
        // changeSalesStatus through onClick.
        myDiamondFragment.btnSearch.setOnClickListener(this);
        myDiamondFragment.checkboxSelectAll.setOnClickListener(this);

        mainLayoutManager = new LinearLayoutManager(mainActivity);
        diamondRecyclerView.setLayoutManager(mainLayoutManager);
        myDiamondAdapter = new MyDiamondAdapter(diamondList, mainActivity, this);
        mBookends = new Bookends<>(myDiamondAdapter);
        diamondRecyclerView.setAdapter(mBookends);
        diamondRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int pastVisiblesItems = ((LinearLayoutManager) mainLayoutManager).findFirstVisibleItemPosition();
                // End-of-list test: with 15 rows per page and totalRows 20, page 2 loads since 20
                // > 15, then page 3 is not requested because 20 > 30 fails.
                if (mainLayoutManager.getChildCount() + pastVisiblesItems >= mainLayoutManager.getItemCount()
                        && totalRows > (page - 1) * limit && !running) {
                    if (AppConstant.isNetworkAvailable(mainActivity)) {
                        // Set before starting so scroll events during the load are ignored.
                        running = true;
                        // Plain execute runs the load on AsyncTask's serial executor.
                        task = new GetTransactionResult().execute();
                    } else {
                        AppConstant.showNetworkError(mainActivity);
                    }
                }
            }
        });
        // Loads the first page as soon as the view exists.
        changeSalesStatus();
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view == myDiamondFragment.checkboxSelectAll) {
            myDiamondAdapter.selectedItems.clear();
            // Checked selects every loaded position; unchecked leaves the selection empty.
            for (int i = 0; myDiamondFragment.checkboxSelectAll.isChecked() && i < diamondList.size(); i++) {
                myDiamondAdapter.selectedItems.add(i + "");
            }
            if (menuItem != null) {
                menuItem.setVisible(myDiamondAdapter.selectedItems.size() > 0);
            }
            mBookends.notifyDataSetChanged();
            // Recomputes the carat and amount line for the new selection.
            checkCheckboxSelectAll();
        } else {
            changeSalesStatus();
        }
    }

    /* select-all box and the carat / amount line of the selected stones */
    public void checkCheckboxSelectAll() {
        // Sums size and FinalAmount over the selected rows, with missing values counting 0.
        // Example: rows of 0.5 and 1.2 carat at 100 and 250 give carat 1.7 and amount 350; with
        // Indian currency and a dollar value of 80 the shown amount is 28000 before rounding.
        double carat = 0, amount = 0;
        for (String index : myDiamondAdapter.selectedItems) {
            JSONObject item = myDiamondAdapter.getItem(Integer.parseInt(index));
            carat += item.optDouble("size", 0);
            amount += item.optDouble("FinalAmount", 0);
        }
        // Ticked only when the list is non-empty and every row is selected.
        myDiamondFragment.checkboxSelectAll.setChecked(diamondList.size() > 0 && myDiamondAdapter.selectedItems.size() == diamondList.size());
        if (UserDataPreferences.isIndianCurrency(mainActivity)) {
            myDiamondFragment.txtCaratAmount.setText("Carat : " + AppConstant.getRoundValue(carat) + "   Amount : "
                    + Constants.rupee_symbol + AppConstant.getRoundValue(amount * UserDataPreferences.getDollarValue(mainActivity)));
        } else {
            myDiamondFragment.txtCaratAmount.setText("Carat : " + AppConstant.getRoundValue(carat) + "   Amount : "
                    + Constants.dollar_symbol + AppConstant.getRoundValue(amount));
        }
    }

    /**
     * 200 with key shows msg as a success and reloads, any other code reports a server error, and
     * 200 without key only shows msg.
     */
    public void refreshData(int responseCode, boolean key, String msg) {
        if (responseCode == 200 && key) {
            new CustomMessageView(mainActivity).show("Success", msg, 5000, 0);
            changeSalesStatus();
        } else if (responseCode != 200) {
            AppConstant.unableConnectServer(mainActivity);
        } else {
            new CustomMessageView(mainActivity).show(msg, "Message", 3000, 1);
        }
    }

    void changeSalesStatus() {
        // Restarts from page 1 and drops the selection; the old task is cancelled even when there
        // is no network.
        page = 1;
        myDiamondAdapter.selectedItems.clear();
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        if (task != null) {
            task.cancel(true);
            // A cancelled AsyncTask skips onPostExecute, so the footer of a running page load is
            // removed here.
            if (running) {
                running = false;
                mBookends.removeFooter(AppConstant.getProgressFooter(mainActivity));
            }
        }
        if (AppConstant.isNetworkAvailable(mainActivity)) {
            task = new GetTransactionResult().execute();
        } else {
            AppConstant.showNetworkError(mainActivity);
            // Without network the empty state shows only when nothing is loaded yet.
            if (diamondList.size() == 0) {
                txtNoResult.setVisibility(View.VISIBLE);
                diamondRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    private class GetTransactionResult extends AsyncTask<Void, Void, Void> {
        private int responseCode;
        private JSONArray jsonArray;
        /**
         * Built when the task object is created, on the UI thread, so it captures the page and the
         * parent's filters at that moment.
         */
        private final String url = Constants.api + "GetTransactionResult?page=" + page + "&rows=" + limit
                + "&userName=" + UserDataPreferences.getUserName(mainActivity) + "&salesStatus=" + myDiamondFragment.getSalesStatus()
                + "&fromDate=" + myDiamondFragment.etFromDate.getText() + "&toDate=" + myDiamondFragment.etToDate.getText();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (page == 1) {
                progressBarr.setVisibility(View.VISIBLE);
                txtNoResult.setVisibility(View.GONE);
                diamondRecyclerView.setVisibility(View.GONE);
            } else {
                mBookends.addFooter(AppConstant.getProgressFooter(mainActivity));
                mBookends.notifyDataSetChanged();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            JSONParser jsonParser = new JSONParser(mainActivity);
            try {
                String[] response = jsonParser.sendPostReq(url);
                responseCode = Integer.valueOf(response[0]);
                if (responseCode == 200) {
                    JSONObject jsonObject = new JSONObject(response[1]);
                    // Only the first page's records count sets totalRows.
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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Page 1 hides the progress image; later pages clear running and drop the footer added
            // in onPreExecute.
            if (page == 1) {
                progressBarr.setVisibility(View.GONE);
            } else {
                running = false;
                mBookends.removeFooter(AppConstant.getProgressFooter(mainActivity));
            }
            if (responseCode == 200) {
                try {
                    if (page == 1) {
                        // Page 1 goes through copyJSONArray, later pages through bindJSONArray.
                        AppConstant.copyJSONArray(jsonArray, diamondList);
                    } else {
                        AppConstant.bindJSONArray(jsonArray, diamondList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Advances only on success, so a failed later page is requested again on the next
                // scroll.
                page++;
            } else if (page == 1) {
                // A failed first page empties the list so the retry text shows.
                diamondList.clear();
            }
            mBookends.notifyDataSetChanged();
            checkCheckboxSelectAll();
            txtNoResult.setVisibility(diamondList.size() > 0 ? View.GONE : View.VISIBLE);
            diamondRecyclerView.setVisibility(diamondList.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
