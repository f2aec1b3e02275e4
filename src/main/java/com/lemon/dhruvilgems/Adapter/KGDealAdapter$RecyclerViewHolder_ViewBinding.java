/*
 * Connects each view field of KGDealAdapter.RecyclerViewHolder to the view with the matching ID
 * inside one row, and clears those fields again on unbind. The constructor has to run on the
 * inflated row before the holder reads its fields. unbind releases the holder and every bound
 * field so the row's views are no longer referenced from here.
 */
package com.lemon.dhruvilgems.Adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;
import com.lemon.dhruvilgems.customcontroll.TypefacedCheckBox;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

public class KGDealAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private KGDealAdapter.RecyclerViewHolder target;

  public KGDealAdapter$RecyclerViewHolder_ViewBinding(KGDealAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the ID is missing from the row or its view is not of the given type,
    // and the quoted field name identifies the failing binding.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", TypefacedCheckBox.class);
    target.txtDealName = Utils.findRequiredViewAsType(source, R.id.txtDealName, "field 'txtDealName'", TypefacedTextView.class);
    target.txtRapPrice = Utils.findRequiredViewAsType(source, R.id.txtRapPrice, "field 'txtRapPrice'", TypefacedTextView.class);
    target.txtTotalCts = Utils.findRequiredViewAsType(source, R.id.txtTotalCts, "field 'txtTotalCts'", TypefacedTextView.class);
    target.txtTotalPcs = Utils.findRequiredViewAsType(source, R.id.txtTotalPcs, "field 'txtTotalPcs'", TypefacedTextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'txtDiscount'", TypefacedTextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TypefacedTextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TypefacedTextView.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.etDiscount, "field 'etDiscount'", FloatLabel.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", FloatLabel.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", FloatLabel.class);
    target.txtKgDiscount = Utils.findRequiredViewAsType(source, R.id.txtKgDiscount, "field 'txtKgDiscount'", TypefacedTextView.class);
    target.txtKgPrice = Utils.findRequiredViewAsType(source, R.id.txtKgPrice, "field 'txtKgPrice'", TypefacedTextView.class);
    target.txtKgAmount = Utils.findRequiredViewAsType(source, R.id.txtKgAmount, "field 'txtKgAmount'", TypefacedTextView.class);
    target.offerRow = Utils.findRequiredViewAsType(source, R.id.offerRow, "field 'offerRow'", LinearLayout.class);
    target.cardSaveOffer = Utils.findRequiredViewAsType(source, R.id.cardSaveOffer, "field 'cardSaveOffer'", CardView.class);
    // This field is bound to the txtDeal ID, not to an ID named after the field.
    target.txtDealonline = Utils.findRequiredViewAsType(source, R.id.txtDeal, "field 'txtDealonline'", TypefacedTextView.class);
  }

  @Override
  public void unbind() {
    KGDealAdapter.RecyclerViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.txtDealName = null;
    target.txtRapPrice = null;
    target.txtTotalCts = null;
    target.txtTotalPcs = null;
    target.txtDiscount = null;
    target.txtPrice = null;
    target.txtAmount = null;
    target.etDiscount = null;
    target.etPrice = null;
    target.etAmount = null;
    target.txtKgDiscount = null;
    target.txtKgPrice = null;
    target.txtKgAmount = null;
    target.offerRow = null;
    target.cardSaveOffer = null;
    target.txtDealonline = null;
  }
}
