/*
 * Passes content-provider calls for the productDescriptiveAttribute table, which links a product's
 * upc to attribute ids and their ordinals, straight to SQLite with the caller's arguments.
 */
package com.taltelin.mobile.commons.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BulkContentProviderUriDatabaseDelegate

class ProductDescriptiveAttributeUriDelegate : BulkContentProviderUriDatabaseDelegate() {

    override fun query(
        taltelinContext: TaltelinContext,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // There is no grouping, so the rows and columns returned depend entirely on the caller's
        // projection, selection and sort order.
        return db.query(
            "productDescriptiveAttribute",
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder
        )
    }

    override fun insert(
        taltelinContext: TaltelinContext,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        initialValues: ContentValues?
    ): Uri {
        // Returns the same uri it received, not one naming the inserted row.
        db.insert("productDescriptiveAttribute", null, initialValues)
        return uri
    }

    override fun delete(
        taltelinContext: TaltelinContext,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        where: String?,
        whereArgs: Array<String>?
    ): Int {
        // A null where removes the links of every product.
        return db.delete("productDescriptiveAttribute", where, whereArgs)
    }

    /**
     * Names the same table used by the other methods here.
     */
    override fun insertTable(): String {
        return "productDescriptiveAttribute"
    }
}
