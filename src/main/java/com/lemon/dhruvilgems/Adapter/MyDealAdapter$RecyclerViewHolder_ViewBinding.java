/*
 * Looks up the thirteen row views a MyDealAdapter.RecyclerViewHolder needs and stores each in the
 * holder's field of the same name. The constructor does all lookups against the row view passed
 * in, and unbind later sets every field back to null. Each binding can be cleared once: a second
 * unbind finds the target gone and throws.
 */
package com.lemon.dhruvilgems.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

public class MyDealAdapter$RecyclerViewHolder_ViewBinding implements Unbinder
{
	/**
	 * Holder whose fields are filled; null after unbind, which is how a repeated unbind is
	 * detected.
	 */
	private MyDealAdapter.RecyclerViewHolder target;

	public MyDealAdapter$RecyclerViewHolder_ViewBinding(MyDealAdapter.RecyclerViewHolder target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws if the id is absent from source or the view is not of the
		// given class; the quoted field name is used in that error message.
		target.rowMyDeal = Utils.findRequiredViewAsType(source, R.id.rowMyDeal, "field 'rowMyDeal'", LinearLayout.class);
		target.cardMyDeal = Utils.findRequiredViewAsType(source, R.id.cardMyDeal, "field 'cardMyDeal'", CardView.class);
		target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
		target.txtDealName = Utils.findRequiredViewAsType(source, R.id.txtDealName, "field 'txtDealName'", TypefacedTextView.class);
		target.txtRapPrice = Utils.findRequiredViewAsType(source, R.id.txtRapPrice, "field 'txtRapPrice'", TypefacedTextView.class);
		target.txtTotalCts = Utils.findRequiredViewAsType(source, R.id.txtTotalCts, "field 'txtTotalCts'", TypefacedTextView.class);
		target.txtTotalPcs = Utils.findRequiredViewAsType(source, R.id.txtTotalPcs, "field 'txtTotalPcs'", TypefacedTextView.class);
		target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'txtDiscount'", TypefacedTextView.class);
		target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TypefacedTextView.class);
		target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TypefacedTextView.class);
		target.txtKgDiscount = Utils.findRequiredViewAsType(source, R.id.txtKgDiscount, "field 'txtKgDiscount'", TypefacedTextView.class);
		target.txtKgPrice = Utils.findRequiredViewAsType(source, R.id.txtKgPrice, "field 'txtKgPrice'", TypefacedTextView.class);
		target.txtKgAmount = Utils.findRequiredViewAsType(source, R.id.txtKgAmount, "field 'txtKgAmount'", TypefacedTextView.class);
	}

	@Override
	public void unbind()
	{
		MyDealAdapter.RecyclerViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so the guard above rejects any later call.
		this.target = null;

		// Dropping every view reference lets the holder outlive its row without keeping the views
		// reachable.
		target.rowMyDeal = null;
		target.cardMyDeal = null;
		target.checkbox = null;
		target.txtDealName = null;
		target.txtRapPrice = null;
		target.txtTotalCts = null;
		target.txtTotalPcs = null;
		target.txtDiscount = null;
		target.txtPrice = null;
		target.txtAmount = null;
		target.txtKgDiscount = null;
		target.txtKgPrice = null;
		target.txtKgAmount = null;
	}
}
