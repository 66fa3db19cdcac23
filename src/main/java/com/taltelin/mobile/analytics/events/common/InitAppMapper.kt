/*
 * Tells which analytics page a screen is, for the init-app scenario that the application's
 * lifecycle callbacks send when a screen starts: activities by their simple class name, fragments
 * by their fully qualified class name. A screen that is not listed is not tracked.
 */
package com.taltelin.mobile.analytics.events.common

import android.app.Activity
import androidx.fragment.app.Fragment
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName

object InitAppMapper {

    private val activityPages: Map<String, AnalyticsPageName> = mapOf(
        "HomeActivity" to AnalyticsPageName.HomePages.Home,
        "CartActivity" to AnalyticsPageName.CartAndList.Cart,
        "CartSortActivity" to AnalyticsPageName.CartAndList.CartSort,
        "CircularsActivity" to AnalyticsPageName.WeeklyAd.WeeklyAdsList,
        "RecipesMainActivity" to AnalyticsPageName.Menubar.Recipes
    )

    private val fragmentPages: Map<String, AnalyticsPageName> = mapOf(
        "com.taltelin.mobile.moreinfo.AboutFragment" to AnalyticsPageName.Settings.About,
        "com.taltelin.mobile.moreinfo.CreditsFragment" to AnalyticsPageName.Settings.Credits
    )

    /**
     * The page of the screen named [name]: an activity's page when [fragment] is null, else the
     * fragment's; null when the screen is not tracked.
     */
    fun getPageName(name: String, activity: Activity?, fragment: Fragment? = null): AnalyticsPageName? =
        if (fragment == null) activityPages[name] else fragmentPages[name]
}
