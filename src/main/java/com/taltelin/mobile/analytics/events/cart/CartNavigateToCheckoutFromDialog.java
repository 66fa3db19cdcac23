package com.taltelin.mobile.analytics.events.cart;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.List;

/**
 * Checkout started from dialog analytics.
 *
 */
public class CartNavigateToCheckoutFromDialog extends AnalyticsEvent {

    private String mProductUpcs = "";

    /**
     * Core analytics events to track when the checkout is initiated from a dialog.
     * This is being reported as an Ad-Hoc event to Adobe to be tagged as a scCheckout success event.
     *
     * @param taltelinContext the Taltelin context
     * @param basketId      the basketId
     * @param products      the List of CartItems
     */
    public CartNavigateToCheckoutFromDialog(final TaltelinContext taltelinContext, final String basketId, @NonNull final List<CartItem> products) {
        // Builds ";upc" entries separated by commas with no trailing comma; an empty list leaves
        // the products string empty.
        for (int i = 0; i < products.size(); i++) {
            CartItem curProduct = products.get(i);
            mProductUpcs += ";" + curProduct.getUpc() + (i < products.size() - 1 ? "," : "");
        }
        // The same encoded basket id is sent in the usage event, the scCheckout event and
        // basketID, keeping them matched.
        CartUsageAnalyticsEventFactory.buildStartCheckoutEvent("store locator", products, CartAnalyticsUtils.encodeBasketId(basketId)).send(taltelinContext);
        // The scCheckout event is serialised with the encoded basket id, so at most 20 characters
        // with no dashes.
        putContextData("&&events", "scCheckout:" + CartAnalyticsUtils.encodeBasketId(basketId));
        putContextData("app.event.primaryCategory", "checkout");
        putContextData("app.event.eventInfo.eventName", "checkout-start");
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
        putContextData("componentName", "store locator");
        putContextData("usageContext", "start checkout");
    }

    @Override
    public String getProducts() {
        return mProductUpcs;
    }

    @Override
    public String getAction() {
        return "start checkout";
    }

    @Override
    public String getChannel() {
        return "cart";
    }

}
