/*
 * Defines the SQLite table for weekly ad stores and the SQL to create and drop it. Each row holds
 * a division number, a store number, a last-update time and a loading flag. registerDelegates maps
 * both store content paths to one URI delegate. Two static helpers build ContentValues: a full row
 * for inserts, and a partial set holding only the update time and loading flag.
 */
package com.taltelin.mobile.weeklyads.sql;

import android.content.ContentValues;

import com.taltelin.mobile.provider.SQLSchema;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdStore;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdStoreUriDelegate;

public class WeeklyAdStoreSQLSchema extends SQLSchema {

    public static final String TABLE = "weeklyAdStore";
    public static final String DIVISION_NUMBER = "divisionNumber";
    public static final String STORE_NUMBER = "storeNumber";
    public static final String LAST_UPDATE = "lastUpdate";
    public static final String LOADING_IN_PROGRESS = "loadingInProgress";

    private static final String CREATE_WEEKLY_AD_STORE_TABLE =
            "CREATE TABLE " + TABLE + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    DIVISION_NUMBER + " text not null," +
                    STORE_NUMBER + " text not null," +
                    LAST_UPDATE + " integer not null," +
                    LOADING_IN_PROGRESS + " boolean not null);";

    private static final String DROP_WEEKLY_AD_STORE_TABLE =
            "DROP TABLE IF EXISTS " + TABLE;


    @Override
    protected void registerDelegates() {
        WeeklyAdStoreUriDelegate weeklyAdStoreUriDelegate = new
                WeeklyAdStoreUriDelegate();
        addDelegate(WeeklyAdStoreUriDelegate.WEEKLY_AD_STORES_CONTENT_PATH, weeklyAdStoreUriDelegate);
        // One delegate instance serves both paths, so the collection path and the single-store
        // path share its handling.
        addDelegate(WeeklyAdStoreUriDelegate.WEEKLY_AD_STORE_CONTENT_PATH, weeklyAdStoreUriDelegate);
    }

    @Override
    public String getCreateSQL() {
        return CREATE_WEEKLY_AD_STORE_TABLE;
    }

    @Override
    public String getDropSQL() {
        return DROP_WEEKLY_AD_STORE_TABLE;
    }

    /**
     * Builds a full row from the entity; the keys match the column names in the create statement,
     * so the values can be inserted directly.
     */
    public static ContentValues convertToContentValues(WeeklyAdStore weeklyAdStore) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DIVISION_NUMBER, weeklyAdStore.getDivision());
        contentValues.put(STORE_NUMBER, weeklyAdStore.getStore());
        contentValues.put(LAST_UPDATE, weeklyAdStore.getLastUpdate());
        contentValues.put(LOADING_IN_PROGRESS, weeklyAdStore.isLoading());

        return contentValues;
    }

    /**
     * Holds only the two changing columns, so an update built from these values leaves the
     * division and store numbers as they are.
     */
    public static ContentValues convertToUpdateContentValues(long lastUpdate,
                                                             boolean loadingInProgress) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(LAST_UPDATE, lastUpdate);
        contentValues.put(LOADING_IN_PROGRESS, loadingInProgress);

        return contentValues;
    }

    @Override
    public int getLastUpdate() {
        return 2015_08_27_01;
    }
}
