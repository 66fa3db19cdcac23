/*
 * Reads one productLocationCache row into a ProductLocation, passing aisle number, aisle
 * description, aisle side and UPC in that order. The sort value, store, division, rank and
 * timestamp columns are not read.
 */
package com.taltelin.mobile.productcatalog.sql;

import android.database.Cursor;

import com.taltelin.mobile.productcatalog.domain.ProductLocation;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;

/**
 * Responsible for reading product locations from cursor.
 */
public class ProductLocationCursorReader implements CursorReader<ProductLocation> {

    @Override
    public ProductLocation readFromCursor(Cursor cursor) {
        return new ProductLocation(
                CursorHelper.getString(cursor, ProductLocationSQLSchema.PRODUCT_AISLE_NUMBER),
                CursorHelper.getString(cursor, ProductLocationSQLSchema.PRODUCT_AISLE_DESC),
                CursorHelper.getString(cursor, ProductLocationSQLSchema.PRODUCT_AISLE_SIDE),
                CursorHelper.getString(cursor, ProductLocationSQLSchema.PRODUCT_UPC)
        );
    }
}
