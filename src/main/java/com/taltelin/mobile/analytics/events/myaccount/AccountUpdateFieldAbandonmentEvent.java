/*
 * Tracks a user leaving a form field on an account page. The constructor stores the field and form
 * names as context data and immediately sends a usage event built from the same values. The page
 * name becomes the state, and the action is a fixed string.
 */
package com.taltelin.mobile.analytics.events.myaccount;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.myaccount.AccountUpdateUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Used to track usage information about user's fields abandonment on my account module.
 */

public class AccountUpdateFieldAbandonmentEvent extends AnalyticsEvent {


    private final String pageName;

    /**
     * Construct new instance.
     */
    public AccountUpdateFieldAbandonmentEvent(
            TaltelinContext taltelinContext,
            String componentName,
            String pageName,
            String formFieldName,
            String formName) {
        this.pageName = pageName;

        putContextData("app.event.primaryCategory", "tool");
        putContextData("app.event.eventInfo.eventName", "form-field-abandonment");
        putContextData("componentName", componentName);
        putContextData("usageContext", "form field abandonment");
        putContextData("formFieldName", formFieldName);
        putContextData("formName", formName);
        // getAction is called while the constructor is still running, so the value passed here is
        // whatever that method returns, currently the constant "form field abandonment". An
        // override in a subclass would run before that subclass's own fields are set.
        AccountUpdateUsageAnalytics.accountUpdateFieldAbandonmentEvent(
                componentName,
                pageName,
                formFieldName,
                formName,
                getAction())
                .send(taltelinContext);
    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getAction() {
        return "form field abandonment";
    }
}
