/*
 * Serves the shoppinglistitem table to a content provider. Reads enrich each item through LEFT
 * JOINs, so items with no match still appear with null columns. Writes touch only the base table.
 * The join fragments are concatenated into TABLE_WITH_JOINS, and query binds their division/store
 * placeholders in the order they occur there. getSortClause returns ORDER BY text naming the pcc
 * and pl aliases and joined tables, so it only fits queries built on TABLE_WITH_JOINS.
 */
package com.taltelin.mobile.shoppinglist.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.sql.FreeformListItemSQLSchema
import com.taltelin.mobile.shoppinglist.sql.ShoppingListWeeklyAdItemCacheSQLSchema

/**
 * Handles the content provider delegation for shopping list items.
 *
 * Queries join the items with the product catalog, price, location,
 * fulfillment, weekly ad, freeform item and coupon tables.
 */
class ShoppingListItemDelegate : BaseContentProviderUriDatabaseDelegate() {
    /**
     * Alias of the '::' position in itemReferenceId, computed in DEFAULT_PROJECTION and referenced
     * by name inside WEEKLY_AD_ITEM_JOIN_CLAUSE.
     */
    private val WEEKLY_AD_ITEM_KEY_SEPARATOR_IDX = "weekly_ad_item_separator_idx"
    /**
     * Matches itemReferenceId of the form title::categoryId. For "Apples::42" the separator index
     * is 7, SUBSTR(1, 6) gives "Apples", compared case-insensitively to the title, and SUBSTR from
     * 9 gives "42", compared to categoryId. Uses the fourth division/store placeholder pair.
     */
    private val WEEKLY_AD_ITEM_JOIN_CLAUSE = " LEFT JOIN  " +
            "( SELECT * FROM weeklyAdItem WHERE\n" +
            "                weeklyAdItem.divisionNumber = ?\n" +
            "                AND  weeklyAdItem.storeNumber = ?\n" +
            "                GROUP BY weeklyAdItem.title, weeklyAdItem.categoryId\n" +
            "                ) weeklyAdItem ON\n" +
            "                UPPER(weeklyAdItem.title) = " +
            "UPPER(SUBSTR(shoppinglistitem.itemReferenceId, 1, $WEEKLY_AD_ITEM_KEY_SEPARATOR_IDX-1)  )\n" +
            "                AND SUBSTR(shoppinglistitem.itemReferenceId, $WEEKLY_AD_ITEM_KEY_SEPARATOR_IDX+2) = weeklyAdItem.categoryId\n" +
            "            "

    /**
     * One catalog row per productUpc, joined as pcc on itemReferenceId taken as a UPC; the coupon
     * joins hang off pcc, so only catalog-matched items get coupons.
     */
    private val PRODUCT_CATALOG_JOIN_CLAUSE =
        "\n                LEFT JOIN (\n" +
                "                    SELECT DISTINCT * FROM productCatalogCache\n" +
                "                    GROUP BY productUpc\n" +
                "                )\n" +
                "                    AS " + PRODUCT_CATALOG_CACHE_ALIAS + "\n" +
                "                    ON " + PRODUCT_CATALOG_CACHE_ALIAS +
                ".productUpc = shoppinglistitem.itemReferenceId\n            "
    /**
     * GROUP_CONCAT folds every fulfillment value for a UPC at this division and store into one
     * comma-separated column, so each item gains a column rather than extra rows; third
     * placeholder pair.
     */
    private val PRODUCT_FULFILLMENT_JOIN_CLAUSE =
        "\n                LEFT JOIN (\n" +
                "                    SELECT GROUP_CONCAT(fulfillment) as fulfillmentJoin,\n" +
                "                    upc\n" +
                "                    FROM productFulfillment\n" +
                "                    WHERE productFulfillment.division = ?\n" +
                "                    AND  productFulfillment.store = ?\n" +
                "                    GROUP BY upc\n" +
                "                )\n" +
                "                    AS " + PRODUCT_FULFILLMENT_CACHE_ALIAS + "\n" +
                "                    ON " + PRODUCT_FULFILLMENT_CACHE_ALIAS +
                ".upc = shoppinglistitem.itemReferenceId\n            "
    /**
     * Division and store sit in ON rather than WHERE, so unpriced items are kept with null price
     * columns; first placeholder pair.
     */
    private val PRODUCT_PRICE_JOIN_CLAUSE = " LEFT JOIN productPriceCache on productPriceCache.upc = shoppinglistitem.itemReferenceId AND productPriceCache.division = ? AND productPriceCache.store = ? "
    /**
     * With a single min() aggregate, SQLite takes the bare columns from the minimum row, giving
     * each UPC its lowest-rank aisle at the store; second placeholder pair.
     */
    private val PRODUCT_LOCATION_JOIN_CLAUSE = " LEFT JOIN (SELECT min(productLocationCache.rank), productLocationCache.upc, productLocationCache.aisleDesc, productLocationCache.aisleNumber, productLocationCache.aisleSortValue FROM productLocationCache WHERE productLocationCache.division = ? AND productLocationCache.storeNumber = ? GROUP BY productLocationCache.upc) AS $PRODUCT_LOCATION_ALIAS ON $PRODUCT_LOCATION_ALIAS.upc = shoppinglistitem.itemReferenceId "
    private val FREEFORM_ITEM_JOIN_CLAUSE =
        "\n                LEFT JOIN " + FreeformListItemSQLSchema.TABLE + "\n" +
                "                    ON " + FreeformListItemSQLSchema.TABLE +
                "." + FreeformListItemSQLSchema.NAME + " = shoppinglistitem.itemReferenceId\n" +
                "            "
    private val WEEKLY_AD_ITEM_CACHE_JOIN_CLAISE =
        """
        LEFT JOIN ${ShoppingListWeeklyAdItemCacheSQLSchema.TABLE}
            ON ${ShoppingListWeeklyAdItemCacheSQLSchema.TABLE}.${ShoppingListWeeklyAdItemCacheSQLSchema.REFERENCE_ID} = shoppinglistitem._id
        """.trimIndent()

