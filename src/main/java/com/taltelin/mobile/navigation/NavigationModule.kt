package com.taltelin.mobile.navigation

import android.content.Context
import com.taltelin.mobile.ui.R
import com.taltelin.mobile.ui.navigation.LaunchStrategy
import com.taltelin.mobile.ui.navigation.NavItem
import com.taltelin.mobile.ui.navigation.bottom.BottomNavigation
import com.taltelin.mobile.ui.navigation.drawer.Footer
import com.taltelin.mobile.ui.navigation.drawer.NavigationMenu
import dagger.Module
import dagger.Provides

/**
 * The app's navigation: its destinations, the drawer menu and the bottom navigation.
 */
@Module
class NavigationModule {

    @Provides
    fun provideNavigationItems(context: Context): Set<@JvmSuppressWildcards NavItem> =
        destinations.map { (id, title, icon, activity) ->
            AppNavItem(id, id, title, icon, ActivityLaunchStrategy(context.applicationContext, activity))
        }.toSet()

    @Provides
    fun provideNavigationMenu(context: Context): NavigationMenu {
        val account = NavigationMenu.Group(1, R.string.main_nav_group_account, "account")
        val shop = NavigationMenu.Group(2, R.string.main_nav_group_shop, "shop")
        val help = NavigationMenu.Group(3, R.string.main_nav_group_help, "help")
        val groups = mapOf(
            HOME to account, MY_ACCOUNT to account, PURCHASE_HISTORY to account,
            WEEKLY_AD to shop, COUPONS to shop, REWARDS to shop, RECIPES to shop, CART to shop,
            LISTS to shop, PHARMACY to shop, STORES to shop,
            SETTINGS to help, FAQS to help, CUSTOMER_SERVICE to help, APP_FEEDBACK to help
        )
        val items = destinations.mapIndexed { rank, destination ->
            NavigationMenu.ProtoItem(destination.id, groups.getValue(destination.id), rank)
        }
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return NavigationMenu(items, Footer(versionName))
    }

    @Provides
    fun provideBottomNavigation(): BottomNavigation = BottomNavigation(
        listOf(HOME, WEEKLY_AD, COUPONS, CART, LISTS).mapIndexed { rank, id -> BottomNavigation.ProtoItem(id, rank) }
    )

    private data class Destination(val id: String, val titleRes: Int, val iconResource: Int, val activity: String)

    private class AppNavItem(
        override val id: String,
        override val urlSlug: String,
        override val titleRes: Int,
        override val iconResource: Int,
        override val launchStrategy: LaunchStrategy
    ) : NavItem

    companion object {
        const val HOME = "home"
        const val MY_ACCOUNT = "myaccount"
        const val PURCHASE_HISTORY = "purchasehistory"
        const val WEEKLY_AD = "weeklyad"
        const val COUPONS = "coupons"
        const val REWARDS = "rewards"
        const val RECIPES = "recipes"
        const val CART = "cart"
        const val LISTS = "shoppinglist"
        const val PHARMACY = "pharmacy"
        const val STORES = "storelocator"
        const val SETTINGS = "settings"
        const val FAQS = "faqs"
        const val CUSTOMER_SERVICE = "customerservice"
        const val APP_FEEDBACK = "appfeedback"

        private val destinations = listOf(
            Destination(HOME, R.string.side_menu_home, R.drawable.ic_kb_nav_home, "com.taltelin.mobile.home.HomeActivity"),
            Destination(MY_ACCOUNT, R.string.side_menu_my_account, R.drawable.ic_myaccount_icon, "com.taltelin.mobile.myaccount.MyAccountFragmentActivity"),
            Destination(PURCHASE_HISTORY, R.string.side_menu_banner_purchase_history, R.drawable.ic_kb_nav_purchase_history, "com.taltelin.mobile.purchasehistory.list.PurchaseHistoryTabbedActivity"),
            Destination(WEEKLY_AD, R.string.side_menu_weekly_ad, R.drawable.ic_kb_nav_weekly_ad, "com.taltelin.mobile.circular.CircularsActivity"),
            Destination(COUPONS, R.string.side_menu_coupons, R.drawable.ic_kb_nav_coupons, "com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity"),
            Destination(REWARDS, R.string.side_menu_rewards, R.drawable.ic_kb_nav_rewards, "com.taltelin.mobile.loyalty.LoyaltyRewardsWebviewActivity"),
            Destination(RECIPES, R.string.side_menu_recipes, R.drawable.ic_kb_nav_recipes, "com.taltelin.mobile.recipes.ui.activity.RecipesMainActivity"),
            Destination(CART, R.string.side_menu_cart, R.drawable.ic_kb_nav_cart, "com.taltelin.mobile.cart.ui.cart.CartActivity"),
            Destination(LISTS, R.string.side_menu_lists, R.drawable.ic_kb_nav_list, "com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity"),
            Destination(PHARMACY, R.string.side_menu_pharmacy, R.drawable.ic_kb_nav_rx, "com.taltelin.mobile.pharmacy.home.PharmacyHomeActivity"),
            Destination(STORES, R.string.side_menu_stores, R.drawable.ic_kb_nav_location, "com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity"),
            Destination(SETTINGS, R.string.side_menu_settings, R.drawable.ic_kb_nav_settings, "com.taltelin.mobile.settings.SettingsFragmentActivity"),
            Destination(FAQS, R.string.side_menu_faqs, R.drawable.ic_kb_nav_faq, "com.taltelin.mobile.moreinfo.FaqFragmentActivity"),
            Destination(CUSTOMER_SERVICE, R.string.side_menu_customer_service, R.drawable.ic_kb_nav_customer_service, "com.taltelin.mobile.customerfeedback.CustomerServiceFragmentActivity"),
            Destination(APP_FEEDBACK, R.string.side_menu_app_feedback, R.drawable.ic_kb_nav_feedback, "com.taltelin.mobile.customerfeedback.AppFeedbackFragmentActivity")
        )
    }
}
