/*
 * Defines the actions the cash back awareness onboarding can raise, each a singleton fixing
 * whether the action closes the onboarding. The actions that also implement WithAnalytics turn a
 * page name into an analytics scenario: the first step starts a flow, the second continues it, and
 * viewing deals completes it. Exit closes the onboarding without building any scenario.
 */
package com.taltelin.mobile.coupon.onboarding.model

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.CompleteFlowComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.CompleteFlowScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ContinueFlowComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ContinueFlowScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartFlowComponent
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartFlowScenario

/**
 * closeOnboarding defaults to false, so only actions that pass true end the onboarding.
 */
sealed class CashBackAwarenessOnboardingAction(
    override val closeOnboarding: Boolean = false
) : FeatureOnboardingAction {
    object NextOne :
        CashBackAwarenessOnboardingAction(),
        FeatureOnboardingAction.WithAnalytics {

        override fun createScenario(pageName: AnalyticsPageName) =
            StartFlowScenario(
                pageName,
                StartFlowComponent.Onboarding
            )
    }

    object NextTwo :
        CashBackAwarenessOnboardingAction(),
        FeatureOnboardingAction.WithAnalytics {
        override fun createScenario(pageName: AnalyticsPageName) =
            ContinueFlowScenario(
                pageName,
                ContinueFlowComponentName.Onboarding
            )
    }
    /**
     * Closes the onboarding but does not implement WithAnalytics, so it has no scenario to report.
     */
    object Exit :
        CashBackAwarenessOnboardingAction(
            closeOnboarding = true
        )
    /**
     * Both closes the onboarding and reports a completed flow.
     */
    object ViewCashBackDeals :
        CashBackAwarenessOnboardingAction(
            closeOnboarding = true
        ),
        FeatureOnboardingAction.WithAnalytics {
            override fun createScenario(pageName: AnalyticsPageName) =
                CompleteFlowScenario(
                    pageName,
                    CompleteFlowComponent.Onboarding
                )
        }
}
