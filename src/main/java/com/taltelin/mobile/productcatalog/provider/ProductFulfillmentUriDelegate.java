/*
 * Reads and writes the productFulfillment table with no filtering of its own. It also exposes the
 * selection callers use to pick one UPC in one store.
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
 * Connects fulfillment data in db to contentProviders
 */

public class ProductFulfillmentUriDelegate extends BulkContentProviderUriDatabaseDelegate {
	/**
	 * None of this class's methods apply it. Callers pass it as the selection, with selectionArgs
	 * in the order upc, division, store.
	 */
	public static final String QUERY_STATEMENT = "upc=?"
			+ " AND division=?"
			+ " AND store=?";

	@Override
	public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		return db
				.query("productFulfillment", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, ContentValues values) {
		// A conflicting row is replaced rather than rejected, and the request uri is returned
		// whatever replace reports.
		db.replace("productFulfillment", null, values);
		return uri;
	}

	@Override
	public int delete(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, String selection,
			String[] selectionArgs) {
		return db.delete("productFulfillment", selection, selectionArgs);
	}

	@Override
	protected String insertTable() {
		return "productFulfillment";
	}
}
