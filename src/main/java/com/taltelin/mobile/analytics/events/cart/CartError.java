package com.taltelin.mobile.analytics.events.cart;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Event class for cart analytics
 */
public class CartError extends AnalyticsEvent {

    private final TaltelinContext taltelinContext;

    /**
     * Send an analytics event about a cart error.
     *
     * @param componentName the component where the error is happening
     * @param errorMessage Error message
     */
    public CartError(TaltelinContext taltelinContext, String componentName, String errorMessage) {
        this.taltelinContext = taltelinContext;
        // The usage event goes out during construction, whatever the later post decides.
        new CartErrorUsageEvent(componentName, errorMessage).sendServerAnalytics(taltelinContext);
        putContextData("app.event.primaryCategory", "error");
        putContextData("app.event.eventInfo.eventName", "log-error");
        putContextData("componentName", componentName);
        putContextData("usageContext", "log error");
        putContextData("errorName", "cart error");
        putContextData("errorMessage", errorMessage);
    }

    @Override
    public String getAction() {
        return "error";
    }

    @Override
    public void post() {
        // The Adobe post only happens while the app still uses Adobe analytics; the usage event is
        // sent regardless.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    /**
     * CartErrorUsageEvent tracks an error that occurred in the cart context
     */
    public static class CartErrorUsageEvent extends UsageAnalyticsBannerEvent {

        /**
         * Instantiate a new error usage event for the cart
         */
        public CartErrorUsageEvent(String originatingComponent, String errorMessage) {
            super("log-error", originatingComponent, "log error");
            this.addContextData("eventCategory", "error");
            this.addContextData("errorName", "cart error");
            this.addContextData("errorMessage", errorMessage);
            this.addContextData("pageName", "app:shopping:cart");
        }
    }

}
