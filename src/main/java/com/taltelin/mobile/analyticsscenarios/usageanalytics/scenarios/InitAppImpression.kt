/*
 * Describes one impression, a component plus free-text details, to be reported with an app-start
 * analytics event.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

data class InitAppImpression(
    val component: ComponentName,
    val impressionDetails: String
) {

    /**
     * Builds the map from the component's own pair, then the details wrapped as an
     * ImpressionDetails key; InitAppScenario calls this once per impression.
     */
    internal fun convertToObject(): Map<String, Any> {
        return mapOf(
            component.asPair(),
            AnalyticsKey.ImpressionDetails(impressionDetails).asPair())
    }
}
