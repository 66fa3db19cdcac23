package com.taltelin.mobile.shoppinglist.sql

import android.database.Cursor

import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.shoppinglist.domain.FreeformShoppingListItem

/**
 * Utility for reading freeform ShoppingListItems from a cursor
 */
class FreeformShoppingListItemCursorReader : ShoppingListItemCursorReader<FreeformShoppingListItem>() {
        /**
         * Quantity defaults to 1 here. The base reader overwrites quantity and the shared fields
         * after this returns.
         */
        override/* Get the name of the specific freeform item */ fun readFromCursor(cursor: Cursor): FreeformShoppingListItem {
            val name = CursorHelper.getString(cursor, FreeformListItemSQLSchema.NAME)
            return FreeformShoppingListItem(name = name, quantity = 1, syncAction = null)
        }

}
