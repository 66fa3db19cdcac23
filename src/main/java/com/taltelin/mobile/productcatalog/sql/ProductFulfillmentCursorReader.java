/*
 * Reads one productFulfillment row into a two-element array that holds the UPC at index 0 and the
 * fulfillment value at index 1; callers depend on that index order.
 */
package com.taltelin.mobile.productcatalog.sql;

import android.database.Cursor;

import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;

public class ProductFulfillmentCursorReader implements CursorReader<String[]> {
	@Override
	public String[] readFromCursor(Cursor cursor) {
		String[] upcAndFulfillment = new String[2];
		upcAndFulfillment[0] = CursorHelper.getString(cursor, ProductFulfillmentSQLSchema.COLUMN_UPC);
		upcAndFulfillment[1] = CursorHelper.getString(cursor, ProductFulfillmentSQLSchema.COLUMN_FULFILLMENT);
		return upcAndFulfillment;
	}
}
