/*
 * Connects a KGOfferFragment to its inflated layout. The constructor looks up six views by id in
 * the given root and stores each one, cast to its declared type, in the fragment's package-visible
 * fields. unbind later sets the same fields back to null, and it can run only once per binding.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

public class KGOfferFragment_ViewBinding implements Unbinder {
  private KGOfferFragment target;

  public KGOfferFragment_ViewBinding(KGOfferFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.checkboxSelectAll = Utils.findRequiredViewAsType(source, R.id.checkboxSelectAll, "field 'checkboxSelectAll'", CheckBox.class);
    target.recKGOfferRecyclerView = Utils.findRequiredViewAsType(source, R.id.recKGOfferRecyclerView, "field 'recKGOfferRecyclerView'", RecyclerView.class);
    target.progressBarr = Utils.findRequiredViewAsType(source, R.id.progressBarr, "field 'progressBarr'", ImageView.class);
    target.txtNoResult = Utils.findRequiredViewAsType(source, R.id.txtNoResult, "field 'txtNoResult'", TypefacedTextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    KGOfferFragment target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxSelectAll = null;
    target.recKGOfferRecyclerView = null;
    target.progressBarr = null;
    target.txtNoResult = null;
    target.btnConfirm = null;
    target.btnUpdate = null;
  }
}
