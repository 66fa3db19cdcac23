/*
 * Reads a product shopping list item by building its product with EnrichedProductCursorReader and
 * wrapping it with no sync action. When used from ShoppingListItemCursorReader, that reader sets
 * the shared list fields afterwards.
 */
package com.taltelin.mobile.shoppinglist.sql

import android.database.Cursor

import com.taltelin.mobile.commons.sql.EnrichedProductCursorReader
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem

class ProductShoppingListItemCursorReader : ShoppingListItemCursorReader<ProductShoppingListItem>() {

    private val enrichedProductCursorReader = EnrichedProductCursorReader()

    override fun readFromCursor(cursor: Cursor): ProductShoppingListItem {
        val product = enrichedProductCursorReader.readFromCursor(cursor)
        return (ProductShoppingListItem(product, syncAction = null))
    }
}
