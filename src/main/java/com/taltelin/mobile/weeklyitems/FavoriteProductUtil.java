/*
 * Checks whether the item cache has a row with the given UPC whose source, in lower case, equals
 * "usuals". A null or empty UPC gives false, and so does a null cursor.
 */
package com.taltelin.mobile.weeklyitems;

import android.database.Cursor;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.itemcache.domain.Item;

public class FavoriteProductUtil {
	public static boolean isFavoriteProduct(@Nullable String upc, TaltelinContext taltelinContext) {
		if (upc != null && !upc.isEmpty()) {
			Cursor cursor = taltelinContext.getApplicationContext().getContentResolver().query(Item.buildUriForItems(),
					new String[] { "itemUPC", "itemSource" },
					"itemUPC=? AND lower(itemSource)=?",
					new String[] { upc, "usuals" }, null);
			if (cursor != null) {
				// Any first row counts as a match, and the cursor is closed on both paths before
				// returning.
				if (cursor.moveToFirst()) {
					cursor.close();
					return true;
				} else
					cursor.close();
			}
		}
		return false;
	}
}
