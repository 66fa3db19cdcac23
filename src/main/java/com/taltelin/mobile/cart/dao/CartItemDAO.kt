/*
 * Reads the fulfillable basket's cart items through the content resolver and maps every returned
 * row to a CartItem.
 */
package com.taltelin.mobile.cart.dao

import android.database.Cursor
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.util.CursorHelper
import javax.inject.Inject

open class CartItemDAO @Inject constructor(val context: TaltelinContext) {

    open fun getAllItems(): List<CartItem> {
        // The selection keeps only rows whose itemSyncStatus differs from 3, and projection,
        // arguments and sort order are left null.
        val cursor: Cursor? = context.applicationContext.contentResolver
            .query(
                CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE),
                null,
                "cartitem.itemSyncStatus <> 3 ",
                null,
                null
            )

        return CursorHelper.readAllFromCursor(cursor, CartItem.READER)
    }
}
