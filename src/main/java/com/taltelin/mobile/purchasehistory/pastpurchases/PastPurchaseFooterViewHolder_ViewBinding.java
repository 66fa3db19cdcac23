/*
 * Connects PastPurchaseFooterViewHolder to its layout. The constructor looks up each of the six
 * price line views by id and assigns it to the matching field of the holder, and unbind clears
 * those fields again. An instance stays tied to one holder until unbind, which can succeed only
 * once.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.customviews.PriceLineItemView;

public class PastPurchaseFooterViewHolder_ViewBinding implements Unbinder {
  private PastPurchaseFooterViewHolder target;

  @UiThread
  public PastPurchaseFooterViewHolder_ViewBinding(PastPurchaseFooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the view is missing or of another type,
    // naming the field in the message.
    target.itemsPurchasedView = Utils.findRequiredViewAsType(source, R.id.past_purchase_items_count, "field 'itemsPurchasedView'", PriceLineItemView.class);
    target.subtotalView = Utils.findRequiredViewAsType(source, R.id.past_purchase_subtotal, "field 'subtotalView'", PriceLineItemView.class);
    target.taxView = Utils.findRequiredViewAsType(source, R.id.past_purchase_tax, "field 'taxView'", PriceLineItemView.class);
    target.serviceFeeView = Utils.findRequiredViewAsType(source, R.id.past_purchase_service_fee, "field 'serviceFeeView'", PriceLineItemView.class);
    target.totalSavingsView = Utils.findRequiredViewAsType(source, R.id.past_purchase_total_savings, "field 'totalSavingsView'", PriceLineItemView.class);
    target.totalPricePaidView = Utils.findRequiredViewAsType(source, R.id.past_purchase_total_price_paid, "field 'totalPricePaidView'", PriceLineItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastPurchaseFooterViewHolder target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsPurchasedView = null;
    target.subtotalView = null;
    target.taxView = null;
    target.serviceFeeView = null;
    target.totalSavingsView = null;
    target.totalPricePaidView = null;
  }
}
