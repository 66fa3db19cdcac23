/*
 * Turns one cursor row into a WeeklyAdShoppingListItem by first running WeeklyAdItemCursorReader
 * on that same row. When that read yields no title, it builds a replacement WeeklyAdItem from the
 * cache table's columns, keeping the ids, flags, relevance score and dates from the first read.
 */
package com.taltelin.mobile.shoppinglist.sql

import android.database.Cursor

import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem
import com.taltelin.mobile.weeklyads.sql.WeeklyAdItemCursorReader

class WeeklyAdShoppingListItemCursorReader : ShoppingListItemCursorReader<WeeklyAdShoppingListItem>() {

    /**
     * One reader instance is reused for every row this reader handles.
     */
    private val weeklyAdItemCursorReader = WeeklyAdItemCursorReader()

    override fun readFromCursor(cursor: Cursor): WeeklyAdShoppingListItem {
        val baseResults = weeklyAdItemCursorReader.readFromCursor(cursor)

        // No title from the weekly ad tables: rebuild the item from the cached columns
        val itemToReturn = if (baseResults.title == null) {
            // This branch needs the cursor to carry the cache columns; identifiers, flags,
            // relevance and dates still come from baseResults.
            WeeklyAdItem(
                baseResults.itemId,
                "",
                "",
                baseResults.circularId,
                CursorHelper.getString(cursor, ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_NAME),
                "",
                CursorHelper.getLong(cursor, ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_CATEGORY_ID),
                CursorHelper.getString(cursor, ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_CATEGORY_NAME),
                CursorHelper.getString(cursor, ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_IMAGE_URL),
                CursorHelper.getString(cursor, ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_THUMB_URL),
                null,
                null,
                baseResults.isCanBeAddedToList,
                baseResults.isFeaturedItem,
                baseResults.relevanceScore,
                baseResults.startDate,
                baseResults.endDate,
                null
            )
        } else {
            baseResults
        }

        // Only weeklyAdItem is passed, so no other field of the result is read from this cursor.
        return WeeklyAdShoppingListItem(weeklyAdItem = itemToReturn)
    }
}
