/*
 * Defines the productLocationCache table and its one content URI, and converts a ProductLocation
 * into a row tagged with UPC, division, store, rank and conversion time. Next to the raw aisle
 * fields, each row carries a sort value derived by buildSortValue. That value gives locations
 * lacking an aisle number or description the constant SORT_STRING_LAST.
 */
package com.taltelin.mobile.productcatalog.sql;

import android.content.ContentValues;
import android.net.Uri;

import com.taltelin.mobile.productcatalog.domain.ProductLocation;
import com.taltelin.mobile.productcatalog.provider.ProductLocationUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

import org.apache.commons.lang3.StringUtils;

/**
 * Schema for a table that holds product location data records.
 */
public class ProductLocationSQLSchema extends SQLSchema {

    public static final String CONTENT_ROOT_PRODUCT_LOCATION = "productlocation";

    /**
     * The path to all ProductLocation items.
     */
    public static final String CONTENT_PATH_PRODUCT_LOCATIONS = ApplicationContentProvider.buildPath(
            CONTENT_ROOT_PRODUCT_LOCATION, "");

    public static final String AISLE_SORT_QUERY_NAME = "aisleSort";
    /**
     * Name of the table.
     */
    public static final String TABLE = "productLocationCache";

    /**
     * Name of the column that identifies the UPC for the aisle entry.
     */
    public static final String PRODUCT_UPC = "upc";
    public static final String PRODUCT_AISLE_NUMBER = "aisleNumber";
    public static final String PRODUCT_AISLE_DESC = "aisleDesc";
    public static final String PRODUCT_AISLE_SIDE = "aisleSide";
    public static final String PRODUCT_AISLE_SORT_VALUE = "aisleSortValue";
    public static final String PRODUCT_STORE_NUMBER = "storeNumber";
    public static final String PRODUCT_DIVISION = "division";
    public static final String PRODUCT_RANK = "rank";
    public static final String PRODUCT_TIMESTAMP = "timestamp";
    /**
     * Sort value for locations without both an aisle number and a description. As a run of
     * uppercase Z it compares after "Aisle 0x" values and after other strings that start with a
     * capital letter other than Z.
     */
    public static final String SORT_STRING_LAST = "ZZZZ";

    @Override
    protected void registerDelegates() {
        addDelegate(CONTENT_PATH_PRODUCT_LOCATIONS, new ProductLocationUriDelegate());
    }

    public static Uri buildUriForProductLocation() {
        return ApplicationContentProvider.buildUri(CONTENT_PATH_PRODUCT_LOCATIONS);
    }

    /**
     * Converts a productLocation object into content values.
     * @param division
     * @param storeId
     * @param upc
     * @param productLocation
     * @param rank
     */
    public static ContentValues convertToContentValues(String division, String storeId,
            String upc, ProductLocation productLocation, int rank) {
        // Rank is stored exactly as the caller passes it. The timestamp is the wall-clock time in
        // milliseconds when this method runs, not when the row is inserted.
        ContentValues values = new ContentValues();
        values.put(ProductLocationSQLSchema.PRODUCT_UPC, upc);
        values.put(ProductLocationSQLSchema.PRODUCT_AISLE_NUMBER, productLocation.getAisleNumber());
        values.put(ProductLocationSQLSchema.PRODUCT_AISLE_DESC,
                productLocation.getAisleDescription());
        values.put(ProductLocationSQLSchema.PRODUCT_AISLE_SIDE, productLocation.getAisleSide());
        values.put(ProductLocationSQLSchema.PRODUCT_AISLE_SORT_VALUE,
                buildSortValue(productLocation.getAisleNumber(),
                        productLocation.getAisleDescription()));
        values.put(ProductLocationSQLSchema.PRODUCT_DIVISION, division);
        values.put(ProductLocationSQLSchema.PRODUCT_STORE_NUMBER, storeId);
        values.put(ProductLocationSQLSchema.PRODUCT_RANK, rank);
        values.put(ProductLocationSQLSchema.PRODUCT_TIMESTAMP, System.currentTimeMillis());
        return values;
    }

    /**
     * Builds up the aisle sort value. Required to put non-aisle items at the bottom of the list
     * when querying product locations.
     * @param aisleNumber
     * @param aisleDescription
     */
    private static String buildSortValue(String aisleNumber, String aisleDescription) {
        // Starts at SORT_STRING_LAST and changes only when both the aisle number and the
        // description are non-empty. A one-character aisle number is zero-padded so text order
        // matches numeric order: "7" becomes "Aisle 07", which sorts before "Aisle 12", while
        // "Aisle 7" would sort after it. Longer aisle numbers use the description unchanged, so
        // number "12" with description "Aisle 12" gives "Aisle 12".
        String value = SORT_STRING_LAST;

        if (StringUtils.isEmpty(aisleDescription) == false
                && StringUtils.isEmpty(aisleNumber) == false) {

            if (aisleNumber.length() == 1) {
                value = "Aisle 0" + aisleNumber;
            } else if (StringUtils.isEmpty(aisleDescription) == false) {
                value = aisleDescription;
            }
        }

        return value;
    }

    @Override
    public String getCreateSQL() {
        // Rank defaults to 0 when an insert omits it. Only the UPC is not null, and no unique
        // constraint is declared.
        return "CREATE TABLE " + TABLE + " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + PRODUCT_UPC + " text not null, " + PRODUCT_AISLE_NUMBER + " text, "
                + PRODUCT_AISLE_DESC + " text, " + PRODUCT_AISLE_SIDE + " text, "
                + PRODUCT_AISLE_SORT_VALUE + " text, " + PRODUCT_STORE_NUMBER + " text, "
                + PRODUCT_DIVISION + " text, " + PRODUCT_RANK + " integer default 0, "
                + PRODUCT_TIMESTAMP + " long); ";
    }

    @Override
    public String getDropSQL() {
        return "DROP TABLE IF EXISTS " + TABLE;
    }

    @Override
    public int getLastUpdate() {
        return 2017060602;
    }
}
