/*
 * Defines the calls between the push onboarding fragment and its presenter: the presenter drives
 * text changes, preference updates and push registration, and the view carries them out.
 */
package com.taltelin.mobile.onboarding.push;

import android.support.annotation.NonNull;

public interface PushNotificationsOnboardingContract {
    interface View {
        void updateTextToNever();
        void updatePrefsForNotNowOrNeverSelection();
        void getMappedGUID();
    }

    interface Presenter {
        void handleSecondaryButtonText();
        void updatePrefsForNotNowOrNeverSelection();
        void attachView(@NonNull View view);
        void detachView();
        void registerForPush(boolean isYesClicked);
    }
}
