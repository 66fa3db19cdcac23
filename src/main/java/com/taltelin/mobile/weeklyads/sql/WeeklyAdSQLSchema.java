/*
 * Defines the SQLite table of weekly ad circulars per division and store, the URI paths served by
 * its delegates, and helpers that turn a WeeklyAd into row values and content URIs into where
 * clauses. Dates are stored as epoch milliseconds, with -1 for a missing date, in the form
 * WeeklyAdCursorReader reads back. The where-clause builders take division, store and circular id
 * from fixed URI path positions and escape them inline instead of binding arguments.
 * CACHE_DURATION is one hour expressed as 3,600,000 milliseconds.
 */
package com.taltelin.mobile.weeklyads.sql;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.taltelin.mobile.provider.SQLSchema;
import com.taltelin.mobile.util.time.DateTimeUtil;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.provider.PurgeOldItemsProvider;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdUriDelegate;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdsUriBuilder;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdsUriDelegate;

import java.util.Calendar;
import java.util.List;

/**
 * Defines the store weekly ad entity.
 */
public class WeeklyAdSQLSchema extends SQLSchema {

    public static final String TABLE = "weeklyAd";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_FLYER_ID = "flyerId";

    public static final String COLUMN_DIVISION_NUMBER = "divisionNumber";

    public static final String COLUMN_STORE_NUMBER = "storeNumber";

    public static final String COLUMN_TITLE = "title";

    public static final String COLUMN_THUMBNAIL_URL = "thumbnailUrl";

    public static final String COLUMN_IMAGE_URL = "imagelUrl";

    public static final String COLUMN_LAST_UPDATE = "lastUpdate";

    public static final String COLUMN_START_DATE = "startDate";

    public static final String COLUMN_END_DATE = "endDate";

    /**
     * Written from WeeklyAd.isPrimaryCircular and read back with CursorHelper.getBoolean.
     */
    public static final String COLUMN_PRIMARY_WEEKLY_AD = "primaryWeeklyAd";

    // One hour in milliseconds
    public static final long CACHE_DURATION = 60 * 60 * 1000;

    /**
     * Every column except the dates, lastUpdate and the primary flag is not null, so an ad with a
     * null title or image URL fails to insert. id and flyerId are declared text, while the cursor
     * reader reads them as longs.
     */
    private static final String CREATE_WEEKLY_AD_TABLE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY "
            + "AUTOINCREMENT," + COLUMN_ID + " text not null," + COLUMN_FLYER_ID + " text not null,"
            + COLUMN_DIVISION_NUMBER + " text not null," + COLUMN_STORE_NUMBER + " text not null,"
            + COLUMN_TITLE + " text not null," + COLUMN_THUMBNAIL_URL + " text not null," + COLUMN_IMAGE_URL
            + " text not null," + COLUMN_START_DATE + " integer," + COLUMN_END_DATE + " integer," + COLUMN_LAST_UPDATE
            + " integer," + COLUMN_PRIMARY_WEEKLY_AD + " boolean"
            + ");";

    /**
     * IF EXISTS keeps the drop from failing when the table is absent.
     */
    private static final String DROP_WEEKLY_AD_TABLE = "DROP TABLE IF EXISTS " + TABLE;

    /**
     * A SQL string that defines the schema for the weekly ad table.
     *
     * @return a SQL string.
     */
    @Override
    public String getCreateSQL() {
        return CREATE_WEEKLY_AD_TABLE;
    }

    /**
     * Returns a Drop Table statement for the weeklyad table.
     *
     * @return a Drop Table statement as a String
     */
    @Override
    public String getDropSQL() {
        return DROP_WEEKLY_AD_TABLE;
    }

    /**
     * Returns the date of the latest schema update.
     *
     * @return an integer that contains the latest date of change to the entities' schema.
     */
    @Override
    public int getLastUpdate() {
        return 2016081701;
    }

    @Override
    protected void registerDelegates() {
        // Purge requests go to PurgeOldItemsProvider, while the store-level path and the root path
        // both use WeeklyAdsUriDelegate, and a single ad uses WeeklyAdUriDelegate.
        addDelegate(WeeklyAdsUriBuilder.CONTENT_PATH_PURGE, new PurgeOldItemsProvider());
        addDelegate(WeeklyAdsUriBuilder.CONTENT_PATH_FOR_WEEKLY_ADS_FOR_STORE, new WeeklyAdsUriDelegate());
        addDelegate(WeeklyAdsUriBuilder.CONTENT_PATH_FOR_SPECIFIC_WEEKLY_AD, new WeeklyAdUriDelegate());
        addDelegate(WeeklyAdsUriBuilder.CONTENT_ROOT_PATH, new WeeklyAdsUriDelegate());
    }

