/*
 * Connects TermConditionFragment's nineteen text-view fields to views in an inflated layout and
 * releases them again. The constructor looks up every id in the source view and assigns it
 * straight into the fragment's package-visible fields. unbind nulls those same fields and drops
 * its own reference to the fragment, which makes a second call fail. Any field added with
 * @BindView needs a matching lookup and null assignment here.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedTextView;

public class TermConditionFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: non-null from construction until the first unbind.
   */
  private TermConditionFragment target;

  /**
   * Called with the fragment and its freshly inflated root view; every assignment below runs
   * before ButterKnife.bind hands this object back as the Unbinder.
   */
  public TermConditionFragment_ViewBinding(TermConditionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TypefacedTextView.
    // The quoted field description goes into that error message so the broken binding can be
    // identified.
    target.txtTermCondition = Utils.findRequiredViewAsType(source, R.id.txtTermCondition, "field 'txtTermCondition'", TypefacedTextView.class);
    target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txtAgreement, "field 'txtAgreement'", TypefacedTextView.class);
    target.txtAgreementSub = Utils.findRequiredViewAsType(source, R.id.txtAgreementSub, "field 'txtAgreementSub'", TypefacedTextView.class);
    target.txtSuggestionFeedback = Utils.findRequiredViewAsType(source, R.id.txtSuggestionFeedback, "field 'txtSuggestionFeedback'", TypefacedTextView.class);
    target.txtSuggestionFeedbackSub = Utils.findRequiredViewAsType(source, R.id.txtSuggestionFeedbackSub, "field 'txtSuggestionFeedbackSub'", TypefacedTextView.class);
    target.txtSalesOffers = Utils.findRequiredViewAsType(source, R.id.txtSalesOffers, "field 'txtSalesOffers'", TypefacedTextView.class);
    target.txtSalesOffersSub = Utils.findRequiredViewAsType(source, R.id.txtSalesOffersSub, "field 'txtSalesOffersSub'", TypefacedTextView.class);
    target.txtProductInformation = Utils.findRequiredViewAsType(source, R.id.txtProductInformation, "field 'txtProductInformation'", TypefacedTextView.class);
    target.txtProductInformationSub = Utils.findRequiredViewAsType(source, R.id.txtProductInformationSub, "field 'txtProductInformationSub'", TypefacedTextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TypefacedTextView.class);
    target.txtPriceSub = Utils.findRequiredViewAsType(source, R.id.txtPriceSub, "field 'txtPriceSub'", TypefacedTextView.class);
    target.txtUseofApplication = Utils.findRequiredViewAsType(source, R.id.txtUseofApplication, "field 'txtUseofApplication'", TypefacedTextView.class);
    target.txtUseofApplicationSub = Utils.findRequiredViewAsType(source, R.id.txtUseofApplicationSub, "field 'txtUseofApplicationSub'", TypefacedTextView.class);
    target.txtConfidentiality = Utils.findRequiredViewAsType(source, R.id.txtConfidentiality, "field 'txtConfidentiality'", TypefacedTextView.class);
    target.txtConfidentialitySub = Utils.findRequiredViewAsType(source, R.id.txtConfidentialitySub, "field 'txtConfidentialitySub'", TypefacedTextView.class);
    target.txtContactUs = Utils.findRequiredViewAsType(source, R.id.txtContactUs, "field 'txtContactUs'", TypefacedTextView.class);
    target.txtContactUsSub = Utils.findRequiredViewAsType(source, R.id.txtContactUsSub, "field 'txtContactUsSub'", TypefacedTextView.class);
    target.txtCommu = Utils.findRequiredViewAsType(source, R.id.txtCommu, "field 'txtCommu'", TypefacedTextView.class);
    target.txtCommuSub = Utils.findRequiredViewAsType(source, R.id.txtCommuSub, "field 'txtCommuSub'", TypefacedTextView.class);
  }

  @Override
  public void unbind() {
    TermConditionFragment target = this.target;
    // Copying to a local and then checking it makes a repeated unbind fail loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding stops referencing the fragment once
    // unbind has run.
    this.target = null;

    // Nulls each field the constructor assigned so that the fragment, which can outlive its view,
    // keeps no references to destroyed views.
    target.txtTermCondition = null;
    target.txtAgreement = null;
    target.txtAgreementSub = null;
    target.txtSuggestionFeedback = null;
    target.txtSuggestionFeedbackSub = null;
    target.txtSalesOffers = null;
    target.txtSalesOffersSub = null;
    target.txtProductInformation = null;
    target.txtProductInformationSub = null;
    target.txtPrice = null;
    target.txtPriceSub = null;
    target.txtUseofApplication = null;
    target.txtUseofApplicationSub = null;
    target.txtConfidentiality = null;
    target.txtConfidentialitySub = null;
    target.txtContactUs = null;
    target.txtContactUsSub = null;
    target.txtCommu = null;
    target.txtCommuSub = null;
  }
}
