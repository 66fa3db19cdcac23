package com.taltelin.mobile.krogerpay

import com.taltelin.mobile.components.mvp.AbstractPresenter

/**
 * Contract definition for the TaltelinPay endpoint
 */
interface TaltelinPayContract {
    /**
     * Presenter definition
     */
    abstract class Presenter : AbstractPresenter<View>()
    /**
     * View definition
     */
    interface View {
        /**
         * Initialize View
         */
        fun init()

        /**
         * Show TaltelinPay Signin screen
         */
        fun navigateToTaltelinPayLogin()

        /**
         * Show Payment summary screen
         */
        fun navigateToPayment()

        /**
         * Show TaltelinPay settings screen
         */
        fun navigateToTaltelinPaySettings()

        /**
         * Show TaltelinPay pin entry
         */
        fun navigateToPinEntry()

        /**
         * Show TaltelinPay is not available
         */
        fun navigateToHome()

        /**
         * Show sign in screen
         */
        fun navigateToSignIn()

        /**
         * Show get started screen
         */
        fun navigateToGetStarted()

        /**
         * Show Loyalty info screen
         */
        fun navigateToLoyalty()
    }
}
