/*
 * Passes inserts and deletes straight through to productImageCache, but its query only answers
 * which UPCs have a row.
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
 * Reads and writes the productImageCache table; queries return only the UPC column.
 */
public class ProductImageUriDelegate extends BulkContentProviderUriDatabaseDelegate {

	/**
	 * Creates a new {@link ProductImageUriDelegate} object.
	 */
	public ProductImageUriDelegate() {
		super();
	}

	@Override
	public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
							   String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The caller's projection is ignored and only the upc column is returned, so any other
		// requested column is absent from the cursor.
		return db.query("productImageCache", new String[] { "upc" }, selection,
				selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, ContentValues values) {
		// A row with a conflicting key is replaced. The row id from replace is dropped and the
		// request uri is returned as is.
		db.replace("productImageCache", null, values);
		return uri;
	}

	@Override
	public int delete(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, String selection,
			String[] selectionArgs) {
		return db.delete("productImageCache", selection, selectionArgs);
	}

	@Override
	protected String insertTable() {
		return "productImageCache";
	}
}
