/*
 * Binds DealActivity's toolbar, text views, FloatLabel inputs and buttons to views found under a
 * root view, and clears them again on unbind. The one-argument constructor passes the activity
 * window's decor view as that root, so the layout must already be inflated. Each lookup goes
 * through Butter Knife's Utils.findRequiredViewAsType, which throws if an ID is absent or the view
 * has another type. After unbind every bound field is null, and a second unbind call throws.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;

public class DealActivity_ViewBinding implements Unbinder {
  private DealActivity target;

  /**
   * Searches the whole window, so it only works once setContentView has placed these IDs in the
   * hierarchy.
   */
  public DealActivity_ViewBinding(DealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns straight into the activity's fields, so those fields cannot be private; the quoted
   * field names only appear in the error text when a lookup fails.
   */
  public DealActivity_ViewBinding(DealActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtTotalCarat = Utils.findRequiredViewAsType(source, R.id.txtTotalCarat, "field 'txtTotalCarat'", TextView.class);
    target.txtTotalPcs = Utils.findRequiredViewAsType(source, R.id.txtTotalPcs, "field 'txtTotalPcs'", TextView.class);
    target.txtOfferPricePerCt = Utils.findRequiredViewAsType(source, R.id.txtOfferPricePerCt, "field 'txtOfferPricePerCt'", TextView.class);
    target.txtKgDiscount = Utils.findRequiredViewAsType(source, R.id.txtKgDiscount, "field 'txtKgDiscount'", TextView.class);
    target.txtKgPrice = Utils.findRequiredViewAsType(source, R.id.txtKgPrice, "field 'txtKgPrice'", TextView.class);
    target.txtKgAmount = Utils.findRequiredViewAsType(source, R.id.txtKgAmount, "field 'txtKgAmount'", TextView.class);
    // These three inputs are the project's own FloatLabel control, cast to that type rather than
    // to a platform widget.
    target.etOfferDiscount = Utils.findRequiredViewAsType(source, R.id.etOfferDiscount, "field 'etOfferDiscount'", FloatLabel.class);
    target.etOfferPrice = Utils.findRequiredViewAsType(source, R.id.etOfferPrice, "field 'etOfferPrice'", FloatLabel.class);
    target.etOfferAmount = Utils.findRequiredViewAsType(source, R.id.etOfferAmount, "field 'etOfferAmount'", FloatLabel.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
  }

  @Override
  public void unbind() {
    DealActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above instead of
    // running again.
    this.target = null;

    target.mToolbar = null;
    target.txtName = null;
    target.txtTotalCarat = null;
    target.txtTotalPcs = null;
    target.txtOfferPricePerCt = null;
    target.txtKgDiscount = null;
    target.txtKgPrice = null;
    target.txtKgAmount = null;
    target.etOfferDiscount = null;
    target.etOfferPrice = null;
    target.etOfferAmount = null;
    target.btnCancel = null;
    target.btnDone = null;
  }
}
