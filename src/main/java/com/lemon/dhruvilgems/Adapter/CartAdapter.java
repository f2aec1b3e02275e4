/*
 * Shows cart items in a swipeable list, where each item is held as a raw JSON string and parsed
 * again into a JSONObject every time its row is bound. Binding fills the text and icon views and
 * tints the row by availability and bargain state. It also shows the in-cart and new badges and
 * wires the details link. Row selection lives in the fragment's selectedHashMapItems, keyed by
 * position as a decimal string. Tapping a row flips that entry, tells the fragment through
 * setLayoutHeaderData, and rebinds every row so each reads its state back from the map.
 */
package com.lemon.dhruvilgems.Adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.AsynkTask.GetStones;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.CartFragment;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.JSONData;
import com.marshalchen.ultimaterecyclerview.SwipeableUltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.swipe.SwipeLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CartAdapter extends SwipeableUltimateViewAdapter {
    MainActivity context;
    /**
     * Each entry is one item's JSON text, and its index is the row position used as the selection
     * key.
     */
    private ArrayList<String> diamondList;
    /**
     * The constructor fills these from fixed dp sizes: 1 dp for pxTop, 8 dp for pxLeft, and a 48
     * dp height for layoutParams.
     */
    int pxTop, pxLeft;
    LinearLayout.LayoutParams layoutParams;
    private CartFragment cartFragment;
    /**
     * These scratch fields are rewritten on every bind, so they only hold the values of the row
     * bound most recently.
     */
    private String availablestatus, status;
    private int days;
    private boolean offerPermit, isListenerEnable;
    private long dayDifference;
    private double amount;


    public CartAdapter(ArrayList<String> diamondList, MainActivity context, CartFragment cartFragment) {
        this.diamondList = diamondList;
        this.context = context;
        this.cartFragment = cartFragment;
        pxTop = AppConstant.dpToPx(1, context);
        pxLeft = AppConstant.dpToPx(8, context);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppConstant.dpToPx(48, context));
    }

    @Override
    public UltimateRecyclerviewViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diamond_list_row, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Rows drag open from the right edge, and the hidden view is pulled out beside the row
        // content.
        holder.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.closeonScroll();
        holder.swipeLayout.setTag("" + parent);
        return holder;
    }

    @Override
    public void onBindViewHolder(UltimateRecyclerviewViewHolder holder, final int i) {
        super.onBindViewHolder(holder, i);

        // A null item means the stored string was not valid JSON, and then the row is left as it
        // was.
        final JSONObject item = getItem(i);

        if (item != null) {
            try {

                // Calls the swipe adapter's closeAllExcept with no row to keep open.
                closeAllExcept(null);
                ((ViewHolder) holder).txtStoneId.setText(new String(JSONData.getString(item, "stoneid").getBytes("ISO-8859-1"), "utf-8"));
                ((ViewHolder) holder).txtParam.setText((item.has("clarity") && !item.isNull("clarity") ? item.getString("clarity") : "") + "-" + (item.has("color") && !item.isNull("color") ? item.getString("color") : ""));
                ((ViewHolder) holder).txtCarat.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "size")));
                ((ViewHolder) holder).txtCut.setText((item.has("cut") && !item.isNull("cut") ? new String(item.getString("cut").getBytes("ISO-8859-1"), "utf-8") : "")
                        + "-" + (item.has("polish") && !item.isNull("polish") ? new String(item.getString("polish").getBytes("ISO-8859-1"), "utf-8") : "")
                        + "-" + (item.has("symmetry") && !item.isNull("symmetry") ? new String(item.getString("symmetry").getBytes("ISO-8859-1"), "utf-8") : ""));

                // The price is kept in a field, so it only holds the value of the last bound row.
                amount = JSONData.getDouble(item, "C_rapnetprice");

                ((ViewHolder) holder).txtDiscount.setText(AppConstant.getRoundValue(JSONData.getDouble(item, "C_rapnetdiscount")));

                setLabImage(((ViewHolder) holder).iconLab, item.has("lab") && !item.isNull("lab") ? item.getString("lab") : "");
                setShapeImage(((ViewHolder) holder).iconShape, item.has("shape") && !item.isNull("shape") ? item.getString("shape") : "");
                ((ViewHolder) holder).txtFlou.setText(new String(JSONData.getString(item, "fluorescence").getBytes("ISO-8859-1"), "utf-8"));

                // This expects the fragment's map to hold a Boolean for every position string. The
                // checked state and background are set again on every bind because recycled views
                // still carry the last row's state.
                if (cartFragment.selectedHashMapItems.get(String.valueOf(i))) {
                    ((ViewHolder) holder).txtDiscount.setChecked(true);
                    ((ViewHolder) holder).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.bg_selected_kgoffer));
                } else {
                    ((ViewHolder) holder).txtDiscount.setChecked(false);
                    ((ViewHolder) holder).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
                }

                status = item.has("status") && !item.isNull("status") ? item.getString("status") : "";
                availablestatus = item.has("availablestatus") && !item.isNull("availablestatus") ? item.getString("availablestatus") : "";
                // A missing or null CanBargain counts as false.
                offerPermit = item.has("CanBargain") && !item.isNull("CanBargain") ? item.getBoolean("CanBargain") : false;

                // The order of these tests sets which tint wins. A row with availablestatus "In
                // discussion" and status "AVAILABLE" is orange even if CanBargain is true. A
                // bargainable row that is not in discussion is green, and any other row is black.
                if (availablestatus.equals("In discussion") && (status.equals("NEW") || status.equals("AVAILABLE"))) {
                    setColor(((ViewHolder) holder).iconShape, ((ViewHolder) holder).txtStoneId, ((ViewHolder) holder).txtParam,
                            ((ViewHolder) holder).txtCarat, ((ViewHolder) holder).txtCut, ((ViewHolder) holder).txtDiscount, ((ViewHolder) holder).txtFlou,
                            context.getResources().getColor(R.color.linorange));
                } else if (offerPermit) {
                    setColor(((ViewHolder) holder).iconShape, ((ViewHolder) holder).txtStoneId, ((ViewHolder) holder).txtParam,
                            ((ViewHolder) holder).txtCarat, ((ViewHolder) holder).txtCut, ((ViewHolder) holder).txtDiscount, ((ViewHolder) holder).txtFlou,
                            context.getResources().getColor(R.color.lingreen));
                } else {
                    setColor(((ViewHolder) holder).iconShape, ((ViewHolder) holder).txtStoneId, ((ViewHolder) holder).txtParam,
                            ((ViewHolder) holder).txtCarat, ((ViewHolder) holder).txtCut, ((ViewHolder) holder).txtDiscount, ((ViewHolder) holder).txtFlou,
                            Color.BLACK);
                }
                // InCart is read as a string and parsed, and a missing value counts as "0". A
                // value that is not a number throws into the catch below, so the rest of the row's
                // binding is skipped.
                int incartCount = Integer.parseInt(item.has("InCart") && !item.isNull("InCart") ? item.getString("InCart") : "0");

                if (incartCount > 0) {
                    ((ViewHolder) holder).txtcart.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).txtcart.setVisibility(View.GONE);
                }

                // A missing Days becomes Integer.MAX_VALUE, so the new badge stays hidden. For
                // example, Days 10 with status NEW shows the badge, while Days 16 hides it.
                days = item.has("Days") && !item.isNull("Days") ? item.getInt("Days") : Integer.MAX_VALUE;
                if (days <= 15 && (status.equals("NEW") || status.equals("AVAILABLE"))) {
                    ((ViewHolder) holder).txtnew.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).txtnew.setVisibility(View.GONE);
                }

                ((ViewHolder) holder).txtViewDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The captured item is final, so the listener uses the item bound at this
                        // time. With no network it shows the error instead of starting GetStones.
                        if (AppConstant.isNetworkAvailable(context) && item != null)
                            new GetStones(context, JSONData.getStringDefNull(item, "stoneid")).execute();
                        else
                            AppConstant.showNetworkError(context);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return diamondList.size();
    }

    /**
     * Parses the stored string anew on each call. If the JSON is malformed, the exception is
     * printed and null is returned.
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
     * The shape text is first re-read as UTF-8 from its Latin-1 bytes, which repairs UTF-8 text
     * that was decoded as Latin-1. Each branch accepts two spellings of a shape. Only Marquise is
     * matched without regard to case, and any other value clears the icon with resource 0.
     */
    private void setShapeImage(ImageView iconShape, String shape) {
        try {
            shape = new String(shape.getBytes("ISO-8859-1"), "utf-8");
            Log.e("Type", "" + shape.getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (shape.equals("圆形") || shape.equals("Round"))
            iconShape.setImageResource(R.drawable.round_shape);
        else if (shape.equals("垫形") || shape.equals("Cushion"))
            iconShape.setImageResource(R.drawable.cushion_shape);
        else if (shape.equals("祖母绿形") || shape.equals("Emerald"))
            iconShape.setImageResource(R.drawable.emerald_shape);
        else if (shape.equals("心形") || shape.equals("Heart"))
            iconShape.setImageResource(R.drawable.heart_shape);
        else if (shape.equals("马眼形") || shape.equalsIgnoreCase("Marquise")){
            Log.e("Marquise","Acme");
            iconShape.setImageResource(R.drawable.marquise_shape);
        }
        else if (shape.equals("椭圆形") || shape.equals("Oval"))
            iconShape.setImageResource(R.drawable.oval_shape);
        else if (shape.equals("梨形") || shape.equals("Pear"))
            iconShape.setImageResource(R.drawable.pear_shape);
        else if (shape.equals("公主方形") || shape.equals("Princess"))
            iconShape.setImageResource(R.drawable.princess_shape);
        else if (shape.equals("雷迪恩形") || shape.equals("Radiant"))
            iconShape.setImageResource(R.drawable.radiant_shape);
        else
            iconShape.setImageResource(0);

    }


    /**
     * The four lab codes are matched exactly, while OTHER ignores case. An empty string, which
     * onBindViewHolder passes for a missing lab, shows the button_non image, and any other value
     * clears the icon.
     */
    public void setLabImage(ImageView iconLab, String lab) {
        if (lab.equals("GIA")) {
            iconLab.setImageResource(R.drawable.gia);
        } else if (lab.equals("HRD")) {
            iconLab.setImageResource(R.drawable.hrd);
        } else if (lab.equals("IGI")) {
            iconLab.setImageResource(R.drawable.igi);
        } else if (lab.equals("KG")) {
            iconLab.setImageResource(R.drawable.kg);
        } else if (lab.equalsIgnoreCase("OTHER")) {
            iconLab.setImageResource(R.drawable.button_otherone);
        } else if (lab.equalsIgnoreCase("")) {
            iconLab.setImageResource(R.drawable.button_non);
        } else {
            iconLab.setImageResource(0);
        }
    }

    public void setColor(ImageView iconShape, TextView txtStoneId, TextView txtParam,
                         TextView txtCarat, TextView txtCut, TextView txtDiscount,
                         TextView txtFlou, int color) {
        // MULTIPLY mixes the tint with the icon's own pixels, so black darkens the whole shape
        // icon.
        iconShape.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        txtParam.setTextColor(color);
        txtStoneId.setTextColor(color);
        txtCarat.setTextColor(color);
        txtCut.setTextColor(color);
        txtFlou.setTextColor(color);
        txtDiscount.setTextColor(color);
    }

    /**
     * Holds the row views and handles taps on the row to toggle its selection.
     */
    class ViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {

        TextView txtParam, txtCarat, txtCut, txtFlou, txtcart, txtViewDetails, txtStoneId, txtnew;
        CheckedTextView txtDiscount;
        ImageView iconShape, iconLab;
        LinearLayout layoutRow;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRow = itemView.findViewById(R.id.layoutRow);
            iconShape = itemView.findViewById(R.id.iconShape);
            iconLab = itemView.findViewById(R.id.iconLab);
            txtParam = itemView.findViewById(R.id.txtParam);
            txtStoneId = itemView.findViewById(R.id.txtStoneID);
            txtCarat = itemView.findViewById(R.id.txtCarat);
            txtCut = itemView.findViewById(R.id.txtCut);
            txtcart = itemView.findViewById(R.id.txtcart);
            txtnew = itemView.findViewById(R.id.txtnew);
            txtFlou = itemView.findViewById(R.id.txtFlou);
            txtViewDetails = itemView.findViewById(R.id.txtViewDetails);
            txtDiscount = itemView.findViewById(R.id.txtDiscount);
            // This tag is set while the holder is built, before the holder has a layout position.
            txtDiscount.setTag(getLayoutPosition());
            layoutRow.setOnClickListener(this);
            // Both the row layout and the item view send clicks here, but onClick acts only on the
            // layoutRow id.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The selection is keyed by getLayoutPosition, which matches the index that
            // onBindViewHolder reads through String.valueOf(i).
            switch (view.getId()) {
                case R.id.layoutRow:
                    if (txtDiscount.isChecked()) {
                        cartFragment.selectedHashMapItems.put(String.valueOf(getLayoutPosition()), false);
                        txtDiscount.setChecked(false);
                        layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
                    } else {
                        cartFragment.selectedHashMapItems.put(String.valueOf(getLayoutPosition()), true);
                        txtDiscount.setChecked(true);
                        layoutRow.setBackgroundColor(context.getResources().getColor(R.color.bg_selected_kgoffer));
                    }
                    // The fragment is told the new checked state after the map has been updated,
                    // so it sees the current selection.
                    cartFragment.setLayoutHeaderData(txtDiscount.isChecked());
                    // Rebinding every row makes each one redraw its checkbox and background from
                    // the map.
                    notifyDataSetChanged();
                    break;
            }
        }
    }

}
