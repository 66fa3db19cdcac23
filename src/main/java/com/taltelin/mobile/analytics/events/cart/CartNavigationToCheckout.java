package com.taltelin.mobile.analytics.events.cart;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.List;

/**
 * Checkout started from cart list analytics.
 *
 */
public class CartNavigationToCheckout extends AnalyticsEvent {

    private final TaltelinContext taltelinContext;
    private String mProductUpcs = "";

    /**
     * Core analytics events to track when the checkout "Checkout" button is clicked  in the Cart.
     * This is being reported as an Ad-Hoc event to Adobe to be tagged as a scCheckout success event.
     *
     * @param taltelinContext the Taltelin context
     * @param basketId the basketId
     * @param products the List of CartItems
     */
    public CartNavigationToCheckout(final TaltelinContext taltelinContext, final String basketId, @NonNull final List<CartItem> products) {
        this.taltelinContext=taltelinContext;
        // The usage event is sent before the products string is built and regardless of whether
        // post later runs.
        CartUsageAnalyticsEventFactory.buildStartCheckoutEvent("cart", products, CartAnalyticsUtils.encodeBasketId(basketId)).send(taltelinContext);
        for (int i = 0; i < products.size(); i++) {
            CartItem curProduct = products.get(i);
            // Each entry carries title and category eVars after an empty event block, with commas
            // only between entries.
            mProductUpcs += ";" + curProduct.getUpc()
                    + ";;;;evar49=" + curProduct.getDisplayTitle()
                    + "|evar50=" + curProduct.getPrimaryCategoryName()
                    + (i < products.size() - 1 ? "," : "");
        }
        // The encoded basket id is used for both the scCheckout event and basketID so they agree.
        putContextData("&&events", "scCheckout:" + CartAnalyticsUtils.encodeBasketId(basketId));
        putContextData("app.event.primaryCategory", "checkout");
        putContextData("app.event.eventInfo.eventName", "checkout-start");
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
        putContextData("componentName", "cart");
        putContextData("usageContext", "start checkout");
    }

    @Override
    public String getState() {
        return "app:shopping:cart";
    }

    @Override
    public void post() {
        // Adobe post is skipped once the app no longer uses Adobe analytics; the usage event was
        // already sent.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    @Override
    public String getProducts() {
        return mProductUpcs;
    }

    @Override
    public String getChannel() {
        return "cart";
    }

}
