/*
 * Binds the compare row's views onto a DiamondCompareListAdapter.ItemViewHolder and later releases
 * them. The constructor looks up each view in the source row by its resource id and assigns it to
 * the holder field of the same name. It fails with an exception if any view is missing or has the
 * wrong type. unbind nulls every one of those fields and the stored target. The order is
 * construct, then unbind at most once, because a second unbind throws.
 */
package com.lemon.dhruvilgems.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;

/**
 * Implements Unbinder so the binding can be undone, and holds the one holder it filled until
 * unbind clears it.
 */
public class DiamondCompareListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets this to null, and that null also marks the
   * binding as already released.
   */
  private DiamondCompareListAdapter.ItemViewHolder target;

  /**
   * source is the inflated row view that every id is looked up in. target's fields are written
   * directly, so they must be non-private and exist with exactly these names and types.
   */
  public DiamondCompareListAdapter$ItemViewHolder_ViewBinding(
          DiamondCompareListAdapter.ItemViewHolder target, View source) {
    // Kept so unbind can reach the same holder later.
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. If the id is
    // absent or the view has another type it throws, and the quoted text names the field in that
    // error. The container is looked up as an ImageView, so the layout must declare it as one.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ImageView.class);
    // The delete icon is also an ImageView; every field after it is a TextView.
    target.imgCmpDelete = Utils.findRequiredViewAsType(source, R.id.imgCmpDelete, "field 'imgCmpDelete'", ImageView.class);
    // Each line pairs a holder field with the layout id of the same name; stock, certificate, lab
    // and location come first.
    target.txtCmpStockId = Utils.findRequiredViewAsType(source, R.id.txtCmpStockId, "field 'txtCmpStockId'", TextView.class);
    target.txtCmpCertNo = Utils.findRequiredViewAsType(source, R.id.txtCmpCertNo, "field 'txtCmpCertNo'", TextView.class);
    target.txtCmpLab = Utils.findRequiredViewAsType(source, R.id.txtCmpLab, "field 'txtCmpLab'", TextView.class);
    target.txtCmpLocation = Utils.findRequiredViewAsType(source, R.id.txtCmpLocation, "field 'txtCmpLocation'", TextView.class);
    target.txtCmpShape = Utils.findRequiredViewAsType(source, R.id.txtCmpShape, "field 'txtCmpShape'", TextView.class);
    target.txtCmpCarat = Utils.findRequiredViewAsType(source, R.id.txtCmpCarat, "field 'txtCmpCarat'", TextView.class);
    target.txtCmpColor = Utils.findRequiredViewAsType(source, R.id.txtCmpColor, "field 'txtCmpColor'", TextView.class);
    target.txtCmpClarity = Utils.findRequiredViewAsType(source, R.id.txtCmpClarity, "field 'txtCmpClarity'", TextView.class);
    target.txtCmpCut = Utils.findRequiredViewAsType(source, R.id.txtCmpCut, "field 'txtCmpCut'", TextView.class);
    target.txtCmpPol = Utils.findRequiredViewAsType(source, R.id.txtCmpPol, "field 'txtCmpPol'", TextView.class);
    target.txtCmpSym = Utils.findRequiredViewAsType(source, R.id.txtCmpSym, "field 'txtCmpSym'", TextView.class);
    target.txtCmpFluor = Utils.findRequiredViewAsType(source, R.id.txtCmpFluor, "field 'txtCmpFluor'", TextView.class);
    target.txtCmpHA = Utils.findRequiredViewAsType(source, R.id.txtCmpHA, "field 'txtCmpHA'", TextView.class);
    target.txtCmpMilky = Utils.findRequiredViewAsType(source, R.id.txtCmpMilky, "field 'txtCmpMilky'", TextView.class);
    target.txtCmpMixTingle = Utils.findRequiredViewAsType(source, R.id.txtCmpMixTingle, "field 'txtCmpMixTingle'", TextView.class);
    target.txtCmpPricingDetails = Utils.findRequiredViewAsType(source, R.id.txtCmpPricingDetails, "field 'txtCmpPricingDetails'", TextView.class);
    target.txtCmpRap = Utils.findRequiredViewAsType(source, R.id.txtCmpRap, "field 'txtCmpRap'", TextView.class);
    target.txtCmpDiscountPer = Utils.findRequiredViewAsType(source, R.id.txtCmpDiscountPer, "field 'txtCmpDiscountPer'", TextView.class);
    target.txtCmpPrice = Utils.findRequiredViewAsType(source, R.id.txtCmpPrice, "field 'txtCmpPrice'", TextView.class);
    target.txtCmpAmount = Utils.findRequiredViewAsType(source, R.id.txtCmpAmount, "field 'txtCmpAmount'", TextView.class);
    target.txtCmpInclusionDetails = Utils.findRequiredViewAsType(source, R.id.txtCmpInclusionDetails, "field 'txtCmpInclusionDetails'", TextView.class);
    target.txtCmpBlackInclusion = Utils.findRequiredViewAsType(source, R.id.txtCmpBlackInclusion, "field 'txtCmpBlackInclusion'", TextView.class);
    target.txtCmpOtherInclusion = Utils.findRequiredViewAsType(source, R.id.txtCmpOtherInclusion, "field 'txtCmpOtherInclusion'", TextView.class);
    target.txtCmpOpenInclusion = Utils.findRequiredViewAsType(source, R.id.txtCmpOpenInclusion, "field 'txtCmpOpenInclusion'", TextView.class);
    target.txtCmpEyeClean = Utils.findRequiredViewAsType(source, R.id.txtCmpEyeClean, "field 'txtCmpEyeClean'", TextView.class);
    target.txtCmpExtraFacet = Utils.findRequiredViewAsType(source, R.id.txtCmpExtraFacet, "field 'txtCmpExtraFacet'", TextView.class);
    target.txtCmpLuster = Utils.findRequiredViewAsType(source, R.id.txtCmpLuster, "field 'txtCmpLuster'", TextView.class);
    target.txtCmpNatural = Utils.findRequiredViewAsType(source, R.id.txtCmpNatural, "field 'txtCmpNatural'", TextView.class);
    target.txtCmpParameterDetail = Utils.findRequiredViewAsType(source, R.id.txtCmpParameterDetail, "field 'txtCmpParameterDetail'", TextView.class);
    target.txtCmpMeasurements = Utils.findRequiredViewAsType(source, R.id.txtCmpMeasurements, "field 'txtCmpMeasurements'", TextView.class);
    target.txtCmpDepthPer = Utils.findRequiredViewAsType(source, R.id.txtCmpDepthPer, "field 'txtCmpDepthPer'", TextView.class);
    target.txtCmpTablePer = Utils.findRequiredViewAsType(source, R.id.txtCmpTablePer, "field 'txtCmpTablePer'", TextView.class);
    target.txtCmpCrownAngle = Utils.findRequiredViewAsType(source, R.id.txtCmpCrownAngle, "field 'txtCmpCrownAngle'", TextView.class);
    target.txtCmpPavilionAngle = Utils.findRequiredViewAsType(source, R.id.txtCmpPavilionAngle, "field 'txtCmpPavilionAngle'", TextView.class);
    target.txtCmpGirdlePer = Utils.findRequiredViewAsType(source, R.id.txtCmpGirdlePer, "field 'txtCmpGirdlePer'", TextView.class);
    target.txtCmpCrownHeightPer = Utils.findRequiredViewAsType(source, R.id.txtCmpCrownHeightPer, "field 'txtCmpCrownHeightPer'", TextView.class);
    target.txtCmpPavilionDepthPer = Utils.findRequiredViewAsType(source, R.id.txtCmpPavilionDepthPer, "field 'txtCmpPavilionDepthPer'", TextView.class);
    target.txtCmpStarPer = Utils.findRequiredViewAsType(source, R.id.txtCmpStarPer, "field 'txtCmpStarPer'", TextView.class);
    target.txtCmpLowerPer = Utils.findRequiredViewAsType(source, R.id.txtCmpLowerPer, "field 'txtCmpLowerPer'", TextView.class);
    target.txtCmpGirdle = Utils.findRequiredViewAsType(source, R.id.txtCmpGirdle, "field 'txtCmpGirdle'", TextView.class);
    target.txtCmpGirdleFaceted = Utils.findRequiredViewAsType(source, R.id.txtCmpGirdleFaceted, "field 'txtCmpGirdleFaceted'", TextView.class);
    target.txtCmpCuletSize = Utils.findRequiredViewAsType(source, R.id.txtCmpCuletSize, "field 'txtCmpCuletSize'", TextView.class);
    target.txtCmpIncription = Utils.findRequiredViewAsType(source, R.id.txtCmpIncription, "field 'txtCmpIncription'", TextView.class);
    // The last lookup. A field added to the holder needs a matching line here and a matching null
    // assignment in unbind.
    target.txtCmpKeyToSymbol = Utils.findRequiredViewAsType(source, R.id.txtCmpKeyToSymbol, "field 'txtCmpKeyToSymbol'", TextView.class);
  }

  /**
   * Releases the view references so the holder no longer keeps the row views reachable through
   * these fields.
   */
  @Override
  public void unbind() {
    // Copied to a local before the check, so the fields can still be cleared after the stored
    // reference is dropped.
    DiamondCompareListAdapter.ItemViewHolder target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field set in the constructor, in the same order. After this the holder's views
    // are null, so a later onItemSelected or onItemClear on this holder would throw a
    // NullPointerException on container.
    target.container = null;
    target.imgCmpDelete = null;
    target.txtCmpStockId = null;
    target.txtCmpCertNo = null;
    target.txtCmpLab = null;
    target.txtCmpLocation = null;
    target.txtCmpShape = null;
    target.txtCmpCarat = null;
    target.txtCmpColor = null;
    target.txtCmpClarity = null;
    target.txtCmpCut = null;
    target.txtCmpPol = null;
    target.txtCmpSym = null;
    target.txtCmpFluor = null;
    target.txtCmpHA = null;
    target.txtCmpMilky = null;
    target.txtCmpMixTingle = null;
    target.txtCmpPricingDetails = null;
    target.txtCmpRap = null;
    target.txtCmpDiscountPer = null;
    target.txtCmpPrice = null;
    target.txtCmpAmount = null;
    target.txtCmpInclusionDetails = null;
    target.txtCmpBlackInclusion = null;
    target.txtCmpOtherInclusion = null;
    target.txtCmpOpenInclusion = null;
    target.txtCmpEyeClean = null;
    target.txtCmpExtraFacet = null;
    target.txtCmpLuster = null;
    target.txtCmpNatural = null;
    target.txtCmpParameterDetail = null;
    target.txtCmpMeasurements = null;
    target.txtCmpDepthPer = null;
    target.txtCmpTablePer = null;
    target.txtCmpCrownAngle = null;
    target.txtCmpPavilionAngle = null;
    target.txtCmpGirdlePer = null;
    target.txtCmpCrownHeightPer = null;
    target.txtCmpPavilionDepthPer = null;
    target.txtCmpStarPer = null;
    target.txtCmpLowerPer = null;
    target.txtCmpGirdle = null;
    target.txtCmpGirdleFaceted = null;
    target.txtCmpCuletSize = null;
    target.txtCmpIncription = null;
    target.txtCmpKeyToSymbol = null;
  }
}
