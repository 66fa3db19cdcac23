/*
 * Binds the views and string resources that ProductDetailsFragment uses onto that fragment's
 * fields, and later detaches the views again. The constructor looks up each view by id under the
 * source view and assigns it straight into a fragment field, casting it where a concrete type is
 * needed. It then loads display strings from the same view's resources. unbind nulls every view
 * field and the stored target. It must run at most once per binding, and after it the fragment's
 * view fields are null and must not be touched.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.MultiLineEditTextWithCharCount;
import com.taltelin.mobile.components.itemdetails.ProductPriceView;
import com.taltelin.mobile.components.product_stepper.ProductStepperView;

public class ProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and unbind treats null
   * as the sign of a second call.
   */
  private ProductDetailsFragment target;

  /**
   * Must run on the UI thread after source has been inflated with every id below. If any id is
   * missing under source, ButterKnife's Utils throws IllegalStateException naming the field from
   * the description string, and any fields assigned before that point stay set.
   */
  @UiThread
  public ProductDetailsFragment_ViewBinding(ProductDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view, so a layout that gives pdp_container a
    // type other than ViewGroup fails here rather than later, where the field is used.
    target.mPdpContainer = Utils.findRequiredViewAsType(source, R.id.pdp_container, "field 'mPdpContainer'", ViewGroup.class);
    // findRequiredView returns a plain View with no cast, so only the id has to exist. The same
    // holds for the aisle-location container and the stepper container below.
    target.mProductDetailsContainer = Utils.findRequiredView(source, R.id.product_detail_container, "field 'mProductDetailsContainer'");
    target.mMegaEventLabel = Utils.findRequiredViewAsType(source, R.id.product_detail_mega_event_label, "field 'mMegaEventLabel'", TextView.class);
    target.mProductSource = Utils.findRequiredViewAsType(source, R.id.product_details_source_label, "field 'mProductSource'", TextView.class);
    target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
    target.romanceDescription = Utils.findRequiredViewAsType(source, R.id.romance_description_container, "field 'romanceDescription'", LinearLayout.class);
    target.extraDetailsWrapper = Utils.findRequiredViewAsType(source, R.id.extra_details_wrapper, "field 'extraDetailsWrapper'", LinearLayout.class);
    target.nutritionInformation = Utils.findRequiredViewAsType(source, R.id.nutrition_info_container, "field 'nutritionInformation'", LinearLayout.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPriceView'", ProductPriceView.class);
    target.mCategoryTextView = Utils.findRequiredViewAsType(source, R.id.product_detail_item_category_text, "field 'mCategoryTextView'", TextView.class);
    target.mSizeTextView = Utils.findRequiredViewAsType(source, R.id.product_detail_item_size_text, "field 'mSizeTextView'", TextView.class);
    target.mSizeTextLabel = Utils.findRequiredViewAsType(source, R.id.product_detail_item_size_label, "field 'mSizeTextLabel'", TextView.class);
    target.mAisleLocationContainer = Utils.findRequiredView(source, R.id.fulfillment_container, "field 'mAisleLocationContainer'");
    target.mAisleLocationTextView = Utils.findRequiredViewAsType(source, R.id.aisle_location, "field 'mAisleLocationTextView'", TextView.class);
    target.mPickUpTextView = Utils.findRequiredViewAsType(source, R.id.pick_up, "field 'mPickUpTextView'", TextView.class);
    target.mDeliveryTextView = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'mDeliveryTextView'", TextView.class);
    target.mShipToHomeTextView = Utils.findRequiredViewAsType(source, R.id.ship_to_home, "field 'mShipToHomeTextView'", TextView.class);
    target.mShipToHomeInlineDisclaimer = Utils.findRequiredViewAsType(source, R.id.ship_to_home_disclaimer_tv, "field 'mShipToHomeInlineDisclaimer'", TextView.class);
    target.fulfillmentDisclaimerContainer = Utils.findRequiredViewAsType(source, R.id.fulfillment_disclaimer_container, "field 'fulfillmentDisclaimerContainer'", LinearLayout.class);
    target.mDeliveryInlineDisclaimer = Utils.findRequiredViewAsType(source, R.id.delivery_disclaimer_tv, "field 'mDeliveryInlineDisclaimer'", TextView.class);
    target.mUpcTextView = Utils.findRequiredViewAsType(source, R.id.product_detail_upc_text, "field 'mUpcTextView'", TextView.class);
    target.mUpcLabel = Utils.findRequiredViewAsType(source, R.id.product_detail_upc_label, "field 'mUpcLabel'", TextView.class);
    target.mCountryOriginLabel = Utils.findRequiredViewAsType(source, R.id.product_detail_origin_label, "field 'mCountryOriginLabel'", TextView.class);
    target.mCountryOriginText = Utils.findRequiredViewAsType(source, R.id.product_detail_origin_text, "field 'mCountryOriginText'", TextView.class);
    target.mSpecialInstructionsEditText = Utils.findRequiredViewAsType(source, R.id.product_detail_notes, "field 'mSpecialInstructionsEditText'", MultiLineEditTextWithCharCount.class);
    // This id comes from a different package's R class than every other lookup here, so the layout
    // must contain the swipeRefreshLayout id as defined in that class.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.avaialbleCouponsCount = Utils.findRequiredViewAsType(source, R.id.available_coupons_count, "field 'avaialbleCouponsCount'", TextView.class);
    target.availableCoupons = Utils.findRequiredViewAsType(source, R.id.available_coupons, "field 'availableCoupons'", LinearLayout.class);
    target.personalizedCouponView = Utils.findRequiredViewAsType(source, R.id.personalized_coupon_view, "field 'personalizedCouponView'", PersonalizedCouponView.class);
    target.productStepperViewContainer = Utils.findRequiredView(source, R.id.product_stepper_view_container, "field 'productStepperViewContainer'");
    target.productStepperView = Utils.findRequiredViewAsType(source, R.id.product_stepper_view, "field 'productStepperView'", ProductStepperView.class);
    target.notForSaleTextView = Utils.findRequiredViewAsType(source, R.id.not_for_sale_text_view, "field 'notForSaleTextView'", TextView.class);
    target.descriptiveAttributeDisplayer = Utils.findRequiredViewAsType(source, R.id.product_descriptive_attributes, "field 'descriptiveAttributeDisplayer'", DescriptiveAttributeDisplayer.class);

    // The strings are read once, from the source view's context, at bind time. They follow the
    // configuration in effect then, so a later locale change is only picked up by binding again.
    Resources res = source.getContext().getResources();
    target.aisleLocation = res.getString(R.string.product_detail_location_label);
    target.aisleLocationCantFindItem = res.getString(R.string.product_detail_location_label_cant_find_item);
    target.shipToHomeDisclaimer = res.getString(R.string.product_detail_ship_to_home_disclaimer);
    target.shipToHomeText = res.getString(R.string.product_detail_ship_to_home);
    target.pickupAvailableString =  res.getString(R.string.product_detail_pick_up_available_by);
    target.deliveryAvailableString = res.getString(R.string.product_detail_delivery_available_by);
    target.unavailableForFulfillmentType = res.getString(R.string.unavailable_for_fulfillment_type);
    target.notForSaleString = res.getString(R.string.common_not_for_sale);
  }

  /**
   * CallSuper requires overriding methods to call through, so the view fields below are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The strings loaded in the constructor stay on the fragment and
    // remain usable after unbind.
    target.mPdpContainer = null;
    target.mProductDetailsContainer = null;
    target.mMegaEventLabel = null;
    target.mProductSource = null;
    target.mProductTitle = null;
    target.romanceDescription = null;
    target.extraDetailsWrapper = null;
    target.nutritionInformation = null;
    target.mPriceView = null;
    target.mCategoryTextView = null;
    target.mSizeTextView = null;
    target.mSizeTextLabel = null;
    target.mAisleLocationContainer = null;
    target.mAisleLocationTextView = null;
    target.mPickUpTextView = null;
    target.mDeliveryTextView = null;
    target.mShipToHomeTextView = null;
    target.mShipToHomeInlineDisclaimer = null;
    target.fulfillmentDisclaimerContainer = null;
    target.mDeliveryInlineDisclaimer = null;
    target.mUpcTextView = null;
    target.mUpcLabel = null;
    target.mCountryOriginLabel = null;
    target.mCountryOriginText = null;
    target.mSpecialInstructionsEditText = null;
    target.mSwipeRefreshLayout = null;
    target.avaialbleCouponsCount = null;
    target.availableCoupons = null;
    target.personalizedCouponView = null;
    target.productStepperViewContainer = null;
    target.productStepperView = null;
    target.notForSaleTextView = null;
    target.descriptiveAttributeDisplayer = null;
  }
}
