/*
 * Looks up DashboardSearchFragment's two text fields and two buttons by id in the inflated view
 * and assigns them in the constructor; unbind sets all four fields back to null.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypedfacedButton;
import com.lemon.dhruvilgems.customcontroll.TypefacedEditText;

public class DashboardSearchFragment_ViewBinding implements Unbinder {
  private DashboardSearchFragment target;

  public DashboardSearchFragment_ViewBinding(DashboardSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different class.
    target.etStoneId = Utils.findRequiredViewAsType(source, R.id.etStoneId, "field 'etStoneId'", TypefacedEditText.class);
    target.btnStoneSearch = Utils.findRequiredViewAsType(source, R.id.btnStoneSearch, "field 'btnStoneSearch'", TypedfacedButton.class);
    target.etCertiNo = Utils.findRequiredViewAsType(source, R.id.etCertiNo, "field 'etCertiNo'", TypefacedEditText.class);
    target.btnCertiSearch = Utils.findRequiredViewAsType(source, R.id.btnCertiSearch, "field 'btnCertiSearch'", TypedfacedButton.class);
  }

  @Override
  public void unbind() {
    DashboardSearchFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStoneId = null;
    target.btnStoneSearch = null;
    target.etCertiNo = null;
    target.btnCertiSearch = null;
  }
}
