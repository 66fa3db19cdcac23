/*
 * Extends the base item insert so that each new shopping list item's name is also recorded in the
 * freeform item table, at most once per name. insert runs the base insert first, then looks the
 * name up in the freeform table, and adds a name-only row there only when the lookup finds
 * nothing.
 */
package com.taltelin.mobile.shoppinglist.dao.operations

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.sql.FreeformListItemSQLSchema

/**
 * Interact with FreeformListItemSQLSchema: allow create of freeform items, and
 * only create if freeform item doesn't already exist.
 *
 * @param contentResolver ContentResolver
 */
class FreeformShoppingListItemDAOOperations(
    contentResolver: ContentResolver
) : ShoppingListItemDAOOperations(contentResolver) {

    override fun insert(item: ShoppingListItem): Long? {
        val itemId = super.insert(item)

        // Repeated names are skipped: a second item called "milk" still gets its own shopping list
        // row, while the freeform table keeps its single "milk" row.
        if (!hasFreeFormItem(item)) {
            createFreeFormItem(item)
        }
        return itemId
    }

    private fun hasFreeFormItem(item: ShoppingListItem): Boolean {
        val uri: Uri = FreeformListItemSQLSchema.buildChangeUri()
        // The name is passed as a bound selection argument and compared with equality on NAME;
        // moveToFirst below is true when at least one row matches.
        val selection = FreeformListItemSQLSchema.NAME + " = ?"
        val selectionArgs: Array<String?> = arrayOf(item.name)
        val has =
                contentResolver.query(uri, null, selection, selectionArgs, null).use { cursor ->
                    return cursor.moveToFirst()
                }
        return has
    }

    private fun createFreeFormItem(item: ShoppingListItem) {
        val uri = FreeformListItemSQLSchema.buildChangeUri()
        val values: ContentValues = toFreeformContentValues(item)
        contentResolver.insert(uri, values)
    }

    private fun toFreeformContentValues(item: ShoppingListItem): ContentValues {
        val values = ContentValues()
        values.put(FreeformListItemSQLSchema.NAME, item.name)
        return values
    }
}
