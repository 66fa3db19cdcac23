/*
 * Adds the coupon view and featured label to the bindings the product holder's binding already
 * makes. The parent constructor runs first; unbind clears these two fields before handing over to
 * the parent's unbind.
 */
package com.taltelin.mobile.components.recyclerview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.product_card_coupon.ProductCardCouponView;

public class EnrichedProductViewHolder_ViewBinding extends ProductViewHolder_ViewBinding {
  private EnrichedProductViewHolder target;

  @UiThread
  public EnrichedProductViewHolder_ViewBinding(EnrichedProductViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Cast to ProductCardCouponView, so the layout must use that class at this id or construction
    // throws.
    target.productCardCouponView = Utils.findRequiredViewAsType(source, R.id.product_card_coupon, "field 'productCardCouponView'", ProductCardCouponView.class);
    target.featuredLabel = Utils.findRequiredView(source, R.id.is_featured_label, "field 'featuredLabel'");
  }

  @Override
  public void unbind() {
    EnrichedProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productCardCouponView = null;
    target.featuredLabel = null;

    super.unbind();
  }
}
