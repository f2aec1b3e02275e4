/*
 * Binds DiamondDetailActivity's LinearLayout fields to views found under a root view, and nulls
 * them all again when unbind is called. Each lookup uses Butter Knife's
 * Utils.findRequiredViewAsType, which throws if the ID is missing or the view is not a
 * LinearLayout.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;

public class DiamondDetailActivity_ViewBinding implements Unbinder {
  private DiamondDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public DiamondDetailActivity_ViewBinding(DiamondDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Writes directly into the activity's fields, which therefore cannot be private.
   */
  public DiamondDetailActivity_ViewBinding(DiamondDetailActivity target, View source) {
    this.target = target;

    target.backLin1 = Utils.findRequiredViewAsType(source, R.id.backLin1, "field 'backLin1'", LinearLayout.class);
    target.backLin2 = Utils.findRequiredViewAsType(source, R.id.backLin2, "field 'backLin2'", LinearLayout.class);
    target.backLin3 = Utils.findRequiredViewAsType(source, R.id.backLin3, "field 'backLin3'", LinearLayout.class);
    target.backLin5 = Utils.findRequiredViewAsType(source, R.id.backLin5, "field 'backLin5'", LinearLayout.class);
    target.backLin6 = Utils.findRequiredViewAsType(source, R.id.backLin6, "field 'backLin6'", LinearLayout.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layoutBack, "field 'layoutBack'", LinearLayout.class);
    target.detailBottom = Utils.findRequiredViewAsType(source, R.id.detailBottom, "field 'detailBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiamondDetailActivity target = this.target;
    // A null target means bindings were already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLin1 = null;
    target.backLin2 = null;
    target.backLin3 = null;
    target.backLin5 = null;
    target.backLin6 = null;
    target.layoutBack = null;
    target.detailBottom = null;
  }
}
