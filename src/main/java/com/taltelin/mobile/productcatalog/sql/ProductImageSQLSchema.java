/*
 * Defines the productImageCache table, which stores each image of a product as a separate ranked
 * row, plus content URIs for all images and for images by UPC. convertToContentValues turns a
 * product's image list into those rows. ProductImageCursorReader reads them back by the same
 * column names.
 */
package com.taltelin.mobile.productcatalog.sql;

import android.content.ContentValues;
import android.net.Uri;

import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductImage;
import com.taltelin.mobile.productcatalog.provider.ProductImageUpcUriDelegate;
import com.taltelin.mobile.productcatalog.provider.ProductImageUriDelegate;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;

import java.util.Objects;

public class ProductImageSQLSchema extends SQLSchema {

    public static final String CONTENT_ROOT_PRODUCT_IMAGE = "productimage";

    public static final String CONTENT_PATH_PRODUCT_IMAGE = ApplicationContentProvider.buildPath(CONTENT_ROOT_PRODUCT_IMAGE, "");

    public static final String CONTENT_PATH_PRODUCT_IMAGE_BY_UPC = ApplicationContentProvider.buildPath(CONTENT_ROOT_PRODUCT_IMAGE,
            "/upc");

    public static final String QUERY_PRODUCT_IMAGE_BY_UPC = "upcs";

    public static final String TABLE = "productImageCache";

    public static final String COLUMN_UPC = "upc";

    public static final String COLUMN_IMAGE_URL = "imageUrl";

    public static final String COLUMN_THUMBNAIL_URL = "thumbnailUrl";

    public static final String COLUMN_IMAGE_RANK = "imageRank";

    @Override
    public String getDropSQL() {
        return DROP_PRODUCT_IMAGE_TABLE;
    }

    @Override
    protected int getLastUpdate(){
        return 2017012001;
    }

    /**
     * Returns the URI for product image
     */
    public static Uri buildUriForProductImage(){
        return ApplicationContentProvider.buildUri(CONTENT_PATH_PRODUCT_IMAGE);
    }

    /**
     * Builds up a URI for product images by UPC
     */
    public static Uri buildUriForProductImageByUpc() {
        return ApplicationContentProvider.buildUri(CONTENT_PATH_PRODUCT_IMAGE_BY_UPC);
    }

    @Override
    protected void registerDelegates() {
        // The root and the /upc path get separate delegates, one for buildUriForProductImage and
        // one for buildUriForProductImageByUpc.
        addDelegate(CONTENT_ROOT_PRODUCT_IMAGE, new ProductImageUriDelegate());
        addDelegate(CONTENT_PATH_PRODUCT_IMAGE_BY_UPC, new ProductImageUpcUriDelegate());
    }

    /**
     * Converts ProductImage object to content values for each ProductImage in the image list in the product object passed
     * as an argument; returns null when the product has no images.
     */
    public static ContentValues[] convertToContentValues(Product product) {

        if ((product.getImageList() == null) || product.getImageList().isEmpty()) {
            return null;
        }

        // Builds one ContentValues per image and sets its rank to the image's list index, so the
        // list order survives in the rank column. Example: three images get ranks 0, 1 and 2. A
        // null image or thumbnail URL is stored as "" rather than null.
        ContentValues[] contentValues = new ContentValues[product.getImageList().size()];
        for (int i = 0; i < product.getImageList().size(); i++) {

            ContentValues values = new ContentValues();
            values.put(COLUMN_UPC, product.getUpc());
            values.put(COLUMN_IMAGE_RANK, i);
            values.put(COLUMN_IMAGE_URL, Objects.toString(product.getImageList().get(i).getImageUrl(), ""));
            values.put(COLUMN_THUMBNAIL_URL, Objects.toString(product.getImageList().get(i).getThumbnailUrl(), ""));

            contentValues[i] = values;
        }

        return contentValues;
    }

    /**
     * Only the UPC is not null; rank and both URLs accept null. No unique constraint prevents the
     * same UPC and rank from being inserted twice.
     */
    private static final String CREATE_PRODUCT_IMAGE_TABLE = "CREATE TABLE " + TABLE + " ("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_UPC + " text not null, "
            + COLUMN_IMAGE_RANK + " integer, "
            + COLUMN_IMAGE_URL + " text, "
            + COLUMN_THUMBNAIL_URL + " text);";

    private static final String DROP_PRODUCT_IMAGE_TABLE = "DROP TABLE IF EXISTS " + TABLE;

    @Override
    public String getCreateSQL() {
        return CREATE_PRODUCT_IMAGE_TABLE;
    }
}
