package com.taltelin.mobile.analytics.events.cart;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.cart.CartUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Analytics event for cart sorting events
 */
public class CartSortEvent extends AnalyticsEvent {

    /**
     * Construct the event fire for any cart sorting attempts
     *
     * @param taltelinContext the application context used to send the event
     * @param sortProductsBy the sort by value for the sort performed
     */
    public CartSortEvent(TaltelinContext taltelinContext,String sortProductsBy) {
        // Make the server side analytics call
        CartUsageAnalyticsEventFactory.buildCartSortEvent(sortProductsBy).send(taltelinContext);

        // The sort value is reported verbatim as sortProductsBy. This event has no products or
        // action override.
        putContextData("app.event.primaryCategory", "sort");
        putContextData("app.event.eventInfo.eventName", "sort-cart");
        putContextData("sortProductsBy", sortProductsBy);
        putContextData("componentName", "cart");
        putContextData("usageContext", "sort cart");
    }

    @Override
    public String getChannel() {
        return "cart";
    }

    @Override
    public String getState() {
        return "app:shopping:cart";
    }
}
