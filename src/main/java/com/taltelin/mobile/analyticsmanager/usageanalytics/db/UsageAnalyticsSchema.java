/*
 * Describes usage analytics storage as a single table with an autoincrementing _id and an event
 * column that holds each event as text, and hands that table to its delegate for provider access.
 * The create and drop statements are fixed strings built when the class loads. toContentValues
 * turns one event into the single column value an insert needs.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.db;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.taltelin.mobile.provider.SQLSchema;

/**
 * Schema for Usage Analytics
 */

public class UsageAnalyticsSchema extends SQLSchema {

    @Override
    protected void registerDelegates() {
        addDelegate(UsageMetricEntry.TABLE_NAME, new UsageAnalyticsDelegate());
    }

    public static class UsageMetricEntry implements BaseColumns {
        static final String TABLE_NAME = "usage_analytics";
        public static final String COLUMN_NAME_EVENT = "event";
    }

    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + UsageMetricEntry.TABLE_NAME + " (" +
                    UsageMetricEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    UsageMetricEntry.COLUMN_NAME_EVENT + " json)";

    @Override
    public String getCreateSQL() {
        return SQL_CREATE_ENTRIES;
    }

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + UsageMetricEntry.TABLE_NAME;

    @Override
    public String getDropSQL() {
        return SQL_DELETE_ENTRIES;
    }

    public static ContentValues toContentValues(String analyticsEvent) {
        // The capacity of 1 matches the one column set here; _id is left for SQLite to assign.
        ContentValues result = new ContentValues(1 /* size of number of columns */);
        result.put(UsageMetricEntry.COLUMN_NAME_EVENT, analyticsEvent);
        return result;
    }


    @Override
    protected int getLastUpdate() {
        return 2017102501;
    }
}
