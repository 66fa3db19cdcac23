/*
 * Builds the start-flow analytics scenario from a page and a StartFlowComponent: it copies the
 * component's name and derives optional fields from the component's subtype. Each optional field
 * is null unless the component is the matching kind.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

/**
 * Only pageName and componentName take part in the data class's equals and copy; the body fields
 * are recomputed from componentName for each instance.
 */
data class StartFlowScenario(
    @JvmField val pageName: AnalyticsPageName,
    val componentName: StartFlowComponent
) : Scenario {

    @JvmField
    val version = AnalyticsKey.SchemaVersion(value = "0.1.2")

    @JvmField
    val event = EventName.StartFlow

    @JvmField
    val usage = UsageContext.StartFlow

    @JvmField
    val component: ComponentName = componentName.value

    /**
     * This is set only for a VerifyPhone component; the is check smart-casts componentName so
     * phoneNumberExists can be read.
     */
    @JvmField
    val phoneNumberExists: AnalyticsObject.StartFlowVerifyPhone? =
        if (componentName is StartFlowComponent.VerifyPhone) {
            componentName.phoneNumberExists
        } else {
            null
        }

    /**
     * This is wrapped only when the component reports a value; otherwise it stays null.
     */
    @JvmField
    val paypalAvailable: AnalyticsKey.PaypalAvailable? =
        componentName.paypalAvailable?.let { AnalyticsKey.PaypalAvailable(value = it) }

    /**
     * This is set only for StatusTracker, carrying the value of its flowStepDescription.
     */
    @JvmField
    val flowStepDescription: AnalyticsKey.FlowStepDescription? =
        if (componentName is StartFlowComponent.StatusTracker) {
            AnalyticsKey.FlowStepDescription(value = componentName.flowStepDescription.value)
        } else {
            null
        }
}
