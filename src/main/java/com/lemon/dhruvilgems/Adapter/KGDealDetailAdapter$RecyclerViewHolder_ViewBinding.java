/*
 * Connects each field of a KGDealDetailAdapter.RecyclerViewHolder to a view in its row layout and
 * later releases those references. The constructor looks up thirteen views by id under the given
 * row view and stores them in the holder. unbind then nulls the same fields and drops the holder,
 * so each binding may be unbound only once.
 */
package com.lemon.dhruvilgems.Adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

public class KGDealDetailAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private KGDealDetailAdapter.RecyclerViewHolder target;

  public KGDealDetailAdapter$RecyclerViewHolder_ViewBinding(KGDealDetailAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is not of the requested class, so the row layout must carry all thirteen ids with
    // matching view types.
    target.txtStoneId = Utils.findRequiredViewAsType(source, R.id.txtStoneId, "field 'txtStoneId'", TypefacedTextView.class);
    target.txtShape = Utils.findRequiredViewAsType(source, R.id.txtShape, "field 'txtShape'", TypefacedTextView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TypefacedTextView.class);
    target.txtLab = Utils.findRequiredViewAsType(source, R.id.txtLab, "field 'txtLab'", TypefacedTextView.class);
    target.txtSiCoSy = Utils.findRequiredViewAsType(source, R.id.txtSiCoSy, "field 'txtSiCoSy'", TypefacedTextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'txtDiscount'", TypefacedTextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TypefacedTextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TypefacedTextView.class);
    target.txtKgDiscount = Utils.findRequiredViewAsType(source, R.id.txtKgDiscount, "field 'txtKgDiscount'", TypefacedTextView.class);
    target.txtKgPrice = Utils.findRequiredViewAsType(source, R.id.txtKgPrice, "field 'txtKgPrice'", TypefacedTextView.class);
    target.txtKgAmount = Utils.findRequiredViewAsType(source, R.id.txtKgAmount, "field 'txtKgAmount'", TypefacedTextView.class);
    target.offerRow = Utils.findRequiredViewAsType(source, R.id.offerRow, "field 'offerRow'", LinearLayout.class);
    target.cardSaveOffer = Utils.findRequiredViewAsType(source, R.id.cardSaveOffer, "field 'cardSaveOffer'", CardView.class);
  }

  @Override
  public void unbind() {
    KGDealDetailAdapter.RecyclerViewHolder target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding keeps no reference to the holder once
    // unbind returns.
    this.target = null;

    target.txtStoneId = null;
    target.txtShape = null;
    target.txtSize = null;
    target.txtLab = null;
    target.txtSiCoSy = null;
    target.txtDiscount = null;
    target.txtPrice = null;
    target.txtAmount = null;
    target.txtKgDiscount = null;
    target.txtKgPrice = null;
    target.txtKgAmount = null;
    target.offerRow = null;
    target.cardSaveOffer = null;
  }
}
