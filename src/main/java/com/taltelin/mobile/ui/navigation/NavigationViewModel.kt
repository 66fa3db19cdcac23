/*
 * Turns Navigation's visible drawer and bottom bar entries into LiveData lists for the UI and
 * marks the selected entry in each. Every assignment to selectedNavigationItem writes through to
 * Navigation and rebuilds both lists, and init builds them once. The lists are delivered with
 * postValue, so they arrive asynchronously and only the latest pending list is seen. Launching a
 * bottom item runs the item's launch strategy, records it as selected on Navigation and sends
 * analytics.
 */
package com.taltelin.mobile.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.domain.LAFLiveData
import com.taltelin.mobile.ui.navigation.analytics.NavigationAnalytics
import com.taltelin.mobile.ui.navigation.bottom.BottomNavigation
import com.taltelin.mobile.ui.navigation.drawer.NavigationMenu
import javax.inject.Inject
import kotlin.properties.Delegates

public class NavigationViewModel @Inject constructor(
    private val navigation: Navigation,
    private val navigationAnalytics: NavigationAnalytics,
    private val lafSelectors: LAFSelectors,
    public val navigationMenuAction: NavigationMenuAction
) : ViewModel() {
    public val lafHeaderUpdatedLiveData: LiveData<LAFLiveData> = lafSelectors.lafHeaderUpdatedLiveData()

    /**
     * The starting value is read from Navigation; the observer fires on every assignment, even
     * when the new value equals the old one.
     */
    public var selectedNavigationItem: NavItem? by Delegates.observable(
        navigation.getSelectedNavItem()
    ) { _, _, newValue ->
        navigation.setSelectedNavItem(newValue)
        updateMenuRows()
    }

    private val _navigationMenuItems = MutableLiveData<List<MenuRow>>()
    public val navigationMenuItems: LiveData<List<MenuRow>> = _navigationMenuItems

    private val _bottomNavigationItems = MutableLiveData<List<Selectable<BottomNavigation.Item>>>()
    public val bottomNavigationItems: LiveData<List<Selectable<BottomNavigation.Item>>> = _bottomNavigationItems

    init {
        // The LiveData fields are declared above this block, so they already exist when it runs;
        // moving this block above them would leave them null here.
        updateMenuRows()
    }

    public fun setSelectedMenuItemId(
        id: String
    ) {
        // An unknown ID resolves to null, which clears the selection.
        selectedNavigationItem = navigation.itemById(id)
    }

    internal fun updateMenuRows() {
        _navigationMenuItems.postValue(
            navigation
                .visibleMenuItems
                .groupMenuRows()
        )

        _bottomNavigationItems.postValue(
            navigation.visibleBottomItems.map {
                // Selection is compared against Navigation's stored ID; it matches the property
                // because the observer writes through before it rebuilds.
                Selectable(
                    it,
                    it.id == navigation.getSelectedNavItem()?.id
                )
            }.sortedBy { it.it.rank }
        )
    }

    private fun List<NavigationMenu.Item>.groupMenuRows(): List<MenuRow> {
        // toSortedMap orders groups by their keys' natural order, and within each group items are
        // ordered by rank; for example, items in groups B and A produce header A, the A items,
        // header B, the B items and then the footer.
        val groups = groupBy { it.group }.toSortedMap()
        val menuItems = mutableListOf<MenuRow>()

        groups.forEach { entry ->
            menuItems.add(GroupHeader(entry.key))
            entry.value.sortedBy { it.rank }.forEach {
                menuItems.add(
                    NavigationItemRow(
                        item = it,
                        isSelected = (it.id == selectedNavigationItem?.id)
                    )
                )
            }
        }

        // The footer row is always appended last, even when no items are visible.
        menuItems.add(FooterRow(navigation.footer))

        return menuItems
    }

    /**
     * Causes the menu to completely refresh
     */
    public fun poke() {
        updateMenuRows()
    }

    public fun launchBottomItem(
        item: BottomNavigation.Item
    ) {
        item.launchStrategy.launch(
            item = item.navItem,
        )
        // This sets the selection on Navigation directly rather than through
        // selectedNavigationItem, so the lists are not rebuilt here and the property keeps its
        // earlier value until it is next assigned.
        navigation.setSelectedNavItem(item)
        navigationAnalytics.sendBottomBarNavigationAnalytics(item)
    }
}
