/*
 * Records an alert shown during checkout. The constructor saves the page name for getState and
 * fills this event's context data with the message, type, component and a fixed alert category and
 * event name. It then builds a CheckoutAlertUsageAnalytic from the same values and sends it with
 * the given context. getAction always reports DISPLAY_ALERT, whatever the alert type.
 */
package com.taltelin.mobile.analytics.events.checkout;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class CheckoutAlertEvent extends AnalyticsEvent {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getState() {
        return pageName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAction() {
        return DISPLAY_ALERT;
    }
    /**
     * The hyphenated constant is the event name, and the spaced DISPLAY_ALERT is the usage context
     * and action, so the two are not interchangeable.
     */
    public static final String DISPLAY_ALERT_EVENT = "display-alert";
    public static final String ALERTS = "alerts";
    public static final String DISPLAY_ALERT = "display alert";

    /**
     * Set by the constructor and returned by getState, so each alert reports the page it was shown
     * on.
     */
    private String pageName;

    public CheckoutAlertEvent(@NonNull final TaltelinContext ctx,
                              @NonNull String alertMsg,
                              @NonNull String componentName,
                              @NonNull String alertType,
                              @NonNull String pageName) {

        this.pageName = pageName;

        putContextData("alertMessage", alertMsg);
        putContextData("alertType", alertType);
        putContextData("app.event.primaryCategory", ALERTS);
        putContextData("app.event.eventInfo.eventName", DISPLAY_ALERT_EVENT);
        putContextData("componentName", componentName);
        putContextData("usageContext", DISPLAY_ALERT);

        // The usage record is sent inside the constructor, so creating one of these events also
        // sends that record once, with DISPLAY_ALERT as its usage context.
        new CheckoutAlertUsageAnalytic(DISPLAY_ALERT_EVENT,
                componentName,
                DISPLAY_ALERT,
                alertMsg,
                alertType,
                pageName).send(ctx);
    }


    /***
     * Checkout Usage Analytic
     */
    public static class CheckoutAlertUsageAnalytic extends UsageAnalyticsBannerEvent {

        /**
         * Package-private, so only code in this package builds it; it stores under eventCategory,
         * myAction and pageName what the outer event keeps under its app.event keys or returns
         * from getState.
         */
        CheckoutAlertUsageAnalytic(String event, String componentName, String usageContext,
                                   String message, String type, String pageName) {
            super(event, componentName, usageContext);

            addContextData("alertMessage", message);
            addContextData("alertType", type);
            addContextData("eventCategory", ALERTS);
            addContextData("myAction", DISPLAY_ALERT);
            addContextData("pageName", pageName);

        }
    }

}
