/*
 * Loads the non-deleted items of one shopping list off the main thread for a given store and sort
 * order, then hands them to a callback. doInBackground queries the DAO with the list's row id, the
 * store's division and store numbers and a sort clause built from the sort preference, and wraps
 * the item list or any thrown exception in a Results object. onPostExecute, which AsyncTask runs
 * on the UI thread, routes that object to the success or failure callback.
 */
package com.taltelin.mobile.shoppinglist.single_list.model

import android.os.AsyncTask

import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort
import com.taltelin.mobile.shoppinglist.provider.ShoppingListItemDelegate
import com.taltelin.mobile.store.model.ShoppingLocationDetails

/**
 * Task which retrieves items for a given [ShoppingList], sorted according to user
 * preferences, and passes the retrieved items to the callback.
 */
class FetchListItemsTask(private val callback: ShoppingListRepository.ItemsForListCallback,
                         private val sortPreference: ShoppingListSort,
                         private val store: ShoppingLocationDetails,
                         private val shoppingListItemDAO: ShoppingListItemDAO) :
        AsyncTask<ShoppingList, Int, FetchListItemsTask.Results>() {

    override fun doInBackground(vararg params: ShoppingList): Results {
        // An empty argument list throws here rather than becoming a failed Results, so it never
        // reaches the callback; only the first list is used.
        if (params.isEmpty()) {
            throw IllegalArgumentException("FetchListItemsTask expects a single shopping list as its only parameter.")
        }

        val shoppingList: ShoppingList = params.first()
        val filterCriteria = ShoppingListItemDAO.FilterCriteria(listId = shoppingList.rowId, withDeleted = false)

        return try {
            Results(
                    shoppingListItemDAO.findBy(store.divisionNumber, store.storeNumber, filterCriteria, sortPreference.getSortParameter()))
        } catch (e: Exception) {
            // Any query exception becomes a failed Results so it is delivered through
            // onListItemsFailure.
            Results(e)
        }
    }

    /**
     * A failed result reaches the callback as a failure with its exception.
     */
    override fun onPostExecute(results: Results) {
        if (results.success) {
            // The !! holds because each constructor sets items exactly when success is true and
            // exception exactly when it is false.
            callback.onListItemsRetrieved(results.items!!)
        } else {
            callback.onListItemsFailure(results.exception!!)
        }
    }

    private fun ShoppingListSort.getSortParameter(): String {
        return ShoppingListItemDelegate.getSortClause(this.analyticsName)
    }

    /**
     * The private primary constructor leaves only the two secondary constructors, which keeps
     * success consistent with whichever field is non-null.
     */
    inner class Results private constructor(val success: Boolean, val items: List<ShoppingListItem>?, val exception: Exception?) {

        constructor(exception: Exception) : this(false, null, exception)

        constructor(items: List<ShoppingListItem>) : this(true, items, null)

    }
}
