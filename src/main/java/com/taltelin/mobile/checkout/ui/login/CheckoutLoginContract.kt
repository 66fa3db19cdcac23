package com.taltelin.mobile.checkout.ui.login

import android.support.annotation.StringRes
import com.taltelin.mobile.components.mvp.AbstractPresenter

/**
 * Checkout fragments must implement this in order to handle various login actions.
 */
interface CheckoutLoginContract {

    /**
     * Everything the login presenter may ask the screen to do, so the presenter never touches
     * Android views directly and can be tested against a fake.
     */
    interface View {

        /**
         * Populates the provided email address into the email address field of the login dialog.
         * @param emailAddress The email address with which to populate the login dialog.
         */
        fun populateEmailField(emailAddress: String)

        /**
         * Hides the soft keyboard.
         */
        fun hideSoftKeyboard()

        /**
         * Resets the password field.
         */
        fun resetPasswordField()

        /**
         * Controls the state of the login button, be it enabled or disabled based on the input type.
         */
        fun toggleLoginButton(enabled: Boolean)

        /**
         * Shows the Login progress with a message supplied.
         * @param message The RES id of the message to display with the progress.
         */
        fun showLoginProgress(@StringRes message: Int, bannerName: String)

        /**
         * Hides the progress on the UI
         */
        fun hideLoginProgress()

        /**
         * Displays an error message
         * @param loginError A message shown to the user to pique their interest
         */
        fun showLoginError(loginError: String)

        /**
         * Displays a lockout warning
         */
        fun showLockoutWarningDialog()

        /**
         * Displays account locked out warning
         */
        fun showAccountLockedOutDialog()

        /**
         * Go to the main login
         */
        fun navigateToMainLogin()

        /**
         * Go to the KPay Pin Setup
         */
        fun navigateToTaltelinPayPinSetup()

        /**
         * Displays enrollment for fingerprint authentication
         */
        fun showEnrollmentForFingerprint()

        /**
         * Displays the fingerprint authentication UI
         */
        fun showFingerprintAuth()

        /**
         * Displays an error returned from fingerprint auth
         */
        fun showFingerprintError()

        /**
         * Takes the user to a page to reset their password
         * @param uri The address of the reset password page
         */
        fun directToForgotPasswordPage(uri: String)

        /**
         * Get the entered password in the UI
         */
        fun getEnteredPassword(): CharSequence

        /**
         * Hide the session timeout message
         */
        fun hideSessionTimeoutMessage()

        /**
         * Show the session timeout message
         */
        fun showSessionTimeoutMessage()

    }

    /**
     * A presenter bound to the View above; each callback reacts to one user or system event and
     * drives the view through that interface.
     */
    abstract class Presenter: AbstractPresenter<View>() {

        /**
         * Called when the password text has been changed by the user. Allow the view to update as
         * needed.
         */
        internal abstract fun onPasswordTextChanged()

        /**
         * Called when the presenter should determine if the user has timed out or not
         * for a session timeout screen
         *
         */
        internal abstract fun handleSessionTimeout(sessionHasTimedOut: Boolean)

        /**
         * Called when the user clicks on the forgot password link
         */
        internal abstract fun onForgotPasswordLinkClick()

        /**
         * Called when the user dismisses the dialog showing the lockout warning or account
         * lockout screen.
         */
        internal abstract fun onAccountLockoutAcknowledged()

        /**
         * Called when the user attempts to make a login request to the server.
         */
        internal abstract fun onLoginButtonClick()

        /**
         * Called when the fingerprint enrollment was successful.
         */
        internal abstract fun onFingerprintEnrollmentSucceeded()

        /**
         * Called when the user dismissed the fingerprint enrollment screen.
         */
        internal abstract fun onFingerprintEnrollmentDismissed()

        /**
         * Called when fingerprint is scanned and indicates the user matches the one on the
         * device.
         */
        internal abstract fun onFingerprintSucceeded()

    }
}
