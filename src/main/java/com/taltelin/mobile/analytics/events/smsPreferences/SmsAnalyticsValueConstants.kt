/*
 * Holds string constants for analytics on SMS communication preferences, in both hyphenated and
 * spaced forms.
 */
package com.taltelin.mobile.analytics.events.smsPreferences

/**
 * Analytics constants for SMS communication preferences.
 */
internal class SmsAnalyticsValueConstants {
    companion object {
        const val COMMUNICATIONS: String = "communications"
        const val UPDATE_PREFERENCES_EVENT: String = "update-preferences"
        const val UPDATE_PREFERENCES_USAGE: String = "update preferences"
    }
}
