/*
 * Builds one survey analytics event from caller-supplied values: event, englishName and value go
 * to the UsageAnalyticsBannerEvent constructor, and category, action, survey name and request flag
 * become context data.
 */
package com.taltelin.mobile.analyticsmanager.survey;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

/**
 * Builds survey events.
 */
public class SurveyUsageAnalyticsEventFactory {

    /**
     * Every key is written to a fresh event, so nothing is shared between calls.
     */
    public static UsageAnalyticsBannerEvent buildSurveyEvent(final String eventCategory,
                                                             final String event,
                                                             final String englishName,
                                                             final String value,
                                                             final String action,
                                                             final String surveyName,
                                                             final boolean surveyRequested) {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent =
            new UsageAnalyticsBannerEvent(event, englishName, value);

        usageAnalyticsBannerEvent.addContextData("eventCategory", eventCategory);
        usageAnalyticsBannerEvent.addContextData("myAction", action);
        usageAnalyticsBannerEvent.addContextData("surveyName", surveyName);
        // The surveyRequested flag is reported under the toolValue key; no argument is checked for
        // null here.
        usageAnalyticsBannerEvent.addContextData("toolValue", surveyRequested);
        return usageAnalyticsBannerEvent;
    }
}
