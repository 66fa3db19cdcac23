/*
 * Names for in-store Firebase analytics events. STORE is the parameter key that
 * InStoreFirebaseAnalytic uses. Private parts build the longer names, so SHOW_MAP_SEARCH is
 * "Map_Shown_Search" and SHOW_MAP_LIST is "Map_Shown_Shopping List".
 */
package com.taltelin.mobile.instore.utils

object InStoreFirebaseAnalyticsConstants {

    /**
     * Firebase analytics event identifiers.
     */
    const val STORE: String = "store"
    private const val SHOPPING_LIST: String = "Shopping List"
    private const val SEARCH: String = "Search"
    const val PDP: String = "PDP"

    const val ENTER_IN_STORE: String = "InStore_Trigger"
    const val MAP_ENTER: String = "Map_Enter"
    const val MAP_SEARCH: String = "Map_Search"
    const val MAP_LOAD_ERROR: String = "Map_Load_Error"

    private const val SHOW_MAP: String = "Map_Shown"
    const val SHOW_MAP_SEARCH: String = "${SHOW_MAP}_$SEARCH"
    const val SHOW_MAP_LIST: String = "${SHOW_MAP}_$SHOPPING_LIST"
}
