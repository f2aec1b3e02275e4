/*
 * Shows wish-list entries, each kept as a JSON string, in a swipeable RecyclerView and handles
 * taps on its rows. Every bind and every click parses the string again through getItem and works
 * on that fresh copy, so the stored strings stay unchanged. A row tap expands its range fields
 * with arrangeJSONObject and opens DiamondFragment over the wishlist fragment. A delete tap asks
 * for confirmation and then starts RemoveFromFromWishList with the entry's SearchID. Positions are
 * read at tap time, so they follow the list as it is then.
 */
package com.lemon.dhruvilgems.Adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.AsynkTask.RemoveFromFromWishList;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.DiamondFragment;
import com.lemon.dhruvilgems.UserInterface.WishlistFragment;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.JSONData;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;
import com.marshalchen.ultimaterecyclerview.SwipeableUltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.swipe.SwipeLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header hooks return null, do nothing or return zero, so this class builds no header row of
 * its own.
 */
public class WishListAdapter extends SwipeableUltimateViewAdapter {


    /**
     * Holds one JSON object per row, stored as text. The caller supplies the list, and the code
     * here reads it without changing it.
     */
    ArrayList<String> wishList;
    MainActivity context;
    /**
     * Set to the entry parsed on the most recent bind and overwritten by the next one. The click
     * handlers don't use it and parse their own copy instead.
     */
    JSONObject item;
    /**
     * Hidden when a row opens DiamondFragment and handed to RemoveFromFromWishList on delete. Its
     * resources also supply the back-stack name.
     */
    private WishlistFragment wishlistFragment;

