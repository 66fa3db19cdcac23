/*
 * Describes a customer-facing service error: the component and page where the customer saw it and
 * the errors, flattened to maps at construction and reported under "errors".
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.ErrorObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

data class CustomerFacingServiceErrorScenario(
    @JvmField val componentName: ComponentName,
    @JvmField val errorPageName: AnalyticsPageName,
    val errors: List<ErrorObject.CustomerFacingError>
) : Scenario {
    @JvmField
    val version = AnalyticsKey.SchemaVersion("0.1.0")
    @JvmField
    val event = EventName.CustomerFacingServiceError
    @JvmField
    val errorDetails = AnalyticsKey.Errors(errors.map(ErrorObject.CustomerFacingError::convertToObject))
}
