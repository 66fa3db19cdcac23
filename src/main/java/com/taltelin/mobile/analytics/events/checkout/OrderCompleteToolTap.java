package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analytics.AnalyticsEvent;

/**
 * This event is for letting analytics know the user clicked on the tool bar link, one of either
 * Create Calendar invite or Tap to Call.
 */

public class OrderCompleteToolTap extends AnalyticsEvent {

    private String usageContext;

    /**
     * page state
     */
    private String pageName;

    /**
     * Constructs the tool tap analytics event
     *
     * @param usageContext - string denoting the usage context
     * @param componentName - string denoting the component name
     * @param eventName - string denoting the event name
     * @param toolValue - string denoting tool value
     * @param pageName - string denoting the page name
     */
    public OrderCompleteToolTap(String usageContext,
                                String componentName,
                                String eventName,
                                String toolValue,
                                String pageName) {

        // Stored so getAction can report the usage context as the action.
        this.usageContext = usageContext;
        this.pageName = pageName;
        putContextData("app.event.primaryCategory", "tool");
        putContextData("app.event.eventInfo.eventName", eventName);
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
        // toolValue is recorded as given. It is not checked for null or empty.
        putContextData("toolValue", toolValue);
    }

    @Override
    public String getAction() {
        return usageContext;
    }

    @Override
    public String getState() {
        return this.pageName;
    }

    @Override
    public String getChannel() {
        return "checkout";
    }
}
