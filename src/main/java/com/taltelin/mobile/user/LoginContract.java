/*
 * Contract between the sign-in screen and its presenter. View lists what the presenter may ask the
 * screen to do: read input, toggle the button, show errors, dialogs and progress, and start
 * basic-auth or fingerprint sign-ins. Presenter lists the user and fingerprint events the screen
 * forwards to it.
 */
package com.taltelin.mobile.user;

import android.support.annotation.NonNull;

import com.taltelin.mobile.components.mvp.AbstractPresenter;

public interface LoginContract {

    interface View {

        /**
         * resets the password text field
         */
        void resetPasswordField();

        /**
         * disable/enable the sign in button
         * @param enable
         */
        void toggleLoginButton(boolean enable);

        /**
         * Returns the raw text of the username field, which the presenter can use to decide
         * whether sign-in is allowed.
         */
        String getEnteredUsername();

        CharSequence getEnteredPassword();

        void showLoginError(@NonNull String errorMessage);

        void showAccountLockedOutDialog();

        void showLockoutWarningDialog();

        void directToForgotPasswordPage(@NonNull String url);

        void showLoginProgress(@NonNull String progressMessage);

        void hideLoginProgress();

        void hideSoftKeyboard();

        /**
         * Starts a profile request that sends no typed credentials, unlike basicAuthLogin and
         * basicAuthFingerprintLogin.
         */
        void callUserProfileWithBasicAuth();

        void showFingerprintAuth();

        void showEnrollmentForFingerprint();

        void showFingerPrintError();

        void basicAuthLogin();

        /**
         * Signs in with credentials supplied by the caller instead of the text fields, for example
         * ones recovered after fingerprint authorisation.
         */
        void basicAuthFingerprintLogin(String enteredUsername, String enteredPassword);

        void basicAuthFingerprintEnrollmentDone();

        void fireLoginAnalytics(boolean success, boolean basicAuth);
    }

    /**
     * Its abstract methods are package-private, so any concrete presenter must sit in this same
     * package to override them.
     */
    abstract class Presenter extends AbstractPresenter<View> {

        abstract void onEmailOrPasswordTextChanged();

        abstract void onAccountLockoutAcknowledged();

        abstract void onForgotPasswordLinkClick();

        abstract void onFingerprintSucceeded();

        abstract void onFingerprintEnrollmentSucceeded();

        abstract void onFingerprintEnrollmentDismissed();

        abstract void basicAuthFingerPrintEnrollment();

        /**
         * Text shown in the non-cancelable progress dialog while a sign-in request runs.
         */
        abstract String getProgressMessage();

        abstract void onLoginButtonClick();

        abstract void loginAnalytics();
    }
}
