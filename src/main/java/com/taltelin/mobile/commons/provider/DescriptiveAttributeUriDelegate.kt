/*
 * Serves the descriptiveAttribute table to the content provider. A query with no selection becomes
 * a join that lists one product's attributes in that product's order. Any other query, and every
 * insert, delete and update, works on descriptiveAttribute alone, and update can aim at one
 * attribute through a rowId query parameter.
 */
package com.taltelin.mobile.commons.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BulkContentProviderUriDatabaseDelegate

class DescriptiveAttributeUriDelegate : BulkContentProviderUriDatabaseDelegate() {

    override fun query(
        taltelinContext: TaltelinContext,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        // With selection null, selectionArgs must hold just the upc for the single placeholder in
        // SELECT_QUERY, and projection and sortOrder are ignored. Each row then carries the
        // columns of both tables, including descriptiveAttributeOrdinal.
        return if (selection == null) {
            db.rawQuery(
                SELECT_QUERY,
                selectionArgs
            )
        } else db.query(
            "descriptiveAttribute",
            projection,
            selection,
            selectionArgs,
            "",
            "",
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
        // The uri given is returned unchanged, and the new row id is not passed back.
        db.insert("descriptiveAttribute", null, initialValues)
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
        // A null where deletes every row of the table.
        return db.delete("descriptiveAttribute", where, whereArgs)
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
        // When present, rowId is matched against descriptiveAttributeId. For example, ?rowId=12
        // updates only the attribute whose id is '12', and the where arguments are ignored.
        val rowId = uri.getQueryParameter("rowId")

        return if (rowId != null) {
            db.update(
                "descriptiveAttribute", values,
                "descriptiveAttributeId = ?", arrayOf(rowId)
            )
        } else db.update("descriptiveAttribute", values, where, whereArgs)
    }

    override fun insertTable(): String {
        return "descriptiveAttribute"
    }

    companion object {
        // Attributes of one product (by upc), in the product's attribute order
        const val SELECT_QUERY = "select * from descriptiveAttribute as DA\n" +
                "                            join (select * from productDescriptiveAttribute where\n" +
                "                            upc = ?) as PDA\n" +
                "                            ON DA.descriptiveAttributeId = PDA.descriptiveAttributeId\n" +
                "                            ORDER BY PDA.descriptiveAttributeOrdinal"
    }


}
