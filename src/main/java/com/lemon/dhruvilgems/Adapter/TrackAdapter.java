/*
 * Binds a list of stones, each held as a JSON string, to swipeable rows that show grade, size,
 * discount, lab and shape icons, and a colour that reflects the stone's status. Each bind parses
 * the row's string again through getItem, fills the views, and reads the selection state kept in
 * the fragment's selectedHashMapItems map. Tapping a row flips that map entry, reports the new
 * checked state to the fragment and redraws every row so all rows read the map again. The details
 * link starts a GetStones task for the row's stone id.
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
import com.lemon.dhruvilgems.UserInterface.TrackFragment;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.JSONData;
import com.marshalchen.ultimaterecyclerview.SwipeableUltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.swipe.SwipeLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackAdapter extends SwipeableUltimateViewAdapter {

    /**
     * Owns selectedHashMapItems, keyed by row position as a string, which both binding and row
     * clicks read and write.
     */
    private TrackFragment trackFragment;
    MainActivity context;
    private ArrayList<String> diamondList;
    private boolean isListenerEnable, offerPermit;
    private double amount;
    private int days;
    /**
     * These per-row values are instance fields that each bind overwrites, so they only hold
     * meaning during the onBindViewHolder call that set them.
     */
    private String status, availablestatus;
    int pxTop, pxLeft;
    LinearLayout.LayoutParams layoutParams;
    private long dayDifference;

    public TrackAdapter(ArrayList<String> diamondList, MainActivity context,  TrackFragment trackFragment) {
        this.diamondList = diamondList;
        this.context = context;
        this.trackFragment = trackFragment;
        // Pixel sizes are computed once here from dp values for this context's screen density.
        pxTop = AppConstant.dpToPx(1,context);
        pxLeft = AppConstant.dpToPx(8,context);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppConstant.dpToPx(48,context));
    }

    @Override
    public UltimateRecyclerviewViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is not attached at inflate time; the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.diamond_list_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        SwipeLayout swipeLayout = viewHolder.swipeLayout;
        // Rows are swiped from the right edge, and the hidden actions pull out beside the content.
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.closeonScroll();
        swipeLayout.setTag(parent + "");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Returns null when the stored string is not valid JSON, and the bind then skips the row
        // entirely.
        final JSONObject stone = getItem(position);
        if (stone != null) {
            try {
                // Runs on every bind, before any view of the row is filled.
                closeAllExcept(null);
                ((ViewHolder) holder).txtStoneId.setText(new String(JSONData.getString(stone, "stoneid").getBytes("ISO-8859-1"), "utf-8"));
                ((ViewHolder) holder).txtParam.setText((stone.has("clarity") && !stone.isNull("clarity") ? stone.getString("clarity") : "") + "-" + (stone.has("color") && !stone.isNull("color") ? stone.getString("color") : ""));
                ((ViewHolder) holder).txtCarat.setText(AppConstant.getRoundValue(JSONData.getDouble(stone, "size")));
                ((ViewHolder) holder).txtCut.setText((stone.has("cut") && !stone.isNull("cut") ? new String(stone.getString("cut").getBytes("ISO-8859-1"), "utf-8") : "") + "-" +
                        (stone.has("polish") && !stone.isNull("polish") ? new String(stone.getString("polish").getBytes("ISO-8859-1"), "utf-8") : "") + "-" +
                        (stone.has("symmetry") && !stone.isNull("symmetry") ? new String(stone.getString("symmetry").getBytes("ISO-8859-1"), "utf-8") : ""));
                amount = JSONData.getDouble(stone, "C_rapnetprice");
                ((ViewHolder) holder).txtDiscount.setText(AppConstant.getRoundValue(JSONData.getDouble(stone, "C_rapnetdiscount")));
                setLabImage(((ViewHolder) holder).iconLab, stone.has("lab") && !stone.isNull("lab") ? stone.getString("lab") : "");
                setShapeImage(((ViewHolder) holder).iconShape, (stone.has("shape") && !stone.isNull("shape") ? stone.getString("shape") : ""));
                ((ViewHolder) holder).txtFlou.setText(new String(JSONData.getString(stone, "fluorescence").getBytes("ISO-8859-1"), "utf-8"));

                // Each bound position needs an entry in the fragment's map, because a missing key
                // gives null, which fails when unboxed to boolean. That failure jumps to the catch
                // below and leaves the rest of the row unfilled.
                if(trackFragment.selectedHashMapItems.get(String.valueOf(position)))
                {
                    ((ViewHolder) holder).txtDiscount.setChecked(true);
                    ((ViewHolder) holder).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.bg_selected_kgoffer));
                }
                else
                {
                    ((ViewHolder) holder).txtDiscount.setChecked(false);
                    ((ViewHolder) holder).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                status = (stone.has("status") && !stone.isNull("status") ? stone.getString("status") : "");
                availablestatus = (stone.has("availablestatus") && !stone.isNull("availablestatus") ? stone.getString("availablestatus") : "");

                // A missing or null CanBargain counts as false.
                offerPermit = (stone.has("CanBargain") && !stone.isNull("CanBargain") ? stone.getBoolean("CanBargain") : false);
                // The checks run in order, so the first match sets the colour. A stone that is "In
                // discussion" and NEW or AVAILABLE turns orange even if it can be bargained.
                // Otherwise a stone that can be bargained turns green, and every other stone is
                // black.
                if(availablestatus.equals("In discussion") && (status.equals("NEW") || status.equals("AVAILABLE")))
                    setColor(((ViewHolder) holder).iconShape, ((ViewHolder) holder).txtStoneId, ((ViewHolder) holder).txtParam, ((ViewHolder) holder).txtCarat, ((ViewHolder) holder).txtCut, ((ViewHolder) holder).txtDiscount, ((ViewHolder) holder).txtFlou, context.getResources().getColor(R.color.linorange));
                else if (offerPermit)
                    setColor(((ViewHolder) holder).iconShape, ((ViewHolder) holder).txtStoneId, ((ViewHolder) holder).txtParam, ((ViewHolder) holder).txtCarat, ((ViewHolder) holder).txtCut, ((ViewHolder) holder).txtDiscount, ((ViewHolder) holder).txtFlou, context.getResources().getColor(R.color.lingreen));
                else
                    setColor(((ViewHolder) holder).iconShape, ((ViewHolder) holder).txtStoneId, ((ViewHolder) holder).txtParam, ((ViewHolder) holder).txtCarat, ((ViewHolder) holder).txtCut, ((ViewHolder) holder).txtDiscount, ((ViewHolder) holder).txtFlou, Color.BLACK);

                // InCart arrives as a string and is parsed. For example, "2" shows the cart tag
                // and a missing value counts as "0" and hides it. A non-numeric value throws and
                // ends the bind in the catch below.
                int incartCount = Integer.parseInt(stone.has("InCart") && !stone.isNull("InCart") ? stone.getString("InCart") : "0");
                if(incartCount > 0)
                    ((ViewHolder) holder).txtcart.setVisibility(View.VISIBLE);
                else
                    ((ViewHolder) holder).txtcart.setVisibility(View.GONE);

                // A missing Days value becomes Integer.MAX_VALUE, so the new tag stays hidden for
                // that stone. Days 10 with status NEW shows the tag, and the same stone with
                // status SOLD hides it.
                days = stone.has("Days") && !stone.isNull("Days") ? stone.getInt("Days") : Integer.MAX_VALUE;
                if (days <= 15 && (status.equals("NEW") || status.equals("AVAILABLE")))
                    ((ViewHolder) holder).txtnew.setVisibility(View.VISIBLE);
                else
                    ((ViewHolder) holder).txtnew.setVisibility(View.GONE);

                ((ViewHolder) holder).txtViewDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final stone captured at bind time supplies the id, so each bind
                        // replaces the listener with one for the stone now in the row.
                        if (AppConstant.isNetworkAvailable(context) && stone != null)
                            new GetStones(context, JSONData.getStringDefNull(stone, "stoneid")).execute();
                        else
                            AppConstant.showNetworkError(context);
                    }
                });
            } catch (Exception e) {
                // Any failure here, whether a JSON, encoding, number or null error, is printed.
                // The row keeps only the fields set before it.
                e.printStackTrace();
            }

        }
    }

    @Override
    public long generateHeaderId(int i) {
        // Every item reports header id 0.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

    }

    /**
     * Looks up the row's views once and handles taps on the row.
     */
    class ViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {

        ImageView iconShape, iconLab;
        TextView txtStoneId, txtParam, txtCarat, txtCut, txtFlou, txtcart, txtnew, txtViewDetails;
        CheckedTextView txtDiscount;
        LinearLayout layoutRow;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRow = (LinearLayout) itemView.findViewById(R.id.layoutRow);
            iconShape = (ImageView) itemView.findViewById(R.id.iconShape);
            iconLab = (ImageView) itemView.findViewById(R.id.iconLab);
            txtParam = (TextView) itemView.findViewById(R.id.txtParam);
            txtStoneId = (TextView) itemView.findViewById(R.id.txtStoneID);
            txtCarat = (TextView) itemView.findViewById(R.id.txtCarat);
            txtCut = (TextView) itemView.findViewById(R.id.txtCut);
            txtcart = (TextView) itemView.findViewById(R.id.txtcart);
            txtnew = (TextView) itemView.findViewById(R.id.txtnew);
            txtFlou = (TextView) itemView.findViewById(R.id.txtFlou);
            txtViewDetails = (TextView) itemView.findViewById(R.id.txtViewDetails);
            txtDiscount = (CheckedTextView) itemView.findViewById(R.id.txtDiscount);
            txtDiscount.setTag(getLayoutPosition());
            layoutRow.setOnClickListener(this);
            // The same listener is set on both views, but onClick only acts when the view's id is
            // layoutRow.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layoutRow:
                    // Toggles selection for the current layout position. A checked row becomes
                    // unchecked and white, and an unchecked row becomes checked with the selected
                    // background. The map entry is written first so the rebinds that follow agree
                    // with it.
                    if (txtDiscount.isChecked()) {
                        trackFragment.selectedHashMapItems.put(String.valueOf(getLayoutPosition()), false);
                        txtDiscount.setChecked(false);
                        layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
                    } else {
                        trackFragment.selectedHashMapItems.put(String.valueOf(getLayoutPosition()), true);
                        txtDiscount.setChecked(true);
                        layoutRow.setBackgroundColor(context.getResources().getColor(R.color.bg_selected_kgoffer));
                    }
                    // Passes the new checked state to the fragment after the toggle.
                    trackFragment.setLayoutHeaderData(txtDiscount.isChecked());
                    // Rebinds every row so each one reads its checked state and background again
                    // from the shared map.
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return diamondList.size();
    }

    /**
     * Parses a new JSONObject on each call, so changes made to the returned object are not kept in
     * the list.
     */
    public JSONObject getItem(int index) {
        try {
            return new JSONObject(diamondList.get(index));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the shape icon from the stone's shape name, given in either the Chinese or the English
     * form.
     */
    private void setShapeImage(ImageView diamondShape, String shape) {
        //Add all the specified shape here
        try {
            shape = new String(shape.getBytes("ISO-8859-1"), "utf-8");
            Log.e("Type", "" + shape.getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Matching is exact except for Marquise, which ignores case in its English name.
        if (shape.equals("圆形") || shape.equals("Round"))
            diamondShape.setImageResource(R.drawable.round_shape);

        else if (shape.equals("垫形") || shape.equals("Cushion"))
            diamondShape.setImageResource(R.drawable.cushion_shape);

        else if (shape.equals("祖母绿形") || shape.equals("Emerald"))
            diamondShape.setImageResource(R.drawable.emerald_shape);

        else if (shape.equals("心形") || shape.equals("Heart"))
            diamondShape.setImageResource(R.drawable.heart_shape);

        else if (shape.equals("马眼形") || shape.equalsIgnoreCase("Marquise")) {
            Log.e("Marquise","Lemon");
            diamondShape.setImageResource(R.drawable.marquise_shape);
        }

        else if (shape.equals("椭圆形") || shape.equals("Oval"))
            diamondShape.setImageResource(R.drawable.oval_shape);

        else if (shape.equals("梨形") || shape.equals("Pear"))
            diamondShape.setImageResource(R.drawable.pear_shape);

        else if (shape.equals("公主方形") || shape.equals("Princess"))
            diamondShape.setImageResource(R.drawable.princess_shape);

        else if (shape.equals("雷迪恩形") || shape.equals("Radiant"))
            diamondShape.setImageResource(R.drawable.radiant_shape);

        else
            diamondShape.setImageResource(0);
    }

    /**
     * GIA, HRD and IGI must match exactly, while OTHER ignores case. An empty lab, which the bind
     * passes when the field is missing or null, shows the button_non image.
     */
    public void setLabImage(ImageView stoneLab, String lab) {
        if (lab.equals("GIA"))
            stoneLab.setImageResource(R.drawable.gia);
        else if (lab.equals("HRD"))
            stoneLab.setImageResource(R.drawable.hrd);
        else if (lab.equals("IGI"))
            stoneLab.setImageResource(R.drawable.igi);
        else if (lab.equalsIgnoreCase("OTHER"))
            stoneLab.setImageResource(R.drawable.button_otherone);
        else if (lab.equalsIgnoreCase("")) {
            stoneLab.setImageResource(R.drawable.button_non);
        } else {
            // Any other lab name clears the image with resource id 0.
            stoneLab.setImageResource(0);
        }
    }

    /**
     * Applies one status colour to the whole row's text and its shape icon.
     */
    public void setColor(ImageView diamondShape, TextView txtStoneId, TextView txtParam, TextView txtCarat, TextView txtCut, TextView txtDiscount, TextView txtFlou, int color) {
        // MULTIPLY tints the shape icon by its own pixels, so black darkens the icon fully.
        diamondShape.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        txtStoneId.setTextColor(color);
        txtParam.setTextColor(color);
        txtCarat.setTextColor(color);
        txtCut.setTextColor(color);
        txtFlou.setTextColor(color);
        // The discount view is a CheckedTextView, so it can be passed here as a TextView.
        txtDiscount.setTextColor(color);
    }
}
