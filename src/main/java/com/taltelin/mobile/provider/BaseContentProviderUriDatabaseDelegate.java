package com.taltelin.mobile.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * Serves the content URIs of one path of {@link ApplicationContentProvider} on its database. An
 * operation the delegate does not override is not supported on its path.
 */
public abstract class BaseContentProviderUriDatabaseDelegate {

    public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                        String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("query is not supported for " + uri);
    }

    public Uri insert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                      ContentValues values) {
        throw new UnsupportedOperationException("insert is not supported for " + uri);
    }

    public int update(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                      ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update is not supported for " + uri);
    }

    public int delete(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                      String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete is not supported for " + uri);
    }

    /**
     * Inserts each of the values through {@link #insert}, in one transaction; returns how many.
     */
    public int bulkInsert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                          ContentValues[] values) {
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                insert(context, provider, db, uri, value);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return values.length;
    }
}
