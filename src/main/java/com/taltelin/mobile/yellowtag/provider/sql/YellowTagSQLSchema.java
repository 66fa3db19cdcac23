package com.taltelin.mobile.yellowtag.provider.sql;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.SQLSchema;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.yellowtag.domain.YellowTag;
import com.taltelin.mobile.yellowtag.provider.YellowTagUriDelegate;

/**
 * The yellow tag items of the stores: the UPC, store, division and rank order of each, and the
 * product itself as JSON.
 */
public class YellowTagSQLSchema extends SQLSchema {

    public static final String TABLE = "yellowTagItems";

    public static final String COLUMN_UPC = "upc";

    public static final String COLUMN_STORE_NUMBER = "store_number";

    public static final String COLUMN_DIVISION = "division";

    public static final String COLUMN_RANK_ORDER = "rank_order";

    public static final String COLUMN_PRODUCT = "product";

    public static final String CONTENT_ROOT_YELLOW_TAG_ITEMS = "yellowTagItems";

    public static final String CONTENT_PATH_YELLOW_TAG_ITEMS =
            ApplicationContentProvider.buildPath(CONTENT_ROOT_YELLOW_TAG_ITEMS, "");

    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_UPC + " text not null, " + COLUMN_STORE_NUMBER + " text, "
            + COLUMN_DIVISION + " text, " + COLUMN_RANK_ORDER + " integer, "
            + COLUMN_PRODUCT + " text, UNIQUE (" + COLUMN_UPC + ", " + COLUMN_STORE_NUMBER + ", "
            + COLUMN_DIVISION + ") ON CONFLICT REPLACE);";

    @Override
    public String getCreateSQL() {
        return CREATE_TABLE;
    }

    @Override
    public String getDropSQL() {
        return "DROP TABLE IF EXISTS " + TABLE;
    }

    @Override
    protected int getLastUpdate() {
        return 2026121801;
    }

    @Override
    protected void registerDelegates() {
        addDelegate(CONTENT_PATH_YELLOW_TAG_ITEMS, new YellowTagUriDelegate());
    }

    /**
     * The row of a yellow tag.
     */
    public static ContentValues convertToContentValues(YellowTag yellowTag) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_UPC, yellowTag.getUpc());
        values.put(COLUMN_STORE_NUMBER, yellowTag.getStoreNumber());
        values.put(COLUMN_DIVISION, yellowTag.getDivisionNumber());
        values.put(COLUMN_RANK_ORDER, yellowTag.getRankOrder());
        values.put(COLUMN_PRODUCT, JsonHelper.encode(yellowTag));
        return values;
    }
}
