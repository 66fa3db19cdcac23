/*
 * Defines the SQLite table for weekly ad items, the content URI paths its delegates answer, and
 * the conversion from WeeklyAdItem to row values. convertToContentValues stores dates as epoch
 * milliseconds (-1 when missing) and joins UPC lists with ';', the shape WeeklyAdItemCursorReader
 * reads back. getWhereSQLClauseForWeeklyAdItems supplies the parameterized filter for one
 * circular's items in one store. The create, drop and delegate-registration overrides are invoked
 * through the SQLSchema base class.
 */
package com.taltelin.mobile.weeklyads.sql;

import android.content.ContentValues;

import com.taltelin.mobile.provider.SQLSchema;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdCategoryUriBuilder;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdCategoryUriDelegate;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdItemUriDelegate;
import com.taltelin.mobile.weeklyads.provider.WeeklyAdItemsUriBuilder;

import org.apache.commons.lang3.StringUtils;

/**
 * Defines the weekly ad items table.
 */
public class WeeklyAdItemSQLSchema extends SQLSchema {

    public static final String TABLE = "weeklyAdItem";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_DIVISION_NUMBER = "divisionNumber";

    public static final String COLUMN_STORE_NUMBER = "storeNumber";

    public static final String COLUMN_WEEKLY_AD_ID = "weeklyAdId";

    public static final String COLUMN_TITLE = "title";

    public static final String COLUMN_DESCRIPTION = "description";

    public static final String COLUMN_CATEGORY_NAME = "categoryName";

    public static final String COLUMN_CATEGORY_ID = "categoryId";

    public static final String COLUMN_IMAGE_URL = "imageUrl";

    public static final String COLUMN_THUMBNAIL_URL = "thumbNailUrl";

    public static final String COLUMN_PRICE = "price";

    public static final String COLUMN_CAN_ADD_TO_LIST = "canAddToList";

    public static final String COLUMN_IS_FEATURED_ITEM = "isFeaturedItem";

    public static final String COLUMN_RANK_ORDER = "rankOrder";

    public static final String COLUMN_START_DATE = "startDate";

    public static final String COLUMN_END_DATE = "endDate";

    public static final String COLUMN_PRIMARY_UPC = "primaryUpc";

    /**
     * Holds the item's UPC list as one semicolon-joined string, not only the secondary codes.
     */
    public static final String COLUMN_UPCS = "secondaryUpcs";


    /**
     * Rows get a local autoincrement _id, while id holds the item id from the entity. Division,
     * store, weekly ad id, title, description, category id and category name are not null, so an
     * item missing any of them fails to insert. Text affinity stores a numeric circular id such as
     * 42 as "42", which matches the string bound to the weeklyAdId placeholder.
     */
    private static final String CREATE_WEEKLY_AD_ITEM_TABLE = "CREATE TABLE " + TABLE + " "
                    + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_ID + " integer not null, "
                        + COLUMN_DIVISION_NUMBER + " text not null, "
                    + COLUMN_STORE_NUMBER + " text not null, "
                    + COLUMN_WEEKLY_AD_ID + " text not null, "
                    + COLUMN_TITLE + " text not null, "
                    + COLUMN_DESCRIPTION + " text not null, "
                    + COLUMN_CATEGORY_ID + " text not null, "
                    + COLUMN_CATEGORY_NAME + " text not null, "
                    + COLUMN_IMAGE_URL + " text, "
                    + COLUMN_THUMBNAIL_URL + " text, "
                    + COLUMN_PRICE + " text, "
                    + COLUMN_CAN_ADD_TO_LIST + " boolean, "
                    + COLUMN_IS_FEATURED_ITEM + " boolean, "
                    + COLUMN_RANK_ORDER + " integer, "
                    + COLUMN_START_DATE + " integer, "
                    + COLUMN_END_DATE + " integer, "
                    + COLUMN_PRIMARY_UPC + " text, "
                    + COLUMN_UPCS + " text"
                    + ");";

    /**
     * IF EXISTS lets the drop succeed even when the table was never created.
     */
    private static final String DROP_WEEKLY_AD_ITEM_TABLE = "DROP TABLE IF EXISTS " + TABLE;

    /**
     * A SQL string that defines the schema for the weekly ad item table.
     *
     * @return a SQL string.
     */
    @Override
    public String getCreateSQL() {
        return CREATE_WEEKLY_AD_ITEM_TABLE;
    }

