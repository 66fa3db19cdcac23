/*
 * Holds the data behind each in-store map screen state as an immutable sealed hierarchy: a start
 * state, a shopping list state and a search state. Each subclass hands its product lists and
 * drawer state up to the base class. Only MapSearchState forwards a CTA flag; the other states
 * leave showSearchCardCTA false. The start and search states add nothing of their own beyond the
 * base fields. The shopping list state also carries the available lists, the selected list and a
 * flag-and-text sort pair. The companion builds search states from search responses.
 */
package com.taltelin.mobile.instore.map.models

import com.taltelin.mobile.home.search.model.EmpathyClickEvent
import com.taltelin.mobile.shoppinglist.domain.ShoppingList

/** Class to store data for each map state.
 * @property mappedItems An unordered list of products that have mapping data.
 * @property sortItems A sorted list of products that have mapping data.
 * @property drawerState The state the drawer should be in for this map state.
 * @property showSearchCardCTA Whether the in-store search CTA card should be shown.
 */
sealed class InStoreMapStateData(val mappedItems: List<InStoreProduct>, val sortItems: List<InStoreProduct>, val drawerState: DrawerState = DrawerState.QuickOptions(""), val showSearchCardCTA: Boolean = false) {

    /**
     * Represents the StartState, before any user action has been made.
     * @property drawerState The state the drawer should be in.
     * @property mappedItems A list of products that have associated
     * mapping data, empty by default.
     * @property sortItems A sorted list of [mappedItems], empty by default.
     */
    class MapStartState(
        drawerState: DrawerState,
        mappedItems: List<InStoreProduct> = listOf(),
        sortItems: List<InStoreProduct> = listOf()
    ) : InStoreMapStateData(mappedItems, sortItems, drawerState)

    /** Class to represent the ShoppingList State
     * @property shoppingLists List of shopping lists for menu drawer
     * @property selectedShoppingList Holds the most recently selected shopping list
     * @property mappedItems An unordered list of products that have associated
     * mapping data from one shopping list.
     * @property drawerState The state the drawer should be in.
     */
    class MapShoppingListState(val shoppingLists: List<ShoppingList> = listOf(), val selectedShoppingList: ShoppingList? = null, val sortInformation: Pair<Boolean, String> =  false.to(""), drawerState: DrawerState,
                                        mappedItems: List<InStoreProduct> = listOf(), sortItems: List<InStoreProduct> = listOf()) : InStoreMapStateData(mappedItems, sortItems, drawerState)

    /** Class to represent the Search State
     * @property searchTerm The term used to perform the search.
     * @property productSearchId The product search id associated with the search.
     * @property empathyClickEvent The Object that allows the state to analytically represent a single
     * user search interaction.
     * @property drawerState The state the drawer should be in.
     * @property showCardCTA If true, allows the search CTA card to show.
     * @property mappedItems An unordered list of products that have associated
     * mapping data.
     */
    class MapSearchState(
        val searchTerm: String = "",
        val productSearchId: String = "",
        val empathyClickEvent: EmpathyClickEvent? = null,
        showCardCTA: Boolean = false,
        drawerState: DrawerState,
        mappedItems: List<InStoreProduct> = listOf(),
        sortItems: List<InStoreProduct> = listOf()
    ) : InStoreMapStateData(
        mappedItems, sortItems,
        drawerState, showCardCTA
    )

    /**
     * The factory method lives here so callers can create a search state from a response without
     * choosing the drawer state themselves.
     */
    companion object {
        /** Creates a MapSearchState with the search drawer state from the searched products. */
        fun buildMapSearchFromResponse(
            searchTerm: String,
            mappedItems: List<InStoreProduct>,
            productSearchId: String,
            empathyClickEvent: EmpathyClickEvent?,
            showCardCTA: Boolean
        ): MapSearchState {
            // The drawer is always DrawerState.Search. sortItems is not passed, so it stays an
            // empty list even when mappedItems holds results. For example, three mapped products
            // give mappedItems of size 3 and sortItems of size 0.
            return MapSearchState(
                searchTerm, productSearchId, empathyClickEvent, showCardCTA, DrawerState.Search,
                mappedItems
            )
        }
    }
}
