/*
 * Binds a list of diamond records, each held as a JSON string, to swipeable RecyclerView rows and
 * tracks which rows the user has selected. onBindViewHolder parses the record for a position
 * through getItem and fills the ViewHolder's views. It picks icons through setLabImage and
 * setShapeImage, sets a text color through setColor, and wires the details and long-press actions.
 * Selection is kept in the shared selectedItems list of positions stored as strings. The
 * ViewHolder's click handler toggles that list, reports it to the DiamondFragment through
 * getSelectedItems, and then rebinds every row so backgrounds and check marks follow the list.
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
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.DiamondFragment;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.JSONData;
import com.marshalchen.ultimaterecyclerview.SwipeableUltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.swipe.SwipeLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DiamondSwipeAdapter extends SwipeableUltimateViewAdapter {

    /**
     * One JSON object text per row; getItem parses it again on every call rather than caching the
     * result.
     */
    private ArrayList<String> diamondList;
    /**
     * Holds the swipe layout of the most recently created holder only, because each new holder
     * overwrites it.
     */
    public SwipeLayout swipeLayout;
    /**
     * Row positions are stored as decimal strings such as "3", so contains and remove compare
     * string values. Entries are indexes, not stone IDs, so they point at whatever record
     * currently sits at that index.
     */
    public ArrayList<String> selectedItems;
    private MainActivity mainActivity;
    LinearLayout.LayoutParams layoutParams;
    private long dayDifference;
    private double amount;
    private int days;
    private String status, availablestatus;
    private boolean offerPermit;
    private DiamondFragment diamondFragment;

    /**
     * Position of the row bound most recently; onCreateViewHolder reads it to decide whether to
     * call showcaseBackBottom.
     */
    int rowPosition = 0;
    int pxTop, pxLeft;

    /**
     * Keeps the caller's list by reference, converts 1 dp and 8 dp to pixels once, and starts with
     * no selected rows.
     */
    public DiamondSwipeAdapter(ArrayList<String> list, MainActivity activity, DiamondFragment fragment) {
        this.diamondList = list;
        this.mainActivity = activity;
        this.diamondFragment = fragment;
        pxTop = AppConstant.dpToPx(1, mainActivity);
        pxLeft = AppConstant.dpToPx(8, mainActivity);
        selectedItems = new ArrayList<>();

        // Full-width row parameters, 48 dp high, computed once here.
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AppConstant.dpToPx(48, activity)
        );

    }

    @Override
    public UltimateRecyclerviewViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.diamond_list_row, parent, false);

        ViewHolder holder = new ViewHolder(v);

        swipeLayout = holder.swipeLayout;
        // Rows slide open from the right edge, with the hidden layer pulled out beside the
        // content, and close when the list scrolls.
        holder.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.closeonScroll();
        holder.swipeLayout.setTag(parent + "");

        if (rowPosition == 3) {
            showcaseBackBottom((LinearLayout) v.findViewById(R.id.layoutRow));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(UltimateRecyclerviewViewHolder hold, final int position) {
        super.onBindViewHolder(hold, position);
        // Null when the stored text is not valid JSON, in which case the whole row keeps whatever
        // it showed when last bound.
        final JSONObject item = getItem(position);
        rowPosition = position;
        if (item != null) {
            try {
                ViewHolder holder = (ViewHolder) hold;

                // Passing null keeps no row open, so a recycled holder does not carry over an open
                // swipe state.
                closeAllExcept(null);

                // Takes the text's ISO-8859-1 bytes and decodes them as UTF-8, which restores text
                // whose UTF-8 bytes had been read as one character per byte. The same conversion
                // is applied to cut, polish, symmetry, fluorescence and shape.
                holder.txtStoneId.setText(new String(JSONData.getString(item, "SupplierName")
                        .getBytes("ISO-8859-1"), "utf-8"));
                // A missing or JSON-null clarity or color becomes an empty string, so a record
                // with neither shows just "-".
                holder.txtParam.setText((item.has("clarity") && !item.isNull("clarity") ? item.getString("clarity") : "") + "-" +
                        (item.has("color") && !item.isNull("color") ? item.getString("color") : ""));

                holder.txtCarat.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "size")));
                // Joins cut, polish and symmetry with dashes; for example cut "EX", polish "VG"
                // and no symmetry gives "EX-VG-".
                holder.txtCut.setText(((item.has("cut") && !item.isNull("cut") ? new String(item.getString("cut").getBytes("ISO-8859-1"), "utf-8") : "") + "-")
                        + ((item.has("polish") && !item.isNull("polish") ? new String(item.getString("polish").getBytes("ISO-8859-1"), "utf-8") : "") + "-")
                        + (item.has("symmetry") && !item.isNull("symmetry") ? new String(item.getString("symmetry").getBytes("ISO-8859-1"), "utf-8") : ""));

                amount = JSONData.getDouble(item, "C_rapnetprice");
                holder.txtFlou.setText(new String(JSONData.getString(item, "fluorescence")
                        .getBytes("ISO-8859-1"), "utf-8"));
                holder.txtDiscount.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "C_rapnetdiscount")));
                setLabImage(holder.iconLab, (item.has("lab") && !item.isNull("lab") ? item.getString("lab") : ""));
                setShapeImage(holder.iconShape, (item.has("shape") && !item.isNull("shape") ? item.getString("shape") : ""));
                // Background and check mark are recomputed from selectedItems on every bind
                // because holders are recycled. Without both branches, a reused view would keep
                // another row's highlight.
                if (!selectedItems.contains(position + "")) {
                    holder.txtDiscount.setChecked(false);
                    holder.layoutRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.white));
                } else {
                    holder.txtDiscount.setChecked(true);
                    holder.layoutRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_selected_kgoffer));
                }


                // Color precedence: "In discussion" with status NEW or AVAILABLE gives orange,
                // even if bargaining is allowed. Otherwise CanBargain true gives green, and
                // anything else gives black. A missing CanBargain counts as false.
                status = item.has("status") && !item.isNull("status") ? item.getString("status") : "";
                availablestatus = item.has("availablestatus") && !item.isNull("availablestatus") ? item.getString("availablestatus") : "";
                offerPermit = item.has("CanBargain") && !item.isNull("CanBargain") ? item.getBoolean("CanBargain") : false;
                if (availablestatus.equals("In discussion") && (status.equals("NEW") || status.equals("AVAILABLE"))) {
                    setColor(holder.iconShape, holder.txtStoneId, holder.txtParam, holder.txtCarat,
                            holder.txtCut, holder.txtDiscount, holder.txtFlou, mainActivity.getResources().getColor(R.color.linorange));
                } else if (offerPermit) {
                    setColor(holder.iconShape, holder.txtStoneId, holder.txtParam, holder.txtCarat,
                            holder.txtCut, holder.txtDiscount, holder.txtFlou, mainActivity.getResources().getColor(R.color.lingreen));
                } else {
                    setColor(holder.iconShape, holder.txtStoneId, holder.txtParam, holder.txtCarat,
                            holder.txtCut, holder.txtDiscount, holder.txtFlou, Color.BLACK);
                }

                // An absent or null InCart counts as 0, so the cart badge shows only for a
                // positive count.
                int incart = item.has("InCart") && !item.isNull("InCart") ? item.getInt("InCart") : 0;
                if (incart > 0) {
                    holder.txtcart.setVisibility(View.VISIBLE);
                } else {
                    holder.txtcart.setVisibility(View.GONE);
                }

                // A missing Days falls back to Integer.MAX_VALUE, which keeps the new badge
                // hidden. For example, Days 10 with status NEW shows it, while Days 20, or any
                // status other than NEW or AVAILABLE, hides it.
                days = item.has("Days") && !item.isNull("Days") ? item.getInt("Days") : Integer.MAX_VALUE;
                if (days <= 15 && (status.equals("NEW") || status.equals("AVAILABLE"))) {
                    holder.txtnew.setVisibility(View.VISIBLE);
                } else {
                    holder.txtnew.setVisibility(View.GONE);
                }

                // Each bind replaces the listener so that it captures this row's current record.
                // It fetches full details for the stone ID only when the network is available, and
                // otherwise shows the network error.
                holder.txtViewDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (AppConstant.isNetworkAvailable(mainActivity)) {
                            if (item != null) {
                                new GetStones(mainActivity, JSONData.getStringDefNull(item, "stoneid"), true).execute();
                                Log.e("Detail_Item", item + "");
                            }
                        } else {
                            AppConstant.showNetworkError(mainActivity);
                        }
                    }
                });
                // a long press asks for a physical view of the stone
                holder.layoutRow.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The record's ID, or an empty string when the record has no ID, becomes
                        // the stock ID sent with the request.
                        showRemarkPopup(item.optString("ID"));
                        return true;
                    }
                });

            } catch (Exception e) {
                // Any JSON or encoding failure stops binding at that step, so the row's remaining
                // views keep their previous values.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh list of selected positions in ascending order, limited to indexes below
     * getItemCount. For example, selectedItems ["5", "2"] with four items yields ["2"].
     */
    public ArrayList<String> getSelectedItems() {
        ArrayList<String> list = new ArrayList<>();
        if (selectedItems != null) {
            for (int i = 0; i < getItemCount(); i++) {
                if (selectedItems.contains(i + "")) {
                    list.add(i + "");
                }
            }
        }
        return list;
    }

    /**
     * Shows a remark dialog for one stock ID; the dialog is shown and its content set before the
     * views are looked up inside it.
     */
    private void showRemarkPopup(final String strLstStockId) {
        final Dialog remarkDialog = new Dialog(mainActivity, R.style.MyAppTheme);
        remarkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        remarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        remarkDialog.setContentView(R.layout.remark_dialog);
        remarkDialog.setCancelable(true);
        remarkDialog.show();
        final EditText etRemark = (EditText) remarkDialog.findViewById(R.id.etRemark);
        Button btnRemarkAdd = (Button) remarkDialog.findViewById(R.id.btnRemarkAdd);


        btnRemarkAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without network the dialog stays open with the typed remark so the user can
                // retry. With network the trimmed remark and stock ID are sent and the dialog
                // closes without waiting for the result.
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
     * All rows share header ID 0, and the header hooks below create and bind nothing.
     */
    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int i) {

    }

    @Override
    public int getItemCount() {
        return diamondList.size();
    }

    /**
     * Parses the stored text anew on each call, so changes to the returned object never reach
     * diamondList; malformed text gives null.
     */
    public JSONObject getItem(int position) {
        try {

            return new JSONObject(diamondList.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the row's views once per holder and turns a tap on the row into a selection toggle.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {

        TextView txtStoneId, txtParam, txtCarat, txtnew, txtcart, txtViewDetails, txtCut, txtFlou;
        CheckedTextView txtDiscount;
        ImageView iconShape, iconLab;
        LinearLayout layoutRow;

        public ViewHolder(View v) {
            super(v);
            layoutRow = (LinearLayout) v.findViewById(R.id.layoutRow);
            txtStoneId = (TextView) v.findViewById(R.id.txtStoneID);
            iconShape = (ImageView) v.findViewById(R.id.iconShape);
            iconLab = (ImageView) v.findViewById(R.id.iconLab);
            txtParam = (TextView) v.findViewById(R.id.txtParam);
            txtCarat = (TextView) v.findViewById(R.id.txtCarat);
            txtCut = (TextView) v.findViewById(R.id.txtCut);
            txtcart = (TextView) v.findViewById(R.id.txtcart);
            txtnew = (TextView) v.findViewById(R.id.txtnew);
            txtDiscount = (CheckedTextView) v.findViewById(R.id.txtDiscount);
            txtFlou = (TextView) v.findViewById(R.id.txtFlou);
            txtViewDetails = (TextView) v.findViewById(R.id.txtViewDetails);
            txtDiscount.setTag(getLayoutPosition());
            // Both the row layout and the root view send clicks to onClick, which acts only on the
            // layoutRow ID.
            layoutRow.setOnClickListener(this);
            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            switch (v.getId()) {


                case R.id.layoutRow:
                    // Uses the check mark as the current state: checked removes the position, and
                    // unchecked adds it and highlights the row. The contains checks keep each
                    // position in the list at most once.
                    if (txtDiscount.isChecked()) {
                        if (selectedItems.contains(position + ""))
                            selectedItems.remove(position + "");
                        layoutRow.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.white));
                        txtDiscount.setChecked(false);
                    } else {
                        if (!selectedItems.contains(position + "")) {
                            selectedItems.add(position + "");
                            layoutRow.setBackgroundColor(mainActivity.getResources().getColor(R.color.bg_selected_kgoffer));
                            txtDiscount.setChecked(true);
                        }
                    }
                    // Passes the fragment the sorted selection and whether this row is now
                    // selected, then rebinds all rows so every view matches selectedItems.
                    diamondFragment.setLayoutHeaderData(getSelectedItems(), txtDiscount.isChecked());
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Applies the same byte re-decoding as the row text, then matches each shape against two
     * accepted spellings. Only Marquise ignores case, and an unmatched shape clears the icon with
     * resource 0.
     */
    private void setShapeImage(ImageView iconShape, String shape) {
        try {
            shape = new String(shape.getBytes("ISO-8859-1"), "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        if (shape.equals("圆形") || shape.equals("Round")) {
            iconShape.setImageResource(R.drawable.round_shape);
        } else if (shape.equals("垫形") || shape.equals("Cushion")) {
            iconShape.setImageResource(R.drawable.cushion_shape);
        } else if (shape.equals("祖母绿形") || shape.equals("Emerald")) {
            iconShape.setImageResource(R.drawable.emerald_shape);
        } else if (shape.equals("心形") || shape.equals("Heart")) {
            iconShape.setImageResource(R.drawable.heart_shape);
        } else if (shape.equals("马眼形") || shape.equalsIgnoreCase("Marquise")) {
            iconShape.setImageResource(R.drawable.marquise_shape);
        } else if (shape.equals("椭圆形") || shape.equals("Oval")) {
            iconShape.setImageResource(R.drawable.oval_shape);
        } else if (shape.equals("梨形") || shape.equals("Pear")) {
            iconShape.setImageResource(R.drawable.pear_shape);
        } else if (shape.equals("公主方形") || shape.equals("Princess")) {
            iconShape.setImageResource(R.drawable.princess_shape);
        } else if (shape.equals("雷迪恩形") || shape.equals("Radiant")) {
            iconShape.setImageResource(R.drawable.radiant_shape);
        } else {
            iconShape.setImageResource(0);
        }
    }

    /**
     * Matches lab names ignoring case. An empty name shows the "none" icon, while any unlisted
     * name clears the image.
     */
    public void setLabImage(ImageView iconLab, String lab) {
        if (lab.equalsIgnoreCase("GIA")) {
            iconLab.setImageResource(R.drawable.gia);

        } else if (lab.equalsIgnoreCase("HRD")) {
            iconLab.setImageResource(R.drawable.hrd);

        } else if (lab.equalsIgnoreCase("IGI")) {
            iconLab.setImageResource(R.drawable.igi);

        } else if (lab.equalsIgnoreCase("OTHER")) {
            iconLab.setImageResource(R.drawable.button_otherone);

        } else if (lab.equalsIgnoreCase("")) {
            iconLab.setImageResource(R.drawable.button_non);

        } else {
            iconLab.setImageResource(0);

        }
    }

    /**
     * MULTIPLY tints the shape icon with the given color, while the lab icon is left untinted.
     */
    public void setColor(ImageView shape, TextView stoneId, TextView param,
                         TextView carat, TextView cut, TextView discount, TextView flou, int color) {
        shape.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        flou.setTextColor(color);
        stoneId.setTextColor(color);
        param.setTextColor(color);
        carat.setTextColor(color);
        discount.setTextColor(color);
        cut.setTextColor(color);
    }

    private void showcaseBackBottom(View view) {
    }
}
