/*
 * Carries out the content-provider operations for the usage analytics table, always acting on that
 * one table whatever the uri's path. Only insert and query take part in change notification:
 * insert announces the change on the given uri, and query registers its cursor on that same uri so
 * it can see such announcements. Delete and update send no notification.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;

/**
 * Database access for analytic events for usage analytics
 */

class UsageAnalyticsDelegate extends BaseContentProviderUriDatabaseDelegate {

    @Override
    public Cursor query(TaltelinContext taltelinContext, ContentProvider contentProvider,
                        SQLiteDatabase database, Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Group-by and having are passed as null; a caller can still fold a LIMIT into sortOrder,
        // as the event service does.
        Cursor cursor = database.query(UsageAnalyticsSchema.UsageMetricEntry.TABLE_NAME,
                projection, selection, selectionArgs, null, null, sortOrder);
        // Lets the returned cursor watch uri, so a later notifyChange on that uri marks the
        // cursor's data as changed.
        cursor.setNotificationUri(contentProvider.getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(TaltelinContext taltelinContext, ContentProvider contentProvider,
                      SQLiteDatabase database, Uri uri, ContentValues values) {

        // Insert a new analytic event into the repository. Do not set the id
        database.insert(UsageAnalyticsSchema.UsageMetricEntry.TABLE_NAME, null, values);
        // Tells every ContentObserver registered on uri that a row was added.
        contentProvider.getContext().getContentResolver().notifyChange(uri, null);
        // The new row id is not returned; callers get back the same uri they passed in.
        return uri;
    }

    @Override
    public int delete(TaltelinContext taltelinContext, ContentProvider contentProvider,
                      SQLiteDatabase database,
                      Uri uri, String selection, String[] selectionArgs) {
        return database.delete(UsageAnalyticsSchema.UsageMetricEntry.TABLE_NAME, selection, selectionArgs);
    }

    @Override
    public int update(TaltelinContext taltelinContext, ContentProvider contentProvider,
                      SQLiteDatabase database,
                      Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        return database.update(UsageAnalyticsSchema.UsageMetricEntry.TABLE_NAME, values, selection, selectionArgs);
    }

}
