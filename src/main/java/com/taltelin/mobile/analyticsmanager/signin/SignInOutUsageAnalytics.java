/*
 * Builds a navigation analytics event for sign-in or sign-out actions: the caller's event,
 * englishName and eventValue go into a new UsageAnalyticsBannerEvent, which is tagged with a fixed
 * navigation category and the given page name.
 */
package com.taltelin.mobile.analyticsmanager.signin;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

/**
 * Creates the proper {@link UsageAnalyticsBannerEvent}s for a
 * given screen view and/or interaction.
 */
public class SignInOutUsageAnalytics {

    public static UsageAnalyticsBannerEvent signInOutEvent(final String event,
                                                           final String eventValue,
                                                           final String englishName,
                                                           final String pageName) {

        // The constructor takes event, englishName, eventValue in that order, which differs from
        // this method's parameter order.
        UsageAnalyticsBannerEvent eventToSend = new UsageAnalyticsBannerEvent(event, englishName, eventValue);
        eventToSend.addContextData("eventCategory", "navigation");
        eventToSend.addContextData("pageName", pageName);

        return eventToSend;
    }
}
