/*
 * Builds SQL WHERE-clause fragments for the cart item table, scoped by the fulfillment that each
 * enum constant selects. Each builder starts from its own condition, such as a flag, a UPC match
 * or the sync-status filter. For every constant except ALL, it then appends the fulfillment
 * condition from buildItemsQuery with AND, so ALL clauses cover every item. Most builders also
 * append the non-deleted filter unless the caller asks for deleted rows. UPC values have their
 * single quotes doubled before they go inside quoted literals.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.checkout.domain.FulfillmentType
import org.apache.commons.lang3.StringUtils

/**
 *  Enum class representing different types of cart items: ALL, DELIVERY, PICKUP, SHIP
 * Includes a static lexical query builder that builds queries based the different cart item types.
 * Each enum types will perform a query that retrieves specific cart items based on that.
 * */

enum class CartQueryBuilderUtil {
    /**  enum to perform lexical query that retrieves- all cart items  */
    ALL, // For all cart items

    /**
     *  enum to perform lexical query that retrieves- all cart items that have been identified as
     *  item fullfillment of PickUp
     * */
    PICKUP, // For only pickup cart items

    /**
     *  enum to perform lexical query that retrieves- all cart items that have been identified as
     *  item fullfillment of Delivery
     * */
    DELIVERY, // For only delivery cart items

    /**
     *  enum to perform lexical query that retrieves- all cart items that have been identified as
     *  item fullfillment of Shipping
     * */
    SHIP; // For only shipping cart items

    /**
     * Each fulfillment fragment wraps both the column and the FulfillmentType value in UPPER, so
     * stored values match regardless of letter case.
     */
    companion object {
        private const val ALCOHOL_FLAG_QUERY = "alcoholFlag=1"
        private const val EBT_FLAG_QUERY = "ebtFlag=1"
        private const val REMOVE_DELETED_QUERY = "itemSyncStatus <> 3" // 3 stands for Deleted

        /**
         *  search query for getting only cart items of item fullfillment type Pickup
         * */
        private val PICKUP_ITEMS_QUERY = "UPPER(itemFulfillument) = UPPER('" +
             FulfillmentType.ELVETRO + "') "

        /**
         *  search query for getting only cart items of item fullfillment type Delivery
         * */
        private val DELIVERY_ITEMS_QUERY = "UPPER(itemFulfillument) = UPPER('" +
             FulfillmentType.HOME_DELIVERY + "') "

        /**
         *  search query for getting only cart items of item fullfillment type Shipping
         * */
        private val SHIP_ITEMS_QUERY = "UPPER(itemFulfillument) = UPPER('" +
             FulfillmentType.SHIP_TO_HOME + "') "
    }

    /**
     * builds the fulfillment type condition to append to some other query.
     * @return WHERE clause to query, or null for [ALL].
     */
    internal fun buildItemsQuery(): String? {
        // ALL returns null, which is why every caller checks for ALL before concatenating; Kotlin
        // string concatenation would otherwise insert the text "null".
        return when (this) {
            ALL -> null /* No Condition Required for ALLs */
            PICKUP -> PICKUP_ITEMS_QUERY
            DELIVERY -> DELIVERY_ITEMS_QUERY
            SHIP -> SHIP_ITEMS_QUERY
        }
    }

    /**
     * add ITEM_SYNC_STATUS <> 3 in query statement, used to get non deleted items
     * @return WHERE clause to query.
     */
    internal fun getNonDeletedItemsQuery(): String {
        return if (this == ALL) {
            REMOVE_DELETED_QUERY
        } else {
            // No space is written before AND because each fulfillment fragment already ends with
            // one; for PICKUP the result is the elvetro condition, then AND, then the sync-status
            // filter.
            buildItemsQuery() + "AND " + REMOVE_DELETED_QUERY
        }
    }

    /**
     * Build an Alcohol query to find alcohol items in the cart db
     * @return WHERE clause to query.
     */
    internal fun buildAlcoholQuery(): String {
        // The flag condition comes first; for DELIVERY the result is alcoholFlag=1 AND followed by
        // the home-delivery condition.
        return if (this == ALL) ALCOHOL_FLAG_QUERY else {
            ALCOHOL_FLAG_QUERY + " AND " + buildItemsQuery()
        }
    }

    /**
     * Build an EBT query to find EBT items in the cart db
     * @return WHERE clause to query.
     */
    internal fun buildEBTQuery(): String {
        // Same shape as buildAlcoholQuery, with the EBT flag in place of the alcohol flag.
        return if (this == ALL) EBT_FLAG_QUERY else {
            EBT_FLAG_QUERY + " AND " + buildItemsQuery()
        }
    }