    public WishListAdapter(ArrayList<String> wishList, MainActivity context, WishlistFragment wishlistFragment) {
        this.wishList = wishList;
        this.context = context;
        this.wishlistFragment = wishlistFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * Returns zero whatever wishList holds; the row count used below comes from getItemCount.
     */
    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public UltimateRecyclerviewViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {

        // Inflated with attachToRoot false because the RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wish_list_row, parent, false);

        final ViewHolder vh = new ViewHolder(view);
        // ViewHolder doesn't declare swipeLayout, so this field comes from the
        // UltimateRecyclerviewViewHolder base class and not from the Butter Knife bindings.
        final SwipeLayout swipeLayout = vh.swipeLayout;
        // Rows open by dragging from the right edge, with the hidden view pulled out beside the
        // content. The tag set below is the parent's toString text.
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.setTag(parent + "");
        return vh;
    }

    @Override
    public void onBindViewHolder(UltimateRecyclerviewViewHolder holder, final int position) {

        super.onBindViewHolder(holder, position);
        // Each bind parses the string afresh. If the string isn't valid JSON, getItem returns null
        // and the row keeps whatever text a recycled view last held.
        item = getItem(position);
        if (item != null) {
            try {
                closeAllExcept(null);
                ((ViewHolder) holder).txtName.setText(item.has("Name") && !item.isNull("Name") ? item.getString("Name") : "");
                ((ViewHolder) holder).txtShapeValue.setText(item.has("Shape") && !item.isNull("Shape") ? item.getString("Shape") : "-");
                ((ViewHolder) holder).txtSizeValue.setText(item.has("size") && !item.isNull("size") ? item.getString("size") : "-");
                // An absent or null Color becomes "-", which the N- check leaves alone. For
                // example, "D-F,N-" becomes "D-F,N-Z". "N-P" stays as it is, because the lookahead
                // needs a comma or the end of the text right after "N-".
                String colorVal = item.has("Color") && !item.isNull("Color") ? item.getString("Color") : "-";
                // An open-ended "N-" color range is shown as running up to Z
                if(colorVal.contains("N-"))
                    colorVal = colorVal.replaceAll("N-(?=,|$)","N-Z");
                ((ViewHolder) holder).txtColorValue.setText( colorVal );

                ((ViewHolder) holder).txtClarityValue.setText(item.has("Clarity") && !item.isNull("Clarity") ? item.getString("Clarity") : "-");
                // Absent or null dates become empty strings, and those strings go to
                // AppConstant.longToDate, whose result is shown as is.
                String fromDate = item.has("DemandFromDate") && !item.isNull("DemandFromDate") ? item.getString("DemandFromDate") : "";
                String toDate = item.has("DemandToDate") && !item.isNull("DemandToDate") ? item.getString("DemandToDate") : "";
                ((ViewHolder) holder).txtFromDateValue.setText(AppConstant.longToDate(fromDate));
                ((ViewHolder) holder).txtToDateValue.setText(AppConstant.longToDate(toDate));

                ((ViewHolder) holder).txtNoofPiecesVal.setText(item.has("NoOfPieces") && !item.isNull("NoOfPieces") ? item.getString("NoOfPieces") : "");
                ((ViewHolder) holder).txtRemarkVal.setText(item.has("Remark") && !item.isNull("Remark") ? item.getString("Remark") : "");

            } catch (Exception e) {
                // A failure, such as a JSONException from getString, ends the filling here. Views
                // already set above keep their new text, and the rest keep what they showed
                // before.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so row positions and wishList indexes match one to one.
        return wishList.size();
    }

    /**
     * Parses the stored string on each call, so changes to the returned object never reach the
     * list. Invalid JSON gives null, but a position outside the list throws
     * IndexOutOfBoundsException, because only JSONException is caught.
     */
    public JSONObject getItem(int position) {
        try {
            return new JSONObject(wishList.get(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches nine shape names exactly, with case. Any other name leaves the image as it was, and
     * a null shape throws NullPointerException.
     */
    private void setShapeImage(ImageView imageView, String shape) {

        if (shape.equals("Round")) {
            imageView.setImageResource(R.drawable.round_shape);
        } else if (shape.equals("Cushion")) {
            imageView.setImageResource(R.drawable.cushion_shape);
        } else if (shape.equals("Emerald")) {
            imageView.setImageResource(R.drawable.emerald_shape);
        } else if (shape.equals("Heart")) {
            imageView.setImageResource(R.drawable.heart_shape);
        } else if (shape.equals("Marquise")) {
            imageView.setImageResource(R.drawable.marquise_shape);
        } else if (shape.equals("Oval")) {
            imageView.setImageResource(R.drawable.oval_shape);
        } else if (shape.equals("Pear")) {
            imageView.setImageResource(R.drawable.pear_shape);
        } else if (shape.equals("Princess")) {
            imageView.setImageResource(R.drawable.princess_shape);
        } else if (shape.equals("Radiant")) {
            imageView.setImageResource(R.drawable.radiant_shape);
        }
    }

    /**
     * GIA, HRD and IGI must match in exact case, while OTHER and the empty string match in any
     * case. Anything else sets resource 0, which leaves the view with no image. A null labValue
     * throws NullPointerException.
     */
    public void setLabImage(ImageView labImage, String labValue) {
        if (labValue.equals("GIA")) {
            labImage.setImageResource(R.drawable.gia);
        } else if (labValue.equals("HRD")) {
            labImage.setImageResource(R.drawable.hrd);
        } else if (labValue.equals("IGI")) {
            labImage.setImageResource(R.drawable.igi);
        } else if (labValue.equalsIgnoreCase("OTHER")) {
            labImage.setImageResource(R.drawable.button_otherone);
        } else if (labValue.equalsIgnoreCase("")) {
            labImage.setImageResource(R.drawable.button_non);
        } else {
            labImage.setImageResource(0);
        }
    }

    /**
     * The one colour tints the image by MULTIPLY, so white areas take the colour and dark areas
     * stay dark. The same colour also becomes the text colour of the four labels.
     */
    public void setColor(ImageView gemstone_img, TextView label_price, TextView label_off, TextView txtBidIncrement, TextView txtTimeLeft, int color) {
        gemstone_img.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        label_price.setTextColor(color);
        label_off.setTextColor(color);
        txtBidIncrement.setTextColor(color);
        txtTimeLeft.setTextColor(color);
    }

    /**
     * An inner class, so its click handling reaches the adapter's context, wishlistFragment and
     * getItem directly.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {

        @BindView(R.id.txtDeleteFromWishList)
        TextView txtDeleteFromWishList;

        @BindView(R.id.txtName)
        TypefacedTextView txtName;

        @BindView(R.id.txtShapeValue)
        TypefacedTextView txtShapeValue;

        @BindView(R.id.txtSizeValue)
        TypefacedTextView txtSizeValue;

        @BindView(R.id.txtColorValue)
        TypefacedTextView txtColorValue;

        @BindView(R.id.txtClarityValue)
        TypefacedTextView txtClarityValue;

        @BindView(R.id.txtFromDateValue)
        TypefacedTextView txtFromDateValue;

        @BindView(R.id.txtToDateValue)
        TypefacedTextView txtToDateValue;

        @BindView(R.id.txtNoOfPieces)
        TypefacedTextView txtNoofPiecesVal;

        @BindView(R.id.txtRemark)
        TypefacedTextView txtRemarkVal;

        @BindView(R.id.linWishListMain)
        LinearLayout linWishListMain;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the calls below use the bound fields and would hit
            // null without it.
            ButterKnife.bind(this, itemView);

            // A TextView set to marquee ellipsizing only scrolls long text while selected, so
            // these four value fields can scroll if the layout asks for it.
            txtShapeValue.setSelected(true);
            txtColorValue.setSelected(true);
            txtSizeValue.setSelected(true);
            txtClarityValue.setSelected(true);


            // Both views share this holder as their listener, and onClick tells them apart by view
            // id.
            txtDeleteFromWishList.setOnClickListener(this);
            linWishListMain.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.linWishListMain) {
                Fragment fragment = new DiamondFragment();
                Bundle bundle = new Bundle();
                // getLayoutPosition is read at tap time. The copy from getItem is the one
                // arrangeJSONObject extends, so the added keys go only to DiamondFragment.
                JSONObject jsonObject = getItem(getLayoutPosition());
                arrangeJSONObject(jsonObject);

                bundle.putString("wishListSearchData", jsonObject.toString());
                fragment.setArguments(bundle);
                Log.d("WishBund", bundle + "");

                // The new fragment is added and the wishlist hidden, not replaced, so popping the
                // back stack shows the wishlist again. The back-stack entry is named with the
                // R.string.Diamond text.
                FragmentTransaction t = context.getSupportFragmentManager().beginTransaction();
                t.add(R.id.nav_contentframe, fragment);
                t.hide(wishlistFragment);
                t.addToBackStack(wishlistFragment.getResources().getString(R.string.Diamond));
                t.commit();
            } else if (v.getId() == R.id.txtDeleteFromWishList) {

                // Nothing is removed until Yes is pressed; No or cancelling just closes the
                // dialog.
                new AlertDialog.Builder(context)
                        .setTitle(context.getResources().getString(R.string.Confirm))
                        .setMessage("Are you sure you want to Delete?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // The position is read when Yes is pressed, not when the
                                    // dialog opened. A missing SearchID throws JSONException,
                                    // which is printed, and no removal starts.
                                    new RemoveFromFromWishList(context, getItem(getLayoutPosition()).getString("SearchID"), wishlistFragment).execute();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(true)
                        .show();
            }

        }

        /**
         * Adds from/to keys for each range field so DiamondFragment receives the ranges already
         * split. Each field has its own try block, so a malformed value skips only its own keys.
         * For example, price "100 - 500" splits on "-" into "100 " and " 500"; with spaces
         * removed, PRICE_FROM is "100" and PRICE_TO is "500". A value with no separator fails at
         * index 1 before either key is put.
         */
        public void arrangeJSONObject(JSONObject jsonObject) {
            try {
                String priceRange = JSONData.getStringDefNull(jsonObject, "price");
                if (priceRange != null) {
                    String from = priceRange.split("-")[0];
                    String to = priceRange.split("-")[1];
                    jsonObject.put("PRICE_FROM", from.replace(" ", ""));
                    jsonObject.put("PRICE_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Back splits only on a dash with spaces around it, so a signed bound keeps its
                // minus: "-1 - 2" gives "-1" and "2". The limit -1 keeps a trailing empty part, so
                // "3 - " gives BACK_TO "".
                String backRange = JSONData.getStringDefNull(jsonObject, "Back");
                if (backRange != null) {
                    String from = backRange.split(" - ", -1)[0];
                    String to = backRange.split(" - ", -1)[1];
                    jsonObject.put("BACK_FROM", from.replace(" ", ""));
                    jsonObject.put("BACK_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Table and depth percent, length, width, depth, ratio, and the crown, pavilion
                // and girdle percent fields below all follow the same plain dash split as price.
                String tablePerRange = JSONData.getStringDefNull(jsonObject, "tablepercent");
                if (tablePerRange != null) {
                    String from = tablePerRange.split("-")[0];
                    String to = tablePerRange.split("-")[1];
                    jsonObject.put("TABLEPER_FROM", from.replace(" ", ""));
                    jsonObject.put("TABLEPER_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String depthPerRange = JSONData.getStringDefNull(jsonObject, "depthpercent");
                if (depthPerRange != null) {
                    String from = depthPerRange.split("-")[0];
                    String to = depthPerRange.split("-")[1];
                    jsonObject.put("DEPTHPER_FROM", from.replace(" ", ""));
                    jsonObject.put("DEPTHPER_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String lengthRange = JSONData.getStringDefNull(jsonObject, "Length");
                if (lengthRange != null) {
                    String from = lengthRange.split("-")[0];
                    String to = lengthRange.split("-")[1];
                    jsonObject.put("LENGTH_FROM", from.replace(" ", ""));
                    jsonObject.put("LENGTH_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String widthRange = JSONData.getStringDefNull(jsonObject, "width");
                if (widthRange != null) {
                    String from = widthRange.split("-")[0];
                    String to = widthRange.split("-")[1];
                    jsonObject.put("WIDTH_FROM", from.replace(" ", ""));
                    jsonObject.put("WIDTH_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String depthRange = JSONData.getStringDefNull(jsonObject, "Depth");
                if (depthRange != null) {
                    String from = depthRange.split("-")[0];
                    String to = depthRange.split("-")[1];
                    jsonObject.put("DEPTH_FROM", from.replace(" ", ""));
                    jsonObject.put("DEPTH_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Girdle thickness uses "~" as its separator. Each side, with spaces removed, is
                // mapped through UserDataPreferences.getGirdleParamValue with the GirdleThick key
                // before it is stored.
                String girdleRange = JSONData.getStringDefNull(jsonObject, "GirdleThick");
                if (girdleRange != null) {
                    String from = girdleRange.split("~")[0];
                    String to = girdleRange.split("~")[1];
                    jsonObject.put("strGIRDLE_THICK_FROM", UserDataPreferences.getGirdleParamValue(context, "GirdleThick", from.replace(" ", "")));
                    jsonObject.put("strGIRDLE_THICK_TO", UserDataPreferences.getGirdleParamValue(context, "GirdleThick", to.replace(" ", "")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String ratioRange = JSONData.getStringDefNull(jsonObject, "ratio");
                if (ratioRange != null) {
                    String from = ratioRange.split("-")[0];
                    String to = ratioRange.split("-")[1];
                    jsonObject.put("RATIO_FROM", from.replace(" ", ""));
                    jsonObject.put("RATIO_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Culet condition is copied only under the _TO key; no matching from key is
                // written.
                String culetCondition = JSONData.getStringDefNull(jsonObject, "CuletCondition");
                if (culetCondition != null) {
                    jsonObject.put("strCULET_CONDITION_TO", culetCondition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String crownAngle = JSONData.getStringDefNull(jsonObject, "CrownAngle");
                if (crownAngle != null) {
                    String from = crownAngle.split("-")[0];
                    String to = crownAngle.split("-")[1];
                    jsonObject.put("CROWN_ANGLE_FROM", from.replace(" ", ""));
                    jsonObject.put("CROWN_ANGLE_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String crownHeight = JSONData.getStringDefNull(jsonObject, "CrownHeight");
                if (crownHeight != null) {
                    String from = crownHeight.split("-")[0];
                    String to = crownHeight.split("-")[1];
                    jsonObject.put("CROWN_HEIGHT_FROM", from.replace(" ", ""));
                    jsonObject.put("CROWN_HEIGHT_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String pavAngle = JSONData.getStringDefNull(jsonObject, "PavilionAngle");
                if (pavAngle != null) {
                    String from = pavAngle.split("-")[0];
                    String to = pavAngle.split("-")[1];
                    jsonObject.put("PAV_ANGLE_FROM", from.replace(" ", ""));
                    jsonObject.put("PAV_ANGLE_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String pavDepth = JSONData.getStringDefNull(jsonObject, "PavilionDepth");
                if (pavDepth != null) {
                    String from = pavDepth.split("-")[0];
                    String to = pavDepth.split("-")[1];
                    jsonObject.put("PAV_DEPTH_FROM", from.replace(" ", ""));
                    jsonObject.put("PAV_DEPTH_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String girdlePercent = JSONData.getStringDefNull(jsonObject, "GirdlePercent");
                if (girdlePercent != null) {
                    String from = girdlePercent.split("-")[0];
                    String to = girdlePercent.split("-")[1];
                    jsonObject.put("GIRDLE_PER_FROM", from.replace(" ", ""));
                    jsonObject.put("GIRDLE_PER_TO", to.replace(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // GirdleCondition, Tinge and Milky are copied under new key names without any
                // splitting.
                String strGirdleCondition = JSONData.getStringDefNull(jsonObject, "GirdleCondition");
                if (strGirdleCondition != null)
                    jsonObject.put("strGirdleCondition", strGirdleCondition);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String strTinge = JSONData.getStringDefNull(jsonObject, "Tinge");
                if (strTinge != null)
                    jsonObject.put("strTinge", strTinge);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String strMilky = JSONData.getStringDefNull(jsonObject, "Milky");
                if (strMilky != null)
                    jsonObject.put("strMilky", strMilky);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Each flag is set to true only when its exact, case-sensitive marker appears in
                // ShowOnly. A missing marker leaves that key unset rather than false.
                String strShowOnly = JSONData.getStringDefNull(jsonObject, "ShowOnly");
                if (strShowOnly != null) {
                    if (strShowOnly.contains("LatestList=True")) {
                        jsonObject.put("IsLatestListing", true);
                    }
                    if (strShowOnly.contains("InShow=True")) {
                        jsonObject.put("IsShow", true);
                    }
                    if (strShowOnly.contains("HandArrow=True")) {
                        jsonObject.put("IsHandA", true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
