/*
 * A screen of a feature onboarding: it hands the actions its taps raise to [listener], which the
 * pager's adapter assigns. A host WithAnalytics names the page its analytics report.
 */
package com.taltelin.mobile.coupon.onboarding.view

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.coupon.onboarding.model.FeatureOnboardingAction

interface FeatureOnboardingHost {
    var listener: (FeatureOnboardingAction) -> Unit

    interface WithAnalytics : FeatureOnboardingHost {
        val pageName: AnalyticsPageName
    }
}
