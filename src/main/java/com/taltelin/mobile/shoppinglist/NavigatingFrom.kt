package com.taltelin.mobile.shoppinglist

/**
 * Where the user came to the shopping list from: the navigation menu, the list/map tab switch or
 * the in-store map.
 */
sealed class NavigatingFrom {
    object FromMenu : NavigatingFrom()
    object FromTabChange : NavigatingFrom()
    object FromInStoreMap : NavigatingFrom()
}
