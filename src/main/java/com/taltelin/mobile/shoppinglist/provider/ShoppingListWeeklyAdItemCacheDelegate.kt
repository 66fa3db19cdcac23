/*
 * Inserts rows into and deletes rows from the weekly ad item cache table, whose reference column
 * ShoppingListItemDelegate joins to shopping list item ids.
 */
package com.taltelin.mobile.shoppinglist.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate
import com.taltelin.mobile.shoppinglist.sql.ShoppingListWeeklyAdItemCacheSQLSchema

/**
 * Handles the content provider delegation for the shopping list weekly ad item cache.
 */
class ShoppingListWeeklyAdItemCacheDelegate : BaseContentProviderUriDatabaseDelegate() {
    /**
     * If db is null the safe call yields null, and the appended path segment becomes the string
     * "null".
     */
    override fun insert(taltelinContext: TaltelinContext?, contentProvider: ContentProvider?, db: SQLiteDatabase?, uri: Uri?, initialValues: ContentValues?): Uri {
        val insertedRow = db?.insert(ShoppingListWeeklyAdItemCacheSQLSchema.TABLE, null, initialValues)
        return Uri.withAppendedPath(uri, insertedRow.toString())
    }

    override fun delete(taltelinContext: TaltelinContext?, contentProvider: ContentProvider?, db: SQLiteDatabase, uri: Uri?, where: String?, whereArgs: Array<String>?): Int {
        return db.delete(ShoppingListWeeklyAdItemCacheSQLSchema.TABLE, where, whereArgs)
    }
}
