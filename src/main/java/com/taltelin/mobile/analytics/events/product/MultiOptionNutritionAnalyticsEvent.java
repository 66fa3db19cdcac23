/*
 * Records a nutrition label view by setting fixed component and usage context data once, at
 * construction, and reporting product details as its page state.
 */
package com.taltelin.mobile.analytics.events.product;

import com.taltelin.mobile.analytics.AnalyticsEvent;

/**
 * Event sent when the nutrition label is viewed
 */

public class MultiOptionNutritionAnalyticsEvent extends AnalyticsEvent {

    private final String COMPONENT_NAME = "product details";
    private final String USAGE_CONTEXT = "nutrition";

    /**
     * These two keys are the only context data this event adds.
     */
    public MultiOptionNutritionAnalyticsEvent() {
        putContextData("componentName", COMPONENT_NAME);
        putContextData("usageContext", USAGE_CONTEXT);
    }

    @Override
    public String getState() {
        return "product details";
    }

}
