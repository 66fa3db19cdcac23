/*
 * Builds one ShoppingList from the cursor's current row. It reads the local _id, the list id,
 * name, last and next sync dates, the sync-in-progress, default and active flags and the item
 * count, each by column name.
 */
package com.taltelin.mobile.shoppinglist.sql

import android.database.Cursor

import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.provider.util.CursorReader
import com.taltelin.mobile.shoppinglist.domain.ShoppingList

/**
 * Utility for reading [ShoppingList] objects from a cursor
 */
class ShoppingListCursorReader : CursorReader<ShoppingList> {
    override fun readFromCursor(cursor: Cursor): ShoppingList {
        val rowId = CursorHelper.getLong(cursor, "_id")
        val id = CursorHelper.getString(cursor, ShoppingListSQLSchema.SHOPPING_LIST_ID)
        val name = CursorHelper.getString(cursor, ShoppingListSQLSchema.SHOPPING_LIST_NAME)
        val lastUpdated = CursorHelper.getDate(cursor, ShoppingListSQLSchema.SHOPPING_LIST_LAST_SYNC)
        val nextSync = CursorHelper.getDate(cursor, ShoppingListSQLSchema.SHOPPING_LIST_NEXT_SYNC)
        val syncInProgress = CursorHelper.getBoolean(cursor, ShoppingListSQLSchema.SHOPPING_LIST_SYNC_IN_PROGRESS)
        val isDefault = CursorHelper.getBoolean(cursor, ShoppingListSQLSchema.SHOPPING_LIST_DEFAULT_LIST)
        val isActive = CursorHelper.getBoolean(cursor, ShoppingListSQLSchema.SHOPPING_LIST_ACTIVE_LIST)
        val itemCount = CursorHelper.getInt(cursor, ShoppingListSQLSchema.SHOPPING_LIST_ITEM_COUNT)
        // The arguments are positional and their order differs from the read order: isDefault and
        // itemCount come before rowId, syncInProgress and isActive. They must follow
        // ShoppingList's parameter order whenever columns change.
        return ShoppingList(id, name, lastUpdated, nextSync, isDefault, itemCount, rowId, syncInProgress, isActive)
    }
}
