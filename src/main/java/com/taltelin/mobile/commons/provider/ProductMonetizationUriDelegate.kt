package com.taltelin.mobile.commons.provider

import android.content.ContentProvider
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.taltelin.mobile.commons.ProductMonetizationSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate

/**
 * Deletes cached monetization rows (all of them with a null selection).
 */
class ProductMonetizationUriDelegate : BaseContentProviderUriDatabaseDelegate() {

    override fun delete(context: TaltelinContext?, provider: ContentProvider?, db: SQLiteDatabase, uri: Uri?,
                        selection: String?, selectionArgs: Array<String>?): Int =
        db.delete(ProductMonetizationSQLSchema.TABLE, selection, selectionArgs)
}
