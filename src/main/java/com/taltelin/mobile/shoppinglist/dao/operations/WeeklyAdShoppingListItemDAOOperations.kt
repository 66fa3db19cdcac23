/*
 * Keeps a cache row of weekly-ad details next to each weekly-ad shopping list item, linked by the
 * item's row id. insert writes the item through the base class, stores the new id on the item,
 * then writes the cache row. delete removes the item row and then any cache rows that reference
 * its id.
 */
package com.taltelin.mobile.shoppinglist.dao.operations

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.sql.ShoppingListWeeklyAdItemCacheSQLSchema

/**
 * Handle inserting extra weeklyAdItem data into ShoppingListWeeklyAdItemCacheSQLSchema.
 *
 * @param contentResolver ContentResolver
 */
class WeeklyAdShoppingListItemDAOOperations(contentResolver: ContentResolver) :
        ShoppingListItemDAOOperations(contentResolver) {

    override fun insert(item: ShoppingListItem): Long? {
        // The non-null assertion throws if the base insert returns null.
        val itemId: Long = super.insert(item)!!
        // This must run before createWeeklyAdCachedData because the cache row's REFERENCE_ID is
        // read from item.id. The caller's item also keeps the new id afterwards.
        item.id = itemId.toInt()
        createWeeklyAdCachedData(item)
        return itemId
    }

    override fun delete(item: ShoppingListItem) {
        super.delete(item)
        // This matches cache rows whose REFERENCE_ID equals this item's id. For example, id 42
        // gives REFERENCE_ID = '42', and no selection arguments are passed.
        val selection =
                ShoppingListWeeklyAdItemCacheSQLSchema.TABLE + "." +
                        ShoppingListWeeklyAdItemCacheSQLSchema.REFERENCE_ID + " = '" + item.id + "'"
        contentResolver.delete(uri(), selection, null)
    }

    private fun createWeeklyAdCachedData(item: ShoppingListItem) {
        contentResolver.insert(uri(), toWeeklyAdCachedContentValues(item))
    }

    private fun uri(): Uri {
        return ShoppingListWeeklyAdItemCacheSQLSchema.buildUri()
    }

    private fun toWeeklyAdCachedContentValues(item: ShoppingListItem): ContentValues {
        val values = ContentValues()
        values.put(ShoppingListWeeklyAdItemCacheSQLSchema.REFERENCE_ID, item.id)
        values.put(ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_NAME, item.name)
        values.put(ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_CATEGORY_ID, item.categoryId)
        values.put(ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_CATEGORY_NAME, item.categoryName)
        values.put(ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_IMAGE_URL, item.imageUrl)
        values.put(ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_THUMB_URL, item.thumbnailImageUrl)
        return values
    }
}
