package com.taltelin.mobile.itemcache.provider;

import android.content.ContentProvider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.sql.ItemCacheSQLSchema;
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The item cache rows joined with their products for one store: the catalog details, the store's
 * price and aisle, the fulfillment types the store offers the product by and the quantity of the
 * product in the basket of the asked type (cartQuantity). With filterAvailableInStore and
 * fulfillment types (a comma list), only items offered by one of those types are kept. The
 * caller's selection and sort may name the item cache columns (itemUPC, itemSource, itemRank,
 * itemCache._id).
 */
public class ItemCacheUiUriDelegate extends BaseContentProviderUriDatabaseDelegate {

    private static final String TABLES = ItemCacheSQLSchema.TABLE
            + " LEFT JOIN (SELECT DISTINCT * FROM productCatalogCache GROUP BY productUpc) AS pcc"
            + " ON pcc.productUpc = itemCache.itemUPC"
            + " LEFT JOIN (SELECT * FROM productPriceCache WHERE division = ? AND store = ? GROUP BY upc) AS pp"
            + " ON pp.upc = itemCache.itemUPC"
            + " LEFT JOIN (SELECT min(rank), upc, aisleNumber, aisleDesc, aisleSide FROM productLocationCache"
            + " WHERE division = ? AND storeNumber = ? GROUP BY upc) AS pl"
            + " ON pl.upc = itemCache.itemUPC"
            + " LEFT JOIN (SELECT GROUP_CONCAT(fulfillment) AS fulfillmentJoin, upc FROM productFulfillment"
            + " WHERE division = ? AND store = ? GROUP BY upc) AS pf"
            + " ON pf.upc = itemCache.itemUPC"
            + " LEFT JOIN (SELECT cartitem.upcNumber AS cartUpc, SUM(cartitem.quantity) AS cartQuantity"
            + " FROM cartitem JOIN cart ON cartitem.cartId = cart.cartId WHERE cart.cartType = ?"
            + " GROUP BY cartitem.upcNumber) AS ci"
            + " ON ci.cartUpc = itemCache.itemUPC";

    private static final String[] PROJECTION = {
            "itemCache._id AS _id",
            "itemCache.itemUPC AS itemUPC",
            "itemCache.itemSource AS itemSource",
            "itemCache.itemRank AS itemRank",
            "itemCache.itemDivision AS itemDivision",
            "pcc.productUpc AS productUpc",
            "pcc.title AS title",
            "pcc.sizeAmount AS sizeAmount",
            "pcc.sizeDisplay AS sizeDisplay",
            "pcc.sizeUnit AS sizeUnit",
            "pcc.imageUrl AS imageUrl",
            "pcc.thumbnailUrl AS thumbnailUrl",
            "pcc.categoryId AS categoryId",
            "pcc.categoryName AS categoryName",
            "pcc.sellOnClickList AS sellOnClickList",
            "pcc.countryOfOrigin AS countryOfOrigin",
            "pcc.soldBy AS soldBy",
            "pcc.orderBy AS orderBy",
            "pcc.belowMinAdvPrice AS belowMinAdvPrice",
            "pcc.ageRestricted AS ageRestricted",
            "pcc.alcoholFlag AS alcoholFlag",
            "pp.promoPrice AS promoPrice",
            "pp.regularPrice AS regularPrice",
            "pp.regularUnitPrice AS regularUnitPrice",
            "pp.promoUnitPrice AS promoUnitPrice",
            "pp.expirationDate AS expirationDate",
            "pp.promoPriceValue AS promoPriceValue",
            "pp.regularPriceValue AS regularPriceValue",
            "pp.isAvailableOnClickList AS isAvailableOnClickList",
            "pp.authorized AS authorized",
            "pl.aisleNumber AS aisleNumber",
            "pl.aisleDesc AS aisleDesc",
            "pl.aisleSide AS aisleSide",
            "pf.fulfillmentJoin AS fulfillmentJoin",
            "COALESCE(ci.cartQuantity, 0) AS cartQuantity"
    };

    @Override
    public Cursor query(TaltelinContext context, ContentProvider provider, SQLiteDatabase db, Uri uri,
                        String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String division = uri.getQueryParameter(ItemCacheSQLSchema.QUERY_DIVISION);
        String store = uri.getQueryParameter(ItemCacheSQLSchema.QUERY_STORE);
        String basketType = uri.getQueryParameter(ItemCacheSQLSchema.QUERY_BASKET_TYPE);

        // The join placeholders come first, in the order of the joins.
        List<String> args = new ArrayList<>(Arrays.asList(
                division, store, division, store, division, store, basketType));
        List<String> clauses = new ArrayList<>();
        if (!TextUtils.isEmpty(selection)) {
            clauses.add("(" + selection + ")");
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        String fulfillmentTypes = uri.getQueryParameter(ItemCacheSQLSchema.QUERY_FULFILLMENT_TYPES);
        if (Boolean.parseBoolean(uri.getQueryParameter(ItemCacheSQLSchema.QUERY_FILTER_AVAILABLE_IN_STORE))
                && !TextUtils.isEmpty(fulfillmentTypes)) {
            List<String> typeClauses = new ArrayList<>();
            for (String type : fulfillmentTypes.split(",")) {
                typeClauses.add("(',' || pf.fulfillmentJoin || ',') LIKE ?");
                args.add("%," + type.trim() + ",%");
            }
            clauses.add("(" + TextUtils.join(" OR ", typeClauses) + ")");
        }
        String where = clauses.isEmpty() ? null : TextUtils.join(" AND ", clauses);
        return db.query(TABLES, PROJECTION, where, args.toArray(new String[0]), null, null, sortOrder);
    }
}
