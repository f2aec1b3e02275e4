/*
 * Connects KGDealFragment's view fields to the views of its inflated layout and later releases
 * them. The constructor looks up each field's id in source with findRequiredViewAsType, which
 * fails when the view is missing or has another type, and assigns the result into the fragment.
 * unbind clears the same fields, so the fragment stops holding the views.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

public class KGDealFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which marks the binding as
   * released.
   */
  private KGDealFragment target;

  public KGDealFragment_ViewBinding(KGDealFragment target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when its lookup fails.
    target.recKGDealRecyclerView = Utils.findRequiredViewAsType(source, R.id.recKGDealRecyclerView, "field 'recKGDealRecyclerView'", RecyclerView.class);
    target.progressBarr = Utils.findRequiredViewAsType(source, R.id.progressBarr, "field 'progressBarr'", ImageView.class);
    target.txtNoResult = Utils.findRequiredViewAsType(source, R.id.txtNoResult, "field 'txtNoResult'", TypefacedTextView.class);
    target.frameBottom = Utils.findRequiredViewAsType(source, R.id.frameBottom, "field 'frameBottom'", FrameLayout.class);
    target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layoutCategory, "field 'layoutCategory'", LinearLayout.class);
    target.linearButtons = Utils.findRequiredViewAsType(source, R.id.linearButtons, "field 'linearButtons'", LinearLayout.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.btnAll, "field 'btnAll'", Button.class);
    target.btnUnderOffer = Utils.findRequiredViewAsType(source, R.id.btnUnderOffer, "field 'btnUnderOffer'", Button.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    KGDealFragment target = this.target;
    // A second unbind call throws instead of clearing again, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recKGDealRecyclerView = null;
    target.progressBarr = null;
    target.txtNoResult = null;
    target.frameBottom = null;
    target.layoutCategory = null;
    target.linearButtons = null;
    target.btnAll = null;
    target.btnUnderOffer = null;
    target.btnClose = null;
    target.btnConfirm = null;
    target.btnUpdate = null;
  }
}
