/*
 * Describes a page-view analytics scenario: a page name and optional impressions, flattened to
 * maps at construction, with a fixed schema version and event.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

data class PageViewScenario(
    @JvmField val pageName: AnalyticsPageName,
    val impressionDetails: List<PageViewImpression>? = null
) : Scenario {
    @JvmField
    val version = AnalyticsKey.SchemaVersion("0.1.0")
    @JvmField
    val event = EventName.PageView
    /**
     * A null impressionDetails passes null into Impressions rather than an empty list, while an
     * empty list stays empty.
     */
    @JvmField
    val impressions = AnalyticsKey.Impressions(
        impressionDetails?.map(PageViewImpression::convertToObject)
    )
}
