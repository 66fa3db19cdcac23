package com.taltelin.mobile.analytics.events.home;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * The class to represent an analytics event for when user selects "View All" in home screen.
 */

public class HomePageViewAllCouponsEvent extends AnalyticsEvent {

    private TaltelinContext taltelinContext;

    public HomePageViewAllCouponsEvent(TaltelinContext taltelinContext) {

        this.taltelinContext = taltelinContext;

        // Fill the context data for the original event with the minimum needed.
        putContextData("componentName", "home");
        putContextData("usageContext", HomePageAnalyticsValueConstants.VIEW_ALL_COUPONS_UC);


        // The echo event is sent during construction, independent of whether post() is later
        // called.
        sendEchoAnalytics(taltelinContext);
    }

    private void sendEchoAnalytics(TaltelinContext taltelinContext) {

        // This object sends the echo event
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("start-navigate",
                "home", HomePageAnalyticsValueConstants.VIEW_ALL_COUPONS_UC);

        // Add to context data
        usageAnalyticsBannerEvent.addContextData("eventCategory", HomePageAnalyticsValueConstants.NAVIGATION_CATEGORY);
        usageAnalyticsBannerEvent.addContextData("pageName", "app:home");

        // Send echo
        usageAnalyticsBannerEvent.sendServerAnalytics(taltelinContext);
    }


    @Override
    public void post() {
        // The Adobe event is only posted while the app still uses Adobe analytics; the echo event
        // sent in the constructor goes out regardless.
        if (super.isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    @Override
    public String getChannel() {
        return "home";
    }

    @Override
    public String getState() {
        return "app:home";
    }
}
