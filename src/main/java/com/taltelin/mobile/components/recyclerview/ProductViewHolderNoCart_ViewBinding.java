/*
 * Fills the view and resource fields of a ProductViewHolderNoCart from its inflated item view,
 * then clears them on unbind. The holder's bind methods read these fields, so the lookup must
 * finish before any bind call.
 */
package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * butterknife generated view binding class for ProductViewHolderNoCart
 */
public class ProductViewHolderNoCart_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind, which uses this to detect a repeated
   * call.
   */
  private ProductViewHolderNoCart target;

  /**
   * Every view is required, so a missing id or a view of the wrong class throws an error naming
   * the field. The layout must therefore contain all eleven ids.
   */
  @UiThread
  public ProductViewHolderNoCart_ViewBinding(ProductViewHolderNoCart target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'title'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.regPrice = Utils.findRequiredViewAsType(source, R.id.reg_price, "field 'regPrice'", TextView.class);
    target.promoPrice = Utils.findRequiredViewAsType(source, R.id.promo_price, "field 'promoPrice'", TextView.class);
    target.secondLine = Utils.findRequiredViewAsType(source, R.id.aisle_category, "field 'secondLine'", TextView.class);
    target.itemAction = Utils.findRequiredViewAsType(source, R.id.item_action, "field 'itemAction'", TextView.class);
    // These three are found as plain View because the holder only changes their visibility or
    // layout params.
    target.quantityBadge = Utils.findRequiredView(source, R.id.item_quantity_badge, "field 'quantityBadge'");
    target.quantityText = Utils.findRequiredViewAsType(source, R.id.item_quantity_text, "field 'quantityText'", TextView.class);
    target.weeklyAdFlair = Utils.findRequiredViewAsType(source, R.id.item_weekly_ad_flair, "field 'weeklyAdFlair'", TextView.class);
    target.priceContainer = Utils.findRequiredView(source, R.id.price_container, "field 'priceContainer'");
    target.textContainer = Utils.findRequiredView(source, R.id.item_details_container, "field 'textContainer'");

    // Drawables are loaded through ContextCompat, and strings come from the same Context's
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.plusSelector = ContextCompat.getDrawable(context, R.drawable.plus_selector_blue);
    target.minusSelector = ContextCompat.getDrawable(context, R.drawable.minus_selector_red);
    target.removeButtonText = res.getString(R.string.weekly_ad_item_remove);
    target.addButtonText = res.getString(R.string.weekly_ad_item_add);
    target.weeklyAdText = res.getString(R.string.shopping_list_item_type_weekly_ad);
  }

  /**
   * Calling this twice throws. Only the view fields are set to null, so the drawables and strings
   * stay on the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductViewHolderNoCart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.itemImage = null;
    target.regPrice = null;
    target.promoPrice = null;
    target.secondLine = null;
    target.itemAction = null;
    target.quantityBadge = null;
    target.quantityText = null;
    target.weeklyAdFlair = null;
    target.priceContainer = null;
    target.textContainer = null;
  }
}
