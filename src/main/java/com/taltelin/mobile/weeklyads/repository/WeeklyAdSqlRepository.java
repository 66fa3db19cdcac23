/*
 * Reads weekly ads and their items through the app's content resolver, building each URI with the
 * weekly ad URI builders. It turns filters into a selection with bound arguments, and converts
 * each returned cursor into entities with an injected CursorReader, which also closes the cursor.
 * Single-row lookups combine a specific URI with an "id = ?" selection.
 */
package com.taltelin.mobile.weeklyads.repository;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.interactor.sort.SortStrategy;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdItemsUriBuilder;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdsUriBuilder;
import com.taltelin.mobile.weeklyads.repository.sort.WeeklyAdItemSqlSortVisitor;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdItemSQLSchema;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WeeklyAdSqlRepository implements WeeklyAdRepository {

	/**
	 * Converts cursor rows into entities; it is supplied through the injected constructor.
	 */
	CursorReader<WeeklyAd> weeklyAdReader;

	CursorReader<WeeklyAdItem> weeklyAdItemReader;

	@Inject
	public WeeklyAdSqlRepository(CursorReader<WeeklyAd> weeklyAdReader, CursorReader<WeeklyAdItem> weeklyAdItemReader) {

		this.weeklyAdReader = weeklyAdReader;
		this.weeklyAdItemReader = weeklyAdItemReader;
	}

	@Override
	public WeeklyAdItem findItemById(TaltelinContext context, long id) {

		Uri uri = WeeklyAdItemsUriBuilder.buildWeeklyAdItemUri(String.valueOf(id));
		// Adds an "id = ?" selection on top of the item URI that already carries the id.
		Cursor cursor = context.getApplicationContext().getContentResolver().query(uri, null, "id = ?", new String[] { String
			.valueOf(id) }, null);
		return CursorHelper.readFromCursorAndCloseCursor(cursor, weeklyAdItemReader);
	}

	@Override
	public List<WeeklyAdItemWrapper> findItemsForAd(TaltelinContext context, String flippAccessToken, String divisionNumber, String storeNumber,
		long weeklyAdId, long categoryId, String searchTerm, SortStrategy sortStrategy) {

		Uri uri = WeeklyAdItemsUriBuilder.buildWeeklyAdItemsUri();
		ContentResolver resolver = context.getApplicationContext().getContentResolver();

		// A null strategy gives a null sort clause, which leaves the order to the provider.
		String sortClause = (sortStrategy != null) ? sortStrategy.accept(new WeeklyAdItemSqlSortVisitor()) : null;
		String selection = WeeklyAdItemSQLSchema.getWhereSQLClauseForWeeklyAdItems();

		/*
		 * filters
		 */
		List<String> selectionArgs = new ArrayList<String>();
		// These three arguments are bound, in this order, to the placeholders of the schema clause
		// above, so the order here must match that clause.
		selectionArgs.add(divisionNumber);
		selectionArgs.add(storeNumber);
		selectionArgs.add(String.valueOf(weeklyAdId));

		// category
		if (categoryId > -1) {
			// Any categoryId of -1 or lower skips the category filter, while 0 or higher filters
			// on that exact id.
			selection = selection + " AND categoryId = ? ";
			selectionArgs.add(String.valueOf(categoryId));
		}

		// searchterm
		if (searchTerm != null && !searchTerm.trim().isEmpty()) {
			// Removing % keeps user input from adding wildcards, so "50% off" becomes the pattern
			// "%50 off%".
			String likeSearchTerm = "%" + searchTerm.replace("%", "") + "%";
			// The same pattern is bound four times, once for each column in the OR group.
			selection = selection + " AND (" + //
				"title LIKE ? OR " + //
				"description LIKE ? OR " + //
				"categoryName LIKE ? OR " + //
				"price LIKE ? " + //
				") ";
			selectionArgs.add(likeSearchTerm);
			selectionArgs.add(likeSearchTerm);
			selectionArgs.add(likeSearchTerm);
			selectionArgs.add(likeSearchTerm);
		} // searchterm

		Cursor cursor = //
			resolver.query(uri, null, selection, selectionArgs.toArray(new String[selectionArgs.size()]), sortClause);

		return WeeklyAdItemWrapper.wrapList(CursorHelper.readAllFromCursorAndCloseCursor(cursor, weeklyAdItemReader));
	}

	@Override
	public WeeklyAd findWeeklyAd(TaltelinContext context, String flippAccessToken, String divisionNumber, String storeNumber, long weeklyAdId) {

		// Builds the URI for this division, store and ad id, and adds a matching "id = ?"
		// selection.
		Uri uri = WeeklyAdsUriBuilder.buildSpecificWeeklyAdsUriToNotify(divisionNumber, storeNumber, String.valueOf(weeklyAdId));

		Cursor cursor = context.getApplicationContext().getContentResolver().query(uri, null, "id = ?", new String[] { String
			.valueOf(weeklyAdId)
		}, null);
		return CursorHelper.readFromCursorAndCloseCursor(cursor, weeklyAdReader);
	}

	@Override
	public List<WeeklyAd> fetchWeeklyAds(TaltelinContext context, String flippAccessToken, String divisionNumber, String storeNumber) {

		Uri uri = WeeklyAdsUriBuilder.buildWeeklyAdsUri(divisionNumber, storeNumber);
		// No selection, args or sort order are passed, so the URI alone scopes the rows and the
		// provider picks the order.
		Cursor cursor = context.getApplicationContext().getContentResolver().query(uri, null, null, null, null);
		return CursorHelper.readAllFromCursorAndCloseCursor(cursor, weeklyAdReader);
	}
}
