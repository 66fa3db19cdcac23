package com.taltelin.mobile.cart.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.cart.sql.CartSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate

/**
 * Handles the content provider delegation for the carts, one row per cart type: the uri's "type"
 * parameter (a BasketType value) names the cart, and an insert replaces the cart of that type.
 */
class CartDelegate : BaseContentProviderUriDatabaseDelegate() {

    override fun query(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider?,
        db: SQLiteDatabase,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        val (where, args) = withType(uri, selection, selectionArgs)
        return db.query(CartSQLSchema.TABLE, projection, where, args, null, null, sortOrder)
    }

    override fun insert(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        initialValues: ContentValues
    ): Uri {
        val values = ContentValues(initialValues)
        uri.getQueryParameter(CartItemSQLSchema.QUERY_CART_TYPE)?.let {
            values.put(CartSQLSchema.COLUMN_CART_TYPE, it)
        }
        val insertedRow = db.insertWithOnConflict(CartSQLSchema.TABLE, null, values,
            SQLiteDatabase.CONFLICT_REPLACE)
        return Uri.withAppendedPath(uri, insertedRow.toString())
    }

    override fun update(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        values: ContentValues,
        where: String?,
        whereArgs: Array<String>?
    ): Int {
        val (selection, args) = withType(uri, where, whereArgs)
        return db.update(CartSQLSchema.TABLE, values, selection, args)
    }

    override fun delete(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        where: String?,
        whereArgs: Array<String>?
    ): Int {
        val (selection, args) = withType(uri, where, whereArgs)
        return db.delete(CartSQLSchema.TABLE, selection, args)
    }

    private fun withType(uri: Uri, where: String?, whereArgs: Array<String>?): Pair<String?, Array<String>?> {
        val type = uri.getQueryParameter(CartItemSQLSchema.QUERY_CART_TYPE)
            ?: return Pair(where, whereArgs)
        val criteria = CartSQLSchema.COLUMN_CART_TYPE + " = ?"
        val selection = if (where.isNullOrBlank()) criteria else "$criteria AND ($where)"
        return Pair(selection, arrayOf(type) + (whereArgs ?: emptyArray()))
    }
}
