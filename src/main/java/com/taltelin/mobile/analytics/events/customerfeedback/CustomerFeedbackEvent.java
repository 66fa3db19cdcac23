package com.taltelin.mobile.analytics.events.customerfeedback;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;

/**
 * User successfully completed a customer feedback session
 */
public class CustomerFeedbackEvent extends AnalyticsEvent {

    private final AnalyticsEventInfo mEventInfo;
    private final Action mAction;

    /**
     * Constructor for CustomerFeedbackEvent
     *
     * @param eventInfo object containing mode and channel for event
     * @param action e50 (sent) or e51 (cancelled).
     */
    public CustomerFeedbackEvent(AnalyticsEventInfo eventInfo, Action action) {
        mEventInfo = eventInfo;
        mAction = action;
    }
    
    /**
     * Constructor for CustomerFeedbackEvent
     *
     * @param eventInfo object containing mode and channel for event
     * @param customerFeedbackQuestion the question being answered.
     * @param feedbackTextText the feedback text to send
     * @param action e50 (sent) or e51 (cancelled).
     */
    public CustomerFeedbackEvent(AnalyticsEventInfo eventInfo, Action action,
                                 String customerFeedbackQuestion, String feedbackTextText) {
        mEventInfo = eventInfo;
        mAction = action;

        // Question and answer go out as context data only through this constructor; the
        // two-argument constructor sends neither key.
        this.putContextData("feedbackQuestion", customerFeedbackQuestion);
        this.putContextData("feedbackAnswer", feedbackTextText);
    }

    /**
     * Actions of the in-app customer feedback flow.
     */

    public enum Action {
        CancelFeedback,
        SendFeedback,
        SelectedFeedback
    }

    /**
     * Returns the description for this event
     *
     * @return "Customer Service" channel when the user successfully completed a customer feedback
     *         session
     */
    @Override
    public String getChannel() {
        return "Customer Service";
    }


    /**
     * returns the action for this event
     *
     * @return "e50" if feedback is sent, "e51" if it is cancelled
     */
    @Override
    public String getAction() {
        // SelectedFeedback has no code here and yields null; only SendFeedback and CancelFeedback
        // map to e50 and e51.
        String desc = null;
        if (mAction == Action.SendFeedback) {
            desc = "e50";
        } else if (mAction == Action.CancelFeedback){
            desc = "e51";
        }
        return desc;
    }


    /**
     * returns the analytics config for the event
     *
     * @return the analytics config of the event info, or 0 if there is none
     */

    @Override
    public int getAnalyticsConfig() {
        // The eventInfo may be null here; the event then reports config 0 instead of throwing.
        if (mEventInfo == null) {
            return 0;
        }
        return mEventInfo.getAnalyticsConfig();
    }

}
