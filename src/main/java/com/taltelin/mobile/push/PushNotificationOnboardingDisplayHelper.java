package com.taltelin.mobile.push;

import android.support.v4.app.FragmentActivity;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.onboarding.push.PushNotificationsOnboardingActivity;
import com.taltelin.mobile.onboarding.push.PushNotificationsOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.features.push.PushNotificationsOnboardingHelper;
import com.taltelin.mobile.util.LayoutTypeSpecifications;

/**
 * Helper class for displaying the push notification onboarding experience.
 */
public class PushNotificationOnboardingDisplayHelper {
    /**
     * Displays the push notification onboarding experience.
     */
    public void display(FragmentActivity activity){

        // A null activity makes this a silent no-op, so displayConditionally with no activity
        // still evaluates the check but shows nothing.
        if (activity != null) {
            // Small devices get a full-screen activity; every other layout gets a dialog over the
            // current activity instead.
            if (LayoutTypeSpecifications.isThisDeviceSmall(activity)) {
                activity.startActivity(PushNotificationsOnboardingActivity.create(activity));
            } else {
                /**
                 * Display the push notification onboarding dialog.
                 */
                PushNotificationsOnboardingDialogFragment dialogFragment = new PushNotificationsOnboardingDialogFragment();
                dialogFragment.showDialogInActivity(activity);
            }
        }
    }

    /**
     * Indicates whether the push notification onboarding modal should be displayed.
     *
     * @param taltelinContext The taltelin context.
     *
     * @return Boolean indicating whether the onboarding modal should be displayed.
     */
    public boolean shouldShowPushCouponOnboarding(TaltelinContext taltelinContext) {
        // Delegates entirely to the onboarding helper; this wrapper adds no extra condition.
        return PushNotificationsOnboardingHelper.shouldShowPushOnboarding(taltelinContext);
    }

    /**
     * Conditionally displays the push notification onboarding
     * modal based on a number of conditions.
     *
     * @param taltelinContext The taltelin context.
     * @param activity The application activity.
     */
    public void displayConditionally(TaltelinContext taltelinContext, FragmentActivity activity) {
        // The activity is only consulted after the check passes, so a null activity costs nothing
        // beyond the check.
        if (shouldShowPushCouponOnboarding(taltelinContext)) {
            display(activity);
        }
    }
}
