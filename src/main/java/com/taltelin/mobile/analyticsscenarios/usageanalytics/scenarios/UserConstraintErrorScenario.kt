/*
 * Describes errors the user ran into by what they entered or chose (not by a failing service): the
 * component and page where they saw them and the errors, flattened to maps.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects.ErrorObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

data class UserConstraintErrorScenario(
    @JvmField val componentName: ComponentName,
    @JvmField val errorPageName: AnalyticsPageName,
    val errors: List<ErrorObject.UserConstraint>
) : Scenario {
    @JvmField
    val version = AnalyticsKey.SchemaVersion("0.1.0")
    @JvmField
    val event = EventName.UserConstraintError
    @JvmField
    val errorDetails = AnalyticsKey.Errors(errors.map(ErrorObject.UserConstraint::convertToObject))
}
