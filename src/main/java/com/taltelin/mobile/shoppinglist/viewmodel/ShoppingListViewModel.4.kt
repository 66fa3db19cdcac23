/*
 * Backs the shopping list screen: it loads list names, totals the prices in a list and checks or
 * unchecks items, writing each change through one of two repositories. Every data path tests
 * isRoomMigrationToggleEnabled. It uses ShoppingListRepository when the toggle is off and
 * ShoppingListRepo when it is on, and only the ShoppingListRepo path calls loadListViews after
 * writing. Writes run in viewModelScope coroutines, and each changed item is then passed to
 * addToInFlightQueue with an UPDATE action. Results reach the UI through LiveData such as the list
 * names and the completed-section flag.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.shoppinglist.NavigatingFrom
import com.taltelin.mobile.shoppinglist.analytics.ShoppingListAnalytics
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType
import com.taltelin.mobile.shoppinglist.ui.view.ShoppingListView
import kotlinx.coroutines.launch

class ShoppingListViewModel(
    private val shoppingListAnalytics: ShoppingListAnalytics,
    private val lafSelectors: LAFSelectors,
    private val shoppingListRepository: ShoppingListRepository,
    private val shoppingListRepo: ShoppingListRepo,
) : ViewModel() {

    /**
     * Names of all shopping lists, sorted in descending order.
     */
    private val mutableShoppingListNames = MutableLiveData<List<ShoppingListNameData>>()
    /**
     * Whether the completed section is shown; it starts false and is flipped by
     * onShoppingListHeaderClick.
     */
    private val mutableIsCompletedShownLiveData = MutableLiveData(false)

    /**
     * Starts empty; computeRunningTotal works on its own parameter, not on this field.
     */
    private var shoppingListItems: List<ShoppingListItem> = emptyList()

    /**
     * Read whenever an item is checked, so it must be assigned before the first check, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navigatingFrom: NavigatingFrom

    /**
     * The running total of the items in the active shopping list.
     */
    lateinit var runningTotal: LiveData<RunningTotal>
        /**
         * Only this class can assign it, and reading it before the first assignment throws, as
         * with any lateinit property.
         */
        private set

    /**
     * Loads all shopping lists and posts their display names.
     */
    private fun loadShoppingListNames() = viewModelScope.launch {
        // Both sources yield entries with name, shoppingListId and updateTime, which the sort and
        // mapping below rely on.
        val listOfAllShoppingListNames = if (!isRoomMigrationToggleEnabled()) {
            shoppingListRepository.getAllShoppingLists()
        } else {
            shoppingListRepo.getAllLists()
        }
        //  Sorting the shopping list names in descending order of updateTime. Then truncating the name to 15 characters if
        //  the name's total length is above 15 characters.
        val namesOfAllShoppingLists = listOfAllShoppingListNames.sortedByDescending { it.updateTime }
            .map {
                ShoppingListNameData(
                    name = listNameToBeDisplayed(it.name),
                    shoppingListId = it.shoppingListId
                )
            }
        // postValue hands the list to the main thread, so it can be called from this coroutine; if
        // several posts arrive before delivery, observers see only the last one.
        mutableShoppingListNames.postValue(namesOfAllShoppingLists)
    }

    /**
     * Suspends while the active list is read from whichever repository the toggle selects.
     */
    suspend fun getActiveListName(): String {
        return if (!isRoomMigrationToggleEnabled()) {
            shoppingListRepository.getActiveList().name
        } else {
            shoppingListRepo.getActiveShoppingList().name
        }
    }

    /**
     * Truncates the shopping list name to its first 15 characters followed by "..." when it is longer than 15 characters.
     */
    private fun listNameToBeDisplayed(shoppingListName: String): String {
        // Example: "Weekly Groceries List" (21 characters) becomes "Weekly Grocerie...", while a
        // name of exactly 15 characters is returned unchanged, so a displayed name is at most 18
        // characters.
        return if (shoppingListName.length > 15) {
            "${shoppingListName.take(15)}..."
        } else {
            shoppingListName
        }
    }

    /**
     * Runs through all shopping list items to find out the total cost of all items in the list.
     * This is computed from promo price if available, and regular price if promo isn't available.
     *
     * @returns [RunningTotal] containing item count, and cost of items in the list.
     */
    fun computeRunningTotal(shoppingListItems: List<ShoppingListItem>): RunningTotal {
        // Adds the quantity of every item, including non-product items, although only products add
        // to the value.
        var totalItemCount = 0
        // Prices depend on the modality, so a null active modality falls back to the default one.
        val activeModality = lafSelectors.activeModalityType() ?: ModalityType.defaultModalityType
        val totalValue = shoppingListItems.fold(0.0) { total, item ->
            totalItemCount += item.quantity
            when (item.itemType) {
                ShoppingListItemType.PRODUCT -> {
                    // Assumes every PRODUCT item is a ProductShoppingListItem; any other class
                    // here would throw ClassCastException.
                    val productShoppingListItem = item as ProductShoppingListItem
                    val cost = if (productShoppingListItem.isPromoPriceAvailable(activeModality)) {
                        productShoppingListItem.getPromoPriceValue(activeModality)
                    } else {
                        productShoppingListItem.getRegularPriceValue(activeModality)
                    }.toDouble()
                    // Example: a product with quantity 2 and promo price 1.50, another with
                    // quantity 1 and only a regular price of 3.00, and a free-form item of
                    // quantity 4 give RunningTotal(7, 6.0).
                    total + productShoppingListItem.quantity.times(cost)
                }
                else -> total
            }
        }
        return RunningTotal(totalItemCount, totalValue)
    }

    /**
     * Checks off all unchecked items in the active list and queues them for sync.
     */
    fun onCompleteList() = viewModelScope.launch {
        // Captured before the check-all write, so the sync queue receives the items this call
        // changes rather than the list as it stands afterwards.
        val checkedItems = getUncheckedItemsInList()
        if (!isRoomMigrationToggleEnabled()) {
            shoppingListRepository.checkAllItems(shoppingListRepository.getActiveList())
            shoppingListAnalytics.sendCompleteReuseAnalytics(true)
            addToInFlightQueue(ShoppingListItemSyncAction.UPDATE, checkedItems, true)
        } else {
            shoppingListRepo.checkAllShoppingListItems(shoppingListRepo.getActiveShoppingList())
            // Only this path refreshes the views right after the write.
            loadListViews()
            shoppingListAnalytics.sendCompleteReuseAnalytics(true)
            addToInFlightQueue(ShoppingListItemSyncAction.UPDATE, checkedItems, true)
        }
    }

    private fun unCheckAllItems() = viewModelScope.launch {
        // Taken before the uncheck-all write, for the same reason as in onCompleteList.
        val uncheckedItems = getCheckedItemsInList()
        if (!isRoomMigrationToggleEnabled()) {
            shoppingListRepository.uncheckAllItems(shoppingListRepository.getActiveList())
            addToInFlightQueue(ShoppingListItemSyncAction.UPDATE, uncheckedItems, true)
        } else {
            shoppingListRepo.uncheckAllShoppingListItems(shoppingListRepo.getActiveShoppingList())
            loadListViews()
            addToInFlightQueue(ShoppingListItemSyncAction.UPDATE, uncheckedItems, true)
        }
    }

    fun getCheckedItemCount() = getCheckedItemsInList().size

    /**
     * Called to handle the action button onClick events.
     *
     * @param headerView The header representing the list action
     */
    fun onShoppingListHeaderActionClick(headerView: ShoppingListView.Header) {
        when {
            // The completed header is tested first, so it wins if a header matches both checks;
            // any other header does nothing.
            headerView.isCompletedHeader() -> onUnCheckAllItems()
            headerView.isFirstHeader() -> onCompleteList()
            else -> {
            }
        }
    }

    /**
     * Unchecks all checked items in the active list and sends the uncheck-all analytics.
     */
    fun onUnCheckAllItems() {
        unCheckAllItems()
        shoppingListAnalytics.onUncheckAllItems()
    }

    /**
     * Unchecks items in the same way as onUnCheckAllItems, but records reuse analytics instead of
     * the uncheck-all event.
     */
    fun onReuseList() {
        unCheckAllItems()
        shoppingListAnalytics.sendCompleteReuseAnalytics(false)
    }

    fun onRenameList() {
        setAction(ShoppingListAction.RenameShoppingList)
    }

    /**
     * Checks or unchecks the item of the given view.
     * If it's the last item to be checked off the list, send complete reuse analytics.
     *
     * @param itemPosition The position of the row item being checked/unchecked in the list of items.
     * @param checked The status that is supposed to be current for the item. If an item is checked it should be true.
     * @param shoppingListView The view that was being checked or unchecked.
     */
    fun onItemCheckUnCheck(itemPosition: Int, checked: Boolean, shoppingListView: ShoppingListView) {
        // Exactly one unchecked item plus a check means this click finishes the list, so the
        // completion analytics fire before the update coroutine starts.
        if (getUncheckedItemsInList().size == 1 && checked) {
            shoppingListAnalytics.sendCompleteReuseAnalytics(false, true)
        }

        // Only product and free-form rows carry an item to update; all other views are ignored.
        when (shoppingListView) {
            is ShoppingListView.Product -> updateItemCheckedStatus(shoppingListView.shoppingListItem, itemPosition, checked)
            is ShoppingListView.FreeForm -> updateItemCheckedStatus(shoppingListView.shoppingListItem, itemPosition, checked)
            else -> {
            }
        }
    }

    private fun updateItemCheckedStatus(
        shoppingListItem: ShoppingListItem,
        itemPosition: Int,
        checked: Boolean
    ) = viewModelScope.launch {
        if (checked) {
            // Analytics take a one-based position, hence itemPosition + 1, and only checks are
            // reported here, not unchecks.
            shoppingListAnalytics.sendCheckedActionScenarioAnalytics(
                itemPosition + 1,
                shoppingListItem,
                navigatingFrom,
                lafSelectors.activeModalityType() ?: ModalityType.defaultModalityType
            )
        }

        // Flips the item's current state; checked only decides the analytics above, so the row is
        // expected to match the item before the click.
        shoppingListItem.toggleCheckedStatus()
        if (!isRoomMigrationToggleEnabled()) {
            shoppingListRepository.updateItem(shoppingListItem)
        } else {
            shoppingListRepo.updateShoppingListItem(shoppingListItem)
            loadListViews()
        }
        // Queued after the local write, so the sync carries the toggled state.
        addToInFlightQueue(ShoppingListItemSyncAction.UPDATE, listOf(shoppingListItem))
    }

    fun onShoppingListHeaderClick() {
        // Negates the current value: because it starts false it toggles on each click, and a null
        // value would stay null.
        mutableIsCompletedShownLiveData.postValue(mutableIsCompletedShownLiveData.value?.let { !it })
        loadListViews()
    }

}
