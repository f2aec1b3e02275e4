/*
 * Shows a list of diamonds side by side for comparison and lets the user delete or reorder them.
 * The adapter inflates one compare_row per item and copies the item's fields into the holder's
 * text views. Price fields are formatted through AppConstant.setCurrencyText. Delete taps go
 * through remove, which keeps at least two items. The touch-helper callbacks onItemDismiss and
 * onItemMove edit the same shared list and notify the RecyclerView, while the holder vibrates and
 * changes its background during a drag.
 */
package com.lemon.dhruvilgems.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.dhruvilgems.Model.CompareDiamondDetail;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.UserInterface.DiamondCompareActivity;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.helper.ItemTouchHelperAdapter;
import com.lemon.dhruvilgems.helper.ItemTouchHelperViewHolder;
import com.lemon.dhruvilgems.helper.OnStartDragListener;

import java.util.Collections;
import java.util.List;

/**
 * Implements ItemTouchHelperAdapter so drag and swipe callbacks can edit the list this adapter
 * displays.
 */
public class DiamondCompareListAdapter extends RecyclerView.Adapter<DiamondCompareListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    /**
     * The caller's list itself, not a copy. Removals and swaps made here are seen by whoever
     * passed it in, and RecyclerView positions index straight into it.
     */
    List<CompareDiamondDetail> data;
    /**
     * Passed as the Context for currency formatting and for the alert dialog shown by remove.
     */
    DiamondCompareActivity context;

    private final OnStartDragListener mDragStartListener;

    public DiamondCompareListAdapter(DiamondCompareActivity context, List<CompareDiamondDetail> list, OnStartDragListener dragStartListener) {
        mDragStartListener = dragStartListener;
        this.context = context;
        this.data = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing the
        // parent still lets the row's layout params be resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.compare_row, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, final int i) {
        // Captured as final so the delete listener removes this object rather than whatever sits
        // at position i when the tap happens. Positions shift after moves and removals.
        final CompareDiamondDetail item = data.get(i);
        itemViewHolder.imgCmpDelete.setTag(item);
        // Each text view gets the matching getter's value as returned; the location row shows the
        // country.
        itemViewHolder.txtCmpStockId.setText(data.get(i).getID());
        itemViewHolder.txtCmpCertNo.setText(data.get(i).getCertificateNo());
        itemViewHolder.txtCmpLab.setText(data.get(i).getLab());
        itemViewHolder.txtCmpLocation.setText(data.get(i).getCountry());
        itemViewHolder.txtCmpShape.setText(data.get(i).getShape());
        itemViewHolder.txtCmpCarat.setText(data.get(i).getSize());
        itemViewHolder.txtCmpColor.setText(data.get(i).getColor());
        itemViewHolder.txtCmpClarity.setText(data.get(i).getClarity());
        itemViewHolder.txtCmpCut.setText(data.get(i).getCut());
        itemViewHolder.txtCmpPol.setText(data.get(i).getPolish());
        itemViewHolder.txtCmpSym.setText(data.get(i).getSymmetry());
        itemViewHolder.txtCmpFluor.setText(data.get(i).getFluorescence());
        itemViewHolder.txtCmpHA.setText(data.get(i).getHA());
        itemViewHolder.txtCmpMilky.setText(data.get(i).getMilky());
        itemViewHolder.txtCmpMixTingle.setText(data.get(i).getTinge());
        // Section header rows get empty text, as do the lower-half and girdle-faceted rows further
        // down.
        itemViewHolder.txtCmpPricingDetails.setText("");
        // Rap price, price and amount are converted with Double.valueOf and formatted by
        // setCurrencyText. The discount in between is shown as returned, unformatted.
        AppConstant.setCurrencyText(context, itemViewHolder.txtCmpRap, Double.valueOf(data.get(i).getRapnetcaratprice()));
        itemViewHolder.txtCmpDiscountPer.setText(data.get(i).getC_rapnetdiscount());
        AppConstant.setCurrencyText(context, itemViewHolder.txtCmpPrice, Double.valueOf(data.get(i).getC_rapnetprice()));
        AppConstant.setCurrencyText(context, itemViewHolder.txtCmpAmount, Double.valueOf(data.get(i).getC_rapnetamount()));
        itemViewHolder.txtCmpInclusionDetails.setText("");
        itemViewHolder.txtCmpBlackInclusion.setText(data.get(i).getBlackInclusion());
        itemViewHolder.txtCmpOtherInclusion.setText(data.get(i).getOtherInclusion());
        itemViewHolder.txtCmpOpenInclusion.setText(data.get(i).getOpenInclusion());
        itemViewHolder.txtCmpEyeClean.setText(data.get(i).getEyeClean());
        itemViewHolder.txtCmpExtraFacet.setText(data.get(i).getExFac());
        itemViewHolder.txtCmpLuster.setText(data.get(i).getLuster());
        itemViewHolder.txtCmpNatural.setText(data.get(i).getNatural());
        itemViewHolder.txtCmpParameterDetail.setText("");
        itemViewHolder.txtCmpMeasurements.setText(data.get(i).getMeasurements());
        itemViewHolder.txtCmpDepthPer.setText(data.get(i).getDepthpercent());
        itemViewHolder.txtCmpTablePer.setText(data.get(i).getTablepercent());
        itemViewHolder.txtCmpCrownAngle.setText(data.get(i).getCrownAngle());
        itemViewHolder.txtCmpPavilionAngle.setText(data.get(i).getPavilionAngle());
        itemViewHolder.txtCmpGirdlePer.setText(data.get(i).getGirdlePercent());
        itemViewHolder.txtCmpCrownHeightPer.setText(data.get(i).getCrownHeight());
        itemViewHolder.txtCmpPavilionDepthPer.setText(data.get(i).getPavilionDepth());
        itemViewHolder.txtCmpStarPer.setText(data.get(i).getStarLenght());
        itemViewHolder.txtCmpLowerPer.setText("");
        itemViewHolder.txtCmpGirdle.setText(data.get(i).getGirdleThick());
        itemViewHolder.txtCmpGirdleFaceted.setText("");
        itemViewHolder.txtCmpCuletSize.setText(data.get(i).getCuletSize());
        itemViewHolder.txtCmpIncription.setText(data.get(i).getIncription());
        itemViewHolder.txtCmpKeyToSymbol.setText(data.get(i).getKeyToSymbols());
        // Each bind sets a new listener, replacing the one left from the holder's previous item.
        itemViewHolder.imgCmpDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(item);
            }
        });
    }

    /**
     * Finds the item by equals, not by position. It removes only while more than two items are
     * present, so the list never drops below two. With 3 items one is removed, leaving 2; with 2
     * the dialog is shown and nothing changes.
     */
    public void remove(CompareDiamondDetail model) {
        try {
            if(data.size() > 2){
                // If the model is no longer in the list, indexOf returns -1 and remove throws. The
                // catch below then prints the trace and leaves the list unchanged.
                int position = data.indexOf(model);
                data.remove(position);
                notifyItemRemoved(position);
            } else {
                AppConstant.showSingleButtonAlertDialog(context, "Message", "Cannot compare single item");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the row at the given position with no size check, so the two-item minimum kept by
     * remove does not apply here.
     */
    @Override
    public void onItemDismiss(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Swaps the two entries and reports the move. For a drag one step at a time, for example from
     * 1 to 2, a swap and a move give the same order. Returns true to report the move as applied.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }


    /**
     * Read straight from the shared list, so it reflects removals made by remove and
     * onItemDismiss.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Holds one row's views. ButterKnife.bind fills the fields in the constructor, so they must
     * stay non-private.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        /**
         * Row background that turns black while the row is selected and back to transparent when
         * cleared.
         */
        @BindView(R.id.container)
        ImageView container;
        @BindView(R.id.imgCmpDelete)
        ImageView imgCmpDelete;
        @BindView(R.id.txtCmpStockId)
        TextView txtCmpStockId;
        @BindView(R.id.txtCmpCertNo)
        TextView txtCmpCertNo;
        @BindView(R.id.txtCmpLab)
        TextView txtCmpLab;
        @BindView(R.id.txtCmpLocation)
        TextView txtCmpLocation;
        @BindView(R.id.txtCmpShape)
        TextView txtCmpShape;
        @BindView(R.id.txtCmpCarat)
        TextView txtCmpCarat;
        @BindView(R.id.txtCmpColor)
        TextView txtCmpColor;
        @BindView(R.id.txtCmpClarity)
        TextView txtCmpClarity;
        @BindView(R.id.txtCmpCut)
        TextView txtCmpCut;
        @BindView(R.id.txtCmpPol)
        TextView txtCmpPol;
        @BindView(R.id.txtCmpSym)
        TextView txtCmpSym;
        @BindView(R.id.txtCmpFluor)
        TextView txtCmpFluor;
        @BindView(R.id.txtCmpHA)
        TextView txtCmpHA;
        @BindView(R.id.txtCmpMilky)
        TextView txtCmpMilky;
        @BindView(R.id.txtCmpMixTingle)
        TextView txtCmpMixTingle;
        @BindView(R.id.txtCmpPricingDetails)
        TextView txtCmpPricingDetails;
        @BindView(R.id.txtCmpRap)
        TextView txtCmpRap;
        @BindView(R.id.txtCmpDiscountPer)
        TextView txtCmpDiscountPer;
        @BindView(R.id.txtCmpPrice)
        TextView txtCmpPrice;
        @BindView(R.id.txtCmpAmount)
        TextView txtCmpAmount;
        @BindView(R.id.txtCmpInclusionDetails)
        TextView txtCmpInclusionDetails;
        @BindView(R.id.txtCmpBlackInclusion)
        TextView txtCmpBlackInclusion;
        @BindView(R.id.txtCmpOtherInclusion)
        TextView txtCmpOtherInclusion;
        @BindView(R.id.txtCmpOpenInclusion)
        TextView txtCmpOpenInclusion;
        @BindView(R.id.txtCmpEyeClean)
        TextView txtCmpEyeClean;
        @BindView(R.id.txtCmpExtraFacet)
        TextView txtCmpExtraFacet;
        @BindView(R.id.txtCmpLuster)
        TextView txtCmpLuster;
        @BindView(R.id.txtCmpNatural)
        TextView txtCmpNatural;
        @BindView(R.id.txtCmpParameterDetail)
        TextView txtCmpParameterDetail;
        @BindView(R.id.txtCmpMeasurements)
        TextView txtCmpMeasurements;
        @BindView(R.id.txtCmpDepthPer)
        TextView txtCmpDepthPer;
        @BindView(R.id.txtCmpTablePer)
        TextView txtCmpTablePer;
        @BindView(R.id.txtCmpCrownAngle)
        TextView txtCmpCrownAngle;
        @BindView(R.id.txtCmpPavilionAngle)
        TextView txtCmpPavilionAngle;
        @BindView(R.id.txtCmpGirdlePer)
        TextView txtCmpGirdlePer;
        @BindView(R.id.txtCmpCrownHeightPer)
        TextView txtCmpCrownHeightPer;
        @BindView(R.id.txtCmpPavilionDepthPer)
        TextView txtCmpPavilionDepthPer;
        @BindView(R.id.txtCmpStarPer)
        TextView txtCmpStarPer;
        @BindView(R.id.txtCmpLowerPer)
        TextView txtCmpLowerPer;
        @BindView(R.id.txtCmpGirdle)
        TextView txtCmpGirdle;
        @BindView(R.id.txtCmpGirdleFaceted)
        TextView txtCmpGirdleFaceted;
        @BindView(R.id.txtCmpCuletSize)
        TextView txtCmpCuletSize;
        @BindView(R.id.txtCmpIncription)
        TextView txtCmpIncription;
        @BindView(R.id.txtCmpKeyToSymbol)
        TextView txtCmpKeyToSymbol;


        /**
         * Binding happens once per holder. Recycled holders keep their views and only get new text
         * in onBindViewHolder.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * On selection, vibrates for 100 milliseconds and paints the container black to mark the
         * active row.
         */
        @Override
        public void onItemSelected() {
            ((Vibrator) itemView.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
            container.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.black));
        }

        /**
         * Resets the container to transparent, undoing the colour set by onItemSelected.
         */
        @Override
        public void onItemClear() {
            container.setBackgroundColor(Color.TRANSPARENT);
        }

    }
}
