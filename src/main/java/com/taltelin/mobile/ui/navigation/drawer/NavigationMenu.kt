package com.taltelin.mobile.ui.navigation.drawer

import androidx.annotation.StringRes
import com.taltelin.mobile.ui.navigation.NavItem
import com.taltelin.mobile.ui.navigation.VisibilityPolicy

/**
 * The entries of the navigation drawer, each naming its [NavItem] by id, and the drawer's footer.
 */
class NavigationMenu(
    val items: List<ProtoItem>,
    val footer: Footer
) {
    /**
     * A section of the drawer; sections are shown in [rank] order under their title.
     */
    data class Group(
        val rank: Int,
        @StringRes val titleRes: Int,
        val analyticHeader: String
    ) : Comparable<Group> {
        override fun compareTo(other: Group): Int = rank.compareTo(other.rank)
    }

    /**
     * A drawer entry before it is joined with its navigation item.
     */
    class ProtoItem(
        val navItemId: String,
        val group: Group,
        val rank: Int,
        val visibilityPolicy: VisibilityPolicy = VisibilityPolicy.Always,
        val analyticsTitle: String? = null
    ) {
        fun toNavigationMenuItem(item: NavItem): Item = Item(item, group, rank, visibilityPolicy, analyticsTitle)
    }

    /**
     * A drawer entry: its navigation item and where and when the drawer shows it.
     */
    class Item(
        val navItem: NavItem,
        val group: Group,
        val rank: Int,
        val visibilityPolicy: VisibilityPolicy,
        val analyticsTitle: String?
    ) : NavItem by navItem
}
