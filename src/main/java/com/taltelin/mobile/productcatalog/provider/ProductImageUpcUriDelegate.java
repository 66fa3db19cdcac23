/*
 * Returns productImageCache rows whose upc matches one of the repeated upcs query parameter
 * values, optionally narrowed by the caller's selection. It applies the same quote escaping as the
 * catalog lookup by UPC.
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

public class ProductImageUpcUriDelegate extends BaseContentProviderUriDatabaseDelegate {

	@Override
	public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
						String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final List<String> upcs = uri.getQueryParameters("upcs");

		if (upcs != null && !upcs.isEmpty()) {
			// Quotes inside a UPC are doubled so they can't end the SQL string literal
			final List<String> escapedUpcs = new ArrayList<>();
			for (String upc : upcs) {
				escapedUpcs.add(StringUtils.replace(upc, "'", "''"));
			}

			// For UPCs 111 and 2'2 this gives upc IN ('111','2''2'). The caller's selection is
			// then added in parentheses, so an OR inside it stays within the AND.
			String statement = "upc IN ('" + StringUtils.join(escapedUpcs, "','") + "') ";

			if (!StringUtils.isEmpty(selection)) {
				statement += " AND (" + selection + ") ";
			}

			return db.query("productImageCache", projection, statement, selectionArgs, null, null, sortOrder);
		}

		return null;
	}
}
