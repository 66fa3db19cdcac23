/*
 * Drives the shopping list screen by turning user actions (changing quantities, emptying the list,
 * copying the cart, looking up products for a free-form item) into repository, cache and search
 * calls, then rebuilding the list views and publishing actions for the screen. Store and modality
 * come from lafSelectors, and most work that needs them does nothing when they are absent. State
 * held here (the item list, the free-form lookup pair and the last action) is read back when views
 * are rebuilt, so each change is followed by a rebuild or a LiveData update. Analytics calls run
 * alongside each flow without changing its result.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticAction
import com.taltelin.mobile.espot.model.ESpotRequest
import com.taltelin.mobile.espot.model.ESpotSource
import com.taltelin.mobile.espot.model.ESpotTarget
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.productcatalog.addproduct.usecase.ItemAction
import com.taltelin.mobile.shoppinglist.NavigatingFrom
import com.taltelin.mobile.shoppinglist.R
import com.taltelin.mobile.shoppinglist.action.CartAction
import com.taltelin.mobile.shoppinglist.action.SearchAction
import com.taltelin.mobile.shoppinglist.action.StoreModeStatus
import com.taltelin.mobile.shoppinglist.analytics.ShoppingListAnalytics
import com.taltelin.mobile.shoppinglist.data.ShoppingListItemsCacheInteractor
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.ui.view.ShoppingListView
import com.taltelin.mobile.util.Either
import com.taltelin.mobile.util.Event
import com.taltelin.mobile.util.Lce
import com.taltelin.mobile.util.app.ApplicationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines are launched in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
class ShoppingListViewModel @Inject constructor(
    private val shoppingListRepository: ShoppingListRepository,
    private val shoppingListItemsCacheInteractor: ShoppingListItemsCacheInteractor,
    private val cartAction: CartAction,
    private val shoppingListAnalytics: ShoppingListAnalytics,
    private val searchAction: SearchAction,
    private val storeModeStatus: StoreModeStatus,
    private val shoppingListRepo: ShoppingListRepo,
    private val lafSelectors: LAFSelectors
) : ViewModel() {
    /**
     * Holds the latest one-shot action for the screen wrapped in an Event; shouldRefreshList
     * inspects it to decide whether returning to the list needs a refresh.
     */
    private val mutableMenuAction: MutableLiveData<Event<ShoppingListAction>> = MutableLiveData()

    /**
     * Pairs a free-form item name with the state of its similar-products lookup; a null second
     * value means no lookup is showing, and it starts as an empty name with null.
     */
    private var nameAndSimilarItemsLcePair: Pair<String, Lce<List<CartProduct>?>?> =
        Pair("", null)

    private val mutableShoppingListItems: MutableLiveData<List<ShoppingListItem>> =
        MutableLiveData()
    /**
     * Working copy of the items; quantity edits are applied here, then the whole list is pushed to
     * mutableShoppingListItems.
     */
    private var shoppingListItems: List<ShoppingListItem> = mutableListOf()

    fun onAddCartItemsToList() = viewModelScope.launch {
        // The cart is copied only when both an active modality and a store are known; if either is
        // null the coroutine ends without copying or reloading.
        lafSelectors.activeModalityType()?.let { modality ->
            lafSelectors.storeId()?.let { store ->
                cartAction.copyCartItemsToList(modality, store)
                loadListViews()
            }
        }
    }

    fun emptyActiveList() = viewModelScope.launch {
        deleteAllItemsInActiveList()
    }

    /**
     * Runs on the IO dispatcher; the toggle picks which repository owns the active list, and the
     * views are reloaded afterwards in both branches.
     */
    private suspend fun deleteAllItemsInActiveList(): Job = withContext(Dispatchers.IO) {
        if (isRoomMigrationToggleEnabled()) {
            shoppingListRepo.deleteAllShoppingListItems(shoppingListRepo.getActiveShoppingList())
        } else {
            shoppingListRepository.deleteAllItems(shoppingListRepository.getActiveList())
        }
        loadListViews()
    }

    /**
     * Update quantity and call sync
     */
    fun itemAction(action: ItemAction?, item: ShoppingListItem?) = viewModelScope.launch {
        if (action == null) return@launch
        if (item == null) return@launch

        // A decrement from quantity 1 removes the item instead of reaching 0; otherwise, for
        // example, quantity 3 with LIST_DECREMENT gives 2 and with LIST_INCREMENT gives 4.
        if (item.quantity == 1 && action == ItemAction.LIST_DECREMENT) {
            deleteItemFromList(item)
        } else {
            val newQuantity = if (action == ItemAction.LIST_DECREMENT) item.quantity - 1 else item.quantity + 1

            // The cache is updated first, then the in-memory entry with the same id, then the
            // LiveData, and finally the item is queued for sync with its own syncAction.
            shoppingListItemsCacheInteractor.updateItemToListQuantityAndCheckedStatus(item, newQuantity)
            shoppingListItems.find { item.id == it.id }?.apply {
                this.quantity = newQuantity
            }
            mutableShoppingListItems.value = shoppingListItems

            addToInFlightQueue(item.syncAction, listOf(item))
            // Only increments send the scenario analytics, carrying the new quantity.
            if(action == ItemAction.LIST_INCREMENT){
                shoppingListAnalytics.sendItemActionScenarioAnalytics(item, newQuantity)
            }
        }
    }

    /**
     * Set Action to show the price disclaimer dialog.
     *
     */
    fun showPriceDisclaimerDialog() {
        setAction(ShoppingListAction.ShowPriceDisclaimer)
    }

    fun findItemFor(itemName: String) = viewModelScope.launch {
        val store = lafSelectors.storeId() ?: return@launch
        // Marks the lookup as loading and rebuilds the views so progress can show before the
        // search returns; with no store the call ends early and nothing changes.
        nameAndSimilarItemsLcePair =
            Pair(itemName, Lce.loading())
        createShoppingListViews(true)

        val either =
            searchAction.fetchSimilarItemsForFreeFormItem(itemName, store.division, store.store)

        when (either) {
            is Either.Left -> {
                // On failure the lookup state is cleared and an error dialog is shown, then the
                // views are rebuilt without the loading state.
                nameAndSimilarItemsLcePair = Pair(itemName, null)
                setAction(
                    ShoppingListAction.ShowErrorDialog(
                        R.string.common_error_title,
                        R.string.technical_difficulty_error,
                        "Ok",
                        ""
                    )
                )
                createShoppingListViews(true)
            }
            is Either.Right -> {
                val products = either.right()
                // append in pair and update view
                nameAndSimilarItemsLcePair = if (products.isEmpty()) {
                    Pair(
                        itemName,
                        Lce.error(ApplicationException("We cannot find products at this time.", "We cannot find products at this time."))
                    )
                } else {
                    Pair(itemName, Lce.data(products))
                }

                shoppingListAnalytics.sendFindItemsForAnalytics(products, itemName)
                createShoppingListViews(true)
            }
        }
    }

    /**
     * Clear any state on dismiss of the Expandable Bottom Sheet
     *
     * @param itemName Free form items
     */
    fun clearSimilarItemsData(itemName: String) {
        // Keeps the name but drops the lookup state, so the rebuilt views show no similar items
        // for it.
        nameAndSimilarItemsLcePair = Pair(itemName, null)
        createShoppingListViews(true)
    }

    private fun sendViewListAnalytics(navigatingFrom: NavigatingFrom) {
        val (totalLists, locationOfNewList) = getListAnalyticCounts(navigatingFrom)
        // View analytics are skipped when no active modality is known.
        lafSelectors.activeModalityType()?.let {
            shoppingListAnalytics.sendViewListAnalytics(
                shoppingListItems,
                totalLists,
                it,
                shoppingListRepository.getActiveList().defaultList,
                navigatingFrom,
                locationOfNewList
            )
        }
    }

    private fun getListAnalyticCounts(navigatedFrom: NavigatingFrom): Pair<Int, Int?> {
        val lists: List<ShoppingList> = shoppingListRepository.getAllShoppingLists()
        // The 1-based position of the active list is computed only for in-store map or tab-change
        // navigation; with three lists and the active one at index 1 this yields (3, 2), while
        // other sources yield (3, null).
        val locationOfNewList: Int? = if (navigatedFrom is NavigatingFrom.FromInStoreMap ||
            navigatedFrom is NavigatingFrom.FromTabChange
        ) {
            val positionOfNewList = lists.indexOf(shoppingListRepository.getActiveList())
            if (positionOfNewList != -1) {
                positionOfNewList + 1
            } else {
                // active list not found among all lists
                null
            }
        } else {
            null
        }
        return Pair(lists.size, locationOfNewList)
    }

    /**
     * Forward on coupon analytics for product level clicks
     *
     * @param itemView representation of the shopping list item
     * @param position position of the view in the list
     * @param action coupon interaction action
     */
    fun onCouponAnalyticsAction(
        itemView: ShoppingListView,
        position: Int,
        action: ProductCouponAnalyticAction
    ) {
        // Only product views whose item is a ProductShoppingListItem are forwarded; other view
        // types are ignored.
        if (itemView is ShoppingListView.Product && itemView.shoppingListItem is ProductShoppingListItem) {
            val shoppingListItem: ProductShoppingListItem = itemView.shoppingListItem as ProductShoppingListItem
            shoppingListAnalytics.sendCouponAnalyticsEvent(shoppingListItem, position, action)
        }
    }

    /**
     * Send the init app scenario analytics.
     *
     */
    fun sendInitAppAnalytics(fromSortPage: Boolean = false) {
        shoppingListAnalytics.sendInitAppScenarioAnalytics(fromSortPage)
    }

    /**
     * Returns null when no store is selected; the target switches to InStoreList while store mode
     * is active.
     */
    fun getESpotRequest(): ESpotRequest? = lafSelectors.storeId()?.let {
        ESpotRequest(
            divisionCode = it.division,
            storeCode = it.store,
            placements = mutableListOf(""),
            source = ESpotSource.StartMyCart,
            target = if (storeModeStatus.isStoreModeActive()) {
                ESpotTarget.InStoreList
            } else {
                ESpotTarget.List
            }
        )
    }

    fun onEspotDataLoaded() {
        // Rebuilds the views passing false, whereas the free-form lookup flows pass true.
        createShoppingListViews(false)
    }

    fun navigateSearch() {
        setAction(ShoppingListAction.NavigateToSearchActivity)
    }

    fun refreshList() {
        setDisplayAction(ShoppingListAction.RefreshList)
    }

    private val _listSegmentedTab = MutableLiveData<String>("")

    fun shouldRefreshList(): Boolean {
        // The action's content is read with peek. Because && binds before ||, a refresh is needed
        // after search unless the segmented tab is "Store Map View", and always after product or
        // weekly ad details.
        val menuAction = mutableMenuAction.value?.peek()
        return menuAction is ShoppingListAction.NavigateToSearchActivity &&
            _listSegmentedTab.value != "Store Map View" ||
            menuAction is ShoppingListAction.NavigateToProductDetails ||
            menuAction is ShoppingListAction.NavigateToWeeklyAdDetails
    }
}
