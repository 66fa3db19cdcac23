/*
 * Serves content-provider queries, inserts and deletes against the productPriceCache SQLite table.
 * Queries fall back to a three-column projection, and inserts overwrite existing rows.
 */
package com.taltelin.mobile.productcatalog.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BulkContentProviderUriDatabaseDelegate;

/**
 * Delegates the bulk inserts, filtered queries, and deletions of cached price info.
 *
 */
public class ProductPriceUriDelegate extends BulkContentProviderUriDatabaseDelegate {

    /**
     * Three positional placeholders, so selectionArgs must be given in this order: upc, division,
     * store.
     */
    public static final String QUERY_STATEMENT = "upc=? AND division=? AND store=?";

    @Override
    protected String insertTable() {
        return "productPriceCache";
    }

    @Override
    public Cursor query(final TaltelinContext context,
            final ContentProvider contentProvider,
            SQLiteDatabase database,
            Uri url,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        // A null projection would select every column, so the default limits results to upc and
        // the two prices.
        String[] projectionToUse = projection == null 
                ? new String[] { "upc", "regularPrice", "promoPrice" } 
                : projection;
        return database.query("productPriceCache", projectionToUse, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(final TaltelinContext context,
            final ContentProvider contentProvider,
            SQLiteDatabase database,
            Uri uri,
            ContentValues initialValues) {
        String nullColumnHack = null;
        // SQLiteDatabase.replace does INSERT OR REPLACE, so a row that conflicts on a unique key
        // is replaced by the new values and the newest insert wins.
        database.replace("productPriceCache", nullColumnHack, initialValues);
        // The row id from replace, which is -1 on failure, is ignored and the incoming uri is
        // always returned.
        return uri;
    }

    @Override
    public int delete(final TaltelinContext context,
            final ContentProvider contentProvider,
            SQLiteDatabase database,
            Uri uri,
            String where,
            String[] whereArgs) {
        // A null where deletes every row. The result is the number of rows removed.
        return database.delete("productPriceCache", where, whereArgs);
    }

}
