/*
 * Passes content-provider query, insert and delete calls for the free-form list item table
 * straight to SQLite; the URI is never used to pick the table. Insert turns the new row id into a
 * URI, and only delete notifies observers of that URI afterward.
 */
package com.taltelin.mobile.shoppinglist.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate
import com.taltelin.mobile.shoppinglist.sql.FreeformListItemSQLSchema

/**
 * This class updates the free form items table
 *
 */
class FreeformListItemDelegate : BaseContentProviderUriDatabaseDelegate() {

    override fun query(
            taltelinContext: TaltelinContext?,
            contentProvider: ContentProvider?,
            db: SQLiteDatabase,
            uri: Uri?,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?
    ): Cursor {
        // The projection argument is ignored: null columns returns every column, with no grouping
        // or having clause.
        return db.query(
                FreeformListItemSQLSchema.TABLE,
                null,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder
        )
    }

    override fun insert(
            taltelinContext: TaltelinContext?,
            contentProvider: ContentProvider?,
            db: SQLiteDatabase?,
            uri: Uri?,
            initialValues: ContentValues?
    ): Uri {
        // A null db leaves id null, so the path becomes "null"; a failed insert returns -1, which
        // is appended as is.
        val id = db?.insert(FreeformListItemSQLSchema.TABLE, null, initialValues)
        // A row id of 5 appends the path segment 5 to the given URI.
        val url = Uri.withAppendedPath(uri, id.toString())

        return url
    }

    override fun delete(
            taltelinContext: TaltelinContext?,
            contentProvider: ContentProvider,
            db: SQLiteDatabase,
            uri: Uri?,
            where: String?,
            whereArgs: Array<String>?
    ): Int {

        // A null where clause deletes every row in the table.
        val deletedCount = db.delete(FreeformListItemSQLSchema.TABLE, where, whereArgs)
        val context = contentProvider.context
        val contentResolver = context.contentResolver
        // Observers are notified even when no rows were deleted.
        contentResolver.notifyChange(uri, null)
        return deletedCount
    }
}
