package com.taltelin.mobile.checkout.ui.thirdpartyauthorization

import com.taltelin.mobile.components.mvp.AbstractPresenter

/**
 * Contract for the third party authorization screen: the presenter reacts to terms acceptance,
 * code resends and entered codes, and drives the view through progress, code sent, invalid code,
 * success, error and network error states.
 */
public interface ThirdPartyAuthorizationContract {

    /**
     * Handles the View's responsibilities
     */
    public interface View {

        /**
         * Hide the progress dialog
         */
        public fun hideProgressDialog()

        /**
         * Show user that they provided an invalid code
         */
        public fun invalidCode()

        /**
         * Navigate to the code confirmation
         */
        public fun navigateToCodeConfirmation()

        /**
         * Shows the user that the code has been sent
         */
        public fun showCodeSentMessage()

        /**
         * Shows the user something went wrong
         */
        public fun showErrorMessage()

        /**
         * Displays a network error
         */
        public fun showNetworkError()

        /**
         * Shows a progress dialog for the given action
         *
         * @param action the action being taken
         */
        public fun showProgressDialog(action: Int)

        /**
         * Shows the user they have successfully authenticated
         */
        public fun showSuccessMessage()
    }

    /**
     * Presenter for the third party authorization view.
     */
    public abstract class Presenter : AbstractPresenter<View>() {
        /**
         * Call this function when the user agrees to the Terms and Conditions
         */
        public abstract fun onTermsAccepted()

        /**
         * Call this method when the user needs to resend the verification code
         */
        public abstract fun resendCode()

        /**
         * Function to call when the user enters a verification code.
         *
         * @param verificationCode verification code entered by user
         */
        public abstract fun verificationCodeEntered(verificationCode: String)
    }
}
