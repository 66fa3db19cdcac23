/*
 * Reads an UnresolvedCartItem from a cart item row. The inherited reader builds the enriched
 * product, then the quantity is added and the special instruction column is passed as the item's
 * header, so whatever is stored as a special instruction appears there.
 */
package com.taltelin.mobile.cart.sql

import android.database.Cursor
import com.taltelin.mobile.cart.domain.UnresolvedCartItem
import com.taltelin.mobile.commons.sql.EnrichedProductCursorReader
import com.taltelin.mobile.provider.util.CursorHelper

/**
 * Builds UnresolvedCartItem objects using data from the cursor.
 *
 */
class UnresolvedCartItemCursorReader : EnrichedProductCursorReader() {

    override fun readFromCursor(cursor: Cursor): UnresolvedCartItem {

        val enriched = super.readFromCursor(cursor)

        val header = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_SPECIAL_INSTRUCTION)

        val quantity = CursorHelper.getInt(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_QTY)

        return UnresolvedCartItem(enriched, quantity, header)
    }

    companion object {
        @JvmStatic
        val instance = UnresolvedCartItemCursorReader()
    }

}
