/*
 * Reads and updates the locally cached items of a shopping list, moving database work onto the IO
 * dispatcher. Fetching queries the DAO for the list's undeleted items in a SQL sort order, then
 * re-sorts in memory when a store-layout sort is chosen. Updating changes the quantity and checked
 * state in place and writes the item through one of two storage paths, chosen by a toggle.
 */
package com.taltelin.mobile.shoppinglist.data

import com.taltelin.mobile.shoppinglist.data.local.sql.dao.ShoppingListItemDAO
import com.taltelin.mobile.shoppinglist.data.local.sql.provider.ShoppingListItemDelegate
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort
import com.taltelin.mobile.shoppinglist.util.StoreModeSorting
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads and updates the locally cached items of a shopping list
 */
class ShoppingListItemsCacheInteractor @Inject constructor(
    private val dao: ShoppingListItemDAO,
    private val repository: ShoppingListRepository,
    private val repo: ShoppingListRepo,
    private val toggles: Toggles,
    private val storeModeSorting: StoreModeSorting
) {
    /**
     * Fetch all items from the active list
     */
    suspend fun fetchActiveListItems(
        activeList: ShoppingList,
        sortPreference: ShoppingListSort,
        storeId: StoreId
    ): List<ShoppingListItem> = withContext(Dispatchers.IO) {
        // Items are filtered by the list's rowId and by isDeleted = false. The sort clause is
        // looked up by the enum's ordinal, so reordering ShoppingListSort entries changes which
        // clause is used.
        return@withContext dao.findBy(
            storeId.division,
            storeId.store,
            ShoppingListItemDAO.FilterCriteria(listId = activeList.rowId, isDeleted = false),
            ShoppingListItemDelegate.getSortClause(sortPreference.ordinal)
        ).run {
            // Store layout sorting needs the store's aisle data, so it is applied after the query
            if (sortPreference == ShoppingListSort.INSTORE_STORE_LAYOUT_ASC ||
                sortPreference == ShoppingListSort.INSTORE_STORE_LAYOUT_DESC
            ) {
                // For both store-layout directions, the database order is replaced by the
                // store-layout ordering.
                storeModeSorting.sortByStoreLayout(this, sortPreference)
            } else {
                this
            }
        }
    }

    /**
     * Update an item's checked and quantity status to the shopping list in the database, keeping the syncAction state.
     */
    suspend fun updateItemToListQuantityAndCheckedStatus(
        item: ShoppingListItem,
        newQuantity: Int
    ): Unit = withContext(Dispatchers.IO) {
        item.apply {
            checked = false

            // If quantity is 2 and newQuantity is 5 with no DELETE action, quantity becomes 5.
            // With a DELETE action, quantity is reset to 1 whatever newQuantity is. An equal
            // quantity with no DELETE leaves it unchanged. syncAction itself is never changed
            // here.
            if (item.quantity != newQuantity && item.syncAction != ShoppingListItemSyncAction.DELETE) {
                item.quantity = newQuantity
            } else if (item.syncAction == ShoppingListItemSyncAction.DELETE) {
                item.quantity = 1
            }
            checked = false
            // The item is changed in place before the write, so the caller's object shows the new
            // values whichever store receives it. An enabled ProductRoomMigration toggle routes
            // the write to repo, otherwise it goes to repository.
            if (toggles[Toggle.ProductRoomMigration].isEnabled) {
                repo.updateShoppingListItem(item)
            } else {
                repository.updateItem(item)
            }
        }
    }

    /**
     * Fetch all items from the active list
     */
    suspend fun fetchItemsInActiveList(
        activeList: ShoppingList
    ): List<ShoppingListItem> = repo.fetchAllItemsInActiveShoppingList(activeList)
}