    /**
     * Converts a Weekly Ad into ContentValues.
     *
     * @param ad
     *            The WeeklyAd
     * @return A ContentValues representation of the WeeklyAd
     */
    public static ContentValues convertToContentValues(WeeklyAd ad) {
        ContentValues cv = new ContentValues();
        // The circular id becomes the id column that getWhereClauseForSpecificWeeklyAd matches
        // against URI segment 3.
        cv.put(COLUMN_ID, ad.getCircularId());
        cv.put(COLUMN_FLYER_ID, ad.getFlyerId());
        cv.put(COLUMN_DIVISION_NUMBER, ad.getDivisionNumber());
        cv.put(COLUMN_STORE_NUMBER, ad.getStoreNumber());
        cv.put(COLUMN_TITLE, ad.getTitle());
        cv.put(COLUMN_THUMBNAIL_URL, ad.getThumbnailUrl());
        cv.put(COLUMN_IMAGE_URL, ad.getImageUrl());
        cv.put(COLUMN_LAST_UPDATE, ad.getLastUpdated());
        cv.put(COLUMN_PRIMARY_WEEKLY_AD, ad.isPrimaryCircular());
        // A null date is written as -1, so an ad without an end date never passes the endDate >
        // yesterday filter below.
        cv.put(COLUMN_START_DATE, ad.getStartDate() == null ? -1 : ad.getStartDate().getTime());
        cv.put(COLUMN_END_DATE, ad.getEndDate() == null ? -1 : ad.getEndDate().getTime());
        return cv;
    }

    /**
     * Holds only lastUpdate, so an update using these values refreshes the timestamp and leaves
     * every other column unchanged.
     */
    public static ContentValues createContentValuesForLateUpdate(long updateTime) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_LAST_UPDATE, updateTime);
        return cv;
    }

    /**
     * Builds a where clause that will filter out any past weekly ads that are older than yesterday.
     * We want to make sure that the weekly ad is not removed if we can still use it.
     *
     * @param uri the uri
     * @return the where clause for weekly ads.
     */
    public static String getWhereClauseForWeeklyAds(Uri uri) {
        // Computes midnight at the start of yesterday in the default time zone. For a current time
        // of Wednesday 15:30, the result is Tuesday 00:00:00.000.
        Calendar c = Calendar.getInstance();
        c.setTime(DateTimeUtil.getCurrentDate());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_YEAR, -1);

        long yesterday = c.getTimeInMillis();
        // Segments are read by position: index 1 is the division and index 2 the store. A URI with
        // fewer than three segments throws IndexOutOfBoundsException.
        List<String> segments = uri.getPathSegments();


        // Values are quoted with sqlEscapeString rather than bound as arguments. Ads ending after
        // yesterday's midnight are kept, so an ad ending Tuesday at 10:00 still matches on
        // Wednesday.
        return WeeklyAdSQLSchema.COLUMN_DIVISION_NUMBER + " = " + DatabaseUtils.sqlEscapeString(segments.get(1))
                + " and " + WeeklyAdSQLSchema.COLUMN_STORE_NUMBER + " = "
                + DatabaseUtils.sqlEscapeString(segments.get(2)) + " and " + WeeklyAdSQLSchema.COLUMN_END_DATE
                + " > " + yesterday + " ";
    }

    /**
     * Returns a where clause component string that matches the column values defined by the composite keys for weekly
     * ads.
     *  @param uri the uri
     * @return the where clause for weekly ads.
     *
     */
    public static String getWhereClauseForSpecificWeeklyAd(Uri uri) {
        // Uses the same positional layout, adding segment 3 as the circular id; any segments after
        // index 3 are ignored.
        List<String> segments = uri.getPathSegments();
        return WeeklyAdSQLSchema.COLUMN_DIVISION_NUMBER + " = " + DatabaseUtils.sqlEscapeString(segments.get(1))
                + " AND " + WeeklyAdSQLSchema.COLUMN_STORE_NUMBER + " = "
                + DatabaseUtils.sqlEscapeString(segments.get(2)) + " AND " + WeeklyAdSQLSchema.COLUMN_ID + "= "
                + DatabaseUtils.sqlEscapeString(segments.get(3)) + " ";
    }
}
