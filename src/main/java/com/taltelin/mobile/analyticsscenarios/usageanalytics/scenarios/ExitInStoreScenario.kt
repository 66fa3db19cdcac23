package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

/**
 * The user left in-store mode, on the page given, through the component given.
 */
data class ExitInStoreScenario(
    @JvmField val pageName: AnalyticsPageName,
    val component: ExitInStoreComponent
) : Scenario {
    @JvmField
    val version = AnalyticsKey.SchemaVersion("0.1.0")
    @JvmField
    val event = EventName.ExitInStore
    @JvmField
    val componentName: ComponentName = component.value
}
