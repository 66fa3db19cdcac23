package com.taltelin.mobile.shoppinglist.dao.operations

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema
import com.taltelin.mobile.shoppinglist.sql.ShoppingListWeeklyAdItemCacheSQLSchema

/**
 * Delegate shoppingListItem operations for the ShoppingListItemDAO to allow our ShoppingListItem to
 * operate as Parent or Child SQL operations.
 *
 * @param contentResolver ContentResolver
 */
open class ShoppingListItemDAOOperations(val contentResolver: ContentResolver) {

    /**
     * Remove the shoppingListItem from the database.
     *
     * @param item Shopping List Item.
     */
    open fun delete(item: ShoppingListItem) {
        // Rows are matched on the item's id alone, so the item must already carry its database id.
        val uri: Uri = ShoppingListItemSQLSchema.buildShoppingListItemsUriForChange()
        val criteria: ShoppingListItemDAO.FilterCriteria =
                ShoppingListItemDAO.FilterCriteria(rowId = item.id.toLong())
        contentResolver.delete(uri, criteria.asSelection(), criteria.getSelectionArgs())
    }

    /**
     * Adds the given ShoppingListItem to the database.
     *
     * @param item ShoppingListItem entity to be added.
     * @return Long id of added item based on what is in the database.
     */
    open fun insert(item: ShoppingListItem): Long? {
        val uri: Uri = ShoppingListItemSQLSchema.buildShoppingListItemsUriForChange()
        val insertedItemURI = contentResolver.insert(
                uri,
                ShoppingListItemSQLSchema.toShoppingListItemContentValues(item)
        )
        // The provider returns a Uri whose last path segment is the new row id, e.g.
        // ".../items/42" gives 42.
        return insertedItemURI.lastPathSegment.toLong()
    }

    /**
     * Update the given ShoppingListItem.
     *
     * @param item ShoppingListItem to update
     * @return number of rows updated
     */
    open fun update(item: ShoppingListItem): Int {
        val uri: Uri = ShoppingListItemSQLSchema.buildShoppingListItemsUriForChange()
        val criteria: ShoppingListItemDAO.FilterCriteria =
                ShoppingListItemDAO.FilterCriteria(rowId = item.id.toLong())
        return contentResolver.update(
                uri,
                ShoppingListItemSQLSchema.toShoppingListItemContentValues(item),
                criteria.asSelection(),
                criteria.getSelectionArgs()
        )
    }

    /**
     * Delete multiple items.
     *
     * @param deleteCriteria delete criteria
     * @param dao ShoppingListItemDAO used
     */
    open fun deleteAll(
        deleteCriteria: ShoppingListItemDAO.FilterCriteria,
        dao: ShoppingListItemDAO
    ) {
        // Matching rows are read before the delete, because their ids are no longer retrievable
        // once the rows are gone.
        val items = dao.findBy("", "", deleteCriteria)
        val ids: List<Int> = items.map { it.id }

        val uri: Uri = ShoppingListItemSQLSchema.buildShoppingListItemsUriForChange()
        contentResolver.delete(uri, deleteCriteria.asSelection(), deleteCriteria.getSelectionArgs())
        // Child cache rows are removed by reference id after the parent rows, using the ids
        // collected above; with no matching items the list is empty and the clause becomes "IN()".
        val childSelection =
                ShoppingListWeeklyAdItemCacheSQLSchema.TABLE + "." +
                        ShoppingListWeeklyAdItemCacheSQLSchema.REFERENCE_ID + " IN(" +
                        ids.joinToString(",") + ")"
        val childUri: Uri = ShoppingListWeeklyAdItemCacheSQLSchema.buildUri()
        contentResolver.delete(childUri, childSelection, null)
    }

    /**
     * Batch update through our provider.
     *
     * @param updateValues values to update
     * @param criteria criteria to batch select with.
     */
    open fun updateAll(updateValues: Map<String, Int>, criteria: ShoppingListItemDAO.FilterCriteria) {
        // Every entry becomes an integer column value applied to all rows matched by the criteria.
        val uri: Uri = ShoppingListItemSQLSchema.buildShoppingListItemsUriForChange()
        val values = ContentValues()
        for ((key, value) in updateValues) {
            values.put(key, value)
        }
        contentResolver.update(uri, values, criteria.asSelection(), criteria.getSelectionArgs())
    }
}
