/*
 * Turns a sign-in into a SignedInScenario built at construction, then hands it to the Telemeter
 * each time send is called.
 */
package com.taltelin.mobile.analytics.events.profile

import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject.AuthenticationMethod
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.SignedInScenario

/** Analytics event for a user logging into the app. */
class SignedInEvent(
    val telemeter: Telemeter,
    authWithBiometric: Boolean = false,
    biometricEnabled: Boolean = false,
    signInWithGoogle: Boolean = false,
    linkSocialLogin: Boolean = false,
    componentName: ComponentName,
    pageName: AnalyticsPageName,
) {
    /**
     * Built once in the initializer, so every later send records the same scenario; the biometric
     * and Google flags are folded into one authentication method here.
     */
    private val scenario =
        SignedInScenario(
            pageName,
            componentName,
            convertToolValue(authWithBiometric, signInWithGoogle),
            linkSocialLogin,
            biometricEnabled,
        )

    /**
     * Biometric takes priority: if both flags are true the result is Biometric, and if neither is
     * true it falls back to Password.
     */
    private fun convertToolValue(
        authWithBiometric: Boolean = false,
        signInWithGoogle: Boolean = false,
    ): AuthenticationMethod =
        when {
            authWithBiometric -> AuthenticationMethod.Biometric
            signInWithGoogle -> AuthenticationMethod.Google
            else -> AuthenticationMethod.Password
        }

    /** Records the sign-in scenario with the provided [Telemeter]. */
    fun send() {
        // Each call records the scenario again.
        telemeter.record(scenario)
    }
}
