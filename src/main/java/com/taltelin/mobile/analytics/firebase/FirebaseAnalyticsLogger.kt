package com.taltelin.mobile.analytics.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import com.taltelin.mobile.analytics.firebase.scenario.FirebaseAnalyticsScenario
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationClient
import javax.inject.Inject

/**
 * Logs [FirebaseAnalyticsScenario]s to Firebase Analytics while the FirebaseAnalytics bootstrap
 * feature is on; with it off, nothing is logged.
 */
class FirebaseAnalyticsLogger @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val configurationClient: ConfigurationClient
) {

    fun logEvent(scenario: FirebaseAnalyticsScenario) {
        if (configurationClient.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.FIREBASE_ANALYTICS)) {
            firebaseAnalytics.logEvent(scenario.eventName, scenario.bundle())
        }
    }
}
