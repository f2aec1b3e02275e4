/*
 * Assigns the recycler view, progress image and no-result text of MyDealTabFragment from a given
 * root view. unbind sets them back to null so the fragment no longer holds the views.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

public class MyDealTabFragment_ViewBinding implements Unbinder {
  private MyDealTabFragment target;

  public MyDealTabFragment_ViewBinding(MyDealTabFragment target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view is of another type.
    target.diamondDealRecyclerView = Utils.findRequiredViewAsType(source, R.id.diamondDealRecyclerView, "field 'diamondDealRecyclerView'", RecyclerView.class);
    target.progressBarr = Utils.findRequiredViewAsType(source, R.id.progressBarr, "field 'progressBarr'", ImageView.class);
    target.txtNoResult = Utils.findRequiredViewAsType(source, R.id.txtNoResult, "field 'txtNoResult'", TypefacedTextView.class);
  }

  @Override
  public void unbind() {
    MyDealTabFragment target = this.target;
    // Only the first unbind succeeds, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diamondDealRecyclerView = null;
    target.progressBarr = null;
    target.txtNoResult = null;
  }
}
