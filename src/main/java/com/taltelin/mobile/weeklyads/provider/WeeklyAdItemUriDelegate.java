package com.taltelin.mobile.weeklyads.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdItemSQLSchema;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Weekly ad item delegate for the 
 * {@link com.taltelin.mobile.provider.ApplicationContentProvider}.
 *
 */
public class WeeklyAdItemUriDelegate extends BaseContentProviderUriDatabaseDelegate {
    
    /**
     * Default constructor.
     */
    public WeeklyAdItemUriDelegate() {
		super();
	}
    
    /**
     * Returns a cursor of data for a Weekly Ad Items request URI.
     * 
     * @param cxt context
     * @param provider instance of the provider
     * @param db Indicates the database will be updated
     * @param uri The full {@code URI} to query.
     * @param projection The list of columns to put into the cursor. If {@code null} all
     *      columns are included.
     * @param selection A selection criteria to apply when filtering rows. If
     *      {@code null} then all rows are included.
     * @param selectionArgs You may include ?s in selection, which will be replaced by the values
     *      from selectionArgs, in order that they appear in the selection. The values will be bound
     *      as Strings.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause
     *      (excluding the ORDER BY itself). Passing {@code null} will use the default sort
     *      order, which may be unordered.
     * @return The cursor.
     */
    @Override
    //CHECKSTYLE:OFF
    public Cursor query(final TaltelinContext cxt, final ContentProvider provider,
            final SQLiteDatabase db, final Uri uri, final String[] projection, 
            final String selection, final String[] selectionArgs, final String sortOrder) {

        String where;
        String[] args;
        
        // division / store / weekly ad id URIs have four path segments
        if (uri.getPathSegments().size() == 4) {
            where = WeeklyAdItemSQLSchema.getWhereSQLClauseForWeeklyAdItems();
            // Args are division, store and ad id from path indices 1 to 3, bound into the schema's
            // item clause.
            args = argsForDivisionStore(uri);
        } else {
            where = selection;
            args = selectionArgs;
        }

        // For any other URI shape, the caller's selection and args pass through unchanged.
        Cursor c = db.query("weeklyAdItem", projection, where, args, null, null, sortOrder);
        c.setNotificationUri(provider.getContext().getContentResolver(), uri);
        return c;
    } 
    //CHECKSTYLE:ON
    
    
    /**
     * Returns the resulting URI item 
     * 
     * @param cxt context
     * @param provider instance of the provider
     * @param db Write access to the database
     * @param uri The full {@code URI} to query.
     * @param values ContentValues object for insertion.
     *
     * @return The URI of the inserted item
     */
    @Override
    public Uri insert(final TaltelinContext cxt, final ContentProvider provider, 
            final SQLiteDatabase db, final Uri uri, final ContentValues values) {
        
        long id = db.insert("weeklyAdItem", null, values);
        // insert returns -1 on failure, so any non-positive id is treated as an error.
        if (id <= 0) {
            throw new SQLException(id + " Failed to insert row into " + uri);
        }

        // The returned URI uses the item's own "id" value, not the row id; a values set without
        // "id" throws a NullPointerException here.
        return Uri.withAppendedPath(uri, String.valueOf(values.getAsLong(
                "id").longValue()));
    }
    
    /**
     * Deletes the weekly ad items for the division / store / weekly ad of the URI,
     * or by the given selection when the URI doesn't carry them.
     * 
     * @param cxt context
     * @param provider instance of the provider
     * @param db Write access to the database
     * @param uri The full {@code URI} to query.
     * @param selection Optional additional criteria for the where clause
     * @param selectionArgs Arguments to replace question marks
     *
     * @return The number of rows deleted.
     */
    @Override
    public int delete(final TaltelinContext cxt, final ContentProvider provider, 
            final SQLiteDatabase db, final Uri uri, final String selection, 
            final String[] selectionArgs) {
        
        // The caller's selection is ANDed onto the URI clause, and its args follow the URI args
        // below.
        String where = WeeklyAdItemSQLSchema.getWhereSQLClauseForWeeklyAdItems();
        if (!StringUtils.isEmpty(selection)) {
            where += " AND (" + selection + ")";
        }
        String[] args = {};
        // When the URI lacks three segments after the root, the URI clause is dropped and only the
        // caller's selection is used.
        try {
            args = argsForDivisionStore(uri);
        } catch (Exception e) {
            where = selection;
        }
       
        // The URI args come first to match the order of the placeholders in the combined clause.
        return db.delete("weeklyAdItem", where, ArrayUtils.addAll(args, selectionArgs));
    }
    
    /**
     * Pull details from the Uri request.
     * 
     * @param uri Uri request
     * @return The args to replace ?'s in the SQL string
     */
    private String[] argsForDivisionStore(final Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Index 0 is the content root; 1 to 3 are division, store and weekly ad id.
        String divNum = segments.get(1);
        String storeNum = segments.get(2);
        String[] args = {divNum, storeNum, segments.get(3)};
        
        return args;
    }
}
