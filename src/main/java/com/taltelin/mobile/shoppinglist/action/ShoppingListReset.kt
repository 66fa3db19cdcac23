package com.taltelin.mobile.shoppinglist.action

/**
 * Removes the user's shopping lists from the device (on sign-out).
 */
interface ShoppingListReset {
    suspend fun removeAllLists()

    /** Blocks the calling thread: not for the main thread. */
    fun removeAllListsSynchronously()
}
