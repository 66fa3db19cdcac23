package com.taltelin.mobile.shoppinglist.data.repository

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.sql.ShoppingListSQLSchema
import com.taltelin.mobile.store.StoreManagerComponent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspending access to the shopping lists and their items (used when the product Room migration
 * toggle is on). Every call runs on the IO dispatcher. Items that the service knows (synced) are
 * marked for the next sync instead of being removed at once; the others are changed directly.
 */
class ShoppingListRepo @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val shoppingListDAO: ShoppingListDAO,
    private val shoppingListItemDAO: ShoppingListItemDAO
) {

    /**
     * The active list; else the first list, made active; else a new default list.
     */
    suspend fun getActiveShoppingList(): ShoppingList = withContext(Dispatchers.IO) {
        shoppingListDAO.findOne(ShoppingListDAO.FilterCriteria(isActive = true))
            ?: shoppingListDAO.findOne(ShoppingListDAO.FilterCriteria.EMPTY)?.also {
                it.activeList = true
                shoppingListDAO.update(it)
            }
            ?: shoppingListDAO.create(ShoppingList(defaultList = true, activeList = true))!!
    }

    suspend fun getAllLists(): List<ShoppingList> = withContext(Dispatchers.IO) {
        shoppingListDAO.findBy(ShoppingListDAO.FilterCriteria.EMPTY)
    }

    /**
     * The number of lists, updated whenever the lists change.
     */
    suspend fun getAllListCount(): LiveData<Int> = ListCountLiveData(getAllLists().size)

    /**
     * Saves the list as the only active one.
     */
    suspend fun addActiveShoppingList(shoppingList: ShoppingList): ShoppingList? =
        withContext(Dispatchers.IO) {
            clearActiveList()
            shoppingList.activeList = true
            shoppingListDAO.create(shoppingList).also { shoppingListDAO.notifyChange() }
        }

    suspend fun setActiveShoppingList(shoppingListId: String) = withContext(Dispatchers.IO) {
        val shoppingList =
            shoppingListDAO.findOne(ShoppingListDAO.FilterCriteria(shoppingListId = shoppingListId))
        if (shoppingList != null) {
            clearActiveList()
            shoppingList.activeList = true
            shoppingListDAO.update(shoppingList)
            shoppingListDAO.notifyChange()
        }
    }

    suspend fun updateShoppingList(shoppingList: ShoppingList) = withContext(Dispatchers.IO) {
        shoppingListDAO.update(shoppingList)
        shoppingListDAO.notifyChange()
    }

    /**
     * Removes the list and its items.
     */
    suspend fun removeShoppingList(shoppingList: ShoppingList) = withContext(Dispatchers.IO) {
        shoppingListItemDAO.deleteAllItems(shoppingList.rowId)
        shoppingListDAO.delete(shoppingList)
        shoppingListDAO.notifyChange()
        shoppingListItemDAO.notifyChange()
    }

    /**
     * Removes every list and every item (the user's lists are gone, e.g. on sign-out).
     */
    fun removeAllLists() {
        shoppingListItemDAO.deleteAll(ShoppingListItemDAO.FilterCriteria())
        shoppingListDAO.deleteAll()
        shoppingListDAO.notifyChange()
        shoppingListItemDAO.notifyChange()
    }

    suspend fun fetchAllItemsInActiveShoppingList(activeList: ShoppingList): List<ShoppingListItem> =
        withContext(Dispatchers.IO) { itemsOf(activeList) }

    /**
     * Adds the item to the list; an item of the same source already in the list has its quantity
     * raised instead.
     */
    suspend fun addItemToShoppingList(shoppingList: ShoppingList, item: ShoppingListItem) =
        withContext(Dispatchers.IO) { addOrUpdate(shoppingList, item) }

    suspend fun insertOrUpdateShoppingListItems(
        shoppingList: ShoppingList,
        items: List<ShoppingListItem>
    ) = withContext(Dispatchers.IO) {
        items.forEach { addOrUpdate(shoppingList, it) }
    }

    suspend fun updateShoppingListItem(item: ShoppingListItem) = withContext(Dispatchers.IO) {
        markUpdated(item)
        shoppingListItemDAO.update(item)
        shoppingListItemDAO.notifyChange()
    }

    /**
     * An item the service knows is marked for deletion on the next sync; an unsynced one is
     * removed.
     */
    suspend fun deleteShoppingListItem(item: ShoppingListItem, shoppingList: ShoppingList) =
        withContext(Dispatchers.IO) {
            if (item.listItemId.isNullOrEmpty()) {
                shoppingListItemDAO.delete(item)
            } else {
                item.syncAction = ShoppingListItemSyncAction.DELETE
                shoppingListItemDAO.update(item)
            }
            shoppingList.decreaseItemCount()
            shoppingListDAO.update(shoppingList)
            shoppingListItemDAO.notifyChange()
        }

    suspend fun checkAllShoppingListItems(shoppingList: ShoppingList) =
        withContext(Dispatchers.IO) { setCheckedForAll(shoppingList, true) }

    suspend fun uncheckAllShoppingListItems(shoppingList: ShoppingList) =
        withContext(Dispatchers.IO) { setCheckedForAll(shoppingList, false) }

    /**
     * Removes the checked items; [itemCount] is the list's count before the removal.
     */
    suspend fun deleteAllCheckedItems(shoppingList: ShoppingList, itemCount: Int) =
        withContext(Dispatchers.IO) {
            val checked = itemsOf(shoppingList).filter { it.isChecked }
            deleteItems(shoppingList, checked)
            shoppingList.itemCount = (itemCount - checked.size).coerceAtLeast(0)
            shoppingListDAO.update(shoppingList)
            shoppingListItemDAO.notifyChange()
        }

    suspend fun deleteAllShoppingListItems(shoppingList: ShoppingList) =
        withContext(Dispatchers.IO) {
            deleteItems(shoppingList, itemsOf(shoppingList))
            shoppingList.itemCount = 0
            shoppingListDAO.update(shoppingList)
            shoppingListItemDAO.notifyChange()
        }

    private fun itemsOf(shoppingList: ShoppingList): List<ShoppingListItem> {
        val store = taltelinContext.getComponent(StoreManagerComponent::class.java).preferredStore
        return shoppingListItemDAO.findBy(
            store?.divisionNumber.orEmpty(),
            store?.storeNumber.orEmpty(),
            ShoppingListItemDAO.FilterCriteria(listId = shoppingList.rowId, withDeleted = false)
        )
    }

    private fun addOrUpdate(shoppingList: ShoppingList, item: ShoppingListItem) {
        val existing = itemsOf(shoppingList).firstOrNull {
            it.itemType == item.itemType && it.itemReferenceId == item.itemReferenceId
        }
        if (existing == null) {
            item.listId = shoppingList.rowId
            item.syncAction = ShoppingListItemSyncAction.ADD
            item.id = shoppingListItemDAO.create(item)?.toInt() ?: 0
            shoppingList.increaseItemCount()
            shoppingListDAO.update(shoppingList)
        } else {
            existing.quantity += item.quantity
            markUpdated(existing)
            shoppingListItemDAO.update(existing)
        }
        shoppingListItemDAO.notifyChange()
    }

    private fun deleteItems(shoppingList: ShoppingList, items: List<ShoppingListItem>) {
        items.forEach {
            if (it.listItemId.isNullOrEmpty()) {
                shoppingListItemDAO.delete(it)
            } else {
                it.syncAction = ShoppingListItemSyncAction.DELETE
                shoppingListItemDAO.update(it)
            }
        }
    }

    private fun setCheckedForAll(shoppingList: ShoppingList, checked: Boolean) {
        itemsOf(shoppingList).filter { it.isChecked != checked }.forEach {
            it.isChecked = checked
            markUpdated(it)
            shoppingListItemDAO.update(it)
        }
        shoppingListItemDAO.notifyChange()
    }

    /** A synced item's change is sent on the next sync; an unsent item stays to be added. */
    private fun markUpdated(item: ShoppingListItem) {
        if (item.syncAction == ShoppingListItemSyncAction.SYNCED) {
            item.syncAction = ShoppingListItemSyncAction.UPDATE
        }
    }

    private fun clearActiveList() {
        shoppingListDAO.updateAll(mapOf(ShoppingListSQLSchema.SHOPPING_LIST_ACTIVE_LIST to 0))
    }

    /**
     * Counts the lists again whenever the lists' table changes while observed.
     */
    private inner class ListCountLiveData(count: Int) : LiveData<Int>(count) {
        private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                CoroutineScope(Dispatchers.IO).launch {
                    postValue(shoppingListDAO.findBy(ShoppingListDAO.FilterCriteria.EMPTY).size)
                }
            }
        }

        override fun onActive() {
            taltelinContext.applicationContext.contentResolver.registerContentObserver(
                ShoppingListSQLSchema.buildUriForShoppingLists(), true, observer
            )
            observer.onChange(false)
        }

        override fun onInactive() {
            taltelinContext.applicationContext.contentResolver.unregisterContentObserver(observer)
        }
    }
}
