package com.taltelin.mobile.analytics.firebase.scenario

import android.os.Bundle

/**
 * An event the app logs to Firebase Analytics: its name and its parameters.
 */
interface FirebaseAnalyticsScenario {
    val eventName: String

    fun bundle(): Bundle
}
