/*
 * Reports the final registration step. The constructor records the category, event name,
 * component, context, both opt-in flags and the card type as context data. It then sends a
 * matching event from the registration factory using the fixed step-four state. Channel and state
 * are constants, so every instance reports the same page.
 */
package com.taltelin.mobile.analytics.events.registration;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.registration.RegistrationUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Analytics event when an account completes registration for taltelin.
 */
public class RegistrationCompleteEvent extends AnalyticsEvent{

    public RegistrationCompleteEvent(TaltelinContext taltelinContext, String primaryCategory, String eventName, String componentName,
                                     String context, boolean emailOptInFlag, boolean advertisingOptInFlag, String cardType) {
        putContextData("app.event.primaryCategory",primaryCategory);
        putContextData("app.event.eventInfo.eventName",eventName);
        putContextData("componentName",componentName);
        putContextData("usageContext",context);
        putContextData("emailOptInFlag", emailOptInFlag);
        putContextData("advertisingOptInFlag", advertisingOptInFlag);
        putContextData("cardType",cardType);

        // Calling getState from the constructor works because it returns a constant and reads no
        // field. The flags are passed to the factory advertising first, then email.
        RegistrationUsageAnalyticsEventFactory.buildRegistrationCompleteEvent(getState(),
                primaryCategory, eventName, componentName, context, advertisingOptInFlag, emailOptInFlag, cardType).send(taltelinContext);
    }

    @Override
    public String getChannel() {
        return "create account";
    }

    @Override
    public String getState() {
        return "app:account:create:step4";
    }
}
