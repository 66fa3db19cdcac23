/*
 * Defines the SQLite table that caches catalog products, the content URIs used to reach it, and
 * the mapping from a Product to one table row. The base SQLSchema gets the create and drop
 * statements and the URI delegates from the overrides here. Callers use the static buildUri
 * methods to address the cache and convertToContentValues to produce rows to insert. Each product
 * flattens to a single row that keeps only its first category and first image, with booleans
 * stored as 1 or 0.
 */
package com.taltelin.mobile.productcatalog.sql;

import android.content.ContentValues;
import android.net.Uri;

import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductImage;
import com.taltelin.mobile.productcatalog.provider.ProductCatalogCacheItemUriDelegate;
import com.taltelin.mobile.productcatalog.provider.ProductCatalogCacheItemWithPriceUriDelegate;
import com.taltelin.mobile.productcatalog.provider.ProductCatalogCacheUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

import java.util.List;
import java.util.Objects;

public class ProductCatalogCacheSQLSchema extends SQLSchema {

    /**
     * Root segment shared by the three content paths below; registerDelegates keys the plain cache
     * delegate on this root rather than on a built path.
     */
    public static final String CONTENT_ROOT_PRODUCT_CATALOG_CACHE = "productcatalogcache";

    /**
     * An empty sub-path gives the path for the whole cache, which buildUriForCachedItem turns into
     * a URI.
     */
    public static final String CONTENT_PATH_PRODUCT_CATALOG_CACHE = ApplicationContentProvider.buildPath(CONTENT_ROOT_PRODUCT_CATALOG_CACHE, "");

    /**
     * Same root with a /upc suffix; URIs on this path go to the item delegate registered in
     * registerDelegates.
     */
    public static final String CONTENT_PATH_PRODUCT_CATALOG_CACHE_BY_UPC = ApplicationContentProvider.buildPath(CONTENT_ROOT_PRODUCT_CATALOG_CACHE, "/upc");

    public static final String CONTENT_PATH_PRODUCT_CATALOG_CACHE_ITEM_WITH_PRICE = ApplicationContentProvider.buildPath(CONTENT_ROOT_PRODUCT_CATALOG_CACHE, "/price");

    public static final String QUERY_PRODUCT_CATALOG_CACHE_STORE_PARAM = "store";

    public static final String QUERY_PRODUCT_CATALOG_CACHE_DIVISION_PARAM = "division";

    /**
     * Query parameter names used by buildUriForCachedItemWithPrice; the upcs name is repeated once
     * per UPC rather than holding a joined list.
     */
    public static final String QUERY_PRODUCT_CATALOG_CACHE_BY_UPC = "upcs";

    public static final String PRODUCT_CATALOG_CACHE_PREFIX = "productCatalog";

    public static final String TABLE = "productCatalogCache";

    /**
     * Product UPC column; together with title and size display it forms the unique key declared in
     * CREATE_CATALOG_CACHE_CONSTRAINTS.
     */
    public static final String COLUMN_UPC = "productUpc";

    public static final String COLUMN_TITLE = "title";

    public static final String COLUMN_SELL_ON_CLICKLIST = "sellOnClickList";

    public static final String COLUMN_COUNTRY_OF_ORIGIN = "countryOfOrigin";

    public static final String COLUMN_SOLD_BY = "soldBy";

    public static final String COLUMN_ORDER_BY = "orderBy";

    public static final String COLUMN_BELOW_MIN_ADV_PRICE = "belowMinAdvPrice";

    public static final String COLUMN_AGE_RESTRICTED = "ageRestricted";

    public static final String COLUMN_ALCOHOL_FLAG = "alcoholFlag";

    public static final String COLUMN_CATEGORY_ID = "categoryId";

    public static final String COLUMN_CATEGORY_NAME = "categoryName";

    public static final String COLUMN_SIZE_UNIT = "sizeUnit";

    public static final String COLUMN_SIZE_DISPLAY = "sizeDisplay";

    public static final String COLUMN_SIZE_AMOUNT = "sizeAmount";

    public static final String COLUMN_IMAGE_URL = "imageUrl";

    public static final String COLUMN_THUMBNAIL_URL = "thumbnailUrl";

    public static final long CACHE_DURATION = 3600000L; // set to 1 hr in ms (60 * 60 * 1000)

    @Override
    public String getDropSQL() {
        return DROP_PRODUCT_CATALOG_CACHE_TABLE;
    }

    @Override
    protected int getLastUpdate() {
        return 2019011701;
    }

    /**
     * Builds up a URI for catalog product cache.
     */
    public static Uri buildUriForCachedItem() {
        return ApplicationContentProvider.buildUri(CONTENT_PATH_PRODUCT_CATALOG_CACHE);
    }

    public static Uri buildUriForCachedItemByUpc() {
        return ApplicationContentProvider.buildUri(CONTENT_PATH_PRODUCT_CATALOG_CACHE_BY_UPC);
    }

    public static Uri buildUriForCachedItemWithPrice() {
        return ApplicationContentProvider.buildUri(CONTENT_PATH_PRODUCT_CATALOG_CACHE_ITEM_WITH_PRICE);
    }

    /**
     * Adds store and division once, then one upcs parameter per UPC, so upcs is a repeated key.
     * Example: division "d1", store "s1" and upcs [A, B] give
     * .../price?store=s1&division=d1&upcs=A&upcs=B. An empty list adds no upcs parameter, and upcs
     * itself must not be null because the loop iterates it.
     */
    public static Uri buildUriForCachedItemWithPrice(String division, String store, List<String> upcs) {
        final Uri.Builder builder =  buildUriForCachedItemWithPrice().buildUpon()
                .appendQueryParameter(QUERY_PRODUCT_CATALOG_CACHE_STORE_PARAM, store)
                .appendQueryParameter(QUERY_PRODUCT_CATALOG_CACHE_DIVISION_PARAM, division);
        for (final String upc : upcs) {
            builder.appendQueryParameter(QUERY_PRODUCT_CATALOG_CACHE_BY_UPC, upc);
        }
        return builder.build();
    }

