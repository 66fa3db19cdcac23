/*
 * Holds one page-view impression, a component with detail text, flattened into a map for page-view
 * scenarios.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

data class PageViewImpression(
    val component: ComponentName,
    val impressionDetails: String
) {
    /**
     * Each value supplies its own key through asPair; with duplicate keys mapOf keeps the last
     * pair.
     */
    internal fun convertToObject(): Map<String, Any> {
        return mapOf(
            component.asPair(),
            AnalyticsKey.ImpressionDetails(impressionDetails).asPair()
        )
    }
}
