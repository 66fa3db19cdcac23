/*
 * Reads and writes shopping list rows through the app's ContentResolver at one shopping-lists URI,
 * turning cursors into ShoppingList objects and ShoppingList objects into ContentValues.
 * FilterCriteria builds both the selection string and its placeholder arguments for queries,
 * deletes and updates. create inserts, then re-reads the row by the id taken from the returned
 * URI, so callers get the stored version. The write methods do not call notifyChange; that is a
 * separate call.
 */
package com.taltelin.mobile.shoppinglist.dao

import android.content.ContentResolver
import android.content.ContentValues
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.provider.util.QueryHelper
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.sql.ShoppingListCursorReader
import com.taltelin.mobile.shoppinglist.sql.ShoppingListSQLSchema
import javax.inject.Inject

open class ShoppingListDAO @Inject constructor(
        val context: TaltelinContext
) {

    private val uri = ShoppingListSQLSchema.buildUriForShoppingLists()
    private val contentResolver: ContentResolver = context.applicationContext.contentResolver

    /**
     * Finds all shopping lists that match the filtering criteria.
     *
     * @param filterCriteria
     *
     * @return matching shopping lists; empty if there are none.
     *
     * @see [ShoppingListSQLSchema]
     */
    open fun findBy(filterCriteria: FilterCriteria): List<ShoppingList> {

        val cursor = contentResolver.query(uri, null, filterCriteria.asSelection(),
                filterCriteria.selectionArgs, null)

        // A null cursor from the resolver yields an empty list instead of null.
        return cursor?.run {
            CursorHelper.readAllFromCursorAndCloseCursor(this, ShoppingListCursorReader())
        } ?: emptyList()
    }

    open fun findOne(filterCriteria: FilterCriteria): ShoppingList? {
        return findBy(filterCriteria).firstOrNull()
    }

    open fun create(shoppingList: ShoppingList): ShoppingList? {

        val savedShoppingListUri = contentResolver.insert(uri, shoppingList.toContentValues())
        // The inserted row's id is parsed from the last segment of the returned URI; e.g. a URI
        // ending in "/42" gives rowId 42.
        val rowId = savedShoppingListUri.lastPathSegment.toLong()

        return findOne(FilterCriteria(rowId = rowId))
    }

    fun delete(shoppingList: ShoppingList) {
        // Deletion matches on the internal row id.
        val criteria = FilterCriteria(rowId = shoppingList.rowId)
        contentResolver.delete(uri, criteria.asSelection(), criteria.selectionArgs)
    }

    fun update(shoppingList: ShoppingList) {
        // Unlike delete, update matches on shoppingListId, so the row id of the passed list is
        // ignored.
        val criteria = FilterCriteria(shoppingListId = shoppingList.shoppingListId)
        contentResolver.update(uri, shoppingList.toContentValues(), criteria.asSelection(),
                criteria.selectionArgs)
    }

    fun updateAll(updateValues: Map<String, Int>) {

        val values = ContentValues().apply {
            for ((key, value) in updateValues) {
                put(key, value)
            }
        }

        // No selection, so every row under the URI receives these values.
        contentResolver.update(uri, values, null, null)
    }

    private fun ShoppingList.toContentValues() = ContentValues().apply {
        put(ShoppingListSQLSchema.SHOPPING_LIST_ID, shoppingListId)
        put(ShoppingListSQLSchema.SHOPPING_LIST_NAME, name)
        put(ShoppingListSQLSchema.SHOPPING_LIST_LAST_SYNC, lastSync.time)
        // nextSync may be null, which stores a null in that column.
        put(ShoppingListSQLSchema.SHOPPING_LIST_NEXT_SYNC, nextSync?.time)
        put(ShoppingListSQLSchema.SHOPPING_LIST_DEFAULT_LIST, defaultList)
        put(ShoppingListSQLSchema.SHOPPING_LIST_ACTIVE_LIST, activeList)
        put(ShoppingListSQLSchema.SHOPPING_LIST_ITEM_COUNT, itemCount)
        put(ShoppingListSQLSchema.SHOPPING_LIST_SYNC_IN_PROGRESS, syncInProgress)
    }

    open fun notifyChange() {
        // A null observer means no registered observer is skipped when notified.
        contentResolver.notifyChange(uri, null)
    }

    fun deleteAll() {
        contentResolver.delete(uri, null, null)
    }

    /**
     * Filtering criteria for shopping list queries
     *
     * @param rowId - The internal id of the shopping list
     * @param shoppingListId - The unique shopping list id
     * @param isActive - Filters whether or not the shopping list is active
     * @param isDefault - Filters whether or not the shopping list is the default list
     */
    data class FilterCriteria(val rowId: Long? = null,
                              val shoppingListId: String? = null,
                              val isActive: Boolean? = null,
                              val isDefault: Boolean? = null) {

        /**
         * Only rowId and shoppingListId use "?" placeholders, in that order, matching their order
         * in asSelection; the active and default filters are inlined as literals and need no
         * argument. E.g. rowId=5, isActive=true gives ["5"].
         */
        internal val selectionArgs: Array<String>
            get() {

                return listOfNotNull(
                        rowId?.toString(),
                        shoppingListId
                ).toTypedArray()
            }

        /**
         * Each unset filter contributes an empty string. For rowId=5 and isActive=true the parts
         * are "TABLE._id == ?", "", "TABLE.<active column> == 1", "".
         */
        internal fun asSelection(): String? {

            val _id = if (rowId != null) {
                ShoppingListSQLSchema.TABLE + "._id == ?"
            } else {
                ""
            }

            val shopId = if (shoppingListId != null) {
                "${ShoppingListSQLSchema.TABLE}.${ShoppingListSQLSchema.SHOPPING_LIST_ID} == ?"
            } else {
                ""
            }

            val activeList = if (isActive != null) {
                if (isActive) {
                    "${ShoppingListSQLSchema.TABLE}.${ShoppingListSQLSchema.SHOPPING_LIST_ACTIVE_LIST} == 1"
                } else {
                    "${ShoppingListSQLSchema.TABLE}.${ShoppingListSQLSchema.SHOPPING_LIST_ACTIVE_LIST} == 0"
                }
            } else {
                ""
            }

            val defaultList = if (isDefault != null) {
                if (isDefault) {
                    "${ShoppingListSQLSchema.TABLE}.${ShoppingListSQLSchema.SHOPPING_LIST_DEFAULT_LIST} == 1"
                } else {
                    "${ShoppingListSQLSchema.TABLE}.${ShoppingListSQLSchema.SHOPPING_LIST_DEFAULT_LIST} == 0"
                }
            } else {
                ""
            }

            // The fragment order here fixes the placeholder order that selectionArgs must follow.
            return QueryHelper.squashWhere(arrayOf(_id, shopId, activeList, defaultList))
        }

        companion object {
            /**
             * No filters set, so findBy with this passes a selection built from four empty parts
             * and no arguments.
             */
            val EMPTY = FilterCriteria()
        }
    }


}
