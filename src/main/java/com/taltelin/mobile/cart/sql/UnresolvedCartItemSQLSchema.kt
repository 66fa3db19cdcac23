package com.taltelin.mobile.cart.sql

import android.provider.BaseColumns
import com.taltelin.mobile.provider.SQLSchema

/**
 * Contains data definitions for the unresolved cart items table: the items an order could not
 * place, by UPC, with their quantity and the header they are listed under (kept in the special
 * instruction column, as [UnresolvedCartItemCursorReader] reads it).
 */
class UnresolvedCartItemSQLSchema : SQLSchema() {

    /**
     * The table is read with the cart item columns' names and has no content path of its own.
     */
    override fun registerDelegates() {}

    override fun getCreateSQL(): String = CREATE_UNRESOLVED_CART_ITEM_TABLE

    override fun getDropSQL(): String = DROP_UNRESOLVED_CART_ITEM_TABLE

    override fun getLastUpdate(): Int = SCHEMA_CHANGE_DATE

    companion object {
        private const val SCHEMA_CHANGE_DATE = 2121022101

        const val TABLE = "unresolvedcartitem"

        const val CREATE_UNRESOLVED_CART_ITEM_TABLE = "CREATE TABLE " + TABLE + " (" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                CartItemSQLSchema.COLUMN_CART_ITEM_UPC + " text not null, " +
                CartItemSQLSchema.COLUMN_CART_ITEM_QTY + " integer not null, " +
                CartItemSQLSchema.COLUMN_CART_ITEM_SPECIAL_INSTRUCTION + " text);"

        const val DROP_UNRESOLVED_CART_ITEM_TABLE = "DROP TABLE IF EXISTS " + TABLE
    }
}
