package com.taltelin.mobile.weeklyads.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdSQLSchema;

/**
 * Weekly Ad URI delegator to the database.
 *
 */
public class WeeklyAdUriDelegate extends BaseContentProviderUriDatabaseDelegate {

    /**
     * Default constructor.
     */
    public WeeklyAdUriDelegate() {
        super();
    }

    /**
     * <p>
     * Returns a cursor containing the data in the weekly ad table and will notify
     * the URI of the change data when change notifications occur.
     * </p>
     *
     * <p>
     * The projection and where are always ignored; all columns of the weekly ad
     * matching the URI are returned.
     * </p>
     *
     * <p>Note: This query will notify the URI of changes to only the specific row that 
     * matches the URI.</p>
     *
     * @param cxt context
     * @param provider provider for the content resolver
     * @param db Database for the action (no locking)
     * @param uri Uri requested for the query
     * @param projection The list of columns to return
     * @param selection The statement for the where clause
     * @param selectionArgs The statement for the where clause parameters
     * @param sortOrder The order of the returned rows
     * @return Cursor The cursor containing rows that match the Uri request
     */
    @Override
    public Cursor query(final TaltelinContext cxt, final ContentProvider provider,
            final SQLiteDatabase db, final Uri uri, final String[] projection,
            final String selection, final String[] selectionArgs, final String sortOrder) {

        // A null projection returns all columns; the caller's projection, selection and args are
        // ignored, and only sortOrder is honoured.
        Cursor c = db.query("weeklyAd", null,
                WeeklyAdSQLSchema.getWhereClauseForSpecificWeeklyAd(uri), null, null, null, sortOrder);
        c.setNotificationUri(provider.getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * <p>
     * Inserts a row into the weekly ad table from the passed in values and return a URI that can be
     * used to update or delete this new row.
     * </p>
     *
     * <p>
     * This method returns a URI and if successful, the URI is notified that data changes.
     * </p>
     *
     * @param cxt context
     * @param provider provider for the content resolver
     * @param db Write access to the database
     * @param uri Uri requested for the query
     * @param values The fields to set and their values
     * @return Uri a resource path uri representing the inserted row id
     */
    @Override
    public Uri insert(final TaltelinContext cxt, final ContentProvider provider,
            final SQLiteDatabase db, final Uri uri, final ContentValues values) {
        long id = db.insert("weeklyAd", null, values);

        if (id <= 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        // Three notifications go out: the list of all ads, this ad's own URI, and the home items,
        // whose query depends on which ad is primary.
        provider.getContext().getContentResolver().notifyChange(
                WeeklyAdsUriBuilder.buildWeeklyAdsUri(), null);

        Uri weeklyAdUri = WeeklyAdsUriBuilder.buildWeeklyAdUriToNotify(uri);
        provider.getContext().getContentResolver().notifyChange(weeklyAdUri, null);

        // notify weekly ad for home
        provider.getContext().getContentResolver().notifyChange(
                WeeklyAdsUriBuilder.buildWeeklyAdsUriForHome(), null);

        // The row id is appended to the request URI, so the path ends with the database row id.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    /**
     * <p>Updates the weekly ad table.</p>
     *
     * <p>
     * Note: the given selection is disregarded and the where clause is always
     * built from the URI of the weekly ad.
     * </p>
     *
     * @param cxt context
     * @param provider provider for the content resolver
     * @param db Write access to the database
     * @param uri Uri requested for the query
     * @param values The fields to set and their values
     * @param selection The statement for the where clause
     * @param selectionArgs The statement for the where clause parameters
     * @return int count of the updated items
     */
    @Override
    public int update(final TaltelinContext cxt, final ContentProvider provider,
            final SQLiteDatabase db, final Uri uri, final ContentValues values,
            final String selection, final String[] selectionArgs) {

        // The where clause always comes from the URI, so a caller cannot widen the update beyond
        // one ad.
        int count = db.update("weeklyAd", values,
                WeeklyAdSQLSchema.getWhereClauseForSpecificWeeklyAd(uri), null);

        if (count > 0) {
            provider.getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    /**
     * <p>Deletes the given weekly ad.
     * <p/>
     * <p>Note: this will delete only the weekly ad matching the URI.
     * </p>
     *
     * @param cxt context
     * @param provider provider for the content resolver
     * @param db Write access to the database
     * @param uri Uri requested for the query
     * @param selection The statement for the where clause
     * @param selectionArgs The statement for the where clause parameters
     * @return int count of the deleted items
     */

    @Override
    public int delete(final TaltelinContext cxt, final ContentProvider provider,
            final SQLiteDatabase db, final Uri uri, final String selection,
            final String[] selectionArgs) {

        int count = db.delete("weeklyAd",
                WeeklyAdSQLSchema.getWhereClauseForSpecificWeeklyAd(uri), null);

        // The specific ad's URI and the home items are notified, only when a row was removed; items left
        // behind are cleaned up by the purge provider.
        if (count > 0) {
            Uri weeklyAdUri = WeeklyAdsUriBuilder.buildWeeklyAdUriToNotify(uri);
            provider.getContext().getContentResolver().notifyChange(weeklyAdUri, null);

            // notify weekly ad for home
            provider.getContext().getContentResolver().notifyChange(
                    WeeklyAdsUriBuilder.buildWeeklyAdsUriForHome(), null);
        }

        return count;
    }
}
