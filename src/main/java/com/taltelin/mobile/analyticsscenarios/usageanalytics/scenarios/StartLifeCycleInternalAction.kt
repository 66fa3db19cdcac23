/*
 * A closed set holding a single internal action, whose text is read through value.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

sealed class StartLifeCycleInternalAction(
    val value: String
) {
    object Lifecycle : StartLifeCycleInternalAction("Lifecycle")
}
