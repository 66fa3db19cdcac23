/*
 * Describes an alert the app displayed: the component and page that showed it, its message and
 * its kind.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

data class DisplayAlertScenario(
    @JvmField val component: ComponentName,
    @JvmField val page: AnalyticsPageName,
    @JvmField val message: DisplayAlertMessage,
    @JvmField val alertType: AnalyticsObject.AlertType
) : Scenario {
    @JvmField
    val version = AnalyticsKey.SchemaVersion("0.1.0")
    @JvmField
    val event = EventName.DisplayAlert
}
