package com.taltelin.mobile.itemcache.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.sql.ItemCacheSQLSchema;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;

/**
 * Reads and changes the rows of the item cache table itself.
 */
public class ItemCacheUriDelegate extends BaseContentProviderUriDatabaseDelegate {

    @Override
    public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                        String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(ItemCacheSQLSchema.TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                      ContentValues values) {
        long row = db.insert(ItemCacheSQLSchema.TABLE, null, values);
        return Uri.withAppendedPath(uri, String.valueOf(row));
    }

    @Override
    public int update(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                      ContentValues values, String selection, String[] selectionArgs) {
        return db.update(ItemCacheSQLSchema.TABLE, values, selection, selectionArgs);
    }

    @Override
    public int delete(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                      String selection, String[] selectionArgs) {
        return db.delete(ItemCacheSQLSchema.TABLE, selection, selectionArgs);
    }
}
