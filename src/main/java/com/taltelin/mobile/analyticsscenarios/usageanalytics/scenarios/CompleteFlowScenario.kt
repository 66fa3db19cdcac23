/*
 * Builds the complete-flow analytics scenario from a page and a CompleteFlowComponent: it copies
 * the component's name and the optional values the component reports; each stays null unless the
 * component sets it.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.AnalyticsKey
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.EventName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

data class CompleteFlowScenario(
    @JvmField val pageName: AnalyticsPageName,
    val componentName: CompleteFlowComponent
) : Scenario {

    @JvmField
    val version = AnalyticsKey.SchemaVersion(value = "0.1.0")

    @JvmField
    val event = EventName.CompleteFlow

    @JvmField
    val usage = UsageContext.CompleteFlow

    @JvmField
    val component: ComponentName = componentName.value

    @JvmField
    val paypalAvailable: AnalyticsKey.PaypalAvailable? =
        componentName.paypalAvailable?.let { AnalyticsKey.PaypalAvailable(value = it) }

    @JvmField
    val cashOutAvailable: AnalyticsKey.CashOutAvailable? =
        componentName.cashOutAvailable?.let { AnalyticsKey.CashOutAvailable(value = it) }

    @JvmField
    val cashOutAmount: AnalyticsKey.CashOutAmount? =
        componentName.cashOutAmount?.let { AnalyticsKey.CashOutAmount(value = it) }

    @JvmField
    val flowStepDescription: AnalyticsKey.FlowStepDescription? =
        componentName.flowStepDescription?.let { AnalyticsKey.FlowStepDescription(value = it.value) }

    /**
     * Set only for a verify-phone component, with the phone step it completed.
     */
    @JvmField
    val phoneType: AnalyticsObject.CompletePhoneType? =
        (componentName as? CompleteFlowComponent.VerifyPhone)?.phoneType
}