    @Override
    protected void registerDelegates() {
        // Registers three delegates: the plain cache delegate under the root, and separate
        // delegates under the /upc and /price paths, one for each of the three buildUriFor paths.
        addDelegate(CONTENT_ROOT_PRODUCT_CATALOG_CACHE, new ProductCatalogCacheUriDelegate());
        addDelegate(CONTENT_PATH_PRODUCT_CATALOG_CACHE_BY_UPC, new ProductCatalogCacheItemUriDelegate());
        addDelegate(CONTENT_PATH_PRODUCT_CATALOG_CACHE_ITEM_WITH_PRICE, new ProductCatalogCacheItemWithPriceUriDelegate());
    }

    /**
     * Flattens one product into a single cache row. The product, its sold-by method, its order-by
     * method and its image list must all be non-null, because each is dereferenced without a
     * check.
     */
    public static ContentValues convertToContentValues(Product product) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_UPC, product.getUpc());
        values.put(COLUMN_TITLE, product.getTitle());
        // Booleans are stored as 1 or 0 here and in the three flags below, matching the integer
        // and boolean default 0 columns.
        values.put(COLUMN_SELL_ON_CLICKLIST, product.isSellOnClickList() ? 1 : 0);
        values.put(COLUMN_COUNTRY_OF_ORIGIN, product.getCountryOfOrigin());
        values.put(COLUMN_SOLD_BY, product.getSoldByMethod().toValue());
        values.put(COLUMN_ORDER_BY, product.getOrderByMethod().toValue());
        values.put(COLUMN_BELOW_MIN_ADV_PRICE, product.isBelowMinimumAdvertisedPrice() ? 1 : 0);
        values.put(COLUMN_AGE_RESTRICTED, product.isAgeRestricted() ? 1 : 0);
        values.put(COLUMN_ALCOHOL_FLAG, product.isAlcohol() ? 1 : 0);

        // When the category list is null or empty, categoryId stays 1 and no category name is put,
        // so the name column is null on insert. Otherwise only the first category is kept: a list
        // [(5, "Dairy"), (9, "Eggs")] stores id 5 and name "Dairy".
        int categoryId = 1; // default category id when the product has no categories
        if (product.getCategoryList() != null && product.getCategoryList().isEmpty() == false) {
            categoryId = product.getCategoryList().get(0).getCategoryId();
            values.put(COLUMN_CATEGORY_NAME, product.getCategoryList().get(0).getCategoryName());
        }
        values.put(COLUMN_CATEGORY_ID, categoryId);

        values.put(COLUMN_SIZE_UNIT, product.getUnitSize());
        values.put(COLUMN_SIZE_DISPLAY, product.getDisplaySize());

        // Only the first image supplies the row's thumbnail and image URLs; the full list is
        // stored through ProductImageSQLSchema. A null URL and an empty image list both store ""
        // rather than null.
        if (product.getImageList().isEmpty() == false) {
           values.put(COLUMN_THUMBNAIL_URL, Objects.toString(product.getImageList().get(0).getThumbnailUrl(), ""));
           values.put(COLUMN_IMAGE_URL, Objects.toString(product.getImageList().get(0).getImageUrl(), ""));
        }
        else {
           values.put(COLUMN_THUMBNAIL_URL, "");
           values.put(COLUMN_IMAGE_URL, "");
        }

        return values;
    }

    /**
     * Unique key over UPC, title and size display, so a second row that repeats all three values
     * violates the constraint. SQLite treats NULLs as distinct in unique constraints, so rows
     * whose size display is null never collide with each other.
     */
    private static final String CREATE_CATALOG_CACHE_CONSTRAINTS = "constraint ucproduct Unique(" + COLUMN_UPC + ", "
            + COLUMN_TITLE + ", " + COLUMN_SIZE_DISPLAY + ")";

    /**
     * UPC and title are declared not null, so a product missing either cannot be inserted. The
     * three flag columns default to 0 when an insert omits them.
     */
    private static final String CREATE_PRODUCT_CATALOG_CACHE_TABLE = "CREATE TABLE " + TABLE + " ("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_UPC + " text not null, "
            + COLUMN_TITLE + " text not null, "
            + COLUMN_SIZE_AMOUNT + " float, "
            + COLUMN_SIZE_UNIT + " text, "
            + COLUMN_SIZE_DISPLAY + " text, "
            + COLUMN_IMAGE_URL + " text, "
            + COLUMN_THUMBNAIL_URL + " text, "
            + COLUMN_CATEGORY_ID + " integer, "
            + COLUMN_CATEGORY_NAME + " text, "
            + COLUMN_SELL_ON_CLICKLIST + " integer, "
            + COLUMN_COUNTRY_OF_ORIGIN + " text, "
            + COLUMN_SOLD_BY + " text, "
            + COLUMN_ORDER_BY + " text, "
            + COLUMN_BELOW_MIN_ADV_PRICE + " boolean default 0, "
            + COLUMN_AGE_RESTRICTED + " boolean default 0, "
            + COLUMN_ALCOHOL_FLAG + " boolean default 0, "
            + CREATE_CATALOG_CACHE_CONSTRAINTS + ");";

    private static final String DROP_PRODUCT_CATALOG_CACHE_TABLE = "DROP TABLE IF EXISTS " + TABLE;

    @Override
    public String getCreateSQL() {
        return CREATE_PRODUCT_CATALOG_CACHE_TABLE;
    }
}
