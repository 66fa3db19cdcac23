/*
 * Reads any kind of shopping list item from a cursor row. The itemType column picks the
 * type-specific reader, which builds the item, and the fields common to all items are then copied
 * onto it from named columns.
 */
package com.taltelin.mobile.shoppinglist.sql

import android.database.Cursor

import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.provider.util.CursorReader
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType

/**
 * Utility for reading ShoppingListItems of all types from a cursor
 */
open class ShoppingListItemCursorReader<T : ShoppingListItem> : CursorReader<T> {
    override fun readFromCursor(cursor: Cursor): T {

        //Use the item type field to get the correct cursor reader
        val itemType = ShoppingListItemType.valueOf(CursorHelper.getString(cursor, "itemType"))
        // The when needs no else because it covers every ShoppingListItemType; valueOf above
        // throws for a stored string that matches no constant.
        val item: ShoppingListItem = when (itemType) {
            ShoppingListItemType.FREEFORM -> FreeformShoppingListItemCursorReader().readFromCursor(cursor)
            ShoppingListItemType.PRODUCT -> ProductShoppingListItemCursorReader().readFromCursor(cursor)
            ShoppingListItemType.WEEKLY_AD -> WeeklyAdShoppingListItemCursorReader().readFromCursor(cursor)
        }

        // The id is taken from column index 0 rather than by name, so the query's first column
        // must hold it.
        item.id = cursor.getInt(0)
        item.listId = CursorHelper.getLong(cursor, "listId")
        // These values overwrite what the type-specific readers set, such as the freeform reader's
        // quantity of 1 and the null syncAction.
        item.quantity = CursorHelper.getInt(cursor, "quantity")
        item.specialInstructions = CursorHelper.getString(cursor, "specialInstructions")
        item.itemReferenceId = CursorHelper.getString(cursor, "itemReferenceId")
        item.isChecked = CursorHelper.getBoolean(cursor, "checkedStatus")
        item.syncAction = ShoppingListItemSyncAction.fromInt(CursorHelper.getInt(cursor, "syncAction"))
        item.listItemId = CursorHelper.getString(cursor, "listItemId")

        // The cast is unchecked: the item's concrete type comes from the row's itemType, not from
        // T.
        return item as T
    }
}
