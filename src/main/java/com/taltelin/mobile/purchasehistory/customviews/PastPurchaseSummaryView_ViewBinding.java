/*
 * Binds a PastPurchaseSummaryView to its layout by finding each required child view by id in the
 * source view and assigning it to the target's fields. It also loads the no-store-info string from
 * resources. unbind clears the view fields and may run only once per binding; the string field
 * keeps its value.
 */
package com.taltelin.mobile.purchasehistory.customviews;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * Binds views and saves other resource information
 */
public class PastPurchaseSummaryView_ViewBinding implements Unbinder {

    private PastPurchaseSummaryView target;

    @UiThread
    public PastPurchaseSummaryView_ViewBinding(PastPurchaseSummaryView target) {
        // With a single argument the view acts as its own source, so the lookups search the view's
        // own inflated children.
        this(target, target);
    }

    @UiThread
    public PastPurchaseSummaryView_ViewBinding(PastPurchaseSummaryView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field from the description string, so the layout must contain every id bound here.
        target.purchaseDateAndStatus = Utils.findRequiredViewAsType(source,
                R.id.past_purchase_purchase_status, "field 'purchaseDateAndStatus'",
                PurchaseHistoryPurchaseStatusView.class);
        target.fulfillmentMethodView = Utils.findRequiredViewAsType(source,
                R.id.past_purchase_fulfillment_method, "field 'fulfillmentMethodView'",
                PurchaseHistoryLineItemView.class);
        target.storeAddressView = Utils.findRequiredViewAsType(source,
                R.id.past_purchase_store_address, "field 'storeAddressView'",
                PurchaseHistoryLineItemView.class);
        target.totalView = Utils.findRequiredViewAsType(source,
                R.id.past_purchase_total, "field 'totalView'",
                PurchaseHistoryTotalView.class);
        // Resources come from the source view's context, so the string follows that context's
        // configuration, such as its locale.
        Resources res = source.getContext().getResources();
        target.noStoreInfoText = res.getString(R.string.past_purchase_no_store_info_text);
    }

    @CallSuper
    @Override
    public void unbind() {
        PastPurchaseSummaryView target = this.target;
        // A second call throws here. The target reference is cleared first, so any later call also
        // fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.purchaseDateAndStatus = null;
        target.fulfillmentMethodView = null;
        target.storeAddressView = null;
        target.totalView = null;
    }
}
