/*
 * Connects ContactLocationFragment to its views. The constructor finds eight text views and one
 * card in the inflated view by id and assigns them to the fragment's fields, and unbind clears
 * those fields again. ButterKnife.bind in the fragment returns this object, which the fragment
 * keeps and unbinds in onDestroyView, after its view has been torn down.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

public class ContactLocationFragment_ViewBinding implements Unbinder {
  private ContactLocationFragment target;

  public ContactLocationFragment_ViewBinding(ContactLocationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class. The quoted field name is used in that error message.
    target.txtParaMumbai = Utils.findRequiredViewAsType(source, R.id.txtParaMumbai, "field 'txtParaMumbai'", TypefacedTextView.class);
    target.txtPara1Mumbai = Utils.findRequiredViewAsType(source, R.id.txtPara1Mumbai, "field 'txtPara1Mumbai'", TypefacedTextView.class);
    target.txtPara2Mumbai = Utils.findRequiredViewAsType(source, R.id.txtPara2Mumbai, "field 'txtPara2Mumbai'", TypefacedTextView.class);
    target.txtPara3Mumbai = Utils.findRequiredViewAsType(source, R.id.txtPara3Mumbai, "field 'txtPara3Mumbai'", TypefacedTextView.class);
    target.txtPara4Mumbai = Utils.findRequiredViewAsType(source, R.id.txtPara4Mumbai, "field 'txtPara4Mumbai'", TypefacedTextView.class);
    target.txtPara5Mumbai = Utils.findRequiredViewAsType(source, R.id.txtPara5Mumbai, "field 'txtPara5Mumbai'", TypefacedTextView.class);
    target.txtPara6Mumbai = Utils.findRequiredViewAsType(source, R.id.txtPara6Mumbai, "field 'txtPara6Mumbai'", TypefacedTextView.class);
    target.txtPara7Mumbai = Utils.findRequiredViewAsType(source, R.id.txtPara7Mumbai, "field 'txtPara7Mumbai'", TypefacedTextView.class);
    target.cardLocMumbai = Utils.findRequiredViewAsType(source, R.id.cardLocMumbai, "field 'cardLocMumbai'", CardView.class);
  }

  @Override
  public void unbind() {
    // target is read and set to null before the fields are cleared, which makes unbind one-shot: a
    // second call finds null and throws IllegalStateException.
    ContactLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtParaMumbai = null;
    target.txtPara1Mumbai = null;
    target.txtPara2Mumbai = null;
    target.txtPara3Mumbai = null;
    target.txtPara4Mumbai = null;
    target.txtPara5Mumbai = null;
    target.txtPara6Mumbai = null;
    target.txtPara7Mumbai = null;
    target.cardLocMumbai = null;
  }
}
