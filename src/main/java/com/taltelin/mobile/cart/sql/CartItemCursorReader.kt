/*
 * Turns the current row of a cart item query into a CartItem. The inherited reader first builds
 * the enriched product from the same row, and that product is wrapped together with the
 * fulfillment column. The cart-specific columns are then copied onto the new item. The cursor must
 * already sit on a row that carries the cart item columns named in CartItemSQLSchema.
 */
package com.taltelin.mobile.cart.sql

import android.database.Cursor
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.commons.sql.EnrichedProductCursorReader
import com.taltelin.mobile.provider.util.CursorHelper

/**
 * Builds CartItem objects using data from the cursor.
 *
 */
class CartItemCursorReader : EnrichedProductCursorReader() {

    public override fun readFromCursor(cursor: Cursor): CartItem {
        val fulfillment = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_FULFILLMENT)
        val cartItem = CartItem(
            super.readFromCursor(cursor), fulfillment)
        // The stored int follows the SYNC_ITEM_ACTION_* codes, and the column defaults to 0 (up to
        // date) when a row was written without one.
        cartItem.syncAction = CursorHelper.getInt(cursor, CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION)
        cartItem.isAllowSubstitutes = CursorHelper.getBoolean(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_ALLOW_SUBSTITUTION)
        cartItem.specialInstructions = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_SPECIAL_INSTRUCTION)
        cartItem.preferredSub = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_PREFERRED_SUB)
        cartItem.eTag = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_ETAG)
        cartItem.itemId = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_ID)
        cartItem.createdDate = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_CREATED_DATE)
        cartItem.cartQuantity = CursorHelper.getInt(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_QTY)
        return cartItem
    }

    companion object {
        @JvmStatic
        val instance = CartItemCursorReader()
    }
}
