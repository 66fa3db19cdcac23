/*
 * Describes a navigation the user started: the page and component it started from, the usage
 * context, whether it leaves the app (and where to) and, when known, where it ends.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

data class StartNavigateScenario @JvmOverloads constructor(
    @JvmField val pageName: AnalyticsPageName,
    @JvmField val componentName: ComponentName,
    @JvmField val usageContext: UsageContext,
    val exitApp: StartNavigateExitApp,
    val endLink: UsageContext? = null
) : Scenario {
    @JvmField
    val version = AnalyticsKey.SchemaVersion("0.1.0")
    @JvmField
    val event = EventName.StartNavigate
    @JvmField
    val leavingApp = AnalyticsKey.ExitApp(exitApp is StartNavigateExitApp.IsLeavingApp)
    /**
     * Only a navigation that leaves the app has a destination.
     */
    @JvmField
    val destination: AnalyticsKey.DestinationUrl? =
        (exitApp as? StartNavigateExitApp.IsLeavingApp)?.let { AnalyticsKey.DestinationUrl(it.destination) }
    @JvmField
    val end: AnalyticsKey.EndLink? = endLink?.let { AnalyticsKey.EndLink(it.value) }
}
