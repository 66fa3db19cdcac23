/*
 * Answers a content query with productCatalogCache rows whose productUpc matches one of the values
 * of the repeated upcs query parameter, optionally narrowed by the caller's selection.
 */
package com.taltelin.mobile.productcatalog.provider;

import android.content.ContentProvider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Returns rows from productCatalogCache for the UPCs given as a query parameter.
 */
public class ProductCatalogCacheItemUriDelegate extends BaseContentProviderUriDatabaseDelegate {

	@Override
	public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
							   String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Every value of a repeated key is returned, so a uri ending ?upcs=111&upcs=222 yields
		// both.
		final List<String> upcs = uri.getQueryParameters("upcs");

		if (upcs != null && !upcs.isEmpty()) {
			// Quotes inside a UPC are doubled so they can't end the SQL string literal
			final List<String> escapedUpcs = new ArrayList<>();
			for (String upc : upcs) {
				escapedUpcs.add(StringUtils.replace(upc, "'", "''"));
			}

			// For UPCs 111 and 2'2 this builds productUpc IN ('111','2''2'). The list has no
			// placeholders, so selectionArgs bind only to ? marks inside selection.
			String statement = "productUpc IN ('" + StringUtils.join(escapedUpcs, "','") + "') ";

			if (!StringUtils.isEmpty(selection)) {
				statement += " AND (" + selection + ") ";
			}

			return db.query("productCatalogCache", projection, statement, selectionArgs, null, null, sortOrder);
		}

		// Without any upcs parameter no query runs, and the caller gets null rather than an empty
		// cursor.
		return null;
	}

}
