package com.taltelin.mobile.analytics.events.onboarding.app_update_available;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.onboarding.app_update_available.AppUpdateAvailableEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Used to track when the user has received notification that an app update
 * is available.
 */
public class AppUpdateAvailableEvent extends AnalyticsEvent {


    /**
     * nudge update events
     * @param category - known category
     * @param eventName - known event name
     * @param componentName - component name
     * @param usageContext - usage context
     * @param toolValue - boolean
     */
    public AppUpdateAvailableEvent(TaltelinContext taltelinContext, String category, String eventName, String componentName, String usageContext, boolean toolValue) {
        putContextData("app.event.primaryCategory", category);
        putContextData("app.event.eventInfo.eventName", eventName);
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
        putContextData("toolValue", toolValue);
        // The server event is sent from the constructor with the same values as the client context
        // data, plus getAction(). The argument order differs from the constructor: category comes
        // after usageContext.
        AppUpdateAvailableEventFactory.buildNudgeUpdateEvent(eventName, componentName, usageContext, category, getAction(), toolValue).send(taltelinContext);
        
    }

    @Override
    public String getAction() {
        return "update app";
    }
}
