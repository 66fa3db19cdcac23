package com.taltelin.mobile.ui.navigation

import com.taltelin.mobile.ui.navigation.drawer.Footer
import com.taltelin.mobile.ui.navigation.drawer.NavigationMenu

/**
 * One row of the navigation drawer: a group header, an item, or the footer.
 */
sealed class MenuRow

data class GroupHeader(val group: NavigationMenu.Group) : MenuRow()

data class NavigationItemRow(val item: NavigationMenu.Item, val isSelected: Boolean) : MenuRow()

data class FooterRow(val footer: Footer) : MenuRow()
