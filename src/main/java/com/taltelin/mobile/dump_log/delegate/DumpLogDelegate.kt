/*
 * Serves content provider queries, inserts and deletes for the dump log by passing each one
 * straight to SQLiteDatabase calls on the "dumpalog" table. The uri and context arguments are
 * never used to pick rows, and only the caller's selection or where clause narrows them.
 */
package com.taltelin.mobile.dump_log.delegate

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BulkContentProviderUriDatabaseDelegate

/**
 * [com.taltelin.mobile.provider.BulkContentProviderUriDatabaseDelegate] which manages changes to
 * the dump log table.
 */
class DumpLogDelegate : BulkContentProviderUriDatabaseDelegate() {
    override fun query(
        taltelinContext: TaltelinContext,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        // No grouping or having clause is applied, and a null selection returns every row.
        return db.query(
            "dumpalog",
            projection,
            selection,
            selectionArgs, null,
            null,
            sortOrder
        )
    }

    override fun insert(
        taltelinContext: TaltelinContext,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        initialValues: ContentValues
    ): Uri {
        // replace lets a row that clashes on a unique constraint overwrite the old one. The new
        // row id is discarded, and the caller gets back its own uri unchanged.
        db.replace(
            "dumpalog",
            null,
            initialValues)

        return uri
    }

    override fun delete(
        taltelinContext: TaltelinContext,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        where: String?,
        whereArgs: Array<String?>?
    ): Int {

        // Returns the count of rows removed, and a null where clause removes every row in the
        // table.
        return db.delete(
            "dumpalog",
            where,
            whereArgs
        )
    }

    /**
     * This must match the table name written in each method above.
     */
    override fun insertTable(): String {
        return "dumpalog"
    }
}
