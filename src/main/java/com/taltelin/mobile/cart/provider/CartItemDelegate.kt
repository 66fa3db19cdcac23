package com.taltelin.mobile.cart.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.cart.sql.CartSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.BaseContentProviderUriDatabaseDelegate

/**
 * Handles the content provider delegation for cart items.
 *
 * The uri's "type" parameter (a BasketType value) limits every operation to the items of that
 * cart. Queries join the items with the product catalog, and, when the uri names a store and
 * division, with that store's prices, locations and fulfillment options.
 */
class CartItemDelegate : BaseContentProviderUriDatabaseDelegate() {

    override fun query(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider?,
        db: SQLiteDatabase,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        // Without a store the store's joins match nothing (SQLite binds no null).
        val storeNumber = uri.getQueryParameter(QUERY_STORE) ?: ""
        val divisionNumber = uri.getQueryParameter(QUERY_DIVISION) ?: ""
        // The joins' placeholders come first: price, location and fulfillment, each division then
        // store.
        val args = ArrayList<String>()
        repeat(3) {
            args.add(divisionNumber)
            args.add(storeNumber)
        }
        val where = StringBuilder()
        val type = uri.getQueryParameter(CartItemSQLSchema.QUERY_CART_TYPE)
        if (type != null) {
            where.append(CART_OF_TYPE_CRITERIA)
            args.add(type)
            args.add(type)
        }
        if (!selection.isNullOrBlank()) {
            if (where.isNotEmpty()) {
                where.append(" AND ")
            }
            where.append("(").append(selection).append(")")
            selectionArgs?.let { args.addAll(it) }
        }
        val qb = SQLiteQueryBuilder()
        qb.tables = TABLE_WITH_JOINS
        return qb.query(db, DEFAULT_PROJECTION, where.toString().ifEmpty { null },
            args.toTypedArray(), null, null, SORT_ORDERS[sortOrder] ?: sortOrder)
    }

    override fun insert(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        initialValues: ContentValues
    ): Uri {
        val values = ContentValues(initialValues)
        if (values.getAsString(CartItemSQLSchema.COLUMN_CART_ID) == null) {
            values.put(CartItemSQLSchema.COLUMN_CART_ID, cartIdOf(db, uri))
        }
        val insertedRow = db.insertWithOnConflict(CartItemSQLSchema.TABLE, null, values,
            SQLiteDatabase.CONFLICT_REPLACE)
        return Uri.withAppendedPath(uri, insertedRow.toString())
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
        val (selection, args) = withType(uri, where, whereArgs)
        return db.update(CartItemSQLSchema.TABLE, values, selection, args)
    }

    override fun delete(
        taltelinContext: TaltelinContext?,
        contentProvider: ContentProvider,
        db: SQLiteDatabase,
        uri: Uri,
        where: String?,
        whereArgs: Array<String>?
    ): Int {
        val (selection, args) = withType(uri, where, whereArgs)
        return db.delete(CartItemSQLSchema.TABLE, selection, args)
    }

    /**
     * The cart id new items of the uri's type go to: the cart of that type, else the type itself
     * until the cart is fetched.
     */
    private fun cartIdOf(db: SQLiteDatabase, uri: Uri): String? {
        val type = uri.getQueryParameter(CartItemSQLSchema.QUERY_CART_TYPE) ?: return null
        db.query(CartSQLSchema.TABLE, arrayOf(CartSQLSchema.COLUMN_CART_ID),
            CartSQLSchema.COLUMN_CART_TYPE + " = ?", arrayOf(type), null, null, null).use {
            return if (it.moveToFirst()) it.getString(0) else type
        }
    }

    private fun withType(uri: Uri, where: String?, whereArgs: Array<String>?): Pair<String?, Array<String>?> {
        val type = uri.getQueryParameter(CartItemSQLSchema.QUERY_CART_TYPE)
            ?: return Pair(where, whereArgs)
        val criteria = "(" + CartItemSQLSchema.COLUMN_CART_ID + " IN (SELECT CAST(" +
                CartSQLSchema.COLUMN_CART_ID + " AS TEXT) FROM " + CartSQLSchema.TABLE + " WHERE " +
                CartSQLSchema.COLUMN_CART_TYPE + " = ?) OR " + CartItemSQLSchema.COLUMN_CART_ID + " = ?)"
        val selection = if (where.isNullOrBlank()) criteria else "$criteria AND ($where)"
        return Pair(selection, arrayOf(type, type) + (whereArgs ?: emptyArray()))
    }

