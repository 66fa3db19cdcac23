package com.taltelin.mobile.yellowtag.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.BulkContentProviderUriDatabaseDelegate;
import com.taltelin.mobile.yellowtag.provider.sql.YellowTagSQLSchema;

/**
 * Reads and writes the rows of the yellow tag items table.
 */
public class YellowTagUriDelegate extends BulkContentProviderUriDatabaseDelegate {

    public static final Uri YELLOW_TAG_ITEMS_URI =
            ApplicationContentProvider.buildUri(YellowTagSQLSchema.CONTENT_PATH_YELLOW_TAG_ITEMS);

    @Override
    public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
            String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(YellowTagSQLSchema.TABLE, projection, selection, selectionArgs, null, null,
                sortOrder == null ? YellowTagSQLSchema.COLUMN_RANK_ORDER : sortOrder);
    }

    @Override
    public Uri insert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
            ContentValues values) {
        db.insert(YellowTagSQLSchema.TABLE, null, values);
        return uri;
    }

    @Override
    public int update(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
            ContentValues values, String selection, String[] selectionArgs) {
        return db.update(YellowTagSQLSchema.TABLE, values, selection, selectionArgs);
    }

    @Override
    public int delete(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
            String selection, String[] selectionArgs) {
        return db.delete(YellowTagSQLSchema.TABLE, selection, selectionArgs);
    }

    @Override
    protected String insertTable() {
        return YellowTagSQLSchema.TABLE;
    }
}
