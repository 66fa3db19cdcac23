/*
 * Reads and writes productLocationCache. It supplies a default set of aisle columns when a query
 * names none, and gives inserts a uri that carries the new row id.
 */
package com.taltelin.mobile.productcatalog.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BulkContentProviderUriDatabaseDelegate;

/**
 * Connects the aisle location for a UPC number to the content provider.
 */
public class ProductLocationUriDelegate extends BulkContentProviderUriDatabaseDelegate {

	/**
	 * Arguments bind in the order upc, storeNumber, division. This differs from the
	 * division-before-store order of the fulfillment and offer selections.
	 */
	public static final String SINGLE_UPC_QUERY = "upc =? AND " +
			"storeNumber =? AND " +
			"division =? ";

	/**
	 * Creates a new {@link ProductLocationUriDelegate} object.
	 */
	public ProductLocationUriDelegate() {
		super();
	}

	@Override
	public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
							   String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// A null projection falls back to the aisle fields plus upc. Any other projection, even an
		// empty array, is passed on unchanged.
		final String[] columns =
				projection == null ? new String[] { "aisleNumber", "aisleDesc",
						"aisleSide", "aisleSortValue", "upc" } : projection;

		return db.query("productLocationCache", columns, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, ContentValues values) {
		final long id = db.replace("productLocationCache", null, values);

		// The id from replace is appended as a path segment. Row 42 yields the request uri plus
		// /42, and a failed replace yields /-1.
		return uri.buildUpon().appendPath(Long.toString(id)).build();
	}

	@Override
	public int delete(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, String selection,
			String[] selectionArgs) {
		return db.delete("productLocationCache", selection, selectionArgs);
	}

	@Override
	protected String insertTable() {
		return "productLocationCache";
	}
}
