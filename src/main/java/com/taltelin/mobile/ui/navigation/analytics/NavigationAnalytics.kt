/*
 * Defines how navigation taps are reported to analytics, for both the menu and the bottom bar, and
 * builds the usage-context string sent with each event. The menu helper takes the item's explicit
 * analytics title when it has one. Otherwise it falls back to the item's localized title,
 * lowercased. Either way it prefixes the item's group header. The bottom-bar helper only
 * lowercases the localized title, so its result can change with the device language.
 */
package com.taltelin.mobile.ui.navigation.analytics

import android.content.Context
import com.taltelin.mobile.ui.navigation.bottom.BottomNavigation
import com.taltelin.mobile.ui.navigation.drawer.NavigationMenu
import java.util.Locale

/**
 * The navigation analytics interface to be defined. Both Bottom Bar Navigation actions and Menu
 * Navigation actions have analytics.
 */
interface NavigationAnalytics {
    /**
     * Send a menu navigation analytics event. Implementations should do this in a non blocking
     * (asynchronous) way.
     */
    fun sendHamburgerNavigationAnalytic(item: NavigationMenu.Item)

    /**
     * Send Navigation bottom bar analytics. These should be done in a non blocking (asynchronous)
     * way.
     *
     * @param item The item selected and being navigated to. These are the same items in
     * [BottomNavigation].
     */
    fun sendBottomBarNavigationAnalytics(item: BottomNavigation.Item)

    /**
     * Both helpers need a Context only to resolve string resources, so the strings they produce
     * follow the current locale.
     */
    companion object {
        /**
         * Build the context string to be passed up to analytics based on the string context r.
         *
         * @param context The context that is needed to get the strings of the item. This is needed
         * because the string resources cannot be dereferenced without a context as in theory they
         * change based on locale.
         * @param item The navigation menu item to build the analytics from.
         *
         * @return the constructed analytic string
         */
        fun buildUsageContext(context: Context, item: NavigationMenu.Item): String {
            // An explicit analyticsTitle is used exactly as given and is not lowercased. Only the
            // resource fallback is lowercased, using the default locale.
            val analyticString = item.analyticsTitle
                ?: context.getString(item.titleRes)
                    .lowercase(Locale.getDefault())
            // The group header and title are joined with an underscore. For example, a header
            // "shop" and a title "Coupons" give "shop_coupons".
            return "${item.group.analyticHeader}_$analyticString"
        }

        /**
         * Build the context string to be passed up to analytics based on the string r.
         *
         * @param context The context that is needed to get the strings of the item. This is
         * needed because the string resources cannot be dereferenced without a
         * context as in theory they change based on locale.
         * @param item The BottomNavigation menu item to build the analytics from.
         *
         * @return the constructed analytic string
         */
        fun buildUsageContext(context: Context, item: BottomNavigation.Item) =
            context.getString(item.titleRes).lowercase(Locale.getDefault())
    }
}
