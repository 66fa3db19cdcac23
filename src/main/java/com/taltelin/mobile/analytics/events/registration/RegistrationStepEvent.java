/*
 * Reports one step of account creation, with the state supplied by the caller and the channel
 * fixed to create account. The constructor stores the state and records the category, event name,
 * component and context as context data. It then sends the same values as a registration-factory
 * event.
 */
package com.taltelin.mobile.analytics.events.registration;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.registration.RegistrationUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Analytics event that tracks each step towards registration
 */
public class RegistrationStepEvent extends AnalyticsEvent {
    private final String state;

    public RegistrationStepEvent(TaltelinContext taltelinContext, String state, String primaryCategory, String eventName, String componentName,
                                 String context){
        // Kept for getState; the factory call below receives the same parameter directly.
        this.state = state;
        putContextData("app.event.primaryCategory",primaryCategory);
        putContextData("app.event.eventInfo.eventName",eventName);
        putContextData("componentName",componentName);
        putContextData("usageContext",context);

        RegistrationUsageAnalyticsEventFactory.buildRegistrationStepEvent(state, primaryCategory, eventName,
                componentName, context).send(taltelinContext);
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getChannel() {
        return "create account";
    }

}
