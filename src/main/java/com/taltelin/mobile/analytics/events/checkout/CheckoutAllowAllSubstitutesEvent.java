/*
 * Records whether the shopper allowed or declined all substitutions at checkout. The constructor
 * sets the flag before calling getAppEvent, which reads that field to pick the hyphenated event
 * name. The spaced action text serves as both the usage context and the result of getAction. After
 * filling this event's context data, the constructor builds and sends a
 * CheckoutAllowAllSubstitutesUsageAnalytics with the same event, component, action, page name and
 * allowsubs value, while getState returns the page name and getChannel a fixed checkout channel.
 */
package com.taltelin.mobile.analytics.events.checkout;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class CheckoutAllowAllSubstitutesEvent extends AnalyticsEvent {

    private String action;
    private String pageName;
    private boolean allowSubstitutions;

    public CheckoutAllowAllSubstitutesEvent(@NonNull final TaltelinContext ctx,
                                            boolean allowSubstitutions,
                                            @NonNull String componentName,
                                            @NonNull String pageName) {

        this.pageName = pageName;
        // Must be assigned before getAppEvent is called below, because that method reads this
        // field rather than the parameter.
        this.allowSubstitutions = allowSubstitutions;
        this.action = allowSubstitutions ? "allow substitutions" : "decline substitutions";

        String usageContext = action;
        String event = getAppEvent();
        // Boolean.toString yields lower case, so true gives allowsubs_true and false gives
        // allowsubs_false.
        String allowSubs = "allowsubs_" + Boolean.toString(allowSubstitutions);
        String usageCategory = "checkout";

        putContextData("app.event.primaryCategory", usageCategory);
        putContextData("app.event.eventInfo.eventName", event);
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
        putContextData("allowSubs", allowSubs);

        // This is an inner, non-static class, so it is created against this outer instance; action
        // and usageContext hold the same string here.
        new CheckoutAllowAllSubstitutesUsageAnalytics(event, componentName,
                action,
                usageContext,
                pageName,
                allowSubs).send(ctx);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public String getAction() {
        return action;
    }

    /**
     * @return String
     */
    @Override
    public String getChannel() {
        return "checkout";
    }

    /**
     * return analytics state for the page
     * @return pageName
     */
    @Override
    public String getState() {

        return pageName;
    }

    /**
     * Determine if all substitutes were allowed or denied.
     *
     * @return All subs allowed or denied string.
     */
    private String getAppEvent() {
        if (this.allowSubstitutions) {
            return "allow-substitutions";
        } else {
            return "decline-substitutions";
        }
    }

    /**
     * Usage analytics for the substitution choice
     */
    class CheckoutAllowAllSubstitutesUsageAnalytics extends UsageAnalyticsBannerEvent {

        /**
         * The outer constructor passes the same string for myAction and usageContext, and both end
         * up in the record under different keys.
         */
        CheckoutAllowAllSubstitutesUsageAnalytics(String event, @NonNull String componentName,
                                                  String myAction,
                                                  @NonNull String usageContext,
                                                  @NonNull String pageName,
                                                  String allowSubs) {
            super(event, componentName, usageContext);

            addContextData("eventCategory", "checkout");
            addContextData("pageName", pageName);
            addContextData("myAction", myAction);
            addContextData("allowSubs", allowSubs);
        }
    }

}
