package com.taltelin.mobile.weeklyads.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Weekly ad store content provider delegator.
 *
 */
public class WeeklyAdStoreUriDelegate extends BaseContentProviderUriDatabaseDelegate {

    private static final String CONTENT_ROOT = "weeklyAdStore";

    /**
     * Bound from the URI as division then store, and always placed after any caller selection.
     */
    private static final String STORE_SELECTION = " (divisionNumber=? AND storeNumber=?) ";

    /**
     * Path segment for insert / update / delete for all weekly ad stores.
     */
    public static final String WEEKLY_AD_STORES_CONTENT_PATH = ApplicationContentProvider.buildPath(CONTENT_ROOT, "");

    /**
     * The Uri path to insert / update / delete for all weekly ad stores.
     */
    public static final Uri WEEKLY_AD_STORES_CONTENT_URI = ApplicationContentProvider.buildUri(WEEKLY_AD_STORES_CONTENT_PATH);

    /**
     * Path segment to insert / update / delete for a specific weekly ad store.
     */
    public static final String WEEKLY_AD_STORE_CONTENT_PATH = ApplicationContentProvider.buildPath(CONTENT_ROOT, "/*/*");

    /**
     * The Uri path to insert / update / delete for a specific weekly ad store.
     */
    public static final Uri WEEKLY_AD_STORE_CONTENT_URI = ApplicationContentProvider.buildUri(WEEKLY_AD_STORE_CONTENT_PATH);

    /**
     * Returns the weekly ad store resource path for the specific division / store, 
     * which can then be used as the URI to delete update, etc.
     *
     * <p>Note: the division number and store number are not validated and can 
     * be passing in with null and not exception will be thrown.</p>
     * 
     * @param divisionNumber division number
     * @param storeNumber store number
     *
     * @return The Uri that can be used as a path to insert / update / delete a weekly ad store
     * in the content provider
     */
    public static Uri buildUriForWeeklyAdStore(final String divisionNumber,
            final String storeNumber) {
        return Uri.withAppendedPath(
                Uri.withAppendedPath(ApplicationContentProvider.buildUri(CONTENT_ROOT), divisionNumber), 
                storeNumber);
    }

    /**
     * Query for the weekly ad stores or for the specific store.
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
    //CHECKSTYLE:OFF
    public Cursor query(final TaltelinContext cxt, final ContentProvider provider,
            final SQLiteDatabase db, final Uri uri, final String[] projection, 
            final String selection, final String[] selectionArgs, final String sortOrder) {

        String where = selection; 
        String[] args = selectionArgs;
        
        // Three segments means root, division and store, so the query is narrowed to that one
        // store.
        if (uri.getPathSegments().size() == 3) {
            where = (selection!=null)
                    ? "(" + selection + ") AND " + STORE_SELECTION
                    : STORE_SELECTION; 
            // The URI args come last because STORE_SELECTION is appended at the end of the
            // clause.
            args = ArrayUtils.addAll(selectionArgs, selectionArgsFromUri(uri));
        } 

        Cursor c = db.query("weeklyAdStore", projection, where, args, null, null, sortOrder);

        c.setNotificationUri(provider.getContext().getContentResolver(), uri);
        return c;
    }
    //CHECKSTYLE:ON

    /**
     * Deletes the weekly ad store in the provider.
     *
     * @param cxt context
     * @param provider provider for the content resolver
     * @param db Delete access to the database
     * @param uri Uri requested for the query
     * @param selection The statement for the where clause
     * @param selectionArgs The statement for the where clause parameters
     * @return int count of the deleted items
     */
    @Override
    public int delete(final TaltelinContext cxt, final ContentProvider provider,
            final SQLiteDatabase db, final Uri uri, final String selection, final String[] selectionArgs) {

        String where = selection; 
        String[] args = selectionArgs;
        
        // Same narrowing as the query: on a store-specific URI the caller's selection can only
        // restrict further within that store.
        if (uri.getPathSegments().size() == 3) {
            where = (selection!=null)
                    ? "(" + selection + ") AND " + STORE_SELECTION
                    : STORE_SELECTION; 
            args = ArrayUtils.addAll(selectionArgs, selectionArgsFromUri(uri));
        } 

        int count = db.delete("weeklyAdStore", where, args);

        if (count > 0) {
            provider.getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    /**
     * <p>Updates a weekly ad store.</p>
     *
     * <p>
     * Note: the weekly ad stores primary key is the divisionNumber / storeNumber.  By the time this method
     * is called a value for divisionNumber / storeNumber will exist in the URL.  Many update methods end
     * up setting value for these fields that should never change, hence there is validation here
     * that throws an exception instead of just ignoring the values.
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

        // An empty ContentValues would make the update fail, so return zero without touching the
        // database.
        if (values.size() == 0) {
            return 0;
        }
        
        String where = selection; 
        String[] args = selectionArgs;
        
        if (uri.getPathSegments().size() == 3) {
            where = (selection!=null)
                    ? "(" + selection + ") AND " + STORE_SELECTION
                    : STORE_SELECTION; 
            args = ArrayUtils.addAll(selectionArgs, selectionArgsFromUri(uri));
        } 
        
        // This runs after the where clause is built but before any write, so nothing changes when
        // a key column is present.
        if (values.containsKey("divisionNumber") || values.containsKey("storeNumber")) {
            // divisionNumber / storeNumber are the primary key, they should 
            // never be trying to be changed...
            throw new IllegalArgumentException();
        }
        
        int count = db.update("weeklyAdStore", values, where, args);
        
        // Observers are notified only when a row actually changed, using the request URI.
        if (count > 0) {
            provider.getContext().getContentResolver().notifyChange(uri, null);
        }
        
        return count;
    }

    /**
     * <p>
     * Inserts a row into the specified table from the passed in values and return a URI that can be
     * used to update or delete this new row.
     * </p>
     *
     * <p>
     * Note: the weekly ad stores primary key is the divisionNumber / storeNumber.  This method
     * returns a URI and if successful, the URI is notified that data changes.
     * </p>
     *
     * @param cxt context
     * @param provider provider for the content resolver
     * @param db Write access to the database
     * @param uri Uri requested for the query
     * @param values The fields to set and their values
     * @return Uri a resource path uri representing divisionNumber/storeNumber as the ID
     */
    @Override
    public Uri insert(final TaltelinContext cxt, final ContentProvider provider,
            final SQLiteDatabase db, final Uri uri, final ContentValues values) {

        // The key is read before the insert so the returned URI is built from the values, not from
        // the row id.
        String divisionNumber = values.getAsString("divisionNumber");
        String storeNumber = values.getAsString("storeNumber");

        long id = db.insert("weeklyAdStore", null, values);

        if (id <= 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        // The division and store may be null; the notification and the returned URI still use them
        // as given.
        Uri weeklyAdStoreUri = buildUriForWeeklyAdStore(divisionNumber, storeNumber);
        provider.getContext().getContentResolver().notifyChange(weeklyAdStoreUri, null);
        return weeklyAdStoreUri;
    }

    /**
     * Returns the query arguments for division number and store number
     *
     * @param uri from request
     * @return String[] containing the division number and store number 
     */
    private String[] selectionArgsFromUri(final Uri uri) {

        List<String> segments = uri.getPathSegments();
        // Index 0 is the weeklyAdStore root.
        String divNum = segments.get(1);
        String storeNum = segments.get(2);
        String[] args = {divNum, storeNum};

        return args;
    }

}
