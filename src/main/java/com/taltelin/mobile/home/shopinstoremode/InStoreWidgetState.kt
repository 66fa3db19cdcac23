package com.taltelin.mobile.home.shopinstoremode

/**
 * What the home screen's shop-in-store banner shows: the in-store entry, in the form given, or
 * the way back out of store mode.
 */
sealed class InStoreWidgetState {
    data class StartInStore(val entryMode: InStoreEntryMode) : InStoreWidgetState()
    object ExitInStore : InStoreWidgetState()
}
