/*
 * Shows a list of diamonds, each held as a JSON string, as swipeable rows that the user can
 * select. Each bind parses the row's string into a JSONObject, fills the text and icons, picks a
 * text colour from the stone's status and bargain flag, and shows whether its position is in
 * selectedItems. Tapping a row toggles that position in selectedItems, passes the selection in
 * ascending order to the search fragment and rebinds all rows, so row colours are always rebuilt
 * from that list. The details link and the long-press remark dialog each start a network task only
 * when the network is available.
 */
package com.lemon.dhruvilgems.Adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.AsynkTask.AddToPhysicalView;
import com.lemon.dhruvilgems.AsynkTask.GetStones;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.SearchActivity;
import com.lemon.dhruvilgems.UserInterface.SearchDiamondFragment;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.JSONData;
import com.marshalchen.ultimaterecyclerview.SwipeableUltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.swipe.SwipeLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAdapter extends SwipeableUltimateViewAdapter {

    /**
     * Holds the swipe layout of the row created most recently; each newly created row replaces it.
     */
    public SwipeLayout swipeLayout;
    /**
     * Last position passed to onBindViewHolder; onCreateViewHolder reads it to decide whether to
     * call showcaseBackBottom on a newly created row.
     */
    int rowPosition = 0;
    /**
     * One JSON object per stone, kept as text and parsed again by getItem on every bind.
     */
    private ArrayList<String> diamondList;
    private SearchActivity mainActivity;
    int pxTop, pxLeft;
    LinearLayout.LayoutParams layoutParams;
    /**
     * Selected rows as decimal position strings such as "3", not stone IDs, so they match the same
     * stones only while diamondList keeps its order.
     */
    public ArrayList<String> selectedItems;
    private SearchDiamondFragment diamondFragment;
    /**
     * Scratch values for the row being bound; each bind overwrites them, so they hold only the
     * last bound row's data.
     */
    private String status, availablestatus;
    private boolean offerPermit;
    private int days;
    private long dayDifference;
    private double amount;

    public SearchAdapter(ArrayList<String> diamondList, SearchActivity activity, SearchDiamondFragment diamondFragment) {

        this.diamondList = diamondList;
        mainActivity = activity;
        this.diamondFragment = diamondFragment;
        pxTop = AppConstant.dpToPx(1, mainActivity);
        pxLeft = AppConstant.dpToPx(8, mainActivity);
        selectedItems = new ArrayList<>();
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppConstant.dpToPx(48, mainActivity));
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public UltimateRecyclerviewViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diamond_list_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        swipeLayout = viewHolder.swipeLayout;

        // A swipe from the right edge pulls out the row's hidden view.
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.closeonScroll();
        // The tag is the parent's toString text, so every row of this list gets the same tag.
        swipeLayout.setTag("" + parent);

        // rowPosition holds whatever position was bound last, so this test depends on bind order,
        // not on the row the new holder will show.
        if (rowPosition == 3) {
            showcaseBackBottom(view.findViewById(R.id.layoutRow));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UltimateRecyclerviewViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);

        // getItem returns null for a string that is not valid JSON; the whole fill below is then
        // skipped, and a recycled row keeps its previous stone's data.
        final JSONObject item = getItem(position);

        rowPosition = position;

        if (item != null) {
            try {

                // Any JSONObject lookup below can throw, and the single catch at the end covers
                // them all, so a failure leaves the row partly filled. The stone ID line reads
                // each character as one Latin-1 byte and decodes those bytes as UTF-8, the same
                // step setShapeImage applies to the shape.
                closeAllExcept(null);


                ((ViewHolder) viewHolder).txtStoneID.setText(new String(JSONData.getString(item, "stoneid").getBytes("ISO-8859-1"), "utf-8"));
                ((ViewHolder) viewHolder).txtParam.setText((item.has("clarity") && !item.isNull("clarity") ? item.getString("clarity") : "") + "-" + (item.has("color") && !item.isNull("color") ? item.getString("color") : ""));
                ((ViewHolder) viewHolder).txtCarat.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "size")));
                ((ViewHolder) viewHolder).txtCut.setText((item.has("cut") && !item.isNull("cut") ? item.getString("cut") : "") + "-" + (item.has("polish") && !item.isNull("polish") ? item.getString("polish") : "") + "-" + (item.has("symmetry") && !item.isNull("symmetry") ? item.getString("symmetry") : ""));
                amount = JSONData.getDouble(item, "C_rapnetprice");
                ((ViewHolder) viewHolder).txtFlou.setText(JSONData.getString(item, "fluorescence"));
                ((ViewHolder) viewHolder).txtDiscount.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "C_rapnetdiscount")));

                // A missing or null lab or shape becomes an empty string. setLabImage then shows
                // the "none" button, while setShapeImage clears the icon.
                setLabImage(((ViewHolder) viewHolder).iconLab, item.has("lab") && !item.isNull("lab") ? item.getString("lab") : "");
                setShapeImage(((ViewHolder) viewHolder).iconShape, item.has("shape") && !item.isNull("shape") ? item.getString("shape") : "");

                // The check mark and background come from selectedItems, not from the view,
                // because holders are reused for other positions.
                if (selectedItems.contains("" + position)) {
                    ((ViewHolder) viewHolder).txtDiscount.setChecked(true);
                    ((ViewHolder) viewHolder).layoutRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_selected_kgoffer));
                } else {
                    ((ViewHolder) viewHolder).txtDiscount.setChecked(false);
                    ((ViewHolder) viewHolder).layoutRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.white));
                }

                status = item.has("status") && !item.isNull("status") ? item.getString("status") : "";
                availablestatus = item.has("availablestatus") && !item.isNull("availablestatus") ? item.getString("availablestatus") : "";
                offerPermit = item.has("CanBargain") && !item.isNull("CanBargain") ? item.getBoolean("CanBargain") : false;

                // The order sets the priority. A stone that is in discussion and NEW or AVAILABLE
                // is orange even if it can be bargained. Otherwise, CanBargain true gives green
                // and anything else gives black. For example, status SOLD with CanBargain true
                // gives green.
                if (availablestatus.equals("In discussion") && (status.equals("NEW") || status.equals("AVAILABLE"))) {
                    setColor(((ViewHolder) viewHolder).iconShape, ((ViewHolder) viewHolder).txtParam, ((ViewHolder) viewHolder).txtCarat, ((ViewHolder) viewHolder).txtCut, ((ViewHolder) viewHolder).txtDiscount, ((ViewHolder) viewHolder).txtFlou, mainActivity.getResources().getColor(R.color.linorange));
                } else if (offerPermit) {
                    setColor(((ViewHolder) viewHolder).iconShape, ((ViewHolder) viewHolder).txtParam, ((ViewHolder) viewHolder).txtCarat, ((ViewHolder) viewHolder).txtCut, ((ViewHolder) viewHolder).txtDiscount, ((ViewHolder) viewHolder).txtFlou, mainActivity.getResources().getColor(R.color.lingreen));
                } else {
                    setColor(((ViewHolder) viewHolder).iconShape, ((ViewHolder) viewHolder).txtParam, ((ViewHolder) viewHolder).txtCarat, ((ViewHolder) viewHolder).txtCut, ((ViewHolder) viewHolder).txtDiscount, ((ViewHolder) viewHolder).txtFlou, Color.BLACK);
                }

                // The stone counts as in the cart only when InCart is above zero; a missing or
                // null value counts as zero.
                int cartValue = item.has("InCart") && !item.isNull("InCart") ? item.getInt("InCart") : 0;
                if (cartValue > 0) {
                    ((ViewHolder) viewHolder).txtcart.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) viewHolder).txtcart.setVisibility(View.GONE);
                }

                // A missing Days becomes Integer.MAX_VALUE, so the 15-day test fails and no "new"
                // badge shows. For example, Days 10 with status NEW shows the badge, and Days 10
                // with status SOLD does not.
                days = item.has("Days") && !item.isNull("Days") ? item.getInt("Days") : Integer.MAX_VALUE;

                if (days <= 15 && (status.equals("NEW") || status.equals("AVAILABLE"))) {
                    ((ViewHolder) viewHolder).txtnew.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) viewHolder).txtnew.setVisibility(View.GONE);
                }

                ((ViewHolder) viewHolder).txtViewDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a connection, only the network error is shown and no request
                        // starts.
                        if (AppConstant.isNetworkAvailable(mainActivity)) {
                            if (item != null) {
                                new GetStones(mainActivity, JSONData.getStringDefNull(item, "stoneid"), true).execute();
                            }
                        } else {
                            AppConstant.showNetworkError(mainActivity);
                        }
                    }
                });
                // a long press asks for a physical view of the stone
                ((ViewHolder) viewHolder).layoutRow.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // optString gives an empty string when the item has no ID, so the dialog
                        // still opens.
                        showRemarkPopup(item.optString("ID"));
                        return true;
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public long generateHeaderId(int i) {
        // Every row shares header id 0, and no header view is created or bound.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return diamondList.size();
    }

    /**
     * Looks up the row views once per holder and handles taps that toggle selection.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {

        LinearLayout layoutRow;
        TextView txtStoneID, txtParam, txtCarat, txtCut, txtFlou, txtViewDetails, txtcart, txtnew;
        CheckedTextView txtDiscount;
        ImageView iconShape, iconLab;

        public ViewHolder(View view) {
            super(view);

            layoutRow = (LinearLayout) view.findViewById(R.id.layoutRow);

            txtStoneID = (TextView) view.findViewById(R.id.txtStoneID);
            iconShape = (ImageView) view.findViewById(R.id.iconShape);
            iconLab = (ImageView) view.findViewById(R.id.iconLab);
            txtParam = (TextView) view.findViewById(R.id.txtParam);
            txtCarat = (TextView) view.findViewById(R.id.txtCarat);
            txtCut = (TextView) view.findViewById(R.id.txtCut);
            txtcart = (TextView) view.findViewById(R.id.txtcart);
            txtnew = (TextView) view.findViewById(R.id.txtnew);
            txtFlou = (TextView) view.findViewById(R.id.txtFlou);
            txtViewDetails = (TextView) view.findViewById(R.id.txtViewDetails);
            txtDiscount = (CheckedTextView) view.findViewById(R.id.txtDiscount);
            txtDiscount.setTag(getLayoutPosition());

            // Both the row and the root view send their clicks here, but only a click whose view
            // id is layoutRow changes anything.
            layoutRow.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.layoutRow:
                    // The checked state of txtDiscount is read as the row's current selection
                    // state, and onBindViewHolder keeps it in step with selectedItems. Unchecking
                    // removes the position; checking adds it only if it is not already present.
                    if (txtDiscount.isChecked()) {
                        if (selectedItems.contains("" + getPosition())) {
                            selectedItems.remove("" + getPosition());
                        }
                        layoutRow.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
                        txtDiscount.setChecked(false);
                    } else if (!selectedItems.contains("" + getPosition())) {
                        selectedItems.add("" + getPosition());
                        layoutRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_selected_kgoffer));
                        txtDiscount.setChecked(true);
                    }
                    // The fragment gets the selection in ascending order; notifyDataSetChanged
                    // then rebinds every row so visible rows show the new state.
                    diamondFragment.setLayoutHeaderData(getSelectedItems());
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Parses the string at position on each call, so every call returns a new object and changes
     * made to it are not kept. An index outside the list throws, and a parse error gives null.
     */
    public JSONObject getItem(int position) {
        JSONObject json = null;
        try {
            json = new JSONObject(diamondList.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Walks from 0 up to the item count and keeps each position found in selectedItems, so the
     * result is sorted and drops positions past the end. For example, selectedItems ["5","2"] with
     * 4 items gives ["2"].
     */
    public ArrayList<String> getSelectedItems() {
        ArrayList<String> selectedDatalist = new ArrayList<>();

        if (selectedItems != null) {
            for (int i = 0; i < getItemCount(); i++) {
                if (selectedItems.contains("" + i)) {
                    selectedDatalist.add("" + i);
                }
            }
        }

        return selectedDatalist;
    }

    /**
     * Picks the shape drawable, matching each shape by either an escaped non-Latin name or its
     * English name. Only Marquise ignores case, and any other text clears the image with resource
     * 0.
     */
    private void setShapeImage(ImageView iconShape, String shape) {
        String type = shape;
        try {
            // Reads each character as one Latin-1 byte and decodes those bytes as UTF-8, which
            // restores text whose UTF-8 bytes arrived as single characters; if a charset is
            // unsupported, the raw text is kept.
            type = new String(type.getBytes("ISO-8859-1"), "utf-8");
            Log.e("Type", "" + type.getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (type.equals("\u5706\u5f62") || type.equals("Round")) {
            iconShape.setImageResource(R.drawable.round_shape);
        } else if (type.equals("\u57ab\u5f62") || type.equals("Cushion")) {
            iconShape.setImageResource(R.drawable.cushion_shape);
        } else if (type.equals("\u7956\u6bcd\u7eff\u5f62") || type.equals("Emerald")) {
            iconShape.setImageResource(R.drawable.emerald_shape);
        } else if (type.equals("\u5fc3\u5f62") || type.equals("Heart")) {
            iconShape.setImageResource(R.drawable.heart_shape);
        } else if (type.equals("\u9a6c\u773c\u5f62") || type.equalsIgnoreCase("Marquise")) {
            Log.e("Marquise", "Acme");
            iconShape.setImageResource(R.drawable.marquise_shape);
        } else if (type.equals("\u692d\u5706\u5f62") || type.equals("Oval")) {
            iconShape.setImageResource(R.drawable.oval_shape);
        } else if (type.equals("\u68a8\u5f62") || type.equals("Pear")) {
            iconShape.setImageResource(R.drawable.pear_shape);
        } else if (type.equals("\u516c\u4e3b\u65b9\u5f62") || type.equals("Princess")) {
            iconShape.setImageResource(R.drawable.princess_shape);
        } else if (type.equals("\u96f7\u8fea\u6069\u5f62") || type.equals("Radiant")) {
            iconShape.setImageResource(R.drawable.radiant_shape);
        } else {
            iconShape.setImageResource(0);
        }
    }

    /**
     * Matches lab names without regard to case. An empty name, which onBindViewHolder passes for a
     * missing lab, gets its own image, while any unknown name clears the image.
     */
    public void setLabImage(ImageView iconLab, String strLab) {
        if (strLab.equalsIgnoreCase("GIA")) {
            iconLab.setImageResource(R.drawable.gia);
        } else if (strLab.equalsIgnoreCase("HRD")) {
            iconLab.setImageResource(R.drawable.hrd);
        } else if (strLab.equalsIgnoreCase("IGI")) {
            iconLab.setImageResource(R.drawable.igi);
        } else if (strLab.equalsIgnoreCase("OTHER")) {
            iconLab.setImageResource(R.drawable.button_otherone);
        } else if (strLab.equalsIgnoreCase("")) {
            iconLab.setImageResource(R.drawable.button_non);
        } else {
            iconLab.setImageResource(0);
        }
    }

    /**
     * Opens a cancelable, title-less dialog with a transparent background to collect a remark for
     * one stock ID.
     */
    private void showRemarkPopup(final String strLstStockId) {
        final Dialog remarkDialog = new Dialog(mainActivity, R.style.MyAppTheme);
        remarkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        remarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        remarkDialog.setContentView(R.layout.remark_dialog);
        remarkDialog.setCancelable(true);
        remarkDialog.show();

        final EditText etRemark = (EditText) remarkDialog.findViewById(R.id.etRemark);

        final Button btnRemarkAdd = (Button) remarkDialog.findViewById(R.id.btnRemarkAdd);
        btnRemarkAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, the dialog stays open and keeps the typed remark. Otherwise the
                // trimmed remark and the ID go to AddToPhysicalView and the dialog closes.
                if (AppConstant.isNetworkAvailable(mainActivity)) {
                    new AddToPhysicalView(mainActivity, etRemark.getText().toString().trim(), strLstStockId).execute();
                    remarkDialog.dismiss();
                } else {
                    AppConstant.showNetworkError(mainActivity);
                }
            }
        });
    }

    /**
     * Applies one colour to the icon and five text views; the stone ID keeps its own colour. The
     * MULTIPLY filter scales the icon's pixels by the colour instead of replacing them, so white
     * parts take the colour and dark parts stay dark.
     */
    public void setColor(ImageView iconShape, TextView txtParam, TextView txtCarat, TextView txtCut, TextView txtDiscount, TextView txtFlou, int color) {
        iconShape.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        txtParam.setTextColor(color);
        txtCarat.setTextColor(color);
        txtCut.setTextColor(color);
        txtFlou.setTextColor(color);
        txtDiscount.setTextColor(color);
    }


    private void showcaseBackBottom(View vTarget) {
    }
}
