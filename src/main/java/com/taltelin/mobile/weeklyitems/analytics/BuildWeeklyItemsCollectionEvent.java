package com.taltelin.mobile.weeklyitems.analytics;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.weeklyitems.WeeklyItemsUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Tracks events for starting the build a new list flow
 */
public class BuildWeeklyItemsCollectionEvent extends AnalyticsEvent {

    private final String pageName;
    /**
     * Kept so post() can check the analytics mode later.
     */
    private TaltelinContext taltelinContext;

    /**
     * @param pageName          - page name that user was on when they started building the collection
     * @param componentName     - component used to start building the collection
     * @param usageContext      - usage context
     * @param eventCategory     - event category
     */
    public BuildWeeklyItemsCollectionEvent(TaltelinContext taltelinContext,
                                           String pageName,
                                           String componentName,
                                           String usageContext,
                                           String eventName,
                                           String eventCategory) {

        this.pageName = pageName;
        this.taltelinContext = taltelinContext;
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);

        // Server analytics are sent from the constructor, whether or not post() ever sends
        // anything.
        WeeklyItemsUsageAnalytics.buildCollectionEvent(pageName,
                usageContext,
                eventName,
                eventCategory,
                componentName).sendServerAnalytics(taltelinContext);
    }

    @Override
    public String getState() {
        return pageName;
    }

    /**
     * The inherited post only runs while the app still uses Adobe analytics; otherwise only the
     * server event above is recorded.
     */
    @Override
    public void post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }
}
