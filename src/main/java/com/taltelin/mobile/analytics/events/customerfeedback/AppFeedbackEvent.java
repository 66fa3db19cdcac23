package com.taltelin.mobile.analytics.events.customerfeedback;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;

/**
 * Analytics for app feedback screen.
 */
public class AppFeedbackEvent extends AnalyticsEvent {

    /**
     * AppFeedback actions
     */
    public enum Action {
        SelectedFeedback,
        StartFeedback,
        SendFeedback,
        CancelFeedback,
    }

    private final AnalyticsEventInfo mEventInfo;
    private final Action mAction;

    /**
     * Constructor for AppFeedbackEvent
     *
     * @param eventInfo event info providing the analytics config
     * @param action the feedback action
     */

    public AppFeedbackEvent(AnalyticsEventInfo eventInfo, Action action) {
        mEventInfo = eventInfo;
        mAction = action;
    }

    /**
     * Returns the description for this event
     *
     * @return "App Feedback"
     */

    @Override
    public String getChannel() {
        return "App Feedback";
    }

    /**
     * Returns the action for the event
     *
     * @return "e48" if the user selects feedback
     */

    @Override
    public String getAction() {
        // Only SelectedFeedback maps to an action code; StartFeedback, SendFeedback and
        // CancelFeedback return null, so callers must tolerate a null action.
        String desc = null;
        if (mAction == Action.SelectedFeedback) {
            desc = "e48";
        }
        return desc;
    }

    /**
     * Returns the analytics config for the event
     *
     * @return the analytics config of the event info
     */

    @Override
    public int getAnalyticsConfig() {
        // Unlike CustomerFeedbackEvent, there is no null check here, so a null eventInfo passed to
        // the constructor throws NullPointerException at this call.
        return mEventInfo.getAnalyticsConfig();
    }
}
