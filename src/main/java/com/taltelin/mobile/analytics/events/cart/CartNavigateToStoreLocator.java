package com.taltelin.mobile.analytics.events.cart;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Navigate to storelocator screen from clicklist mode analytics.
 */
public class CartNavigateToStoreLocator extends AnalyticsEvent {

    private final TaltelinContext taltelinContext;

    /**
     * Sets up a event for a navigate to store locator from the cart
     * screen
     */
    public CartNavigateToStoreLocator(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
        // The usage event is sent during construction, independent of whether post runs.
        CartUsageAnalyticsEventFactory.buildCartNavigateToClicklistStoreLocator().sendServerAnalytics(taltelinContext);
        putContextData("componentName", "cart");
        putContextData("usageContext", "clicklist storelocator");
    }

    @Override
    public String getState() {
        return "app:shopping:cart";
    }

    @Override
    public void post() {
        // Only posted to Adobe while the app still uses Adobe analytics.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }
}
