/*
 * Describes service errors the customer did not see: each error flattened to a map and reported
 * under "errors", with a fixed schema version and event.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.ErrorObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

data class NonCustomerFacingServiceErrorScenario(
    val errors: List<ErrorObject.NonCustomerFacingError>
) : Scenario {
    @JvmField
    val version = AnalyticsKey.SchemaVersion("0.1.0")
    @JvmField
    val event = EventName.NonCustomerFacingServiceError
    @JvmField
    val errorDetails = AnalyticsKey.Errors(errors.map(ErrorObject.NonCustomerFacingError::convertToObject))
}
