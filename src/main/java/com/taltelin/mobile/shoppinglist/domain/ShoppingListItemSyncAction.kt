/*
 * Maps integer sync codes to sync actions for list items; fromInt throws NullPointerException for
 * any code outside 0 to 3.
 */
package com.taltelin.mobile.shoppinglist.domain

/**
 * Sync action on list sync-ed items
 */
enum class ShoppingListItemSyncAction(val value: Int) {
    SYNCED(0),
    UPDATE(1),
    ADD(2),
    DELETE(3);

    companion object {
        private val map = values().associateBy(ShoppingListItemSyncAction::value)

        /**
         * Enum factory
         */
        fun fromInt(type: Int): ShoppingListItemSyncAction = map[type]!!
    }
}