    /**
     * Clause order fixes placeholder order: price, location, fulfillment, weekly ad, each division
     * then store, so query must change with any reordered or added parameterised join.
     */
    private val TABLE_WITH_JOINS = "shoppinglistitem " +
            "$PRODUCT_CATALOG_JOIN_CLAUSE $PRODUCT_PRICE_JOIN_CLAUSE $PRODUCT_LOCATION_JOIN_CLAUSE " +
            "$PRODUCT_FULFILLMENT_JOIN_CLAUSE $WEEKLY_AD_ITEM_JOIN_CLAUSE " +
            "$FREEFORM_ITEM_JOIN_CLAUSE $WEEKLY_AD_ITEM_CACHE_JOIN_CLAISE" +
            "  LEFT OUTER JOIN " +
            "productCoupon AS pc ON pcc.productUpc = pc.upc" +
            " LEFT OUTER JOIN " +
            "coupon AS c ON pc.mostRelevantCouponId = c.couponId"

    /**
     * Used for every query regardless of the projection passed in; COALESCE prefers catalog values
     * and falls back to the weekly ad item's.
     */
    private val DEFAULT_PROJECTION = arrayOf(
        "*",
        "INSTR(shoppinglistitem.itemReferenceId, '::') AS $WEEKLY_AD_ITEM_KEY_SEPARATOR_IDX",
        "COALESCE(" + PRODUCT_CATALOG_CACHE_ALIAS + ".title,weeklyAdItem.title) AS title",
        "COALESCE(" + PRODUCT_CATALOG_CACHE_ALIAS + ".imageUrl,weeklyAdItem.imageUrl) AS imageUrl",
        "COALESCE(" + PRODUCT_CATALOG_CACHE_ALIAS + ".categoryId,weeklyAdItem.categoryId) AS categoryId",
        "COALESCE(" + PRODUCT_CATALOG_CACHE_ALIAS + ".categoryName,weeklyAdItem.categoryName) AS categoryName"
    )

    override fun query(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider?,
        db: SQLiteDatabase?,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        val storeNumber = uri.getQueryParameter("store")
        val divisionNumber = uri.getQueryParameter("division")
        // Four division/store pairs, one per parameterised join; caller selection arguments must
        // come after them because WHERE follows the FROM text.
        val args = ArrayList<String?>()
        args.add(divisionNumber)
        args.add(storeNumber)

        args.add(divisionNumber)
        args.add(storeNumber)

        args.add(divisionNumber)
        args.add(storeNumber)

        args.add(divisionNumber)
        args.add(storeNumber)

        val qb =
            SQLiteQueryBuilder()
        qb.tables = TABLE_WITH_JOINS
        // With a blank or null selection there are no placeholders for selectionArgs, so they are
        // not appended.
        if (selection != null && !selection.isBlank() && selectionArgs != null) {
            for (arg in selectionArgs) {
                args.add(arg)
            }
        }
        return qb.query(db, DEFAULT_PROJECTION, selection, args.toTypedArray(), null, null, sortOrder)
    }

    override fun insert(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        initialValues: ContentValues
    ): Uri {
        // The returned URI ends with the row id reported by db.insert.
        val insertedRow = db.insert("shoppinglistitem", null, initialValues)
        return Uri.withAppendedPath(uri, insertedRow.toString())
    }

    /**
     * The uri does not narrow the rows; only where and whereArgs do, and the deleted count is
     * returned.
     */
    override fun delete(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        where: String?,
        whereArgs: Array<String>?
    ): Int {
        return db.delete("shoppinglistitem", where, whereArgs)
    }

