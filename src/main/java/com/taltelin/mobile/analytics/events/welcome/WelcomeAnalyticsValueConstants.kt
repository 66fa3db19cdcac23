package com.taltelin.mobile.analytics.events.welcome

/**
 * Various constants used in constructing Analytics events in the welcome screen.
 *
 */
class WelcomeAnalyticsValueConstants {
    /**
     * Words with spaces name usage contexts; hyphenated values name event names.
     */
    companion object {
        const val ACCOUNTS = "accounts"
        const val NAVIGATION = "navigation"
        const val CREATE_ACCOUNT = "create account"
        const val SIGN_IN = "sign in"
        const val NO_THANKS = "no thanks"

        const val CREATE_ACCOUNT_START = "create-account-start"
        const val START_NAVIGATE = "start-navigate"
        const val SIGN_IN_START = "sign-in-start"
    }
}
