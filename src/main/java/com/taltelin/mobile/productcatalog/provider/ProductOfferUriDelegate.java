/*
 * Reads and writes pocProductOfferCache and supplies a default offer column list when a query
 * names none. It also exposes the selection callers use to pick offers for one UPC in one store.
 */
package com.taltelin.mobile.productcatalog.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BulkContentProviderUriDatabaseDelegate;

public class ProductOfferUriDelegate extends BulkContentProviderUriDatabaseDelegate {

	/**
	 * PocProductOfferCache table query statement used by the delegate.
	 */
	public static final String QUERY_STATEMENT = "pocProductUpc" +
			"=?" +
			" AND pocDivision=?" +
			" AND pocStore=?";
	@Override
	public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		// A null projection falls back to this offer column list, and any projection given is
		// passed on unchanged.
		final String[] columns = projection == null ?
				new String[] {"pocProductUpc", "pocOfferType",
						"pocProductUpc", "pocDivision",
						"pocStore", "pocCouponNumber",
						"pocOfferEffectiveDate",
						"pocOfferExpirationDate",
						"pocOfferType", "pocCouponAmount",
						"pocPromoDescription",
						"pocRewardTypeDescription",
						"pocMaxSavingsAmount",
						"pocOfferDescription",
						"pocTotalPurchaseQty",
						"pocCouponCountQty",
						"pocWebDescription",
						"pocMinPurchaseAmount"} :
				projection;
		// Unlike the offer join in ProductCatalogCacheItemWithPriceUriDelegate, no date or
		// web-description filter is applied here. Callers see expired and not-yet-effective offers
		// unless their own selection excludes them.
		return db
				.query("pocProductOfferCache", columns, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, ContentValues values) {
			// A conflicting row is replaced, and the request uri is returned whatever replace
			// reports.
			db.replace("pocProductOfferCache", null, values);
		return uri;
	}

	@Override
	public int delete(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri, String selection,
			String[] selectionArgs) {
		return db.delete("pocProductOfferCache", selection, selectionArgs);
	}

	@Override
	protected String insertTable() {
		return "pocProductOfferCache";
	}
}
