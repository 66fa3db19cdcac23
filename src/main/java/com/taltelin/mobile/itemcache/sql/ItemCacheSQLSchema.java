package com.taltelin.mobile.itemcache.sql;

import android.net.Uri;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.itemcache.provider.ItemCacheUiUriDelegate;
import com.taltelin.mobile.itemcache.provider.ItemCacheUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

/**
 * The item cache table: the products of each item source (e.g. the customer's usuals), one row a
 * product and source, with the product's rank within its source and the division it was fetched
 * for. The product details stay in the product catalog cache, joined in by the UI path.
 */
public class ItemCacheSQLSchema extends SQLSchema {

    public static final String TABLE = "itemCache";

    public static final String CONTENT_ROOT_ITEM_CACHE = "itemcache";

    public static final String CONTENT_PATH_ITEM_CACHE_UI =
            ApplicationContentProvider.buildPath(CONTENT_ROOT_ITEM_CACHE, "/ui");

    public static final String COLUMN_UPC = "itemUPC";

    public static final String COLUMN_SOURCE = "itemSource";

    public static final String COLUMN_RANK = "itemRank";

    public static final String COLUMN_DIVISION = "itemDivision";

    public static final String QUERY_DIVISION = "division";

    public static final String QUERY_STORE = "store";

    public static final String QUERY_BASKET_TYPE = "basketType";

    public static final String QUERY_FILTER_AVAILABLE_IN_STORE = "filterAvailableInStore";

    public static final String QUERY_FULFILLMENT_TYPES = "fulfillmentTypes";

    private static final String CREATE_ITEM_CACHE_TABLE = "CREATE TABLE " + TABLE + " ("
            + _ID + " integer primary key autoincrement, "
            + COLUMN_UPC + " text, "
            + COLUMN_SOURCE + " text not null, "
            + COLUMN_RANK + " integer default 0, "
            + COLUMN_DIVISION + " text, "
            + "constraint uc_itemUpcSource Unique(" + COLUMN_UPC + ", " + COLUMN_SOURCE
            + ") on conflict replace)";

    private static final String DROP_ITEM_CACHE_TABLE = "DROP TABLE IF EXISTS " + TABLE;

    @Override
    public String getCreateSQL() {
        return CREATE_ITEM_CACHE_TABLE;
    }

    @Override
    public String getDropSQL() {
        return DROP_ITEM_CACHE_TABLE;
    }

    @Override
    protected int getLastUpdate() {
        return 2026121801;
    }

    @Override
    protected void registerDelegates() {
        addDelegate(CONTENT_ROOT_ITEM_CACHE, new ItemCacheUriDelegate());
        addDelegate(CONTENT_PATH_ITEM_CACHE_UI, new ItemCacheUiUriDelegate());
    }

    /**
     * The item cache table's rows.
     */
    public static Uri buildUri() {
        return ApplicationContentProvider.buildUri(CONTENT_ROOT_ITEM_CACHE);
    }

    /**
     * The rows joined with their products' details for the store, see {@link ItemCacheUiUriDelegate}.
     */
    public static Uri buildUriForUi(String division, String store, BasketType basketType,
            boolean filterAvailableInStore, String fulfillmentTypes) {
        Uri.Builder builder = ApplicationContentProvider.buildUri(CONTENT_PATH_ITEM_CACHE_UI).buildUpon()
                .appendQueryParameter(QUERY_DIVISION, division)
                .appendQueryParameter(QUERY_STORE, store)
                .appendQueryParameter(QUERY_BASKET_TYPE, basketType.getValue())
                .appendQueryParameter(QUERY_FILTER_AVAILABLE_IN_STORE, String.valueOf(filterAvailableInStore));
        if (fulfillmentTypes != null) {
            builder.appendQueryParameter(QUERY_FULFILLMENT_TYPES, fulfillmentTypes);
        }
        return builder.build();
    }
}
