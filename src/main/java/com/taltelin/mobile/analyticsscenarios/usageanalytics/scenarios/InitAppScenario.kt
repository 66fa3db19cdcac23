/*
 * Defines the app-start analytics scenario: a page name plus optional impressions and id, exposed
 * as a fixed schema version, a fixed event name and wrapped key values computed once at
 * construction.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

import kotlin.jvm.JvmField

data class InitAppScenario(
    @JvmField val pageName: AnalyticsPageName,
    val impressionDetails: List<InitAppImpression>? = null,
    val violetId: String? = null
) : Scenario {

    @JvmField
    val version = AnalyticsKey.SchemaVersion("0.3.0")
    @JvmField
    val event = EventName.InitApp
    /**
     * Converted once when the scenario is built; a null list stays null rather than becoming
     * empty, so Impressions receives null.
     */
    @JvmField
    val impressions =
        AnalyticsKey.Impressions(impressionDetails?.map { it.convertToObject() })
    /**
     * Wrapped even when violetId is null.
     */
    @JvmField
    val violetIdValue = AnalyticsKey.VioletId(violetId)
}