    override fun update(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        values: ContentValues,
        where: String?,
        whereArgs: Array<String>?
    ): Int {
        return db.update("shoppinglistitem", values, where, whereArgs)
    }

    companion object {
        val PRODUCT_CATALOG_CACHE_ALIAS = "pcc"
        val PRODUCT_FULFILLMENT_CACHE_ALIAS = "pfc"
        val PRODUCT_LOCATION_ALIAS = "pl"

        /**
         * Selection fragment excluding items whose syncAction equals the DELETE value; qualified
         * by table so it stays unambiguous among the joins.
         */
        val NON_DELETED_CRITERIA = "shoppinglistitem.syncAction <> " + ShoppingListItemSyncAction.DELETE.value

        /**
         * Matches on analyticsName, so "Aisle Ascending" works but "AISLE_ASC" or any other string
         * throws IllegalArgumentException. Each clause sorts by checkedStatus first and breaks
         * ties by catalog title, size, cached weekly ad name, then freeform name.
         */
        fun getSortClause(sort: String): String {
            // Unlocated items sort as aisle 'ZZZZ'; for descending aisle the leading <> 'ZZZZ'
            // DESC term is 1 for located and 0 for unlocated items, keeping unlocated ones last.
            // Category falls back to the cached weekly ad category, then 'Other'.
            return if (sort == ShoppingListSort.AISLE_ASC.analyticsName) {
                "shoppinglistitem.checkedStatus ASC," +
                        "IFNULL(" + PRODUCT_LOCATION_ALIAS + ".aisleSortValue, 'ZZZZ') ASC, " +
                        PRODUCT_CATALOG_CACHE_ALIAS + ".title, " +
                        PRODUCT_CATALOG_CACHE_ALIAS + ".sizeDisplay, " +
                        ShoppingListWeeklyAdItemCacheSQLSchema.TABLE + "." + ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_NAME + ", " +
                        FreeformListItemSQLSchema.TABLE + "." + FreeformListItemSQLSchema.NAME
            } else if (sort == ShoppingListSort.AISLE_DESC.analyticsName) {
                "shoppinglistitem.checkedStatus ASC," +
                        "IFNULL(" + PRODUCT_LOCATION_ALIAS + ".aisleSortValue, 'ZZZZ') <> 'ZZZZ' " +
                        "DESC, IFNULL(" + PRODUCT_LOCATION_ALIAS + ".aisleSortValue, 'ZZZZ')  DESC, " +
                        PRODUCT_CATALOG_CACHE_ALIAS + ".title, " +
                        PRODUCT_CATALOG_CACHE_ALIAS + ".sizeDisplay, " +
                        ShoppingListWeeklyAdItemCacheSQLSchema.TABLE + "." + ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_NAME + ", " +
                        FreeformListItemSQLSchema.TABLE + "." + FreeformListItemSQLSchema.NAME
            } else if (sort == ShoppingListSort.CATEGORY_ASC.analyticsName) {
                "shoppinglistitem.checkedStatus ASC," +
                        "COALESCE(" + PRODUCT_CATALOG_CACHE_ALIAS + ".categoryName, " +
                        ShoppingListWeeklyAdItemCacheSQLSchema.TABLE + "." + ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_CATEGORY_NAME + ", 'Other') ASC, " +
                        PRODUCT_CATALOG_CACHE_ALIAS + ".title, " +
                        PRODUCT_CATALOG_CACHE_ALIAS + ".sizeDisplay, " +
                        ShoppingListWeeklyAdItemCacheSQLSchema.TABLE + "." + ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_NAME + ", " +
                        FreeformListItemSQLSchema.TABLE + "." + FreeformListItemSQLSchema.NAME
            } else if (sort == ShoppingListSort.CATEGORY_DESC.analyticsName) {
                "shoppinglistitem.checkedStatus ASC," +
                        "COALESCE(" + PRODUCT_CATALOG_CACHE_ALIAS + ".categoryName, " +
                        ShoppingListWeeklyAdItemCacheSQLSchema.TABLE + "." + ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_CATEGORY_NAME + ", 'Other') DESC, " +
                        PRODUCT_CATALOG_CACHE_ALIAS + ".title, " +
                        PRODUCT_CATALOG_CACHE_ALIAS + ".sizeDisplay, " +
                        ShoppingListWeeklyAdItemCacheSQLSchema.TABLE + "." + ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_NAME + ", " +
                        FreeformListItemSQLSchema.TABLE + "." + FreeformListItemSQLSchema.NAME
            } else throw IllegalArgumentException("Unable to get sort clause for $sort")
        }
    }

    /**
     * Its analyticsName strings are the keys getSortClause accepts.
     */
    enum class ShoppingListSort(val analyticsName: String) {
        AISLE_ASC("Aisle Ascending"),
        AISLE_DESC("Aisle Descending"),
        CATEGORY_ASC("Category Ascending"),
        CATEGORY_DESC("Category Descending");
    }

}