    companion object {
        private const val QUERY_STORE = "store"
        private const val QUERY_DIVISION = "division"

        const val PRODUCT_CATALOG_CACHE_ALIAS = "pcc"
        const val PRODUCT_FULFILLMENT_CACHE_ALIAS = "pfc"
        const val PRODUCT_LOCATION_ALIAS = "pl"

        private const val ITEMS = CartItemSQLSchema.TABLE

        /**
         * One catalog row per UPC, so the join cannot repeat an item.
         */
        private const val PRODUCT_CATALOG_JOIN_CLAUSE =
            " LEFT JOIN (SELECT DISTINCT * FROM productCatalogCache GROUP BY productUpc) AS " +
                    PRODUCT_CATALOG_CACHE_ALIAS + " ON " + PRODUCT_CATALOG_CACHE_ALIAS +
                    ".productUpc = " + ITEMS + "." + CartItemSQLSchema.COLUMN_CART_ITEM_UPC + " "

        private const val PRODUCT_PRICE_JOIN_CLAUSE =
            " LEFT JOIN productPriceCache ON productPriceCache.upc = " + ITEMS + "." +
                    CartItemSQLSchema.COLUMN_CART_ITEM_UPC +
                    " AND productPriceCache.division = ? AND productPriceCache.store = ? "

        private const val PRODUCT_LOCATION_JOIN_CLAUSE =
            " LEFT JOIN (SELECT min(productLocationCache.rank), productLocationCache.upc, " +
                    "productLocationCache.aisleDesc, productLocationCache.aisleNumber, " +
                    "productLocationCache.aisleSortValue FROM productLocationCache WHERE " +
                    "productLocationCache.division = ? AND productLocationCache.storeNumber = ? " +
                    "GROUP BY productLocationCache.upc) AS " + PRODUCT_LOCATION_ALIAS + " ON " +
                    PRODUCT_LOCATION_ALIAS + ".upc = " + ITEMS + "." +
                    CartItemSQLSchema.COLUMN_CART_ITEM_UPC + " "

        private const val PRODUCT_FULFILLMENT_JOIN_CLAUSE =
            " LEFT JOIN (SELECT GROUP_CONCAT(fulfillment) as fulfillmentJoin, upc FROM " +
                    "productFulfillment WHERE productFulfillment.division = ? AND " +
                    "productFulfillment.store = ? GROUP BY upc) AS " +
                    PRODUCT_FULFILLMENT_CACHE_ALIAS + " ON " + PRODUCT_FULFILLMENT_CACHE_ALIAS +
                    ".upc = " + ITEMS + "." + CartItemSQLSchema.COLUMN_CART_ITEM_UPC + " "

        private const val TABLE_WITH_JOINS = ITEMS + PRODUCT_CATALOG_JOIN_CLAUSE +
                PRODUCT_PRICE_JOIN_CLAUSE + PRODUCT_LOCATION_JOIN_CLAUSE +
                PRODUCT_FULFILLMENT_JOIN_CLAUSE

        /**
         * The ORDER BY of each of the cart's sort keys (CartItemSQLSchema.QUERY_SORT_*); any other
         * sort order is used as given.
         */
        private val SORT_ORDERS = mapOf(
            CartItemSQLSchema.QUERY_SORT_CREATED_DATE to "$ITEMS.createdDate",
            CartItemSQLSchema.QUERY_SORT_CREATED_DATE_NO_UI to "$ITEMS.createdDate",
            CartItemSQLSchema.QUERY_SORT_CATEGORY to "$PRODUCT_CATALOG_CACHE_ALIAS.categoryName COLLATE NOCASE ASC",
            CartItemSQLSchema.QUERY_SORT_CATEGORY_DESC to "$PRODUCT_CATALOG_CACHE_ALIAS.categoryName COLLATE NOCASE DESC",
            CartItemSQLSchema.QUERY_SORT_AISLE to "$PRODUCT_LOCATION_ALIAS.aisleSortValue ASC",
            CartItemSQLSchema.QUERY_SORT_AISLE_DESC to "$PRODUCT_LOCATION_ALIAS.aisleSortValue DESC",
            CartItemSQLSchema.QUERY_SORT_FULFILLMENT to
                    "$ITEMS.${CartItemSQLSchema.COLUMN_CART_ITEM_FULFILLMENT} ASC",
            CartItemSQLSchema.QUERY_SORT_FULFILLMENT_DESC to
                    "$ITEMS.${CartItemSQLSchema.COLUMN_CART_ITEM_FULFILLMENT} DESC"
        )

        /**
         * The items of the cart of one type (bound twice).
         */
        private const val CART_OF_TYPE_CRITERIA = "(" + ITEMS + "." +
                CartItemSQLSchema.COLUMN_CART_ID + " IN (SELECT CAST(" + CartSQLSchema.COLUMN_CART_ID +
                " AS TEXT) FROM " + CartSQLSchema.TABLE + " WHERE " + CartSQLSchema.COLUMN_CART_TYPE +
                " = ?) OR " + ITEMS + "." + CartItemSQLSchema.COLUMN_CART_ID + " = ?)"

        /**
         * All columns, with the item's own UPC, id and dates winning over the joined tables' (the
         * last column of a name is the one a cursor reads), so an item whose product is not cached
         * still has its UPC.
         */
        private val DEFAULT_PROJECTION = arrayOf(
            "*",
            "COALESCE(" + PRODUCT_CATALOG_CACHE_ALIAS + ".productUpc, " + ITEMS + "." +
                    CartItemSQLSchema.COLUMN_CART_ITEM_UPC + ") AS productUpc",
            ITEMS + "." + CartItemSQLSchema.COLUMN_CART_ID + " AS " + CartItemSQLSchema.COLUMN_CART_ID,
            ITEMS + "." + CartItemSQLSchema.COLUMN_CART_ITEM_CREATED_DATE + " AS " +
                    CartItemSQLSchema.COLUMN_CART_ITEM_CREATED_DATE,
            ITEMS + "." + CartItemSQLSchema.COLUMN_CART_ITEM_QTY + " AS " +
                    CartItemSQLSchema.COLUMN_CART_ITEM_QTY
        )
    }
}
