/*
 * Drives the shopping list screen by syncing lists, tracking the active list and exposing items,
 * list mode and sort options as LiveData. A Room migration toggle chooses between two repositories
 * for reads and writes. Public entry points launch coroutines in viewModelScope, so work stops
 * when the ViewModel is cleared. Syncing the active list always stops repository observation,
 * syncs, reloads views, then restarts observation, and those steps must keep that order.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.shoppinglist.NavigatingFrom
import com.taltelin.mobile.shoppinglist.action.CartAction
import com.taltelin.mobile.shoppinglist.action.StoreModeStatus
import com.taltelin.mobile.shoppinglist.data.remote.ShoppingListSyncInteractor
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.util.LiveDataBuilder
import kotlinx.coroutines.launch

class ShoppingListViewModel(
    private val shoppingListRepository: ShoppingListRepository,
    private val shoppingListSyncInteractor: ShoppingListSyncInteractor,
    private val cartAction: CartAction,
    private val toggles: Toggles,
    private val storeModeStatus: StoreModeStatus,
    private val shoppingListRepo: ShoppingListRepo,
    private val lafSelectors: LAFSelectors
) : ViewModel() {

    /**
     * Together with the segmented tab value, decides whether cards are condensed and whether the
     * store is treated as having maps.
     */
    enum class ListMode {
        MAP_AND_LIST,
        LIST
    }

    /**
     * Backing LiveData for the displayed items, which onTabSelected resets to empty before another
     * list is loaded.
     */
    private val mutableShoppingListItems = MutableLiveData<List<ShoppingListItem>>()

    private var shoppingListItems: List<ShoppingListItem> = listOf()

    private var navigatingFrom: NavigatingFrom? = null

    val listMode: LiveData<ListMode> = MutableLiveData<ListMode>()

    private val _listSegmentedTab = MutableLiveData<String>()

    /**
     * Starts a background job to move addable items to cart. Only the items that are added to cart
     * will be checked off.
     * @return the launched [Job].
     */
    fun onMoveItemsToCart() = viewModelScope.launch {
        val addableItemsUnchecked = getUncheckedItemsInList()
        // The returned pair holds the items that were added to cart, which get checked off, and
        // the items that could not be added.
        val (addableItemsChecked, notAddable) = cartAction.moveAddableItemsToCart(addableItemsUnchecked)

        // no items were checked off, so nothing else to do
        if (addableItemsChecked.isEmpty()) {
            return@launch
        }

        // items were added to cart successfully, so check them off with a call to repo
        val notMovedCount = addableItemsUnchecked.size - addableItemsChecked.size

        addableItemsChecked.forEach { item ->
            item.toggleCheckedStatus()
            // Only items already marked SYNCED become UPDATE, so items with any other sync action
            // keep it.
            if (item.syncAction === ShoppingListItemSyncAction.SYNCED) item.syncAction = ShoppingListItemSyncAction.UPDATE
            // The toggle decides which repository persists the change, and the same check is
            // repeated wherever a repository is chosen.
            if (isRoomMigrationToggleEnabled()) {
                shoppingListRepo.updateShoppingListItem(item)
            } else {
                shoppingListRepository.updateItem(item)
            }
        }

        addToInFlightQueue(
            ShoppingListItemSyncAction.UPDATE,
            addableItemsChecked
        )
        // For example, with 5 unchecked items and 3 added, notMovedCount is 2 and is shown
        // together with the not-addable items.
        setAction(ShoppingListAction.ShowMoveToCartResultDialog(
            Pair(notAddable, notMovedCount))
        )
    }

    fun getSortOptions(): LiveData<List<ShoppingListSort>>
        = LiveDataBuilder.create(ShoppingListSort
            .getEnabledOptions(toggles, storeModeActive = isStoreMode(), hasMap = doesStoreHaveMaps()))

    fun syncShoppingLists() = viewModelScope.launch {
        syncAndUpdateLists()
    }

    /**
     * Called when a new shopping list is selected.  Clears the current display, sets the selected shopping list
     * as the active list, and calls to display the currently selected list.
     * @see ShoppingListRepository.setActiveList
     */
    fun onTabSelected(activeListId: String?) = viewModelScope.launch {
        shoppingListItems = listOf()
        mutableShoppingListItems.value = shoppingListItems

        // A null id leaves the list cleared and skips activation, syncing and analytics.
        val id = activeListId ?: return@launch

        if (isRoomMigrationToggleEnabled()) {
            shoppingListRepo.setActiveShoppingList(id)
        } else {
            shoppingListRepository.setActiveList(id)
        }

        // Reads the active list back from the same repository that was just updated, so the list
        // that is synced is the one just selected.
        val list = if (isRoomMigrationToggleEnabled()) {
            shoppingListRepo.getActiveShoppingList()
        } else {
            shoppingListRepository.activeList
        }

        syncActiveList(list)

        sendViewListAnalytics(NavigatingFrom.FromTabChange)
    }

    fun syncActiveList() = viewModelScope.launch {
        val list = if (isRoomMigrationToggleEnabled()) {
            shoppingListRepo.getActiveShoppingList()
        } else {
            shoppingListRepository.activeList
        }

        syncActiveList(list)
    }

    fun getCustomerDisplayString(): String? = lafSelectors.customerDisplayString()

    fun isStoreMode(): Boolean = storeModeStatus.isStoreModeActive()

    /**
     * Because && binds tighter than ||, store mode alone condenses cards, and otherwise both
     * map-and-list mode and the store map tab are required.
     */
    fun isCondensedCardView(): Boolean = isStoreMode() ||
        listMode.value == ListMode.MAP_AND_LIST && _listSegmentedTab.value == STORE_MAP_VIEW

    /**
     * A store counts as having maps when the user came from the in-store map or the list is in
     * map-and-list mode.
     */
    private fun doesStoreHaveMaps(): Boolean = navigatingFrom is NavigatingFrom.FromInStoreMap ||
        this.listMode.value == ListMode.MAP_AND_LIST

    private suspend fun syncAndUpdateLists() {
        // The active list is captured before all lists sync, and that captured list is what
        // syncActiveList syncs afterwards.
        val list = if (isRoomMigrationToggleEnabled()) {
            shoppingListRepo.getActiveShoppingList()
        } else {
            shoppingListRepository.activeList
        }
        shoppingListSyncInteractor.syncAllShoppingLists()

        syncActiveList(list)
        loadShoppingListNames()
    }

    private suspend fun syncActiveList(shoppingListToSync: ShoppingList) {
        // Observation is stopped before syncing and only restarted after the views reload.
        shoppingListRepository.stopObserving()
        shoppingListSyncInteractor.syncActiveShoppingList(shoppingListToSync)
        loadListViews()
        shoppingListRepository.beginObserving(
            lafSelectors.divNumber(),
            lafSelectors.storeNumber(),
            shoppingListRepository.activeList,
            itemCallback,
            { }
        )
    }

    companion object {
        /**
         * Compared with the segmented tab value in isCondensedCardView.
         */
        private const val STORE_MAP_VIEW = "Store Map View"
    }
}
