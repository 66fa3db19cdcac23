/*
 * Renames, deletes and clears checked items from the active shopping list, using one of two stores
 * chosen by isRoomMigrationToggleEnabled. Each action launches a coroutine in viewModelScope and
 * reads the active list from the chosen store. Rename and delete then call the web service with
 * that list's id and, on success, write the change back to the same store and pass the resulting
 * active list to storeModeStatus.updateMapUI. Every outcome ends with loadShoppingListNames, and
 * delete and clear also call loadListViews. Status and error updates reach observers through
 * LiveData fields.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.shoppinglist.action.StoreModeStatus
import com.taltelin.mobile.shoppinglist.data.remote.ShoppingListWebServiceInteractor
import com.taltelin.mobile.shoppinglist.data.remote.ShoppingListWebServiceResult
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.print.DefaultPrintItem
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShoppingListViewModel(
        private val shoppingListRepository: ShoppingListRepository,
        private val shoppingListRepo: ShoppingListRepo,
        private val shoppingListWebServiceInteractor: ShoppingListWebServiceInteractor,
        private val storeModeStatus: StoreModeStatus
) : ViewModel() {

    /**
     * Carries the errorMessage from a failed rename or delete as a one-shot event.
     */
    private val mutableMessageData = SingleLiveEvent<String>()
    /**
     * Posted only by updateLastListValue, true when exactly one list remains after a delete on the
     * toggle-enabled path.
     */
    private val isLastShoppingList = MutableLiveData<Boolean>()
    /**
     * Source for getPrintListData; while it holds no value, that method returns null.
     */
    private val mutableShoppingListItems = MutableLiveData<List<ShoppingListItem>>()

    /**
     * Posts SPINNER_STATUS_ON before a web call and SPINNER_STATUS_OFF once a Success or Error
     * result arrives.
     */
    private val _spinnerStatus = SingleLiveEvent<Int>()

    private fun renameList(listToRename: String) = viewModelScope.launch {
        _spinnerStatus.postValue(SPINNER_STATUS_ON)

        val activeShoppingList = if (!isRoomMigrationToggleEnabled())
            shoppingListRepository.activeList
        else shoppingListRepo.getActiveShoppingList()

        // Renaming needs both the server id and the version key; if either is null, the let chain
        // yields null, no request is sent, and the when below takes its else branch.
        val shoppingListWebServiceResult = activeShoppingList.shoppingListId?.let { shoppingListId ->
            activeShoppingList.versionKey?.let { versionKey ->
                shoppingListWebServiceInteractor.renameShoppingList(
                    shoppingListId,
                    listToRename,
                    versionKey
                )
            }
        }

        when (shoppingListWebServiceResult) {
            is ShoppingListWebServiceResult.Success<*> -> {
                _spinnerStatus.postValue(SPINNER_STATUS_OFF)
                val shoppingListFromResult =
                    shoppingListWebServiceResult.data as ShoppingList

                // The server result is flagged active before it is stored, since it replaces the
                // list that was active.
                shoppingListFromResult.isActiveList = true
                if (!isRoomMigrationToggleEnabled()) {
                    shoppingListRepository.update(shoppingListFromResult)
                    storeModeStatus.updateMapUI(shoppingListFromResult)
                    loadShoppingListNames()
                } else {
                    val activeListItem = shoppingListRepo.getActiveShoppingList()
                    // The server result does not carry the local id, so it is copied from the
                    // stored active list, letting updateShoppingList match the existing local
                    // record.
                    shoppingListFromResult.id = activeListItem.id
                    shoppingListRepo.updateShoppingList(shoppingListFromResult)
                    storeModeStatus.updateMapUI(shoppingListFromResult)
                    loadShoppingListNames()
                }
            }
            is ShoppingListWebServiceResult.Error -> {
                _spinnerStatus.postValue(SPINNER_STATUS_OFF)
                mutableMessageData.postValue(shoppingListWebServiceResult.errorMessage)
                loadShoppingListNames()
            }
            else -> {
                _spinnerStatus.postValue(SPINNER_STATUS_OFF)
                loadShoppingListNames()
            }
        }
    }

    fun deleteList() = viewModelScope.launch {
        _spinnerStatus.postValue(SPINNER_STATUS_ON)
        val activeShoppingList = if (!isRoomMigrationToggleEnabled())
            shoppingListRepository.activeList
        else shoppingListRepo.getActiveShoppingList()

        // Delete needs only the server id; a null id skips the request and leads to the else
        // branch.
        val result = activeShoppingList.shoppingListId?.let {
            shoppingListWebServiceInteractor.deleteShoppingList(it)
        }

        when (result) {
            is ShoppingListWebServiceResult.Success<*> -> {
                _spinnerStatus.postValue(SPINNER_STATUS_OFF)
                if (!isRoomMigrationToggleEnabled()) {
                    shoppingListRepository.removeList(shoppingListRepository.activeList)
                    // activeList is read again after removeList, so updateMapUI receives whichever
                    // list the repository reports as active after removal, not the deleted one.
                    storeModeStatus.updateMapUI(shoppingListRepository.activeList)
                    loadShoppingListNames()
                    loadListViews()
                } else {
                    // Removes the list captured before the request, not a fresh read.
                    shoppingListRepo.removeShoppingList(activeShoppingList)
                    // Launches its own coroutine, so isLastShoppingList may be posted after the
                    // calls below have run.
                    updateLastListValue()
                    storeModeStatus.updateMapUI(shoppingListRepo.getActiveShoppingList())
                    loadShoppingListNames()
                    loadListViews()
                }
            }
            is ShoppingListWebServiceResult.Error -> {
                _spinnerStatus.postValue(SPINNER_STATUS_OFF)
                mutableMessageData.postValue(result.errorMessage)
                loadShoppingListNames()
                loadListViews()
            }
            else -> {
                _spinnerStatus.postValue(SPINNER_STATUS_OFF)
                loadShoppingListNames()
                loadListViews()
            }
        }
    }

    private fun updateLastListValue() = viewModelScope.launch {
        val activeLists = shoppingListRepo.getAllLists()
        isLastShoppingList.postValue(activeLists.size == 1)
    }

    /**
     * Each item becomes one print row holding its name, aisle description, quantity and checked
     * state, in the same order.
     */
    fun getPrintListData(): List<DefaultPrintItem>? =
            mutableShoppingListItems.value?.map { item ->
                DefaultPrintItem(
                        item.name,
                        item.aisleDescription,
                        item.quantity,
                        item.isChecked
                )
            }

    /**
     * Passes the active list and its itemCount to the chosen store's deleteAllCheckedItems,
     * without a web call or spinner, then calls loadListViews.
     */
    fun removeCheckedItemsConfirmed() = viewModelScope.launch {
        val activeShoppingList = if (!isRoomMigrationToggleEnabled())
            shoppingListRepository.activeList else shoppingListRepo.getActiveShoppingList()

        if (isRoomMigrationToggleEnabled()) {
            shoppingListRepo.deleteAllCheckedItems(
                    activeShoppingList,
                    activeShoppingList.itemCount
            )
        } else {
            shoppingListRepository.deleteAllCheckedItems(
                    activeShoppingList,
                    activeShoppingList.itemCount
            )
        }
        loadListViews()
    }

    companion object {
        private const val SPINNER_STATUS_ON = 0
        private const val SPINNER_STATUS_OFF = 1
    }
}
