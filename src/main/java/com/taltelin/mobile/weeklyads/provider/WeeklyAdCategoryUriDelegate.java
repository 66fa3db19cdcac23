/*
 * Answers one query: for a division, store and weekly ad taken from the URI path, it returns a row
 * per item category with its item count, preceded by a single "All Items" row that counts every
 * item of that ad. Insert and delete are inherited unchanged from WeeklyAdItemUriDelegate. The
 * cursor watches the shared weekly ads notification URI.
 */
package com.taltelin.mobile.weeklyads.provider;

import android.content.ContentProvider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;

import java.util.List;

/**
 * Weekly ad item category delegate for the 
 * {@link com.taltelin.mobile.provider.ApplicationContentProvider}.
 *
 */
public class WeeklyAdCategoryUriDelegate extends WeeklyAdItemUriDelegate {
    /**
     * Default constructor.
     */
    public WeeklyAdCategoryUriDelegate() {
        super();
    }
    
    public static final String COLUMN_ORDERING = "ordering";
    public static final String COLUMN_COUNT = "count";
    
    /**
     * The SQL below repeats this id and name as literals, so a change here must be made there too.
     */
    public static final int ALL_CATEGORIES_ID = -1;
    public static final String NAME_ALL_ITEMS = "All Items";

    /**
     * The first SELECT yields the total row with ordering 0; the grouped SELECT yields one row per
     * categoryId with ordering 1, so sorting by ordering then categoryName always puts "All Items"
     * first. Each half takes three placeholders.
     */
    public static final String ALL_ITEMS_PREFIX 
        = "SELECT 0 AS ordering, " 
            + "-1 AS categoryId, " 
            + "'All Items' AS categoryName" 
                + ", COUNT(*) AS count, " + "0 AS _id FROM " 
            + "weeklyAdItem "
            + "WHERE " 
            + "divisionNumber = ? AND "
            + "storeNumber = ? AND "
            + "weeklyAdId = ? "
            + "UNION "
            + "SELECT 1 AS ordering, " 
            + "categoryId, " 
            + "categoryName, COUNT(*) AS count, " 
            + "0 AS _id FROM " 
            + "weeklyAdItem "
            + "WHERE " 
            + "divisionNumber = ? AND "
            + "storeNumber = ? AND "
            + "weeklyAdId = ? "
            + "GROUP BY categoryId" 
                + " " + "ORDER BY ORDERING, "
                + "categoryName";
    
    @Override
    public Cursor query(final TaltelinContext cxt, final ContentProvider provider,
            final SQLiteDatabase db, final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {

        // Projection, selection and sort order are ignored; the path must have at least five
        // segments, with division, store and weekly ad id at indexes 2, 3 and 4.
        List<String> segments = uri.getPathSegments();
        String divNum = segments.get(2);
        String storeNum = segments.get(3);
        String weeklyAdId = segments.get(4);
        // The three values are repeated because each half of the UNION binds its own three
        // placeholders, in order.
        String[] args = {divNum, storeNum, weeklyAdId, divNum, storeNum, weeklyAdId};
        Cursor c =  db.rawQuery(ALL_ITEMS_PREFIX, args);
        c.setNotificationUri(provider.getContext().getContentResolver(), 
                WeeklyAdsUriBuilder.buildWeeklyAdsUriToNotify());
        return c;
    }

}
