/*
 * Reads and writes the weeklyAd table for the content provider, using the SQLite database handed
 * in and announcing changes through the provider's content resolver so that cursors returned by
 * query refresh. Query and update limit rows with a where clause derived from the URI, while
 * delete limits them by the division and store read from the URI path. A caller's selection is
 * ANDed onto that scope inside parentheses, and insert reports the new row by appending its id to
 * the request URI.
 */
package com.taltelin.mobile.weeklyads.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdSQLSchema;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Delegate class for weekly ads
 */
public class WeeklyAdsUriDelegate extends BaseContentProviderUriDatabaseDelegate {

	/**
	 * Default sort order
	 */
	static final String DEFAULT_SORT_ORDER = "startDate desc, title asc";

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public Cursor
		query(final TaltelinContext context, final ContentProvider provider,
			final SQLiteDatabase database, final Uri uri,
			final String[] projection, final String selection,
			final String[] selectionArgs, final String sortOrder) {

		String whereClause = WeeklyAdSQLSchema.getWhereClauseForWeeklyAds(uri);

		if (!StringUtils.isEmpty(selection)) {

			// The parentheses keep an OR in the caller's selection inside the URI scope, so "a = 1
			// OR b = 2" becomes "... AND (a = 1 OR b = 2)" rather than widening the match.
			whereClause = whereClause + " AND (" + selection + ")";
		}

		// A null or empty sortOrder falls back to the newest start date first, with ties ordered
		// by title.
		Cursor cursor = database
				.query("weeklyAd", projection,
						whereClause, selectionArgs, null, null,
						StringUtils.isEmpty(sortOrder) ? DEFAULT_SORT_ORDER
								: sortOrder);
		// Registers the request URI on the cursor, so a notifyChange on that URI or on an ancestor
		// such as the root weekly ads URI tells its observers to reload.
		cursor.setNotificationUri(provider.getContext().getContentResolver(),
				uri);

		return cursor;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public Uri insert(final TaltelinContext context,
		final ContentProvider provider, final SQLiteDatabase database,
		final Uri uri, final ContentValues values) {

		long row = database.insert("weeklyAd", null,
				values);
		// SQLiteDatabase.insert returns -1 on failure; a row id of 0 is also treated as a failure
		// and ends in the SQLException below.
		if (row > 0) {

			ContentResolver cr = provider.getContext().getContentResolver();

			// Both builder calls yield the root weekly ads URI; that URI and the home card URI are
			// notified so observers registered on either URI, or below it, reload.
			cr.notifyChange(WeeklyAdsUriBuilder.buildWeeklyAdsUri(), null);
			cr.notifyChange(WeeklyAdsUriBuilder.buildWeeklyAdsUriToNotify(),
					null);
			cr.notifyChange(WeeklyAdsUriBuilder.buildWeeklyAdsUriForHome(),
					null);

			// The new row id becomes an extra path segment, so row 57 appends "57" to the request
			// URI.
			return Uri.withAppendedPath(uri, String.valueOf(row));
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public int update(final TaltelinContext context,
		final ContentProvider provider, final SQLiteDatabase database,
		final Uri uri, final ContentValues values, final String selection,
		final String[] selectionArgs) {

		// The update is scoped by the URI; a caller's selection is ANDed onto it.
		String whereClause = WeeklyAdSQLSchema.getWhereClauseForWeeklyAds(uri);
		if (!StringUtils.isEmpty(selection)) {
			whereClause = whereClause + " AND (" + selection + ")";
		}
		int rows =
			database.update("weeklyAd", values,
				whereClause, selectionArgs);

		// Observers are told only when at least one row changed, and only through the root weekly
		// ads URI.
		if (rows > 0) {

			ContentResolver cr = provider.getContext().getContentResolver();
			cr.notifyChange(WeeklyAdsUriBuilder.buildWeeklyAdsUriToNotify(),
					null);
		}

		return rows;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public int delete(final TaltelinContext context,
		final ContentProvider provider, final SQLiteDatabase database,
		final Uri uri, final String selection, final String[] selectionArgs) {

		// The two placeholders are bound, in this order, to the division and store taken from the
		// URI, ahead of any caller selectionArgs.
		String whereClause = String.format("%s = ? AND %s = ?",
				"divisionNumber",
				"storeNumber");

		if (!StringUtils.isEmpty(selection)) {

			whereClause = whereClause + " AND (" + selection + ")";
		}

		String[] where;
		try {
			// scope the delete to the division and store from the URI path
			where = args(uri);
		} catch (Exception e) {

			// When the URI lacks division and store segments, args throws and the delete falls
			// back to the caller's selection alone with no URI values; a null selection then
			// deletes every row.
			whereClause = selection;
			where = new String[0];
		}

		// The URI values come first so they match the clause's leading placeholders, followed by
		// the caller's args.
		int rowsAffected =
			database.delete("weeklyAd", whereClause,
				ArrayUtils.addAll(where, selectionArgs));

		ContentResolver resolver = provider.getContext().getContentResolver();
		// The request URI is notified even when no row was deleted.
		resolver.notifyChange(uri, null);

		return rowsAffected;
	}

	/**
	 * Reads the division and store numbers from the URI path
	 * 
	 * @param uri
	 * @return division number and store number
	 */
	private String[] args(final Uri uri) {

		// Indexes 1 and 2 are the division and store positions defined by WeeklyAdsUriBuilder; a
		// path with fewer segments makes get throw, which delete catches.
		List<String> segs = uri.getPathSegments();
		String divisionNumber = segs
				.get(WeeklyAdsUriBuilder.CONTENT_URI_PATH_SEGMENT_INDEX_FOR_DIV_STORE_WEEKLYAD_DIVISION);
		String storeNumber = segs
				.get(WeeklyAdsUriBuilder.CONTENT_URI_PATH_SEGMENT_INDEX_FOR_DIV_STORE_WEEKLYAD_STORE);

		return new String[] {divisionNumber, storeNumber };
	}

}
