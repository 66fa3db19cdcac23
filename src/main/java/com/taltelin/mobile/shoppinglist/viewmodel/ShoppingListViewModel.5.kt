/*
 * Backs the shopping list screen by exposing LiveData streams for actions, messages, name
 * validity, dialog text, a spinner and the active list's items. Menu handlers turn user choices
 * into actions and analytics events. loadListViews reads items from one of two data sources,
 * chosen by the room-migration toggle, keeps them in shoppingListItems, and then either builds the
 * list views or shows the empty view. createNewList calls the web service, stores the returned
 * list as active, and then reloads list names and list views. Dialog text is derived from the same
 * action id that setAction posts.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.shoppinglist.NavigatingFrom
import com.taltelin.mobile.shoppinglist.R
import com.taltelin.mobile.shoppinglist.action.StoreModeStatus
import com.taltelin.mobile.shoppinglist.analytics.ShoppingListAnalytics
import com.taltelin.mobile.shoppinglist.data.ShoppingListItemsCacheInteractor
import com.taltelin.mobile.shoppinglist.data.remote.ShoppingListWebServiceInteractor
import com.taltelin.mobile.shoppinglist.data.remote.ShoppingListWebServiceResult
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.util.app.Optional
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import kotlinx.coroutines.launch

// This file shows part 5 of 9 of the ShoppingListViewModel class. It holds the shopping list
// actions (sharing, printing, sorting, deleting), loading of the list views, sort-order checks,
// action dialog text, name validity, and creation of a new list. The members it uses that are
// declared in other parts are listed here:
//   private fun setAction(value: ShoppingListAction)
//   private fun isRoomMigrationToggleEnabled(): Boolean
//   private fun createShoppingListViews(shouldDismissLoader: Boolean)
//   private fun getCartCountInEmptyView(): Job
//   private fun updateIsMovableItemPresent(): Job
//   fun isStoreMode(): Boolean
//   private fun doesStoreHaveMaps(): Boolean
//   private fun loadShoppingListNames(): Job
//   suspend fun getActiveListName(): String
//   private fun updateLastListValue(): Job
//   suspend fun shareList(): ShoppingListShare
//   private fun sendViewListAnalytics(navigatingFrom: NavigatingFrom)
//   class DialogData
class ShoppingListViewModel(
    private val shoppingListRepository: ShoppingListRepository,
    private val shoppingListItemsCacheInteractor: ShoppingListItemsCacheInteractor,
    private val shoppingListWebServiceInteractor: ShoppingListWebServiceInteractor,
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val toggles: Toggles,
    private val shoppingListAnalytics: ShoppingListAnalytics,
    private val storeModeStatus: StoreModeStatus,
    private val shoppingListRepo: ShoppingListRepo,
    private val lafSelectors: LAFSelectors
) : ViewModel() {
    /**
     * One-shot action ids for the screen; the public setAction overload posts here and also
     * updates the dialog text.
     */
    private val actionLiveData: SingleLiveEvent<Int> = SingleLiveEvent()
    fun observeAction(): LiveData<Int> = actionLiveData

    private val mutableMessageData: SingleLiveEvent<String> = SingleLiveEvent()
    fun observeMessage() = mutableMessageData

    private val mutableNameValidity: MutableLiveData<Boolean> = MutableLiveData()
    fun observeNameValidity(): LiveData<Boolean> = mutableNameValidity

    /**
     * Title and button strings for the create or rename dialog. The list name is filled in only
     * for renames.
     */
    private var _actionText: MutableLiveData<DialogData> = MutableLiveData()
    fun observeActionText(): LiveData<DialogData> = _actionText

    private val _spinnerStatus: SingleLiveEvent<Int> = SingleLiveEvent()
    fun observeSpinnerStatus(): SingleLiveEvent<Int> {
        return _spinnerStatus
    }

    private val mutableShoppingListItems: MutableLiveData<List<ShoppingListItem>> = MutableLiveData()
    fun observeShoppingListItems(): LiveData<List<ShoppingListItem>> = mutableShoppingListItems

    /**
     * Returns the last loaded items. The value is null until loadListViews or createNewList first
     * assigns it.
     */
    fun getShoppingListItems(): List<ShoppingListItem>? = shoppingListItems

    private var shoppingListItems: List<ShoppingListItem>? = null
    /**
     * Source tag passed to view-list and create-list analytics. It defaults to a tab change.
     */
    private var navigatingFrom: NavigatingFrom = NavigatingFrom.FromTabChange
    /**
     * Makes loadListViews send view-list analytics only on its first run in this view model.
     */
    private var isFirstTimeListView = true

    /**
     * Suspends until the share payload is built, and only then posts the share action.
     */
    fun onShareList() = viewModelScope.launch {
        val share = shareList()
        setAction(ShoppingListAction.ShareShoppingList(share))
    }

    fun onPrintList() {
        setAction(ShoppingListAction.PrintShoppingList)
        shoppingListAnalytics.sendPrintListScenarioAnalytics()
    }

    fun onSortAllItems(menuItemTitle: String) {
        setAction(ShoppingListAction.NavigateToSort(NavConfig(false, false, false, false)))
        shoppingListAnalytics.sendSortListScenarioAnalytics(menuItemTitle)
    }

    fun onRemoveCheckedItems() {
        setAction(ShoppingListAction.RemoveCheckedItems)
    }

    fun onDeleteList() {
        setAction(ShoppingListAction.DeleteActiveShoppingList)
    }

    /**
     * With the toggle off, items come from the cached active list, ordered by the current sort and
     * the store id; with no store id the result is empty. With the toggle on, items come from the
     * repo's active list and no sort order is passed; with no active modality the result is empty.
     */
    private fun loadListViews() = viewModelScope.launch {
        shoppingListItems = when {
            !isRoomMigrationToggleEnabled() -> {
                val activeList = shoppingListRepository.getActiveList()
                lafSelectors.storeId()?.let {
                    shoppingListItemsCacheInteractor.fetchActiveListItems(
                        activeList,
                        getSortOrder(),
                        it
                    )
                } ?: emptyList()
            }
            else -> {
                val shoppingLists = shoppingListRepo.getActiveShoppingList()
                if (lafSelectors.activeModalityType() == null) {
                    emptyList()
                } else {
                    shoppingListItemsCacheInteractor.fetchItemsInActiveList(shoppingLists) ?: emptyList()
                }
            }
        }
        // Clearing the flag after the send keeps later reloads, such as those after creating a
        // list, from repeating this event.
        if (isFirstTimeListView) {
            sendViewListAnalytics(navigatingFrom)
            isFirstTimeListView = false
        }
        // Items are posted before either view path runs, so observers get the new list even when
        // it is empty.
        mutableShoppingListItems.postValue(shoppingListItems)
        updateIsMovableItemPresent()
        // An empty result shows the cart-count empty view; otherwise the list views are built and
        // the loader is dismissed.
        if (shoppingListItems.isNullOrEmpty()) {
            getCartCountInEmptyView()
        } else {
            createShoppingListViews(shouldDismissLoader = true)
        }
    }

    /**
     * Function to fetch the current sort order based on the preferences, toggles,
     * store mode and whether the store has maps
     */
    fun getSortOrder(): ShoppingListSort =
        ShoppingListSort.getSelectedSort(
            taltelinPreferencesManager,
            toggles,
            isStoreMode(),
            doesStoreHaveMaps()
        )

    /**
     * Recomputed on every read, so it follows changes to preferences or store mode at once. It is
     * true only for the two category orders.
     */
    private val isCategorySort: Boolean
        get() {
            val sortOrder = getSortOrder()
            return sortOrder == ShoppingListSort.CATEGORY_ASC || sortOrder == ShoppingListSort.CATEGORY_DESC
        }

    /**
     * Each comparison calls getSortOrder again, so the sort can be resolved up to twice per check.
     */
    private fun isStoreModeSort(): Boolean =
        getSortOrder() == ShoppingListSort.INSTORE_STORE_LAYOUT_ASC ||
            getSortOrder() == ShoppingListSort.INSTORE_STORE_LAYOUT_DESC

    /**
     * Public overload that takes a raw id; the dialog text is derived from that same id right
     * after it is posted.
     */
    fun setAction(action: Int) {
        actionLiveData.postValue(action)
        setActionText(action)
    }

    /**
     * For example, setAction(CREATE_NEW_SHOPPING_LIST) gives the add-new-list title with a create
     * button and no name. Any other id gives the rename dialog with the current active list name.
     * That name is fetched in a coroutine, so the text may arrive after the action.
     */
    private fun setActionText(action: Int) {
        if (action == CREATE_NEW_SHOPPING_LIST) {
            _actionText.postValue(
                DialogData(R.string.add_new_list, R.string.common_create)
            )
        } else {
            viewModelScope.launch {
                _actionText.postValue(
                    DialogData(R.string.edit_list_name, R.string.common_rename, getActiveListName())
                )
            }
        }
    }

    /**
     * Only writes when the value changes, so observers are not notified again for the same state.
     * The first call always writes because the initial value is null. It uses setValue, so it must
     * run on the main thread.
     */
    fun setNameValidity(isValid: Boolean) {

        if (mutableNameValidity.value != isValid) {
            mutableNameValidity.value = isValid
        }
    }

    // Spinner status: 0 while the request runs, 1 once it has finished
    private fun createNewList(listName: String) = viewModelScope.launch {
        // Shows the spinner before the network call; both result branches post 1 before doing
        // anything else.
        _spinnerStatus.postValue(0)
        when (val newShoppingListResults: ShoppingListWebServiceResult<ShoppingList?> = shoppingListWebServiceInteractor.createNewShoppingList(listName)) {
            is ShoppingListWebServiceResult.Error -> {
                _spinnerStatus.postValue(1)
                mutableMessageData.postValue(newShoppingListResults.errorMessage)
                // Reports the failure to store mode, with an empty string when the service gave no
                // message.
                storeModeStatus.onNewShoppingListStatus(
                    false, Optional.empty(), Optional.of(newShoppingListResults.errorMessage ?: "")
                )
            }
            is ShoppingListWebServiceResult.Success -> {
                _spinnerStatus.postValue(1)
                val shoppingList = newShoppingListResults.data as ShoppingList
                // A list with an empty name is not stored as active, but the reload and success
                // report below still run.
                if (shoppingList.name.isNotEmpty()) {
                    if (isRoomMigrationToggleEnabled()) {
                        shoppingListRepo.addActiveShoppingList(shoppingList)
                    } else {
                        shoppingListRepository.addActiveShoppingList(shoppingList)
                    }
                }
                shoppingListAnalytics.sendCreateListScenarioAnalytics(navigatingFrom)
                // Clears the cached items so readers see an empty list until loadListViews assigns
                // the new result.
                shoppingListItems = emptyList()
                // Keeps the in-store-map source for analytics and reports every other source as a
                // tab change.
                sendViewListAnalytics(
                    if (navigatingFrom is NavigatingFrom.FromInStoreMap) {
                        navigatingFrom
                    } else {
                        NavigatingFrom.FromTabChange
                    }
                )

                // These calls launch their own jobs and are not awaited, so the success report
                // below can run before the reloads finish.
                loadShoppingListNames()
                loadListViews()
                // The last-list value is updated only on the room-migration path.
                if (isRoomMigrationToggleEnabled()) {
                    updateLastListValue()
                }
                storeModeStatus.onNewShoppingListStatus(
                    true, Optional.of(shoppingList), Optional.empty()
                )
            }
        }
    }

    companion object {
        /**
         * Compared in setActionText to pick the create dialog over the rename dialog.
         */
        const val CREATE_NEW_SHOPPING_LIST: Int = 101
    }
}
