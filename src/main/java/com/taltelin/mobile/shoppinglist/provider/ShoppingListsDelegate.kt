/*
 * Passes shopping list queries, inserts, deletes and updates straight to the shopping list table;
 * the uri only shapes the URI returned by insert.
 */
package com.taltelin.mobile.shoppinglist.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate
import com.taltelin.mobile.shoppinglist.sql.ShoppingListSQLSchema

/**
 * Handles the content provider delegation for shopping lists.
 */
class ShoppingListsDelegate : BaseContentProviderUriDatabaseDelegate() {
    override fun query(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {

        // Unlike the item delegate, no joins are added and the caller's projection is honoured.
        val qb = SQLiteQueryBuilder()
        qb.tables = ShoppingListSQLSchema.TABLE

        return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun insert(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        contentValues: ContentValues
    ): Uri {

        val insertId = db.insert(ShoppingListSQLSchema.TABLE, null, contentValues)

        // db.insert reports failure as -1; ids of zero or below raise SQLException rather than
        // returning a URI ending in a bad id.
        if (insertId <= 0) {
            throw SQLException("Failed to insert row into $uri")
        }

        return Uri.withAppendedPath(uri, insertId.toString())
    }

    override fun delete(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider?,
        db: SQLiteDatabase,
        uri: Uri?,
        where: String?,
        whereArgs: Array<String>?
    ): Int {
        // Rows are chosen only by where and whereArgs, and the affected row count is returned.
        return db.delete(ShoppingListSQLSchema.TABLE, where, whereArgs)
    }

    override fun update(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider?,
        db: SQLiteDatabase,
        uri: Uri?,
        values: ContentValues?,
        where: String?,
        whereArgs: Array<String>?
    ): Int {
        return db.update(ShoppingListSQLSchema.TABLE, values, where, whereArgs)

    }
}
