/*
 * Connects each field of an OfferAdapter row holder to its view in the offer row layout, and
 * releases them. The constructor finds every id under source as the field's declared type,
 * including three FloatLabel fields. unbind forgets the holder and nulls all eleven fields.
 */
package com.lemon.dhruvilgems.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;

public class OfferAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private OfferAdapter.RecyclerViewHolder target;

  public OfferAdapter$RecyclerViewHolder_ViewBinding(OfferAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.txtStoneId = Utils.findRequiredViewAsType(source, R.id.txtStoneId, "field 'txtStoneId'", TextView.class);
    target.txtOfferCarat = Utils.findRequiredViewAsType(source, R.id.txtOfferCarat, "field 'txtOfferCarat'", TextView.class);
    target.txtRapPrice = Utils.findRequiredViewAsType(source, R.id.txtRapPrice, "field 'txtRapPrice'", TextView.class);
    target.txtDiscPer = Utils.findRequiredViewAsType(source, R.id.txtDiscPer, "field 'txtDiscPer'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    // Here the field names differ from their ids: layoutRow maps to offerRow and checkboxItem to
    // checkboxOfferItem. Renaming either side needs the other updated as well.
    target.layoutRow = Utils.findRequiredViewAsType(source, R.id.offerRow, "field 'layoutRow'", LinearLayout.class);
    target.checkboxItem = Utils.findRequiredViewAsType(source, R.id.checkboxOfferItem, "field 'checkboxItem'", CheckBox.class);
    // Like the other lookups, this throws if the view under the id is missing or is not a
    // FloatLabel.
    target.etOfferDiscount = Utils.findRequiredViewAsType(source, R.id.etOfferDiscount, "field 'etOfferDiscount'", FloatLabel.class);
    target.etOfferPrice = Utils.findRequiredViewAsType(source, R.id.etOfferPrice, "field 'etOfferPrice'", FloatLabel.class);
    target.etOfferAmount = Utils.findRequiredViewAsType(source, R.id.etOfferAmount, "field 'etOfferAmount'", FloatLabel.class);
  }

  @Override
  public void unbind() {
    OfferAdapter.RecyclerViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStoneId = null;
    target.txtOfferCarat = null;
    target.txtRapPrice = null;
    target.txtDiscPer = null;
    target.txtPrice = null;
    target.txtAmount = null;
    target.layoutRow = null;
    target.checkboxItem = null;
    target.etOfferDiscount = null;
    target.etOfferPrice = null;
    target.etOfferAmount = null;
  }
}
