/*
 * Fills the fragment's bound view fields by looking up each id in a given root view, and clears
 * them again on unbind so the fragment no longer holds those views.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lemon.dhruvilgems.R;

public class MyDiamondFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private MyDiamondFragment target;

  public MyDiamondFragment_ViewBinding(MyDiamondFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the string names the field in that error. The assignments compile because the
    // fragment's fields are package-private and this class is in the same package.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.etFromDate = Utils.findRequiredViewAsType(source, R.id.etFromDate, "field 'etFromDate'", EditText.class);
    target.etToDate = Utils.findRequiredViewAsType(source, R.id.etToDate, "field 'etToDate'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.radioSaleStatus = Utils.findRequiredViewAsType(source, R.id.radioSaleStatus, "field 'radioSaleStatus'", RadioGroup.class);
    target.radioPending = Utils.findRequiredViewAsType(source, R.id.radioPending, "field 'radioPending'", RadioButton.class);
    target.radioConfirm = Utils.findRequiredViewAsType(source, R.id.radioConfirm, "field 'radioConfirm'", RadioButton.class);
    target.checkboxSelectAll = Utils.findRequiredViewAsType(source, R.id.checkboxSelectAll, "field 'checkboxSelectAll'", CheckBox.class);
    target.txtCaratAmount = Utils.findRequiredViewAsType(source, R.id.txtCaratAmount, "field 'txtCaratAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDiamondFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding stops referencing the fragment.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.etFromDate = null;
    target.etToDate = null;
    target.btnSearch = null;
    target.radioSaleStatus = null;
    target.radioPending = null;
    target.radioConfirm = null;
    target.checkboxSelectAll = null;
    target.txtCaratAmount = null;
  }
}