    /**
     * Returns a Drop Table statement for the weeklyad item table.
     *
     * @return a Drop Table statement as a String
     */
    @Override
    public String getDropSQL() {
        return DROP_WEEKLY_AD_ITEM_TABLE;
    }

    /**
     * Returns the date of the latest schema update.
     *
     * @return an integer that contains the latest date of change to the entities' schema.
     */
    @Override
    public int getLastUpdate() {
        return 2016081001;
    }

    @Override
    protected void registerDelegates() {
        // Both the single-item and the item-list paths are served by WeeklyAdItemUriDelegate, so a
        // change there affects both URI shapes.
        addDelegate(WeeklyAdItemsUriBuilder.CONTENT_PATH_FOR_WEEKLY_AD_ITEM, new WeeklyAdItemUriDelegate());
        addDelegate(WeeklyAdItemsUriBuilder.CONTENT_PATH_FOR_WEEKLY_AD_ITEMS, new WeeklyAdItemUriDelegate());
        addDelegate(WeeklyAdCategoryUriBuilder.CONTENT_PATH_FOR_WEEKLY_AD_CATEGORY_FOR_STORE, new
                WeeklyAdCategoryUriDelegate());
        // The literal path weeklyaditem is also routed to the item delegate.
        addDelegate("weeklyaditem", new WeeklyAdItemUriDelegate());
    }

    /**
     * Converts a Weekly Ad Item into ContentValues.
     *
     * @param adItem
     *            The WeeklyAdItem
     * @return A ContentValues representation of the WeeklyAdItem
     */
    public static ContentValues convertToContentValues(WeeklyAdItem adItem) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID, adItem.getItemId());
        cv.put(COLUMN_DIVISION_NUMBER, adItem.getDivisionNumber());
        cv.put(COLUMN_STORE_NUMBER, adItem.getStoreNumber());
        // The circular id fills weeklyAdId, the column that the where clause below matches,
        // together with division and store, to select one ad's items.
        cv.put(COLUMN_WEEKLY_AD_ID, adItem.getCircularId());
        cv.put(COLUMN_CATEGORY_ID, adItem.getCategoryId());
        cv.put(COLUMN_TITLE, adItem.getTitle());
        cv.put(COLUMN_DESCRIPTION, adItem.getItemDescription());
        cv.put(COLUMN_CATEGORY_NAME, adItem.getCategoryName());
        cv.put(COLUMN_IMAGE_URL, adItem.getImageUrl());
        cv.put(COLUMN_THUMBNAIL_URL, adItem.getThumbnailUrl());
        cv.put(COLUMN_PRICE, adItem.getPrice());
        cv.put(COLUMN_CAN_ADD_TO_LIST, adItem.isCanBeAddedToList());
        cv.put(COLUMN_IS_FEATURED_ITEM, adItem.isFeaturedItem());
        // The relevance score is stored under rankOrder, which the cursor reader reads back as the
        // item's rank.
        cv.put(COLUMN_RANK_ORDER, adItem.getRelevanceScore());
        cv.put(COLUMN_PRIMARY_UPC, adItem.getPrimaryUpc());
        // ["111", "222"] is stored as "111;222", the form WeeklyAdItemCursorReader splits again; a
        // null list stays null in the column.
        cv.put(COLUMN_UPCS, adItem.getUpcs() == null ? null : StringUtils.join(adItem.getUpcs(), ";"));
        // A missing date is stored as -1 rather than NULL, which sorts and compares as earlier
        // than any real epoch time.
        cv.put(COLUMN_START_DATE,
                    adItem.getStartDate() == null ? -1 : adItem.getStartDate().getTime());
        cv.put(COLUMN_END_DATE,
                adItem.getEndDate() == null ? -1 : adItem.getEndDate().getTime());
        return cv;
    }

    /**
     * Returns a where clause component string that matches the column values defined by the composite keys for weekly
     * ads.
     *
     * @return the where clause for weekly ads.
     *
     */
    public static String getWhereSQLClauseForWeeklyAdItems() {
        // Produces three placeholders in the order division, store, weekly ad id. Selection args
        // must be bound in that same order, e.g. {"014", "00352", "42"}.
        return String.format("%s = ? AND %s = ? AND %s = ?",
                WeeklyAdItemSQLSchema.COLUMN_DIVISION_NUMBER, WeeklyAdItemSQLSchema.COLUMN_STORE_NUMBER,
                WeeklyAdItemSQLSchema.COLUMN_WEEKLY_AD_ID);
    }
}
