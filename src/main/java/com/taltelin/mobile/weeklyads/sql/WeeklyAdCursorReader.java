/*
 * Maps the row the cursor currently points at to a WeeklyAd, reading each value by the column
 * names defined in WeeklyAdSQLSchema. It does not move the cursor, so callers position it first.
 */
package com.taltelin.mobile.weeklyads.sql;

import android.database.Cursor;

import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;

/**
 * Reads a weekly ad from a db cursor.
 *
 */
public class WeeklyAdCursorReader implements CursorReader<WeeklyAd> {

    @Override
    public WeeklyAd readFromCursor(Cursor cur) {
        // Arguments must follow the WeeklyAd constructor order. The id and flyerId columns are
        // declared text but are read back as longs. Start and end dates come from integer
        // epoch-millisecond columns, where -1 stands for a missing date as written by
        // convertToContentValues.
        return new WeeklyAd(CursorHelper.getLong(cur, WeeklyAdSQLSchema.COLUMN_ID),
                            CursorHelper.getLong(cur, WeeklyAdSQLSchema.COLUMN_FLYER_ID),
                            CursorHelper.getString(cur, WeeklyAdSQLSchema.COLUMN_DIVISION_NUMBER),
                            CursorHelper.getString(cur, WeeklyAdSQLSchema.COLUMN_STORE_NUMBER),
                            CursorHelper.getString(cur, WeeklyAdSQLSchema.COLUMN_TITLE),
                            CursorHelper.getString(cur, WeeklyAdSQLSchema.COLUMN_THUMBNAIL_URL),
                            CursorHelper.getString(cur, WeeklyAdSQLSchema.COLUMN_IMAGE_URL),
                            CursorHelper.getDate(cur, WeeklyAdSQLSchema.COLUMN_START_DATE),
                            CursorHelper.getDate(cur, WeeklyAdSQLSchema.COLUMN_END_DATE),
                            CursorHelper.getLong(cur, WeeklyAdSQLSchema.COLUMN_LAST_UPDATE),
                            CursorHelper.getBoolean(cur, WeeklyAdSQLSchema.COLUMN_PRIMARY_WEEKLY_AD));
    }
}
