/*
 * Describes information the shopper viewed: the page, the component that showed it and what it
 * showed.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

data class ViewInfoScenario(
    @JvmField val pageName: AnalyticsPageName,
    val componentName: ViewInfoComponentName,
    @JvmField val infoViewed: InfoViewed
) : Scenario {
    @JvmField
    val version = AnalyticsKey.SchemaVersion("0.1.0")
    @JvmField
    val event = EventName.ViewInfo
    @JvmField
    val component = componentName.value
}
