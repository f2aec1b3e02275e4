/*
 * Copies each view that a wish-list row holder uses from the row's view into the holder's fields,
 * by id and expected type, and clears those fields again on unbind. The constructor must run
 * before any field is read. Unbind empties both the fields and this object's link to the holder,
 * so it can run only once.
 */
package com.lemon.dhruvilgems.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

public class WishListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WishListAdapter.ViewHolder target;

  /**
   * Each lookup uses Butter Knife's required form, so a missing id or a view of another type stops
   * construction with an exception naming the field in the quoted text.
   */
  public WishListAdapter$ViewHolder_ViewBinding(WishListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtDeleteFromWishList = Utils.findRequiredViewAsType(source, R.id.txtDeleteFromWishList, "field 'txtDeleteFromWishList'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TypefacedTextView.class);
    target.txtShapeValue = Utils.findRequiredViewAsType(source, R.id.txtShapeValue, "field 'txtShapeValue'", TypefacedTextView.class);
    target.txtSizeValue = Utils.findRequiredViewAsType(source, R.id.txtSizeValue, "field 'txtSizeValue'", TypefacedTextView.class);
    target.txtColorValue = Utils.findRequiredViewAsType(source, R.id.txtColorValue, "field 'txtColorValue'", TypefacedTextView.class);
    target.txtClarityValue = Utils.findRequiredViewAsType(source, R.id.txtClarityValue, "field 'txtClarityValue'", TypefacedTextView.class);
    target.txtFromDateValue = Utils.findRequiredViewAsType(source, R.id.txtFromDateValue, "field 'txtFromDateValue'", TypefacedTextView.class);
    target.txtToDateValue = Utils.findRequiredViewAsType(source, R.id.txtToDateValue, "field 'txtToDateValue'", TypefacedTextView.class);
    // The field name and the id differ here: txtNoofPiecesVal is filled from R.id.txtNoOfPieces,
    // and on the next line txtRemarkVal is filled from R.id.txtRemark.
    target.txtNoofPiecesVal = Utils.findRequiredViewAsType(source, R.id.txtNoOfPieces, "field 'txtNoofPiecesVal'", TypefacedTextView.class);
    target.txtRemarkVal = Utils.findRequiredViewAsType(source, R.id.txtRemark, "field 'txtRemarkVal'", TypefacedTextView.class);
    target.linWishListMain = Utils.findRequiredViewAsType(source, R.id.linWishListMain, "field 'linWishListMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WishListAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second call lands on this check and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDeleteFromWishList = null;
    target.txtName = null;
    target.txtShapeValue = null;
    target.txtSizeValue = null;
    target.txtColorValue = null;
    target.txtClarityValue = null;
    target.txtFromDateValue = null;
    target.txtToDateValue = null;
    target.txtNoofPiecesVal = null;
    target.txtRemarkVal = null;
    target.linWishListMain = null;
  }
}
