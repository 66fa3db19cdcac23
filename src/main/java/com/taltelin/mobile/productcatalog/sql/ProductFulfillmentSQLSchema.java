/*
 * Defines the productFulfillment table, its single content URI, and the conversion of a product's
 * fulfillment options into rows. Each option becomes its own row, tagged with the product's UPC
 * and with the division and store the caller supplies. One product therefore yields as many rows
 * as it has options.
 */
package com.taltelin.mobile.productcatalog.sql;

import android.content.ContentValues;
import android.net.Uri;

import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.provider.ProductFulfillmentUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

public class ProductFulfillmentSQLSchema  extends SQLSchema {


    private static final String CONTENT_ROOT_PRODUCT_FULFILLMENT = "productFulfillment";

    private static final String CONTENT_PATH_PRODUCT_FULFILLMENT = ApplicationContentProvider.buildPath(CONTENT_ROOT_PRODUCT_FULFILLMENT, "");


    /**
     * Name of the product fulfillment table
     */
    public static final String TABLE = "productFulfillment";

    /**
     * Name of the UPC column
     */
    public static final String COLUMN_UPC = "upc";
    public static final String COLUMN_DIVISION = "division";
    public static final String COLUMN_STORE = "store";
    public static final String COLUMN_FULFILLMENT = "fulfillment";


    /**
     * Builds up a URI for product fulfillment entries.
     */
    public static Uri buildUriForProductFulfillment() {
        return ApplicationContentProvider.buildUri(CONTENT_PATH_PRODUCT_FULFILLMENT);
    }


    @Override
    protected void registerDelegates() {
        addDelegate(CONTENT_PATH_PRODUCT_FULFILLMENT, new ProductFulfillmentUriDelegate());
    }

    /**
     * Returns null, not an empty array, when the product has no fulfillment options, so callers
     * must check the result before a bulk insert. Otherwise the array length equals the option
     * count. Example: options ["A", "B"] with division d1 and store s1 give two rows, (upc, d1,
     * s1, A) and (upc, d1, s1, B).
     */
    public static ContentValues[] convertToContentValues(Product product, String division, String store) {

    	if((product.getFulfillmentOptions() == null) || (product.getFulfillmentOptions().isEmpty())){
    		return null;
    	}

            ContentValues[] values = new ContentValues[product.getFulfillmentOptions().size()];
    	
            for(int i =0; i < product.getFulfillmentOptions().size(); i++){
    	
        	values[i] = new ContentValues();
        	values[i].put(COLUMN_UPC, product.getUpc());
        	values[i].put(COLUMN_UPC, product.getUpc());
		values[i].put(COLUMN_DIVISION, division);
		values[i].put(COLUMN_STORE, store);
		values[i].put(COLUMN_FULFILLMENT, product.getFulfillmentOptions().get(i));
            }
	
            return values;
    }
    public String getDropSQL(){
        return DROP_PRODUCT_FULFILLMENT_CACHE_TABLE;
    }


    protected int getLastUpdate() {
        return 2017092100;
    }


    /**
     * All four data columns are not null, so a null division or store passed to
     * convertToContentValues makes the insert fail. The table declares no unique constraint.
     */
    private static final String CREATE_PRODUCT_FULFILLMENT_CACHE_TABLE = "CREATE TABLE " + TABLE + " ("
    + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
    + COLUMN_UPC + " text not null, "
    + COLUMN_DIVISION + " text not null, "
    + COLUMN_STORE + " text not null, "
    + COLUMN_FULFILLMENT + " text not null);";

    private static final String DROP_PRODUCT_FULFILLMENT_CACHE_TABLE = "DROP TABLE IF EXISTS "
            + TABLE;

    public String getCreateSQL(){
        return CREATE_PRODUCT_FULFILLMENT_CACHE_TABLE;
    }


}
