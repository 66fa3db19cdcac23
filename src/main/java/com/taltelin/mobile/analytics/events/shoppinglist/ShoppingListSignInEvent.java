/*
 * Holds a sign-in, sign-out or forgot-password action for analytics. Navigation context data is
 * filled only for SignIn, so the other two actions add no context data here. Every action reports
 * the fixed "list details" channel.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;

public class ShoppingListSignInEvent extends AnalyticsEvent {

    public enum Action {
        SignIn,
        SignOut,
        ForgotPassword;
    }

    private final Action mAction;

    public ShoppingListSignInEvent(final Action action) {
        this.mAction = action;
        if (this.mAction == Action.SignIn) {
            putContextData("app.event.primaryCategory", "navigation");
            putContextData("app.event.eventInfo.eventName", "sign-in");
            putContextData("componentName", "list");
            putContextData("usageContext", "sign in");
        }
    }

    @Override
    public String getChannel() {
        return "list details";
    }
}
