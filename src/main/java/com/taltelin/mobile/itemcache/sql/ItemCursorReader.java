package com.taltelin.mobile.itemcache.sql;

import android.database.Cursor;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.sql.AbstractProductCursorReader;
import com.taltelin.mobile.provider.util.CursorHelper;

import javax.inject.Inject;

/**
 * Reads a row of the item cache, as the UI path joins it with its product, into an {@link Item}.
 */
public class ItemCursorReader extends AbstractProductCursorReader<Item> {

    private static final ItemCursorReader INSTANCE = new ItemCursorReader();

    @Inject
    ConfigurationComponent configuration;

    public static ItemCursorReader getInstance() {
        return INSTANCE;
    }

    @Override
    public Item getProduct() {
        return new Item();
    }

    @Override
    public Item readFromCursor(Cursor cursor) {
        Item item = super.readFromCursor(cursor);
        // Rows whose product is not in the catalog cache keep the item's own UPC.
        item.setUpc(CursorHelper.getString(cursor, ItemCacheSQLSchema.COLUMN_UPC));
        item.setId(CursorHelper.getLong(cursor, ItemCacheSQLSchema._ID));
        item.setSource(CursorHelper.getString(cursor, ItemCacheSQLSchema.COLUMN_SOURCE));
        item.setItemRank(CursorHelper.getInt(cursor, ItemCacheSQLSchema.COLUMN_RANK));
        item.setDivision(CursorHelper.getString(cursor, ItemCacheSQLSchema.COLUMN_DIVISION));
        if (cursor.getColumnIndex("cartQuantity") != -1) {
            item.setCartQuantity(CursorHelper.getInt(cursor, "cartQuantity"));
        }
        return item;
    }
}
