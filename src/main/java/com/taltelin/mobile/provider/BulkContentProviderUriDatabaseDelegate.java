package com.taltelin.mobile.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * A delegate whose bulk inserts write straight into one table, {@link #insertTable()}, in one
 * transaction, replacing rows whose unique keys they repeat.
 */
public abstract class BulkContentProviderUriDatabaseDelegate extends BaseContentProviderUriDatabaseDelegate {

    /**
     * The table that bulk inserts write to.
     */
    protected abstract String insertTable();

    @Override
    public int bulkInsert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                          ContentValues[] values) {
        int inserted = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (db.replace(insertTable(), null, value) != -1) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return inserted;
    }
}
