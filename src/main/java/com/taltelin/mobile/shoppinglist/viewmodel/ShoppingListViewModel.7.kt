/*
 * Backs the shopping list screen: it turns item taps, sorting, deletion, check toggling, undo and
 * list naming into repository writes and one-shot UI actions. Every data operation picks one of
 * two repositories, the older ShoppingListRepository or ShoppingListRepo, depending on
 * isRoomMigrationToggleEnabled(). Each write is followed by loadListViews() so the screen shows
 * the change. Edits made while the active list reports a sync in progress are also pushed onto the
 * InFlightChanges queue. navigatingFrom decides whether a tap goes to the in-store map flow or
 * opens a details screen.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.shoppinglist.NavigatingFrom
import com.taltelin.mobile.shoppinglist.action.StoreModeStatus
import com.taltelin.mobile.shoppinglist.analytics.ShoppingListAnalytics
import com.taltelin.mobile.shoppinglist.data.remote.InFlightChanges
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSort
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem
import com.taltelin.mobile.shoppinglist.share.ShoppingListShare
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.util.Event
import com.taltelin.mobile.viewmodel.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * All collaborators come in through the injected constructor, so the view model holds no
 * repository, toggle or selector instance of its own.
 */
internal class ShoppingListViewModel @Inject constructor(
    private val shoppingListRepository: ShoppingListRepository,
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val toggles: Toggles,
    private val shoppingListAnalytics: ShoppingListAnalytics,
    private val storeModeStatus: StoreModeStatus,
    private val shoppingListRepo: ShoppingListRepo,
    private val lafSelectors: LAFSelectors
) : ViewModel() {

    /**
     * Event wraps each action so that an observer handling it once does not handle it again after
     * a configuration change; it is written with postValue because the writers run inside
     * coroutines.
     */
    private val mutableEventAction = MutableLiveData<Event<ShoppingListAction>>()

    /**
     * doneClick reads its current value to choose between creating a new list and renaming the
     * current one.
     */
    private val actionLiveData = SingleLiveEvent<Int>()

    /**
     * Null until set elsewhere; onItemPressed and the sort analytics read it to tell whether the
     * screen was opened from the in-store map.
     */
    private var navigatingFrom: NavigatingFrom? = null

    val listMode: LiveData<ListMode> = MutableLiveData()

    enum class ListMode { MAP_AND_LIST, LIST }

    private val _listSegmentedTab = MutableLiveData<String>()

    companion object

    /**
     * Gathers all the items in the active list from the repository.
     * Checks the state of [Toggle.AisleLocations] and sends it with the items and the active
     * list name as a part of the [ShoppingListShare] object
     */
    suspend fun shareList(): ShoppingListShare {
        // The items come from whichever repository the migration toggle selects, and the
        // AisleLocations toggle state is passed along with them.
        return ShoppingListShare.fromListItems(
            getSortOrder(),
            if (!isRoomMigrationToggleEnabled()) {
                shoppingListRepository.fetchAllItemsInActiveList(
                    lafSelectors.divNumber(), lafSelectors.storeNumber()
                )
            } else {
                // The new repository needs the active list object first, so it is fetched before
                // asking for its items.
                shoppingListRepo.run {
                    val activeList = getActiveShoppingList()
                    fetchAllItemsInActiveShoppingList(activeList)
                }
            },
            toggles[Toggle.AisleLocations].isEnabled,
            getActiveListName()
        )
    }

    /**
     * An action value of 101 leads to createNewList; any other value, null included, leads to
     * renameList with the same name.
     */
    fun doneClick(listName: String): Job = if (actionLiveData.value == 101) {
        createNewList(listName)
    } else {
        renameList(listName)
    }

    fun sortItems(sortOption: ShoppingListSort) {
        // The chosen sort is saved through the preferences manager together with the current
        // store-mode state, then analytics are sent, the list views reload and the screen returns
        // to its landing page.
        ShoppingListSort.setSelectedSort(
            preferences = taltelinPreferencesManager,
            shoppingListSort = sortOption,
            isStoreModeState = isStoreMode()
        )
        shoppingListAnalytics.sendSortSelectedAnalytics(sortOption, navigatingFrom)
        loadListViews()
        navigateToLandingPage()
    }

    private fun navigateToLandingPage() {
        // The map is shown again only when the mode is MAP_AND_LIST and the segmented tab label is
        // exactly "Store Map View"; every other combination returns to the list.
        if (listMode.value == ListMode.MAP_AND_LIST && _listSegmentedTab.value == "Store Map View") {
            // if navigating from list to map view
            navigateToMap()
        } else {
            navigateToShoppingList()
        }
    }

    fun navigateToShoppingList() {
        setAction(
            ShoppingListAction.NavigateToList(
                navConfig = NavConfig(
                    smoothScroll = !isStoreMode()
                )
            )
        )
    }

    fun onItemPressed(shoppingListItem: ShoppingListItem?, adapterPosition: Int) {

        // Items of any other subtype, and a null item, fall through the when and do nothing.
        when (shoppingListItem) {
            is WeeklyAdShoppingListItem -> {
                // Coming from the in-store map, a valid weekly ad item goes to storeModeStatus;
                // otherwise it opens the weekly ad details. In both paths, items where
                // treatAsFreeform() is true show the snackbar with the item's end date instead.
                if (navigatingFrom is NavigatingFrom.FromInStoreMap) {
                    if (shoppingListItem.treatAsFreeform()) {
                        setDisplayAction(ShoppingListAction.ShowExpiredItemSnackBar(shoppingListItem.item.endDate))
                    } else {
                        storeModeStatus.onWeeklyAdProductSelected(
                            shoppingListItem.item,
                            adapterPosition
                        )
                    }
                } else {

                    if (shoppingListItem.treatAsFreeform()) {
                        setDisplayAction(ShoppingListAction.ShowExpiredItemSnackBar(shoppingListItem.item.endDate))
                    } else {
                        setAction(
                            ShoppingListAction.NavigateToWeeklyAdDetails(
                                shoppingListItem.item,
                                adapterPosition
                            )
                        )
                    }
                }
            }

            is ProductShoppingListItem -> {
                if (navigatingFrom is NavigatingFrom.FromInStoreMap) {
                    storeModeStatus.onProductSelected(shoppingListItem, adapterPosition)
                } else {
                    // A product without a UPC is ignored, so tapping it opens no details screen.
                    shoppingListItem.takeIf { it.upc != null }?.let { productItem ->
                        setAction(
                            ShoppingListAction.NavigateToProductDetails(
                                product = productItem,
                                adapterPosition = adapterPosition
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Deletes an item from shopping list
     * @param shoppingListItem The item to be deleted
     */
    fun deleteItemFromList(shoppingListItem: ShoppingListItem?) : Job = viewModelScope.launch {

        // A null item makes the launched job finish without touching either repository.
        shoppingListItem?.let {
            if (!isRoomMigrationToggleEnabled()) {
                shoppingListRepository.deleteItem(it, shoppingListRepository.getActiveList())
            } else {
                shoppingListRepo.run {
                    val activeList = getActiveShoppingList()
                    deleteShoppingListItem(it, activeList)
                }
            }
            loadListViews()
            // The deleted item is carried in the snackbar action so that undoDelete can get it
            // back if the user asks.
            mutableEventAction.postValue(Event(ShoppingListAction.ShowDeleteSnackBar(shoppingListItem)))

            // items must be marked as inprogress and queued to be resent if in the middle of a sync
            addToInFlightQueue(ShoppingListItemSyncAction.DELETE, listOf(shoppingListItem))
        }
    }

    /**
     * Toggles the checked state of a given item
     * @param shoppingListItem The item to be modified
     */
    fun toggleCheckedState(shoppingListItem: ShoppingListItem?) : Job = viewModelScope.launch {

        shoppingListItem?.let { item ->
            if (isRoomMigrationToggleEnabled()) {
                // apply changes the checked flag on the passed item itself before it is saved, so
                // callers holding that same item see the new state.
                shoppingListRepo.updateShoppingListItem(item.apply { toggleCheckedStatus() })
            } else {
                shoppingListRepository.updateItem(item.apply { toggleCheckedStatus() })
            }
            loadListViews()

            // items must be marked as inprogress and queued to be resent if in the middle of a sync
            addToInFlightQueue(ShoppingListItemSyncAction.UPDATE, listOf(item))
        }
    }

    /**
     * Adds an item to the queue in the event that the item was (or will be) updated while a sync
     * is potentially in progress
     */
    private fun addToInFlightQueue(
        syncAction: ShoppingListItemSyncAction,
        items: List<ShoppingListItem>,
        toggleCheckedStatus: Boolean = false
    ) {
        // The sync check always reads the active list through ShoppingListRepository, whichever
        // repository did the write; with no sync running, nothing is queued.
        if (shoppingListRepository.getActiveList().syncInProgress) {
            items.forEach { item ->
                if (toggleCheckedStatus) item.toggleCheckedStatus()
                // The queue stores the raw value of the sync action, DELETE or UPDATE, next to
                // each item.
                InFlightChanges.pushOntoInprogressQueue(item, syncAction.value)
            }
        }
    }

    /**
     * Adds the item marked for deletion back into the shopping list if it was the undo option was
     * selected in the snackbar.
     * Reloads the items and updates the recyclerview with the old item
     */
    fun undoDelete(item: ShoppingListItem) : Job = viewModelScope.launch {
        // With the old repository the item is restored through updateItem; with the new one it is
        // added to the active list again, and updateLastListValue() runs before the reload.
        if (!isRoomMigrationToggleEnabled()) {
            shoppingListRepository.updateItem(item)
            loadListViews()
        } else {
            shoppingListRepo.run {
                val activeList = getActiveShoppingList()
                addItemToShoppingList(activeList, item)
                updateLastListValue()
                loadListViews()
            }
        }
    }

}
