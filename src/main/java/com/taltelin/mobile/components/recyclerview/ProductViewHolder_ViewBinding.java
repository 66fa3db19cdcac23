/*
 * Fills the view and string fields of a ProductViewHolder from its item view, then clears the view
 * fields on unbind. Most lookups are required and throw when a view is absent. The weekly ad
 * flair, special message and fulfillment views are optional, and the cell is looked up directly,
 * so all four can be null. Code that uses them must handle null.
 */
package com.taltelin.mobile.components.recyclerview;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.product_card_coupon.ProductCardCouponView;
import com.taltelin.mobile.components.product_stepper.ProductStepperView;
import com.taltelin.mobile.components.recyclerview.contract.ProductViewHolderContract;

/**
 * butterknife generated view binding class for ProductViewHolder
 */
public class ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ProductViewHolder target;

  @UiThread
  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'title'", TextView.class);
    target.priceChangeAlertIcon = Utils.findRequiredView(source, R.id.img_product_price_change_alert, "field 'priceChangeAlertIcon'");
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    // The view at this id must implement ProductViewHolderContract.PriceTagView, or the lookup
    // throws.
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", ProductViewHolderContract.PriceTagView.class);
    target.secondLine = Utils.findRequiredViewAsType(source, R.id.aisle_category, "field 'secondLine'", TextView.class);
    // Optional lookups return null instead of throwing. This lets layouts without these ids use
    // the same binding.
    target.weeklyAdFlair = Utils.findOptionalViewAsType(source, R.id.item_weekly_ad_flair, "field 'weeklyAdFlair'", TextView.class);
    target.specialMessageText = Utils.findOptionalViewAsType(source, R.id.special_message_text, "field 'specialMessageText'", TextView.class);
    // A plain findViewById checks no type and never throws, so a missing view just leaves cell
    // null. It resolves its id from a different R class.
    target.cell = source.findViewById(com.dranotia.mobile.R.id.product_view_cell);
    target.quantityText = Utils.findRequiredViewAsType(source, R.id.item_quantity_text, "field 'quantityText'", TextView.class);
    // The mega event label, coupon view and stepper view are required, so every layout bound here
    // must include them.
    target.megaEventLabel = Utils.findRequiredViewAsType(source, R.id.mega_event_label, "field 'megaEventLabel'", TextView.class);
    target.productCardCouponView = Utils.findRequiredViewAsType(source, R.id.product_card_coupon, "field 'productCardCouponView'", ProductCardCouponView.class);
    target.productStepperView = Utils.findRequiredViewAsType(source, R.id.product_stepper_view, "field 'productStepperView'", ProductStepperView.class);
    target.fulfillmentView = Utils.findOptionalViewAsType(source, R.id.item_fulfillment_text, "field 'fulfillmentView'", TextView.class);

    // The eight strings are read once here and are not reset by unbind.
    Resources res = source.getContext().getResources();
    target.listBelowMinAdvPrice = res.getString(R.string.list_below_min_adv_price);
    target.onlyInStoreString = res.getString(R.string.common_only_in_store);
    target.sthOnlyString = res.getString(R.string.common_sth_only);
    target.qtyLabel = res.getString(R.string.cart_quantity_label);
    target.unavailableForFulfillmentType = res.getString(R.string.unavailable_for_fulfillment_type);
    target.notForSaleString = res.getString(R.string.common_not_for_sale);
    target.inStoreOnlyFulfillmentString = res.getString(R.string.in_store_only_fulfillment);
    target.fulfillmentAvailableString = res.getString(R.string.fulfillment_available);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductViewHolder target = this.target;
    // A second call finds target already null and throws. Otherwise the field is cleared before
    // the views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.priceChangeAlertIcon = null;
    target.itemImage = null;
    target.priceView = null;
    target.secondLine = null;
    target.weeklyAdFlair = null;
    target.specialMessageText = null;
    target.cell = null;
    target.quantityText = null;
    target.megaEventLabel = null;
    target.productCardCouponView = null;
    target.productStepperView = null;
    target.fulfillmentView = null;
  }
}
