package com.taltelin.mobile.feedbackfooter;

import android.view.View;

import com.taltelin.mobile.customerfeedback.AppFeedbackFragmentActivity;

/**
 * The footer's "Leave App Feedback" link: opens the app feedback screen, telling it which screen
 * the customer came from.
 */
public class AppFeedbackFooterListener implements View.OnClickListener {

    private final String referrer;

    public AppFeedbackFooterListener(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(AppFeedbackFragmentActivity
                .buildAppFeedbackFragmentActivityIntent(view.getContext(), referrer, null));
    }
}
