/*
 * Copies cart contents into the active shopping list. copyCartItemsToList fetches the store's
 * fulfillable cart items and hands them to addCartItemsToList. On the IO dispatcher, that method
 * takes the active list from ShoppingListRepo or ShoppingListRepository depending on the
 * ProductRoomMigration toggle, merges items by UPC, logs add-all analytics and writes through the
 * toggle's repository. copyCartItemsToInstoreList takes a separate path on the legacy repository:
 * one list item per cart item, with special instructions kept.
 */
package com.taltelin.mobile.shoppinglist.action

import androidx.annotation.VisibleForTesting
import com.taltelin.mobile.analyticsmanager.shoppingList.AddAllItemsToListAnalytics
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.AddToListComponentName
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import java.util.concurrent.Executor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartToListTaskExecutor
@Inject
constructor(
    var executor: Executor,
    var cartHelper: CartHelper,
    var shoppingListRepo: ShoppingListRepository,
    val taltelinContext: TaltelinContext,
    val addAllItemsToListAnalytics: AddAllItemsToListAnalytics,
    val toggles: Toggles,
    val repo: ShoppingListRepo
) {

    // Reads the toggle on every call, so the repository choice follows the toggle's current state.
    private fun isRoomMigrationToggleEnabled(): Boolean {
        return toggles.get(Toggle.ProductRoomMigration).isEnabled
    }

    // Writes each cart item as its own list item without UPC merging, keeping its instructions and
    // quantity. It bumps the list's item count once per item. The list update runs once, after the
    // loop.
    fun copyCartItemsToInstoreList(cartItems: List<CartItem>) {
        val activeList = shoppingListRepo.activeList

        for (item in cartItems) {
            val listItem = ProductShoppingListItem(
                item,
                0,
                activeList.rowId,
                item.specialInstructions,
                item.cartQuantity,
                false,
                ShoppingListItemSyncAction.ADD,
                null
            )

            shoppingListRepo.createShoppingListItem(listItem)
            activeList.increaseItemCount()
        }

        // mark list updated
        shoppingListRepo.updateListAndNotifyItemObserver(activeList)
    }

    /**
     * Copies all items from the cart to the current shopping list, merging cart items with the
     * same UPC into a single list item.
     */
    suspend fun copyCartItemsToList(modalityType: ModalityType, storeId: StoreId) {
        // Only the fulfillable basket is read, and storeId's division and store numbers are passed
        // on for the legacy write.
        val cartItems = cartHelper.getCartItemList(storeId, BasketType.FULFILLABLE, null)
        addCartItemsToList(modalityType, storeId.division, storeId.store, cartItems)
    }

    @VisibleForTesting
    suspend fun addCartItemsToList(
        modalityType: ModalityType,
        divNumber: String,
        storeNumber: String,
        cartItems: List<CartItem>,
    ): Unit =
        withContext(Dispatchers.IO) {
            val roomMigrationEnabled = isRoomMigrationToggleEnabled()
            val list =
                if (roomMigrationEnabled) {
                    repo.getActiveShoppingList()
                } else {
                    shoppingListRepo.activeList
                }
            // List items point at the chosen list through its rowId, so the list has to be
            // resolved before conversion.
            val shoppingListItemsConverted = cartToListItems(cartItems, list.rowId)

            logAddAllToListAnalytics(cartItems, modalityType)

            // The same toggle value picks the repository for the write. Only the legacy branch
            // needs the division and store numbers.
            if (roomMigrationEnabled) {
                repo.insertOrUpdateShoppingListItems(list, shoppingListItemsConverted)
            } else {
                shoppingListRepo.insertOrUpdateItems(
                    list,
                    shoppingListItemsConverted,
                    divNumber = divNumber,
                    storeNumber = storeNumber
                )
            }
        }

    private fun logAddAllToListAnalytics(cartItems: List<CartItem>, modalityType: ModalityType) {
        val productQuantity = getProductQuantityMap(cartItems)
        addAllItemsToListAnalytics.sendAddAllItemsToListAnalytics(
            null,
            productQuantity,
            modalityType,
            AddToListComponentName.AddAllCart,
            AnalyticsPageName.CartAndList.List
        )
    }

    private fun cartToListItems(
        items: List<CartItem>,
        activeList: Long,
    ): List<ShoppingListItem> {
        // Groups cart items by UPC in first-seen order, since mutableMapOf keeps insertion order.
        // Items A(2), B(1), A(3) become groups A and B.
        val mergedItems = mutableMapOf<String, MutableList<CartItem>>()
        items.forEach { cartItem ->
            mergedItems.getOrPut(cartItem.upc) { mutableListOf() }
                .add(cartItem)
        }

        // Each group uses its first cart item as the product and the sum of its quantities, so the
        // example gives A with 5 and B with 1. reduce never sees an empty list because getOrPut
        // adds the item that created each group. Special instructions are set to null here.
        return mergedItems.map { entry ->
            ProductShoppingListItem(
                entry.value[0],
                0,
                activeList,
                null,
                entry.value.map { it.cartQuantity }.reduce { total, cq -> total + cq },
                false,
                ShoppingListItemSyncAction.ADD,
                null
            )
        }
    }

    private fun getProductQuantityMap(cartItems: List<CartItem>): HashMap<EnrichedProduct, Int> =
        with(hashMapOf<EnrichedProduct, Int>()) {
            // Keys are the cart items themselves, not UPCs, so this map is not merged like
            // cartToListItems. Keys that compare equal keep the last quantity put.
            cartItems.forEach { cartItem -> put(cartItem, cartItem.cartQuantity) }
            this
        }
}
