package com.taltelin.mobile.productcatalog.sql;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.provider.ProductPriceUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

/**
 * The product price schema.
 */
public class ProductPriceSQLSchema extends SQLSchema {


    /**
     * Column name for product upc.
     *
     * Type TEXT
     */
    public static final String COLUMN_UPC = "upc";

    /**
     * Column name for the division of this cached price.
     *
     * Type TEXT
     */
    public static final String COLUMN_DIVISION = "division";

    /**
     * Column name for the store (fulfillment site) for this cached price.
     *
     * Type TEXT
     */
    public static final String COLUMN_STORE = "store";

    /**
     * Column name for the regular price ui text
     *
     * Type TEXT
     */
    public static final String COLUMN_REGULAR_PRICE_UI = "regularPrice";

    /**
     * Column name for the promo price ui text
     *
     * Type TEXT
     */
    public static final String COLUMN_PROMO_PRICE_UI = "promoPrice";

    /**
     * Column name for the regular per unit price
     *
     * Type INT
     */
    public static final String COLUMN_REGULAR_UNIT_PRICE = "regularUnitPrice";

    /**
     * Column name for the regular price value
     *
     * Type INT
     */
    public static final String COLUMN_REGULAR_PRICE_VALUE = "regularPriceValue";

    /**
     * Column name for the promo price value
     *
     * Type INT
     */
    public static final String COLUMN_PROMO_PRICE_VALUE = "promoPriceValue";

    /**
     * Column name for the promo per unit price
     *
     * Type INT
     */
    public static final String COLUMN_PROMO_UNIT_PRICE = "promoUnitPrice";

    /**
     * Column name for the clicklist availability
     *
     * Type INT
     */
    public static final String COLUMN_IS_AVAILABLE_ON_CLICKLIST = "isAvailableOnClickList";

    /**
     * Column name for the product authorization
     *
     * Type INT
     */
    public static final String COLUMN_AUTHORIZED = "authorized";

    /**
     * Column name for the promo expiration date
     *
     * Type UNIX_TIME
     */
    public static final String COLUMN_EXPIRATION_DATE = "expirationDate";

    /**
     * Column name for the date that the corresponding {@link Product} price was cached
     *
     * Type UNIX_TIME
     */
    public static final String COLUMN_CACHE_TIMESTAMP = "cacheTimestamp";

    /**
     * Table that caches prices per UPC, division and store.
     */
    public static final String TABLE = "productPriceCache";

    public static final String CONTENT_ROOT_PRODUCT_PRICE = "productPrice";

    /**
     * Content path built from the price root and an empty suffix, matching the delegate root that
     * registerDelegates uses.
     */
    public static final String CONTENT_PATH_PRODUCT_PRICE = ApplicationContentProvider.buildPath(
            ProductPriceSQLSchema.CONTENT_ROOT_PRODUCT_PRICE, "");

    /**
     * UPC, division and store are all not null, so every cached price needs a full store scope.
     * The two flags default to 0 (false) when no value is given.
     */
    private static final String CREATE_PRODUCT_PRICE_TABLE = "CREATE TABLE " + TABLE + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_UPC
            + " text not null, " + COLUMN_DIVISION + " text not null, " + COLUMN_STORE
            + " text not null, " + COLUMN_REGULAR_PRICE_UI + " text, " + COLUMN_PROMO_PRICE_UI
            + " text, " + COLUMN_REGULAR_UNIT_PRICE + " integer, " + COLUMN_REGULAR_PRICE_VALUE
            + " integer, " + COLUMN_PROMO_PRICE_VALUE + " integer, " + COLUMN_PROMO_UNIT_PRICE
            + " integer, " + COLUMN_IS_AVAILABLE_ON_CLICKLIST + " boolean default 0, "
            + COLUMN_AUTHORIZED + " boolean default 0, " + COLUMN_EXPIRATION_DATE + " integer, "
            + COLUMN_CACHE_TIMESTAMP + " long" + ");";

    /**
     * IF EXISTS lets the drop run even when the table is absent.
     */
    private static final String DROP_PRODUCT_PRICE_TABLE = "DROP TABLE IF EXISTS " + TABLE;

    /**
     * Base URI for price rows, derived from CONTENT_PATH_PRODUCT_PRICE.
     */
    public static Uri buildUriForProductPrice() {
        return ApplicationContentProvider.buildUri(CONTENT_PATH_PRODUCT_PRICE);
    }

    @Override
    protected void registerDelegates() {
        // Ties the "productPrice" root to its delegate.
        this.addDelegate(CONTENT_ROOT_PRODUCT_PRICE, new ProductPriceUriDelegate());
    }

    /**
     * Converts a division, a store, and a {@link Product} to a ContentValues.
     */
    public static ContentValues convertToContentValues(String division, String store,
                                                       Product product) {

        // product must not be null. A null division or store is accepted here but rejected at
        // insert by the not null columns.
        ContentValues contentValues = new ContentValues();
        contentValues.put(ProductPriceSQLSchema.COLUMN_UPC, product.getUpc());
        contentValues.put(ProductPriceSQLSchema.COLUMN_DIVISION, division);
        contentValues.put(ProductPriceSQLSchema.COLUMN_STORE, store);
        contentValues.put(ProductPriceSQLSchema.COLUMN_REGULAR_PRICE_UI,
                product.getRegularPriceString());
        contentValues.put(ProductPriceSQLSchema.COLUMN_PROMO_PRICE_UI, product.getPromoPriceString());
        contentValues.put(ProductPriceSQLSchema.COLUMN_PROMO_UNIT_PRICE, product.getPromoUnitPrice());
        contentValues.put(ProductPriceSQLSchema.COLUMN_REGULAR_UNIT_PRICE,
                product.getRegularUnitPrice());
        contentValues.put(ProductPriceSQLSchema.COLUMN_PROMO_PRICE_VALUE, product.getPromoPrice());
        contentValues.put(ProductPriceSQLSchema.COLUMN_REGULAR_PRICE_VALUE, product.getRegularPrice());
        // ContentValues stores a Boolean, which SQLite keeps as 1 or 0 in the boolean column.
        contentValues.put(ProductPriceSQLSchema.COLUMN_IS_AVAILABLE_ON_CLICKLIST,
                product.isAvailableOnClickList());

        // A missing promo expiration is stored as -1 instead of NULL, so readers must treat -1 as
        // "no promo expiry".
        long promoExpirationDateUnix = product.getPromoExpirationDate() != null ?
                product.getPromoExpirationDate().getTime() : -1L;
        contentValues.put(ProductPriceSQLSchema.COLUMN_EXPIRATION_DATE, promoExpirationDateUnix);
        // The cache time is taken when the values are built, not when the row is written.
        contentValues.put(ProductPriceSQLSchema.COLUMN_CACHE_TIMESTAMP, System.currentTimeMillis());
        contentValues.put(ProductPriceSQLSchema.COLUMN_AUTHORIZED, product.isAuthorized());

        return contentValues;
    }

    @Override
    public String getDropSQL() {
        return DROP_PRODUCT_PRICE_TABLE;
    }

    @Override
    public String getCreateSQL() {
        return CREATE_PRODUCT_PRICE_TABLE;
    }

    /**
     * Revision stamp in yyyyMMddNN form. It must be raised when the table layout changes.
     */
    @Override
    protected int getLastUpdate() {
        return 2018031901;
    }
}
