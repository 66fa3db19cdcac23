package com.taltelin.mobile.digitalcoupons.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BulkContentProviderUriDatabaseDelegate;

/**
 * Reads and writes one of the coupon tables. With {@code byRowId}, the URI's last segment is the
 * row's id, which narrows the statement when no selection is given.
 */
public class CouponTableUriDelegate extends BulkContentProviderUriDatabaseDelegate {

    private final String table;

    private final boolean byRowId;

    public CouponTableUriDelegate(String table, boolean byRowId) {
        this.table = table;
        this.byRowId = byRowId;
    }

    @Override
    protected String insertTable() {
        return table;
    }

    private String selection(Uri uri, String selection) {
        if (byRowId && TextUtils.isEmpty(selection)) {
            return BaseColumns._ID + "=" + Long.parseLong(uri.getLastPathSegment());
        }
        return selection;
    }

    @Override
    public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                        String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table, projection, selection(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                      ContentValues values) {
        long id = db.replace(table, null, values);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                      ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table, values, selection(uri, selection), selectionArgs);
    }

    @Override
    public int delete(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                      String selection, String[] selectionArgs) {
        return db.delete(table, selection(uri, selection), selectionArgs);
    }
}
