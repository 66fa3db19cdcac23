/*
 * Passes queries, inserts and deletes straight through to the productCatalogCache table and adds
 * no filtering of its own.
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
 * Reads and writes the productCatalogCache table.
 */
public class ProductCatalogCacheUriDelegate extends BulkContentProviderUriDatabaseDelegate {

	/**
	 * Creates a new {@link ProductCatalogCacheUriDelegate} object.
	 */
	public ProductCatalogCacheUriDelegate() {
		super();
	}

	@Override
	public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
							   String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Projection, selection and sort order are used exactly as given, and a null projection
		// returns all columns.
		return db.query("productCatalogCache",
				projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, ContentValues values) {
		// replace inserts a new row, or replaces the existing row on a key conflict. The row id it
		// returns (-1 on failure) is discarded, and the request uri comes back unchanged.
		db.replace("productCatalogCache", null, values);
		return uri;
	}

	@Override
	public int delete(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
							 String selection, String[] selectionArgs) {
		// Returns the number of rows removed. A null selection removes every row.
		return db.delete("productCatalogCache", selection, selectionArgs);
	}

	@Override
	protected String insertTable() {
		return "productCatalogCache";
	}
}
