/*
 * Connects each field of a MyDiamondAdapter row holder to its view in the row layout, and releases
 * them again. The constructor looks up every id under source and casts it to the field's type.
 * unbind drops the holder and nulls each field, so the holder no longer refers to the views.
 */
package com.lemon.dhruvilgems.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;

public class MyDiamondAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private MyDiamondAdapter.RecyclerViewHolder target;

  public MyDiamondAdapter$RecyclerViewHolder_ViewBinding(MyDiamondAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing under source or its view has another type,
    // so the layout must contain all eleven ids.
    target.myDiamondRow = Utils.findRequiredViewAsType(source, R.id.myDiamondRow, "field 'myDiamondRow'", LinearLayout.class);
    target.cardMyDiamond = Utils.findRequiredViewAsType(source, R.id.cardMyDiamond, "field 'cardMyDiamond'", CardView.class);
    // The checkbox field is bound to the checkboxStoneID view, which is the id the holder's click
    // handler compares against.
    target.checkboxItem = Utils.findRequiredViewAsType(source, R.id.checkboxStoneID, "field 'checkboxItem'", CheckBox.class);
    target.txtStoneId = Utils.findRequiredViewAsType(source, R.id.txtStoneId, "field 'txtStoneId'", TextView.class);
    target.txtSaleDate = Utils.findRequiredViewAsType(source, R.id.txtSaleDate, "field 'txtSaleDate'", TextView.class);
    target.iconShape = Utils.findRequiredViewAsType(source, R.id.iconShape, "field 'iconShape'", ImageView.class);
    target.txtParam = Utils.findRequiredViewAsType(source, R.id.txtParam, "field 'txtParam'", TextView.class);
    target.txtCarat = Utils.findRequiredViewAsType(source, R.id.txtCarat, "field 'txtCarat'", TextView.class);
    target.txtCut = Utils.findRequiredViewAsType(source, R.id.txtCut, "field 'txtCut'", TextView.class);
    target.iconLab = Utils.findRequiredViewAsType(source, R.id.iconLab, "field 'iconLab'", ImageView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDiamondAdapter.RecyclerViewHolder target = this.target;
    // The holder reference is cleared before the fields, so a second unbind call reaches this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDiamondRow = null;
    target.cardMyDiamond = null;
    target.checkboxItem = null;
    target.txtStoneId = null;
    target.txtSaleDate = null;
    target.iconShape = null;
    target.txtParam = null;
    target.txtCarat = null;
    target.txtCut = null;
    target.iconLab = null;
    target.txtAmount = null;
  }
}
