package com.taltelin.mobile.ui.navigation.bottom

import com.taltelin.mobile.ui.navigation.NavItem
import com.taltelin.mobile.ui.navigation.VisibilityPolicy

/**
 * The entries of the bottom navigation, each naming its [NavItem] by id.
 */
class BottomNavigation(val items: List<ProtoItem>) {

    /**
     * A bottom navigation entry before it is joined with its navigation item.
     */
    class ProtoItem(
        val navItemId: String,
        val rank: Int,
        val visibilityPolicy: VisibilityPolicy = VisibilityPolicy.Always,
        val badgeStrategy: BadgeStrategy = BadgeStrategy.None
    ) {
        fun toBottomNavItem(item: NavItem): Item = Item(item, rank, visibilityPolicy, badgeStrategy)
    }

    /**
     * A bottom navigation entry: its navigation item, its place, when it shows and its badge.
     */
    class Item(
        val navItem: NavItem,
        val rank: Int,
        val visibilityPolicy: VisibilityPolicy,
        val badgeStrategy: BadgeStrategy
    ) : NavItem by navItem

    /**
     * The badge of an entry (a count, for example), read when the entry is bound.
     */
    interface BadgeStrategy {
        val isShown: Boolean
        suspend fun getText(): String
        suspend fun getContentDescription(): String

        /** No badge. */
        object None : BadgeStrategy {
            override val isShown: Boolean = false
            override suspend fun getText(): String = ""
            override suspend fun getContentDescription(): String = ""
        }
    }
}
