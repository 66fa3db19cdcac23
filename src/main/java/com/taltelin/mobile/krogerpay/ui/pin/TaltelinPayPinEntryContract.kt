package com.taltelin.mobile.krogerpay.ui.pin

import android.support.annotation.StringRes

/**
 * Used to decouple View and Presenter logic for Taltelin Pay PIN entry
 */
interface TaltelinPayPinEntryContract {
    /**
     * Screens and alerts the presenter drives; every call is optional because the presenter holds
     * the view as nullable.
     */
    interface View {
        /**
         * Prompts the user to first create the PIN, then re-create it
         */
        fun showCreatePinScreen()

        /**
         * Prompts the user to re-enter the PIN after the first entry
         */
        fun showReenterPinScreen()

        /**
         * Prompts the user to recreate the PIN after the first two did not match
         */
        fun showMismatchedPinScreen()

        /**
         * Notifies the user they entered a wrong PIN
         */
        fun showWrongPinAlert()

        /**
         * Notifies the user they exceeded the maximum 5 invalid PIN attempts
         */
        fun showMaxAttemptsExceededAlert()

        /**
         * Sets the title and content description for the PIN screen
         */
        fun setPinPageTitle(@StringRes title: Int, @StringRes contentDesc: Int)

        /**
         * Notifies the user their PIN was entered successfully
         */
        fun pinEnteredSuccessfully()

        /**
         * Shows the option to use fingerprint authentication instead of entering a PIN
         */
        fun showFingerprintAuth()

        /**
         * Shows an error for a failed fingerprint authentication
         */
        fun showFingerprintError()

        /**
         * Shows the option to enroll for fingerprint authentication after PIN entry
         */
        fun showEnrollmentForFingerprint()
    }

    /**
     * A View must be attached before other calls, otherwise they update nothing on screen.
     */
    interface Presenter {
        fun attach(view: View)
        /**
         * When the flag is true the user is creating a PIN, entered twice; when false an existing
         * PIN is checked.
         */
        fun showInitialScreen(userNeedsToSetupPin: Boolean)
        /**
         * With the flag set, the first call stores the code and the second must match it.
         */
        fun checkPin(enteredCode: String, userNeedsToSetupPin: Boolean)
        fun onFingerprintEnrollmentDismissed()
    }
}
