/*
 * Sends usage analytics for the OptUP nutrition scorecard screen through the injected
 * BannerAnalytics. Each public method builds one scenario object inside a lambda passed to
 * sendScenario. All three tag their event with the same page, Products.NutritionScorecardOptUp, so
 * events from this screen group together. The class holds no state of its own, so calls can come
 * in any order.
 */
package com.taltelin.mobile.optup.analytics

import com.taltelin.analytics.BannerAnalytics
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InfoViewed
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.InitAppScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateExitApp
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateScenario
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ViewInfoComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ViewInfoScenario
import javax.inject.Inject

class OptUPAnalytics @Inject constructor(private val bannerAnalytics: BannerAnalytics) {

    /**
     * The caller's usageText becomes a custom usage context, and the event is marked as staying
     * inside the app.
     */
    fun sendStartNavigationAnalytics(usageText: String) {
        bannerAnalytics.sendScenario {
            StartNavigateScenario(
                AnalyticsPageName.Products.NutritionScorecardOptUp,
                ComponentName.OptupInsights,
                UsageContext.Custom(usageText),
                StartNavigateExitApp.IsNotLeavingApp
            )
        }
    }

    /**
     * score and orders go unchanged into the OptupScorecard info payload.
     */
    fun sendViewInfoAnalytics(score: Int, orders: Int) {
        bannerAnalytics.sendScenario {
            ViewInfoScenario(
                AnalyticsPageName.Products.NutritionScorecardOptUp,
                ViewInfoComponentName.OptupInsights,
                InfoViewed.OptupScorecard(score, orders)
            )
        }
    }

    fun sendInitAppAnalytics() {
        bannerAnalytics.sendScenario {
            InitAppScenario(AnalyticsPageName.Products.NutritionScorecardOptUp)
        }
    }
}
