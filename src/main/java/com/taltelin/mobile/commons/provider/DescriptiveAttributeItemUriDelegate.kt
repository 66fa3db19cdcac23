/*
 * Routes content-provider requests for the descriptive attribute item table straight to SQLite.
 * Query, insert and delete pass the caller's arguments through unchanged, while update can target
 * one row through query parameters on the uri. The table name comes from
 * DescriptiveAttributeItemSQLSchema, which also builds the row uri that update reads.
 */
package com.taltelin.mobile.commons.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.taltelin.mobile.commons.sql.DescriptiveAttributeItemSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BulkContentProviderUriDatabaseDelegate

class DescriptiveAttributeItemUriDelegate : BulkContentProviderUriDatabaseDelegate() {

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
        // There is no grouping or having clause, so the caller's projection, selection and sort
        // order reach SQLite as given.
        return db.query(
            DescriptiveAttributeItemSQLSchema.TABLE,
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
        // The uri passed in is returned as is, whatever row id db.insert gives back.
        db.insert(DescriptiveAttributeItemSQLSchema.TABLE, null, initialValues)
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
        return db.delete(DescriptiveAttributeItemSQLSchema.TABLE, where, whereArgs)
    }

    override fun update(
        taltelinContext: TaltelinContext,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        values: ContentValues,
        where: String?,
        whereArgs: Array<String>?
    ): Int {
        // Both values come from the uri built by buildUriForDescriptiveAttributeItemRow. For
        // ?rowId=7&parentId=3 the update runs with id = '7' AND descriptiveAttributeId = '3', and
        // any where or whereArgs passed in are ignored.
        val rowId = uri.getQueryParameter(DescriptiveAttributeItemSQLSchema.ROW_ID)
        val parentId = uri.getQueryParameter(DescriptiveAttributeItemSQLSchema.PARENT_ID)

        // Both parameters must be present to pick one row. With only one of them, the caller's
        // where clause is used instead, and a null where updates every row.
        return if (rowId != null && parentId != null) {
            db.update(
                DescriptiveAttributeItemSQLSchema.TABLE,
                values,
                DescriptiveAttributeItemSQLSchema.COLUMN_ID
                    + " = ?" + " AND " + DescriptiveAttributeItemSQLSchema.COLUMN_DESCRIPTIVE_ATTRIBUTE_ID + " = ?",
                arrayOf(rowId, parentId)
            )
        } else db.update(DescriptiveAttributeItemSQLSchema.TABLE, values, where, whereArgs)
    }

    override fun insertTable(): String {
        return DescriptiveAttributeItemSQLSchema.TABLE
    }
}
