package com.taltelin.mobile.home;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Analytics event to be triggered when Home Screen Store details is clicked/tapped.
 */

public class HomePageStoreDetailsEvent extends AnalyticsEvent {

    /**
     * Creates an instance of a home page store details analytics event.
     * @param taltelinContext context
     * @param componentName component name
     * @param usageContext usage context
     * @param eventName event name
     * @param storeId Store Id of the selected store
     */
   public HomePageStoreDetailsEvent(TaltelinContext taltelinContext,
                                    String componentName,
                                    String usageContext,
                                    String eventName,
                                    String storeId) {
        // 1. Build and send usage analytic
        final HomePageStoreDetailsUsageAnalytic usageAnalytic =
                new HomePageStoreDetailsUsageAnalytic(componentName, usageContext, eventName, storeId);
        // The usage analytic is sent at once, when the event is built, not when this event is
        // posted.
        usageAnalytic.send(taltelinContext);

        // 2. Build the home page store details analytic.
        putContextData("app.event.primaryCategory", "stores");
        // The same values go to both analytics, under the keys each one uses; storeId becomes
        // storeNumber in both.
        putContextData("app.event.eventInfo.eventName", eventName);
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
        putContextData("storeNumber", storeId);
    }

    @Override
    public String getState() {
        // State and channel are both fixed to home, so every instance reports under the home page.
        return "home";
    }

    @Override
    public String getChannel() {
        return "home";
    }

    /**
     * Usage analytic for the opening-store-details event tapping.
     */
    public static class HomePageStoreDetailsUsageAnalytic extends UsageAnalyticsBannerEvent {
        /**
         * Creates the analytics event describing the tapping of store details.
         * @param componentName component name
         * @param usageContext usage context of the event
         * @param eventName event name
         * @param storeId Store ID of the selected store
         */
        public HomePageStoreDetailsUsageAnalytic(String componentName,
                                                 String usageContext,
                                                 String eventName,
                                                 String storeId) {
            // The parent takes eventName first, in a different order from this constructor's
            // parameters.
            super(eventName, componentName, usageContext);

            addContextData("eventCategory", "stores");
            addContextData("storeNumber", storeId);
            addContextData("ch", "home");
            // These keys are fixed, so only the store number differs between events of this kind.
            addContextData("pageName", "app:home");
        }
    }
}
