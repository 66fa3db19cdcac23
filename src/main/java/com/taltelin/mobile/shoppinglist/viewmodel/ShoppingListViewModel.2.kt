/*
 * Turns the current shopping list items into a flat list of ShoppingListView rows and publishes
 * them through LiveData, grouping them by completion, availability, category, aisle or store
 * layout. The fields shoppingListItems, cartCount, nameAndSimilarItemsLcePair and the
 * completed-shown flag are shared state that createShoppingListViews reads, so they must be set
 * before a rebuild. replaceItemInList edits the active list through the repository and then
 * reloads the views, and updateListMode picks between map and list layout from the modality and
 * the store. Several methods launch coroutines in viewModelScope and publish with postValue, so
 * their results arrive asynchronously.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.productcatalog.addproduct.usecase.ItemAction
import com.taltelin.mobile.shoppinglist.NavigatingFrom
import com.taltelin.mobile.shoppinglist.action.CartAction
import com.taltelin.mobile.shoppinglist.action.StoreModeStatus
import com.taltelin.mobile.shoppinglist.analytics.ShoppingListAnalytics
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.FreeformShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem
import com.taltelin.mobile.shoppinglist.ui.view.ShoppingListView
import com.taltelin.mobile.shoppinglist.util.ShoppingListUtil
import com.taltelin.mobile.util.Lce
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("LargeClass")
class ShoppingListViewModel(
    private val shoppingListRepository: ShoppingListRepository,
    private val cartAction: CartAction,
    private val shoppingListAnalytics: ShoppingListAnalytics,
    private val storeModeStatus: StoreModeStatus,
    private val lafSelectors: LAFSelectors
) : ViewModel() {

    /**
     * Records the flag passed to the most recent createShoppingListViews call.
     */
    private var shouldDismissLoader = false
    private var cartCount: Int = 0
    private val mutableIsCompletedShownLiveData = MutableLiveData(false)
    private var mutableShoppingListViews = MutableLiveData<List<ShoppingListView>>()
    /**
     * Item name paired with the loading state of its similar products; every FreeForm view
     * receives this same pair, and replaceItemInList resets it to the replaced item's name with a
     * null state.
     */
    private var nameAndSimilarItemsLcePair:
        Pair<String, Lce<List<CartProduct>?>?> = Pair("", null)
    private var shoppingListItems: List<ShoppingListItem> = emptyList()
    private val showAddToCartLayoutMutableLD = MutableLiveData(false)
    private var navigatingFrom: NavigatingFrom? = null
    /**
     * Only updateListMode posts to this, and it always posts either MAP_AND_LIST or LIST.
     */
    private val _listMode = MediatorLiveData<ListMode>()
    val menuOptionConfig: LiveData<MenuOptionVisibilityConfig> = MediatorLiveData()

    enum class ListMode {
        MAP_AND_LIST,
        LIST
    }

    /**
     * Builds the views for the current items, grouped into sections, and posts them.
     * Completed and unavailable sections are placed after all other sections.
     */
    private fun createShoppingListViews(shouldDismissLoader: Boolean) {
        this.shouldDismissLoader = shouldDismissLoader
        // Computed once per build; in store mode, ordinary section headers are skipped and the Not
        // Available header is dropped.
        val inStoreMode = isCondensedCardView()
        val listToCreate = mutableShoppingListViews
        val shoppingListViews = mutableListOf<ShoppingListView>()

        // A local snapshot keeps the whole build on one list, even if the field is reassigned
        // while views are being built.
        val shoppingListItemsCopy = shoppingListItems
        // When the list has no items, the Empty row, which carries the last fetched cartCount, is
        // the only row posted.
        if (shoppingListItemsCopy.isNullOrEmpty()) {
            shoppingListViews.add(
                ShoppingListView.Empty(cartCount, lafSelectors.isCartEnabled())
            )
        } else {
            // The list is non-empty here, so this is true only when at least one item exists and
            // every item is checked.
            val isListCompleted = shoppingListItemsCopy.all { it.isChecked }
            val isCompletedItemsShown = mutableIsCompletedShownLiveData.value ?: false

            if (isListCompleted) {
                shoppingListViews.add(ShoppingListView.Completed)
            }

            val isCategorySort = getIsCategorySort()
            val unavailableItemsList = mutableListOf<ShoppingListView>()
            // The ToaView row is added only while at least one item is still unchecked.
            if (!isListCompleted) shoppingListViews.apply { add(ShoppingListView.ToaView) }

            // groupBy keeps keys in order of first appearance, and a checked item wins over
            // ship-only. For example, [A aisle 3, B checked, C aisle 3] becomes "aisle 3" with [A,
            // C], then "Completed" with [B]. The cast is guarded by the PRODUCT type check.
            val categorizedList = if (!isStoreModeSort()) {
                shoppingListItemsCopy.groupBy {
                    when {
                        it.isChecked -> "Completed"
                        it.itemType == ShoppingListItemType.PRODUCT &&
                            (it as ProductShoppingListItem).product.isShipOnly -> "Not Available"
                        isCategorySort -> it.categoryName
                        else -> it.aisleDescription
                    }
                }
            } else {
                // Store mode sort produces at most two groups, so unchecked items stay in list
                // order under a single key.
                shoppingListItemsCopy.groupBy {
                    if (it.isChecked) {
                        "Completed"
                    } else {
                        "Store Layout"
                    }
                }
            }

            // Completed and Not Available rows are collected in unavailableItemsList rather than
            // shoppingListViews, which is how they end up after every other section.
            categorizedList.forEach { (category, listOfItems) ->
                val isCompletedList = category == "Completed"
                val isUnavailableList = category == "Not Available"
                val isSpecialList = isCompletedList || isUnavailableList

                if (isSpecialList) {
                    // In store mode, the Not Available header is skipped, but its items are still
                    // added below because the item filter only restricts completed items.
                    if (!inStoreMode || isCompletedList) {
                        unavailableItemsList.add(
                            ShoppingListView.Header(
                                isCompletedList = category == "Completed",
                                isUnavailableList = category == "Not Available"
                            )
                        )
                    }
                } else {
                    if (!inStoreMode) {
                        shoppingListViews.add(
                            ShoppingListView.Header(
                                name = category
                            )
                        )
                    }
                }

                listOfItems.forEach { item ->
                    if (isSpecialList) {
                        // Completed items appear only when the completed toggle is on, while their
                        // header is always added, so the section can be expanded.
                        if ((isCompletedList && isCompletedItemsShown) || !isCompletedList) {
                            unavailableItemsList.add(getItemView(item, isCategorySort, inStoreMode))
                        }
                    } else {
                        shoppingListViews.add(getItemView(item, isCategorySort, inStoreMode))
                    }
                }
            }

            if (unavailableItemsList.isNotEmpty()) {
                shoppingListViews.addAll(unavailableItemsList)
            }
            // Adds a trailing spacer row after all other rows in condensed card mode.
            if (isCondensedCardView()) shoppingListViews.add(ShoppingListView.EmptySpaceView)
        }
        // postValue allows this to be called from coroutines; observers receive the list later on
        // the main thread, and only the latest posted value is kept.
        listToCreate.postValue(shoppingListViews)
    }

    /**
     * Falls back to LIST for delivery or ship modality, when the segmented map is disabled, when
     * no store id exists, or when shouldShowMap returns null.
     */
    fun updateListMode(): Job = viewModelScope.launch {
        val type = lafSelectors.activeModalityType()

        if (type == ModalityType.DELIVERY || type == ModalityType.SHIP
            || !isSegmentedListMapEnabled()
        ) {
            _listMode.postValue(ListMode.LIST)
            return@launch
        }

        val id = lafSelectors.storeId()

        if (id == null) {
            _listMode.postValue(ListMode.LIST)
            return@launch
        }

        // A null answer is treated as false, so the map is shown only on an explicit true.
        val shouldMapShow = storeModeStatus.shouldShowMap(id) ?: false
        _listMode.postValue(if (shouldMapShow) ListMode.MAP_AND_LIST else ListMode.LIST)
    }

    fun setNavigatingFrom(navigatedFrom: NavigatingFrom) {
        this.navigatingFrom = navigatedFrom
    }

    fun replaceItemInList(
        enrichedProduct: EnrichedProduct,
        positionInCarousel: Int,
        itemToBeReplaced: ShoppingListItem,
        itemAction: ItemAction
    ) {
        // The product's upc is matched against itemReferenceId to find whether it is already on
        // the list.
        val referenceId = enrichedProduct.upc
        val currentList: ShoppingList = shoppingListRepository.activeList
        val existingItem = shoppingListItems.firstOrNull { it.itemReferenceId == referenceId }

        if (existingItem != null) {
            // A decrement at quantity 1 deletes the item rather than storing 0; otherwise, for
            // example, quantity 3 with LIST_DECREMENT becomes 2, and any other action adds 1.
            if (existingItem.quantity == 1 && itemAction == ItemAction.LIST_DECREMENT) {
                shoppingListRepository.deleteItem(existingItem, currentList)
            } else {
                val newQuantity = when (itemAction) {
                    ItemAction.LIST_DECREMENT -> existingItem.quantity - 1
                    else -> existingItem.quantity + 1
                }
                existingItem.quantity = newQuantity
                shoppingListRepository.updateItem(existingItem)
            }
        } else if (itemAction == ItemAction.LIST_INCREMENT) {
            // add the product to the list as a new item with quantity 1
            val item = ShoppingListUtil.buildShoppingListItem(
                enrichedProduct,
                currentList.rowId,
                1,
                0
            )
            shoppingListRepository.addItemToList(currentList, item)
            shoppingListAnalytics.sendAddSimilarItemToListScenarioAnalytics(
                item,
                itemToBeReplaced.name,
                positionInCarousel
            )
        }
        // The replaced item is always deleted, even when the product was not on the list and the
        // action was a decrement, in which case nothing is added.
        shoppingListRepository.deleteItem(itemToBeReplaced, currentList)
        // Clears the similar-items state for this name before loadListViews rebuilds the views.
        nameAndSimilarItemsLcePair = Pair(itemToBeReplaced.name, null)
        loadListViews()
    }

    /**
     * Fetches the cart count first, so the rebuilt views, including the Empty row, show the fresh
     * count, then rebuilds with the loader dismissed.
     */
    private fun getCartCountInEmptyView() = viewModelScope.launch {
        cartCount = cartAction.getCartItemsCount().toInt()
        createShoppingListViews(shouldDismissLoader = true)
    }

    private fun getItemView(
        item: ShoppingListItem,
        isGroupedByCategory: Boolean,
        inStoreMode: Boolean
    ): ShoppingListView {
        // Weekly ad items that report treatAsFreeform are shown as freeform rows, which carry the
        // similar-items pair; every other item gets a Product row with the grouping flag.
        return if (item is FreeformShoppingListItem ||
            (item is WeeklyAdShoppingListItem && item.treatAsFreeform())
        ) {
            ShoppingListView.FreeForm(
                item = item,
                isAlreadyChecked = item.isChecked,
                nameAndSimilarItemsLcePair = nameAndSimilarItemsLcePair,
                inStoreMode = inStoreMode
            )
        } else {
            ShoppingListView.Product(
                item = item,
                isGroupedByCategory = isGroupedByCategory,
                isAlreadyChecked = item.isChecked,
                inStoreMode = inStoreMode
            )
        }
    }

    private fun updateIsMovableItemPresent() = viewModelScope.launch {
        val unCheckedItems = getUncheckedItemsInList()
        // The add-to-cart layout shows only when the unchecked items can move to the cart and
        // store mode is off.
        val shouldShow = cartAction.canItemsMoveToCart(unCheckedItems) && !isStoreMode()
        showAddToCartLayoutMutableLD.postValue(shouldShow)
    }

    private fun getCheckedItemsInList(): List<ShoppingListItem> {
        return shoppingListItems.orEmpty().filter { it.isChecked }
    }

    private fun getUncheckedItemsInList(): List<ShoppingListItem> {
        return shoppingListItems.orEmpty().filter { !it.isChecked }
    }

}
