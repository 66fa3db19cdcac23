/*
 * Builds a ProductImage from the current cursor row, passing image URL, thumbnail URL, UPC and
 * rank in that order. It reads them by the column names in ProductImageSQLSchema, and the cursor
 * must already be positioned on a row.
 */
package com.taltelin.mobile.productcatalog.sql;

import android.database.Cursor;

import com.taltelin.mobile.productcatalog.domain.ProductImage;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;

public class ProductImageCursorReader implements CursorReader<ProductImage>{

    @Override
    public ProductImage readFromCursor(Cursor cursor) {
        return new ProductImage(
                CursorHelper.getString(cursor, ProductImageSQLSchema.COLUMN_IMAGE_URL),
                CursorHelper.getString(cursor, ProductImageSQLSchema.COLUMN_THUMBNAIL_URL),
                CursorHelper.getString(cursor, ProductImageSQLSchema.COLUMN_UPC),
                CursorHelper.getInt(cursor, ProductImageSQLSchema.COLUMN_IMAGE_RANK)
        );
    }
}
