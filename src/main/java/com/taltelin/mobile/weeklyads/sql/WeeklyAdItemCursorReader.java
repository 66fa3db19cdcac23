/*
 * Rebuilds a WeeklyAdItem from the current cursor row of the weekly ad item table, using the
 * column names in WeeklyAdItemSQLSchema. It reverses the semicolon-joined UPC encoding that
 * WeeklyAdItemSQLSchema.convertToContentValues writes.
 */
package com.taltelin.mobile.weeklyads.sql;

import android.database.Cursor;

import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WeeklyAdItemCursorReader implements CursorReader<WeeklyAdItem> {
    @Override
    public WeeklyAdItem readFromCursor(Cursor cur) {
        String secondaryUpcs = CursorHelper.getString(cur, WeeklyAdItemSQLSchema.COLUMN_UPCS);
        // The stored string "111;222" becomes ["111", "222"], and a null column becomes an empty
        // list. An empty string splits into a list holding one empty element. Arrays.asList
        // returns a fixed-size list.
        List<String> upcs = secondaryUpcs != null ? Arrays.asList(secondaryUpcs.split(";")) : Collections.emptyList();

        // Argument order must match the WeeklyAdItem constructor. The twelfth argument is passed
        // as null, so the primaryUpc column is not read into the item. weeklyAdId and categoryId
        // are text columns read as longs, and rankOrder is read as an int.
        return new WeeklyAdItem(CursorHelper.getLong(cur, WeeklyAdItemSQLSchema.COLUMN_ID),
                CursorHelper.getString(cur, WeeklyAdItemSQLSchema.COLUMN_DIVISION_NUMBER),
                CursorHelper.getString(cur, WeeklyAdItemSQLSchema.COLUMN_STORE_NUMBER),
                CursorHelper.getLong(cur, WeeklyAdItemSQLSchema.COLUMN_WEEKLY_AD_ID),
                CursorHelper.getString(cur, WeeklyAdItemSQLSchema.COLUMN_TITLE),
                CursorHelper.getString(cur, WeeklyAdItemSQLSchema.COLUMN_DESCRIPTION),
                CursorHelper.getLong(cur, WeeklyAdItemSQLSchema.COLUMN_CATEGORY_ID),
                CursorHelper.getString(cur, WeeklyAdItemSQLSchema.COLUMN_CATEGORY_NAME),
                CursorHelper.getString(cur, WeeklyAdItemSQLSchema.COLUMN_IMAGE_URL),
                CursorHelper.getString(cur, WeeklyAdItemSQLSchema.COLUMN_THUMBNAIL_URL),
                CursorHelper.getString(cur, WeeklyAdItemSQLSchema.COLUMN_PRICE),
                null,
                CursorHelper.getBoolean(cur, WeeklyAdItemSQLSchema.COLUMN_CAN_ADD_TO_LIST),
                CursorHelper.getBoolean(cur, WeeklyAdItemSQLSchema.COLUMN_IS_FEATURED_ITEM),
                CursorHelper.getInt(cur, WeeklyAdItemSQLSchema.COLUMN_RANK_ORDER),
                CursorHelper.getDate(cur, WeeklyAdItemSQLSchema.COLUMN_START_DATE),
                CursorHelper.getDate(cur, WeeklyAdItemSQLSchema.COLUMN_END_DATE),
                upcs);
    }
}
