/*
 * Records the tap that continues past the order review step. The constructor sends a usage banner
 * event at once, carrying the encoded basket id, and then fills this event's own context data. The
 * nested class adds the basket id, category, page name and channel to that banner event. Channel
 * and state are fixed values.
 */
package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * This event is when the user clicks the next button from the Order Review screen
 */

public class CheckoutStepTwoComplete extends AnalyticsEvent {

    /**
     * Constructs the appropriate {@link UsageAnalyticsBannerEvent} as well as populates
     * the context data for posting.
     */
    public CheckoutStepTwoComplete(TaltelinContext context, String basketId) {
        // The banner event is sent during construction, before any context data below is set, so
        // it goes out whatever is later done with this event.
        new CheckoutStepTwoUsageAnalytic("review-order-continue",
                                         "checkout step 2",
                                         "continue checkout",
                                         "checkout",
                                         CartAnalyticsUtils.encodeBasketId(basketId)).send(context);

        // The basket id is encoded again with the same call as above, giving "event100:" followed
        // by the encoded id.
        putContextData("&&events", "event100:" + CartAnalyticsUtils.encodeBasketId(basketId));
        putContextData("app.event.primaryCategory", "checkout");
        putContextData("app.event.eventInfo.eventName", "review-order-continue");
        putContextData("componentName", "review order");
        putContextData("usageContext", "continue");

    }

    @Override
    public String getChannel() {
        return "checkout";
    }

    @Override
    public String getState() {
        return "app:checkout:clicklist:cartII";
    }

    /**
     * Build {@link UsageAnalyticsBannerEvent} based off of the values passed in.
     */
    public static class CheckoutStepTwoUsageAnalytic extends UsageAnalyticsBannerEvent {

        public CheckoutStepTwoUsageAnalytic(String eventName,
                                            String componentName,
                                            String usageContext,
                                            String category,
                                            String basketId) {

            super(eventName, componentName, usageContext);
            addContextData("basketID", basketId);
            addContextData("eventCategory", category);
            // This page name equals the outer getState value, so change the two together.
            addContextData("pageName", "app:checkout:clicklist:cartII");
            addContextData("ch", "checkout");

        }

    }

}
