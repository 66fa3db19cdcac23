/*
 * A closed set of app lifecycle events; each object's value repeats the object's own name.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

sealed class StartLifecycleEvents(
    val value: String
) {
    object InstallEvent : StartLifecycleEvents("InstallEvent")
    object LaunchEvent : StartLifecycleEvents("LaunchEvent")
    object UpgradeEvent : StartLifecycleEvents("UpgradeEvent")
    object CrashEvent : StartLifecycleEvents("CrashEvent")
}
