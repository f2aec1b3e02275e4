/*
 * Connects each of OfferActivity's @BindView fields to its view in the layout and clears them
 * again; ButterKnife.bind(this) in OfferActivity creates it after setContentView, so the views
 * already exist. Each lookup goes through findRequiredViewAsType, which fails when the id is
 * missing or the view has another type, naming the quoted field in its message. unbind nulls the
 * same 17 fields and may run only once.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;

public class OfferActivity_ViewBinding implements Unbinder {
  private OfferActivity target;

  /**
   * With only the activity given, lookups start from its window's decor view, so both the content
   * layout and the toolbar can be found.
   */
  public OfferActivity_ViewBinding(OfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns straight into the activity's package-private fields, which is why this class shares
   * OfferActivity's package.
   */
  public OfferActivity_ViewBinding(OfferActivity target, View source) {
    this.target = target;

    // Any failed lookup throws out of the constructor, so onCreate never goes on with a half-bound
    // activity.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.diamondOfferRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtHeader1 = Utils.findRequiredViewAsType(source, R.id.txtHeader1, "field 'txtHeader1'", TextView.class);
    target.txtHeader2 = Utils.findRequiredViewAsType(source, R.id.txtHeader2, "field 'txtHeader2'", TextView.class);
    target.txtHeader3 = Utils.findRequiredViewAsType(source, R.id.txtHeader3, "field 'txtHeader3'", TextView.class);
    target.txtHeader4 = Utils.findRequiredViewAsType(source, R.id.txtHeader4, "field 'txtHeader4'", TextView.class);
    target.txtHeader5 = Utils.findRequiredViewAsType(source, R.id.txtHeader5, "field 'txtHeader5'", TextView.class);
    target.txtHeader6 = Utils.findRequiredViewAsType(source, R.id.txtHeader6, "field 'txtHeader6'", TextView.class);
    target.txtHeader7 = Utils.findRequiredViewAsType(source, R.id.txtHeader7, "field 'txtHeader7'", TextView.class);
    target.checkBoxDummyLayout = Utils.findRequiredViewAsType(source, R.id.checkBoxDummyLayout, "field 'checkBoxDummyLayout'", LinearLayout.class);
    target.txtOfferNoOfStone = Utils.findRequiredViewAsType(source, R.id.txtOfferNoOfStone, "field 'txtOfferNoOfStone'", TextView.class);
    target.txtOfferTotalCarat = Utils.findRequiredViewAsType(source, R.id.txtOfferTotalCarat, "field 'txtOfferTotalCarat'", TextView.class);
    target.txtOfferRapPerCt = Utils.findRequiredViewAsType(source, R.id.txtOfferRapPerCt, "field 'txtOfferRapPerCt'", TextView.class);
    target.txtOfferBack = Utils.findRequiredViewAsType(source, R.id.txtOfferBack, "field 'txtOfferBack'", TextView.class);
    target.txtOfferPricePerCt = Utils.findRequiredViewAsType(source, R.id.txtOfferPricePerCt, "field 'txtOfferPricePerCt'", TextView.class);
    target.txtOfferTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtOfferTotalAmount, "field 'txtOfferTotalAmount'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.btnOffer = Utils.findRequiredViewAsType(source, R.id.btnOffer, "field 'btnOffer'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is taken and its reference cleared first, so a second call finds null and throws
    // instead of clearing twice.
    OfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them in
    // OfferActivity would hit a NullPointerException.
    target.recyclerView = null;
    target.txtHeader1 = null;
    target.txtHeader2 = null;
    target.txtHeader3 = null;
    target.txtHeader4 = null;
    target.txtHeader5 = null;
    target.txtHeader6 = null;
    target.txtHeader7 = null;
    target.checkBoxDummyLayout = null;
    target.txtOfferNoOfStone = null;
    target.txtOfferTotalCarat = null;
    target.txtOfferRapPerCt = null;
    target.txtOfferBack = null;
    target.txtOfferPricePerCt = null;
    target.txtOfferTotalAmount = null;
    target.mToolbar = null;
    target.btnOffer = null;
  }
}
