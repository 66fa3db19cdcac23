/*
 * Drives the push onboarding screen: it holds an optional view, chooses the decline button wording
 * and the analytics value from how often onboarding has been shown, and stores the not-now or
 * never choice through the onboarding helper. Calls that touch the view do nothing between
 * detachView and the next attachView.
 */
package com.taltelin.mobile.onboarding.push;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.Analytic;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.onboarding.features.push.PushNotificationsOnboardingHelper;

import javax.inject.Inject;

/**
 * Presenter for the push notifications onboarding screen
 */
public class PushNotificationsOnboardingPresenter implements PushNotificationsOnboardingContract.Presenter {

    /**
     * Null before attachView and after detachView; each method that uses the view checks it first.
     */
    @Nullable
    PushNotificationsOnboardingContract.View mView;

    private TaltelinContext taltelinContext;

    @Inject
    public PushNotificationsOnboardingPresenter(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;

    }

    /**
     * Take in a view instance and implement the callbacks for updating the views
     */
    @Override
    public void attachView(@NonNull PushNotificationsOnboardingContract.View view) {
        mView = view;

    }

    @Override
    public void handleSecondaryButtonText() {
        // The view is told to switch to the never wording only when it is attached and the helper
        // reports at least three showings; otherwise the text is left unchanged.
        if(mView != null && PushNotificationsOnboardingHelper.isPushOnboardingShownAtLeastThreeTimes(taltelinContext)){
            mView.updateTextToNever();
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Update the prefs for not now vs never selection
     */
    @Override
    public void updatePrefsForNotNowOrNeverSelection(){
        // Needs no attached view. Below three showings the decline is stored as not now; at three
        // or more it is stored as never.
        if(!PushNotificationsOnboardingHelper.isPushOnboardingShownAtLeastThreeTimes(taltelinContext)){
            PushNotificationsOnboardingHelper.setPreferencesForNotNowSelection(taltelinContext);

        }

        else{
           PushNotificationsOnboardingHelper.setPreferencesForNeverSelection(taltelinContext);
        }
    }


    @Override
    public void registerForPush(boolean isPrimaryButton) {
        if (mView != null) {

            if (isPrimaryButton) {
                // The primary button only asks the view to fetch the mapped GUID and posts opt-in
                // analytics; no preference is written here.
                mView.getMappedGUID();
                postAnalyticsForOptIn();
            } else {

                // Declining after the onboarding has been shown three times counts as "never again"
                if (!PushNotificationsOnboardingHelper.isPushOnboardingShownAtLeastThreeTimes(taltelinContext)) {
                    postAnalyticsForOptOut();
                } else {
                    postAnalyticsForNeverAgain();
                }

                // The showing count is read for analytics before the view is asked to update
                // preferences, so the reported value reflects the count at the moment the user
                // declined.
                mView.updatePrefsForNotNowOrNeverSelection();

            }

        }

    }

    private void postAnalyticsForOptOut() {
        postAnalytics("false");
    }

    private void postAnalyticsForOptIn() {
        postAnalytics("true");
    }

    private void postAnalyticsForNeverAgain() {
        postAnalytics("never");
    }

    private void postAnalytics(String trueFalse) {
        // The suffix feeds both the property and toolValue; for example "never" gives "push
        // preference_never".
        Analytic.action("select push preference")
                .prop("communicationPreferences", "push preference" + "_" + trueFalse)
                .evar("componentName", "push notification modal")
                .evar("usageContext", "select push preference")
                .evar("toolValue", "push preference" + "_" + trueFalse)
                .primaryCategory("communications")
                .eventName("select-push-preference")
                .post();
    }
}