    /**
     * Build a Upc list query
     * @param upcList - upcs to query.
     * @param productInfoNeeded - does the query need productId?
     * @return WHERE clause to query.
     */
    internal fun buildUpcsListQuery(upcList: List<String>, productInfoNeeded: Boolean): String {
        // Single quotes are doubled so a upc cannot break out of the SQL string literal.
        var query = "upcNumber IN ('" + StringUtils.join(upcList.map { it.replace("'", "''") }, "','") + "')"

        // Example: upcs ["1", "a'b"] for SHIP give upcNumber IN ('1','a''b') followed by AND and
        // the ship-to-home condition; an empty list gives IN ('').
        if (this != ALL) {
            query += " AND " + buildItemsQuery()
        }

        // Exclude deleted items unless product info is needed.
        if (!productInfoNeeded) {
            // Appended last so it follows the fulfillment condition; when productInfoNeeded is
            // true, rows with any sync status match.
            query += " AND " + REMOVE_DELETED_QUERY
        }
        return query
    }

    /**
     * Build a Upc query
     * @param upc upc to use in the query.
     * @param productInfoNeeded - does the query need productId?
     * @return WHERE clause to query.
     */
    internal fun buildUpcQuery(upc: String, productInfoNeeded: Boolean): String {
        // A single UPC is matched with equality, and quotes are doubled as in the list variant, so
        // a'b becomes 'a''b'.
        var query = "upcNumber = '${upc.replace("'", "''")}'"

        if (this != ALL) {
            query += " AND " + buildItemsQuery()
        }

        // Exclude deleted items unless product info is needed.
        if (!productInfoNeeded) {
            query += " AND " + REMOVE_DELETED_QUERY
        }
        return query
    }

    /**
     * Build a Upc list query from DB
     * @param upcList - upcs to query.
     * @param includeDeletedItems - include deleted items?
     * @return WHERE clause to query.
     */
    internal fun buildUpcsListQueryFromDB(
        upcList: List<String>,
        includeDeletedItems: Boolean = false
    ): String {
        // Same clause as buildUpcsListQuery, but here a true flag means keep deleted rows, where
        // there it is productInfoNeeded; the default false excludes them.
        var query = "upcNumber IN ('" + StringUtils.join(upcList.map { it.replace("'", "''") }, "','") + "')"

        if (this != ALL) {
            query += " AND " + buildItemsQuery()
        }

        // Exclude deleted items unless they are requested.
        if (!includeDeletedItems) {
            query += " AND " + REMOVE_DELETED_QUERY
        }
        return query
    }

    /**
     * Build a Upc query from DB
     * @param upc upc to use in the query.
     * @param includeDeletedItems - include deleted items?
     * @return WHERE clause to query.
     */
    internal fun buildUpcQueryFromDB(upc: String, includeDeletedItems: Boolean = false): String {
        // Mirrors buildUpcQuery with includeDeletedItems in place of productInfoNeeded; a true
        // value for either leaves out the sync-status filter.
        var query = "upcNumber = '${upc.replace("'", "''")}'"

        if (this != ALL) {
            query += " AND " + buildItemsQuery()
        }

        // Exclude deleted items unless they are requested.
        if (!includeDeletedItems) {
            query += " AND $REMOVE_DELETED_QUERY"
        }
        return query
    }

    /**
     * Build an exclude Upc list query from DB
     * @param upcList - list of UPC's to exclude from the query.
     * @param includeDeletedItems - include deleted items?
     * @return WHERE clause to query.
     */
    internal fun buildExcludedUpcListQueryFromDB(
            upcList: List<String>,
        includeDeletedItems: Boolean = false
    ): String {
        // NOT IN selects every item whose UPC is outside the list; the fulfillment and deletion
        // filters still narrow the result as in the other builders.
        var query = "upcNumber NOT IN ('" + StringUtils.join(upcList.map { it.replace("'", "''") }, "','") + "')"

        if (this != ALL) {
            query += " AND " + buildItemsQuery()
        }

        // Exclude deleted items unless they are requested.
        if (!includeDeletedItems) {
            query += " AND " + REMOVE_DELETED_QUERY
        }
        return query
    }

    /**
     * Build query to fetch count of items, given the usage scenario
     * @param includeDeletedItems - add deleted items query?
     * @return WHERE clause to query.
     */
    internal fun buildItemCountQuery(includeDeletedItems: Boolean = false): String? {
        // Starts empty, so ALL with includeDeletedItems true yields an empty string rather than
        // null; ALL with the default false yields just the sync-status filter.
        var query = ""
        if (!includeDeletedItems) {
            query += REMOVE_DELETED_QUERY
        }
        // For constants other than ALL the fulfillment condition follows the deletion filter;
        // DELIVERY with the default gives itemSyncStatus <> 3 AND the home-delivery condition.
        return if (this == ALL) query else if (query.isEmpty()) buildItemsQuery() else "$query AND " + buildItemsQuery()
    }

    /**
     * Build query to fetch quantity of items, given the usage scenario
     * @param includeDeletedItems - add deleted items query?
     * @return WHERE clause to query.
     */
    internal fun buildQuantityQuery(includeDeletedItems: Boolean = false): String? {
        // Produces the same clause as buildItemCountQuery for every input.
        var query = ""
        if (!includeDeletedItems) {
            query += REMOVE_DELETED_QUERY
        }
        return if (this == ALL) query else if (query.isEmpty()) buildItemsQuery() else "$query AND " + buildItemsQuery()
    }
}
