/*
 * Holds the injected set of navigation items and, at construction, checks that their IDs are
 * unique and that every drawer menu entry and bottom bar entry refers to an existing item. It then
 * resolves those entries against their items to expose the visible ones, offers lookups by ID or
 * URL slug, and keeps the selected item's ID in the shared SelectedNavigationItem. Construction
 * also publishes the instance to the companion INSTANCE field, so that field is initialized only
 * once a Navigation has been built.
 */
package com.taltelin.mobile.ui.navigation

import com.taltelin.mobile.ui.navigation.bottom.BottomNavigation
import com.taltelin.mobile.ui.navigation.drawer.Footer
import com.taltelin.mobile.ui.navigation.drawer.NavigationMenu
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public open class Navigation @Inject constructor(
    private val navigationItems: Set<@JvmSuppressWildcards NavItem>,
    private val selectedNavigationItem: SelectedNavigationItem,
    private val navigationMenu: NavigationMenu,
    private val bottomNavigation: BottomNavigation
) {
    public val footer: Footer

    init {
        // Groups items by ID and reports the first ID of every group larger than one; for example,
        // items with IDs a, b, a give [a].
        val duplicates = navigationItems.groupBy { it.id }.filter { it.value.size > 1 }.map { it.value[0].id }
        require(duplicates.isEmpty()) {
            "Navigation items must not contain items with duplicate IDs.  Duplicates: $duplicates"
        }

        // This check and the next one let visibleMenuItems and visibleBottomItems call first
        // without hitting NoSuchElementException.
        require(navigationMenu.items.all { menuItem -> navigationItems.any { it.id == menuItem.navItemId } }) {
            "Not all menu items have a corresponding navigation item!"
        }

        require(bottomNavigation.items.all { menuItem -> navigationItems.any { it.id == menuItem.navItemId } }) {
            "Not all bottom nav items have a corresponding navigation item!"
        }

        // Runs only after every require has passed, so a Navigation that fails validation is never
        // published.
        @Suppress("DEPRECATION")
        INSTANCE = this

        footer = navigationMenu.footer
    }

    /**
     * Recomputed on every read, so a change in visibility shows up on the next access; filtering
     * uses the policy of the converted menu item.
     */
    public val visibleMenuItems: List<NavigationMenu.Item> get() = navigationMenu.items.map {
        it.toNavigationMenuItem(item = navigationItems.first { navigationItem -> navigationItem.id == it.navItemId })
    }.filter {
        it.visibilityPolicy.visible
    }

    public val visibleBottomItems: List<BottomNavigation.Item> get() = bottomNavigation.items.map {
        it.toBottomNavItem(item = navigationItems.first { navigationItem -> navigationItem.id == it.navItemId })
    }.filter {
        it.visibilityPolicy.visible
    }

    public fun getSelectedNavItem(): NavItem? {
        return itemById(selectedNavigationItem.id)
    }

    public fun setSelectedNavItem(item: NavItem?) {
        selectedNavigationItem.id = item?.id
    }

    /**
     * Because init rejects duplicate IDs, at most one item can match here.
     */
    public open fun itemById(id: String?): NavItem? {
        return navigationItems.firstOrNull { it.id == id }
    }

    public open fun itemByUrlSlug(slug: String?): NavItem? {
        // The slug comparison ignores case, and the first item in set iteration order wins.
        return navigationItems.firstOrNull { it.urlSlug.equals(slug, ignoreCase = true) }
    }

    public companion object {
        /**
         * Avoid using this companion instance if at all possible.  Inject a [Navigation] instead.
         */
        @Deprecated(
            "Avoid using this companion instance if at all possible.  Inject a Navigation instead."
        )
        public lateinit var INSTANCE: Navigation
    }
}
