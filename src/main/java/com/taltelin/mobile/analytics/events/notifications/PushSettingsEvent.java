package com.taltelin.mobile.analytics.events.notifications;

import com.taltelin.mobile.analytics.AnalyticsEvent;

import java.util.Locale;

/**
 * An event that gets fired when a user changes the alert settings
 * from the settings page.
 */
public class PushSettingsEvent extends AnalyticsEvent {

    /**
     * The lowercase name of each constant is the reported value, so renaming a constant changes
     * what is sent.
     */
    public enum Action {
        TagUpdate,
        DialogEnable,
        DialogDisable,
        Enable,
        Disable
    }

    /**
     * Construct new instance.
     * 
     * @param action : the change made to the push settings
     */
    public PushSettingsEvent(Action action) {
        // For example DialogEnable is reported as "dialogenable". A null action throws here.
        putContextData("communicationPreferences", action.toString().toLowerCase(Locale.US));
    }

    @Override
    public String getAction() {
        return "e63";
    }

    @Override
    public String getChannel() {
        return "Notifications";
    }
}
