/*
 * Holds fixed lowercase analytics values for the create-account flow as compile-time constants on
 * a companion object, so callers read them without creating an instance.
 */
package com.taltelin.mobile.analytics.events.registration

/**
 * Constants for analytics populated in the create account flow
 */
class CreateAccountAnalyticsValueConstants {
    companion object {
        const val FIND_HELP_HERE = "find help here"
        const val CONNECT_YOUR_EXISTING_PLUS_CARD = "connect your existing plus card"
        const val CREATE_A_DIGITAL_PLUS_CARD = "create a digital plus card"
        const val ENABLE_LOCATION_DIALOG = "enable location dialog"
        const val SETTINGS = "settings"
    }
}
