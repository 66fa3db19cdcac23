/*
 * Builds a WeeklyAdStore from the current cursor row, holding a division and store with their last
 * update time and whether loading is in progress.
 */
package com.taltelin.mobile.weeklyads.sql;

import android.database.Cursor;

import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdStore;

/**
 * Reads a weekly ad store status from a cursor.
 */
public class WeeklyAdStoreCursorReader implements CursorReader<WeeklyAdStore> {

    @Override
    public WeeklyAdStore readFromCursor(Cursor cur) {
        // Columns are named by literal strings. loadingInProgress is not in the weeklyAd table
        // defined here, so the cursor must come from a query that supplies it.
        String divisionNumber = CursorHelper.getString(cur, "divisionNumber");
        String storeNumber = CursorHelper.getString(cur, "storeNumber");
        long lastUpdated = CursorHelper.getLong(cur, "lastUpdate");
        boolean loadingInProgress = CursorHelper.getBoolean(cur, "loadingInProgress");

        return new WeeklyAdStore(divisionNumber, storeNumber, lastUpdated, loadingInProgress);
    }
}
