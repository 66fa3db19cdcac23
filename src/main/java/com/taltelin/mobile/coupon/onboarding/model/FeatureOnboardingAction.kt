/*
 * An action raised by a screen of a feature onboarding; closeOnboarding tells whether it ends the
 * feature's onboarding. An action WithAnalytics also builds the scenario reported for it.
 */
package com.taltelin.mobile.coupon.onboarding.model

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario

interface FeatureOnboardingAction {
    val closeOnboarding: Boolean

    interface WithAnalytics {
        /** The scenario reported when this action is raised on the page [pageName]. */
        fun createScenario(pageName: AnalyticsPageName): Scenario
    }
}
