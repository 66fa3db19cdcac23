package com.taltelin.mobile.yellowtag.provider.sql;

import android.provider.BaseColumns;

import com.taltelin.mobile.provider.SQLSchema;

/**
 * The yellow tags that are on the shopping list: the UPC, store and division of each, as in
 * {@link YellowTagSQLSchema}.
 */
public class YellowTagShoppingListItemsSQLSchema extends SQLSchema {

    public static final String TABLE = "yellowTagShoppingListItems";

    public static final String COLUMN_UPC = YellowTagSQLSchema.COLUMN_UPC;

    public static final String COLUMN_STORE_NUMBER = YellowTagSQLSchema.COLUMN_STORE_NUMBER;

    public static final String COLUMN_DIVISION = YellowTagSQLSchema.COLUMN_DIVISION;

    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_UPC + " text not null, " + COLUMN_STORE_NUMBER + " text, "
            + COLUMN_DIVISION + " text, UNIQUE (" + COLUMN_UPC + ", " + COLUMN_STORE_NUMBER + ", "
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
        // no content path: nothing reads this table through a URI
    }
}
