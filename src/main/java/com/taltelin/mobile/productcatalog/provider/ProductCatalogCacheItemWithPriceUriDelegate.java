package com.taltelin.mobile.productcatalog.provider;

import android.content.ContentProvider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Returns catalog rows for the given UPCs, joined with price, location and offer data for one
 * division and store.
 */
public class ProductCatalogCacheItemWithPriceUriDelegate extends BaseContentProviderUriDatabaseDelegate {
	// It's possible for a device to not have price data in the database. If a price doesn't exist,
	// the price columns of the resulting cursor will be null.
	private static final String QUERY_PRICE_SQL_JOIN_STATEMENT =
			"LEFT OUTER JOIN(" +
						"SELECT * FROM productPriceCache " +
						"WHERE division=? " +
								"AND store=? " +
					") AS pp " +
			"ON pcc.productUpc = pp.upc";

	// The product table is aliased so that grouping by productUpc is not ambiguous with the offer table's UPC
	private static final String PRODUCT_CATALOG_ALIAS = "pcc";

	// It's possible for a device to not have pocProductOfferCache data in the database. If no offers exist,
	// the offer columns of the resulting cursor will be null.
	//
	// There can be multiple offers per UPC, so the join takes only one offer per UPC once all filtering has occurred.
	// Only offers with a web description are joined, so the displayed offers match the offers sent to the cart.
	private static final String QUERY_OFFER_SQL_JOIN_STATEMENT =
			"LEFT OUTER JOIN(" +
					"SELECT * FROM pocProductOfferCache " +
					"WHERE pocDivision=? " +
					"AND pocStore=? " +
					" AND pocWebDescription IS NOT NULL " +
					" AND datetime(pocOfferEffectiveDate / 1000, 'unixepoch') <= datetime('now') " +
					" AND datetime(pocOfferExpirationDate / 1000, 'unixepoch') > datetime('now') " +
					"GROUP BY pocProductUpc" +
					" ORDER BY pocOfferEffectiveDate ASC " +
					") AS po " +
							  "ON " + PRODUCT_CATALOG_ALIAS + ".productUpc = po.pocProductUpc";

	// It's possible for a device to not have productLocationCache data in the database. If no location exists,
	// the location columns of the resulting cursor will be null.
	private static final String QUERY_LOCATION_SQL_JOIN_STATEMENT =
			"LEFT OUTER JOIN(" +
					"SELECT * FROM productLocationCache " +
					"WHERE division=? " +
					"AND storeNumber=? " +
					") AS pl " +
							  "ON " + PRODUCT_CATALOG_ALIAS + ".productUpc = pl.upc";

	// GROUP BY added to avoid returning duplicate rows for products when coupons are present
	private static final String QUERY_GROUP_BY =
		"GROUP BY " + PRODUCT_CATALOG_ALIAS + ".productUpc";

	@Override
	public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
						String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		final List<String> upcs = uri.getQueryParameters("upcs");
		final String store = uri.getQueryParameter("store");
		final String division = uri.getQueryParameter("division");

		// UPCs, store and division are all required. If any is missing or empty the query returns
		// null.
		if (upcs != null && !upcs.isEmpty() &&
			store != null && !store.isEmpty() &&
			division!= null && !division.isEmpty()) {

			// In the correct order... (see JOIN statements)
			// Price Join params: division, store
			// Location Join params: division, store
			// Offer Join params: division, store
			String[] allArgs = { division, store, division, store, division, store };

			// Quotes inside a UPC are doubled so they can't end the SQL string literal
			final List<String> escapedUpcs = new ArrayList<>();
			for (String upc : upcs) {
				escapedUpcs.add(StringUtils.replace(upc, "'", "''"));
			}

			// It's imperative this table is aliased, otherwise grouping doesn't work for queries with offers
			String statement =
					PRODUCT_CATALOG_ALIAS + ".productUpc IN ('" +
							StringUtils.join(escapedUpcs, "','") + "') ";

			if (!StringUtils.isEmpty(selection)) {
				statement += " AND (" + selection + ") ";
				// The caller's arguments go after the six join arguments because the WHERE clause
				// follows the joins in the SQL. Caller arguments are dropped when selection is
				// empty.
				allArgs = ArrayUtils.addAll(allArgs, selectionArgs);
			}

			// The grouping is appended after the caller's selection, so the selection must not
			// contain its own GROUP BY.
			statement += QUERY_GROUP_BY;

			// The caller's projection is ignored, and the fixed column list from getProjection is
			// always used.
			return db.query(getJoinStatement(), getProjection(), statement, allArgs, null, null, sortOrder);
		}

		return null;
	}

	/** The fields we want back from the query. */
	@NonNull
	@SuppressWarnings("checkstyle:MethodLength")
	protected String[] getProjection() {
		// Only productUpc is qualified with the alias. Every other column name must be unique
		// across the joined tables, or the query becomes ambiguous.
		return new String[] {
				"DISTINCT " + PRODUCT_CATALOG_ALIAS + ".productUpc",
				"title",
				"sizeAmount",
				"sizeDisplay",
				"sizeUnit",
				"imageUrl",
				"thumbnailUrl",
				"categoryId",
				"categoryName",
				"sellOnClickList",
				"countryOfOrigin",
				"soldBy",
				"orderBy",
				"belowMinAdvPrice",
				"ageRestricted",
				"alcoholFlag",
				"promoPrice",
				"regularPrice",
				"regularUnitPrice",
				"promoUnitPrice",
				"expirationDate",
				"promoPriceValue",
				"regularPriceValue",
				"isAvailableOnClickList",
				"authorized",
				"aisleNumber",
				"aisleDesc",
				"aisleSide",
				"pocCouponNumber",
				"pocOfferEffectiveDate",
				"pocOfferExpirationDate",
				"pocOfferType",
				"pocCouponAmount",
				"pocPromoDescription",
				"pocRewardTypeDescription",
				"pocMaxSavingsAmount",
				"pocOfferDescription",
				"pocTotalPurchaseQty",
				"pocCouponCountQty",
				"pocWebDescription",
				"pocMinPurchaseAmount"
		};
	}

	@NonNull
	protected String getJoinStatement() {
		// The join order here fixes the order of the placeholder arguments built in query.
		return "productCatalogCache AS pcc " + QUERY_PRICE_SQL_JOIN_STATEMENT + " " +
				 QUERY_LOCATION_SQL_JOIN_STATEMENT + " " + QUERY_OFFER_SQL_JOIN_STATEMENT;
	}

}
