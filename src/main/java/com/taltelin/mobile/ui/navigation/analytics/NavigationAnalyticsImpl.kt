package com.taltelin.mobile.ui.navigation.analytics

import android.content.Context
import com.taltelin.analytics.BannerAnalytics
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.UsageContext
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateExitApp
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.StartNavigateScenario
import com.taltelin.mobile.ui.navigation.bottom.BottomNavigation
import com.taltelin.mobile.ui.navigation.drawer.NavigationMenu
import javax.inject.Inject

/**
 * Sends a start-navigate scenario for each item picked in the drawer (the menu bar) or the bottom
 * navigation, with the usage context that [NavigationAnalytics] builds for it.
 */
class NavigationAnalyticsImpl @Inject constructor(
    private val context: Context,
    private val bannerAnalytics: BannerAnalytics
) : NavigationAnalytics {

    override fun sendHamburgerNavigationAnalytic(item: NavigationMenu.Item) {
        bannerAnalytics.sendScenario {
            StartNavigateScenario(
                AnalyticsPageName.Menubar.More,
                ComponentName.Menubar,
                UsageContext.Custom(NavigationAnalytics.buildUsageContext(context, item)),
                StartNavigateExitApp.IsNotLeavingApp
            )
        }
    }

    override fun sendBottomBarNavigationAnalytics(item: BottomNavigation.Item) {
        bannerAnalytics.sendScenario {
            StartNavigateScenario(
                AnalyticsPageName.Menubar.BottomNavigation,
                ComponentName.BottomNavigation,
                UsageContext.Custom(NavigationAnalytics.buildUsageContext(context, item)),
                StartNavigateExitApp.IsNotLeavingApp
            )
        }
    }
}
