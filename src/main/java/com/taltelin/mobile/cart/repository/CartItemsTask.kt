/*
 * Queries a basket's cart items through the content resolver on a background thread and hands them
 * to an optional callback as lists keyed by string. The task's cartItemType decides the path
 * through the task. ALL loads every row and groups it by category, aisle or fulfillment according
 * to sortOrder. Each other type loads a filtered selection under one key. The same sortOrder
 * string is passed to the query, so groups keep the order in which their first rows arrive.
 * Cancellation reports an empty map instead of items.
 */
package com.taltelin.mobile.cart.repository

import android.os.AsyncTask
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.sql.CartItemCursorReader
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.store.model.ShoppingContext

/**
 * This task works with SQL based cart items retrievals.
 */
class CartItemsTask(
        private val taltelinContext: TaltelinContext,
        private val shoppingContext: ShoppingContext,
        private val sortOrder: String,
        private val basketType: BasketType,
        private val cartItemType: CartItemType,
        private val callback: Callback?
) : AsyncTask<Void, Void, HashMap<String, ArrayList<CartItem>>>() {

    /**
     * Invoked on the main thread, either from onPostExecute with the query result or from the
     * cancellation overrides with an empty map.
     */
    interface Callback {
        // Java callbacks declare the map as Map<String, ArrayList<CartItem>>.
        fun itemsRetrieved(map: Map<String, @JvmSuppressWildcards ArrayList<CartItem>>)
    }

    /**
     * ALL means an unfiltered query that is then grouped. Each other constant picks a selection in
     * buildSelectionString, and its lowercase name becomes the single result key, e.g.
     * CHECKOUT_DELIVERY gives "checkout_delivery".
     */
    public enum class CartItemType {
        ALL,
        UNAVAILABLE_DELIVERY,
        UNAVAILABLE_ELVETRO,
        AGE_RESTRICTED,
        CHECKOUT_DELIVERY,
        CHECKOUT_ELVETRO
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    /**
     * OnPostExecute. Hands the retrieved items to the callback.
     * @param result retrieved cart items grouped by key
     */
    override fun onPostExecute(result: HashMap<String, ArrayList<CartItem>>?) {
        // A null result is skipped silently, but doInBackground never returns null, so a finished
        // run always reaches the callback, possibly with an empty map.
        callback?.let { callback ->
            result?.let { callback.itemsRetrieved(it) }
        }
    }

    override fun onProgressUpdate(vararg values: Void?) {
        super.onProgressUpdate(*values)
    }

    /**
     * This override does not call super, so the no-argument onCancelled is not reached through it
     * and the callback gets one empty map from here.
     */
    override fun onCancelled(result: HashMap<String, ArrayList<CartItem>>?) {
        callback?.let { it.itemsRetrieved(HashMap()) }
    }

    override fun onCancelled() {
        super.onCancelled()
        callback?.let { it.itemsRetrieved(HashMap()) }
    }

    /**
     * Runs off the main thread, so the blocking provider query is made here.
     */
    override fun doInBackground(vararg voids: Void?): HashMap<String, ArrayList<CartItem>> {
        return when (cartItemType) {
            CartItemType.ALL -> getAllItems()
            else -> getItemsByType()
        }
    }

    /**
     * build hashmap of cartItems from SQLite database
     */
    private fun getItemsByType(): HashMap<String, ArrayList<CartItem>> {
        // Stays empty when no rows match, so callers see no key at all rather than a key with an
        // empty list.
        val result = HashMap<String, ArrayList<CartItem>>()
        val cartItems: java.util.ArrayList<CartItem> = ArrayList()

        performQueryAndPopulateList(cartItems)

        if (!cartItems.isEmpty()) {
            result[cartItemType.name.lowercase()] = cartItems
        }

        return result
    }

    /**
     * retrieve the cart items from the database and group them
     * according to the sort order.
     */
    private fun getAllItems(): HashMap<String, ArrayList<CartItem>> {

        // A LinkedList keeps the cursor's row order, which sort relies on for group order.
        val allJsonItems = java.util.LinkedList<CartItem>()

        /*
         * Get the cartItems
         */
        performQueryAndPopulateList(allJsonItems)

        // With no rows, grouping is skipped and a fresh empty map is returned.
        if (!allJsonItems.isEmpty()) {
            return sort(allJsonItems)
        }

        return HashMap()
    }


    /**
     * Matching ignores case. Desc variants group exactly like their ascending forms, since
     * direction comes only from the query. A sortOrder that matches none of these keys returns an
     * empty map even when items exist. For example, the rows [A:Dairy, B:Bakery, C:Dairy] give
     * {Dairy:[A,C], Bakery:[B]}.
     */
    private fun sort(allJsonItems: java.util.LinkedList<CartItem>):
            LinkedHashMap<String, ArrayList<CartItem>> {
        // group items based on the sort order
        val returnSortedMap = java.util.LinkedHashMap<String, java.util.ArrayList<CartItem>>()

        // group by category, aisle or fulfillment; any other sort order yields an empty map
        when (sortOrder.lowercase()) {
            "categorySort".lowercase(),
            "categorySortDesc".lowercase() -> {
                for (cartProduct in allJsonItems) {
                    val tempCategory = cartProduct.primaryCategoryName
                    // Only non-null lists are ever put into the map, so containsKey alone decides
                    // between appending and starting a new group.
                    if (returnSortedMap.containsKey(tempCategory)
                            && returnSortedMap[tempCategory] != null) {
                        returnSortedMap[tempCategory]?.add(cartProduct)
                    } else {
                        val newList = java.util.ArrayList<CartItem>()
                        newList.add(cartProduct)
                        returnSortedMap.put(tempCategory, newList)
                    }
                }
            }

            "aisleSort".lowercase(),
            "aisleSortDesc".lowercase() -> {
                for (cartProduct in allJsonItems) {
                    val tempAisle = cartProduct.primaryAisleDescription
                    if (returnSortedMap.containsKey(tempAisle)
                            && returnSortedMap[tempAisle] != null) {
                        returnSortedMap[tempAisle]?.add(cartProduct)
                    } else {
                        val newList = java.util.ArrayList<CartItem>()
                        newList.add(cartProduct)
                        returnSortedMap.put(tempAisle, newList)
                    }
                }
            }

            "fulfillmentSort".lowercase(),
            "fulfillmentSortDesc".lowercase() -> {
                for (cartProduct in allJsonItems) {
                    val tempFulfillment = cartProduct.itemFulfillment
                    // Items with a null fulfillment are left out of the result entirely.
                    if (tempFulfillment != null) {
                            if (returnSortedMap.containsKey(tempFulfillment)
                                    && returnSortedMap[tempFulfillment] != null) {
                            returnSortedMap[tempFulfillment]?.add(cartProduct)
                        } else {
                            val newList = java.util.ArrayList<CartItem>()
                            newList.add(cartProduct)
                            returnSortedMap.put(tempFulfillment, newList)
                        }
                    }
                }
            }
        }

        return returnSortedMap
    }

    /**
     * Takes a MutableList so the ArrayList and LinkedList callers can share it. Rows are appended
     * in cursor order.
     */
    private fun performQueryAndPopulateList(
            cartItemList: MutableList<CartItem>) {
        val contentResolver = taltelinContext.applicationContext.contentResolver

        // The URI is scoped to the basket type and to the division and store of the shopping
        // context's destination.
        val uri = CartItemSQLSchema.buildBasketItemsUriForUIByType(
                basketType,
                shoppingContext.location.destination.divisionNumber, shoppingContext.location.destination.storeNumber)
        val selection = buildSelectionString()

        // sortOrder goes to the provider unchanged as the query's sort argument. A null selection
        // applies no row filter.
        val cursor = contentResolver.query(uri, null, selection, null, this@CartItemsTask.sortOrder)

        // A null cursor or one with no rows leaves the list unchanged.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val currentItem = CartItemCursorReader.instance.readFromCursor(cursor)
                    cartItemList.add(currentItem)
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
    }

    /**
     * Only ALL reaches else, and its null selection returns every basket row.
     */
    private fun buildSelectionString(): String? {
        return when (cartItemType) {
            CartItemType.CHECKOUT_DELIVERY -> {
                CartHelper.CHECKOUT_DELIVERY_QUERY
            }

            CartItemType.CHECKOUT_ELVETRO -> {
                CartHelper.CHECKOUT_ELVETRO_QUERY
            }

            CartItemType.UNAVAILABLE_ELVETRO -> {
                CartHelper.UNAVAILABLE_ELVETRO_QUERY
            }

            CartItemType.UNAVAILABLE_DELIVERY -> {
                CartHelper.UNAVAILABLE_DELIVERY_QUERY
            }

            CartItemType.AGE_RESTRICTED -> {
                CartHelper.AGE_RESTRICTED_QUERY
            }

            else -> null
        }
    }
}
