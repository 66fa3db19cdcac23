/*
 * Tells whether a navigation leaves the app; only the leaving case carries a destination.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

sealed class StartNavigateExitApp {
    data class IsLeavingApp(
        val destination: String
    ) : StartNavigateExitApp()
    object IsNotLeavingApp : StartNavigateExitApp()
}
