/*
 * Builds the continue-flow analytics scenario from a page and a ContinueFlowComponentName: it
 * copies the component's name and, for the components that have one, the flow step it reached.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

data class ContinueFlowScenario(
    @JvmField val pageName: AnalyticsPageName,
    val componentName: ContinueFlowComponentName
) : Scenario {

    @JvmField
    val version = AnalyticsKey.SchemaVersion(value = "0.1.0")

    @JvmField
    val event = EventName.ContinueFlow

    @JvmField
    val usage = UsageContext.ContinueFlow

    @JvmField
    val component: ComponentName = componentName.value

    @JvmField
    val flowStepDescription: AnalyticsKey.FlowStepDescription? = when (componentName) {
        is ContinueFlowComponentName.CashOutPaypal -> componentName.flowStepDescription
        is ContinueFlowComponentName.CashOutShoppersCard -> componentName.flowStepDescription
        is ContinueFlowComponentName.ProfileWidget -> componentName.flowStepDescription
        is ContinueFlowComponentName.PayOnline -> componentName.flowStepDescription
        else -> null
    }?.let { AnalyticsKey.FlowStepDescription(value = it.value) }

    /**
     * Set only for a verify-phone component, with the phone step it continued with.
     */
    @JvmField
    val phoneType: AnalyticsObject.ContinuePhoneType? =
        (componentName as? ContinueFlowComponentName.VerifyPhone)?.phoneType
}
