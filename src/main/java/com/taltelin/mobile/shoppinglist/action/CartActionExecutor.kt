/*
 * Implements CartAction against the fulfillable basket only. Cart work goes to CartHelper, copying
 * the cart into a list goes to CartToListTaskExecutor, and analytics go to
 * CartAnalyticsActionExecutor. A move to the cart runs in a fixed order: it filters the items,
 * adds them to the cart, then sends analytics built from the add result.
 */
package com.taltelin.mobile.shoppinglist.action

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.cart.utils.CartUtils
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.commons.domains.ItemAddableToCart
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import javax.inject.Inject

/** Default cart actions, delegates to actual code that implement this component. */
class CartActionExecutor
@Inject
constructor(
    private val cartHelper: CartHelper,
    private val cartToListTaskExecutor: CartToListTaskExecutor,
    private val cartAnalyticsActionExecutor: CartAnalyticsActionExecutor,
    private val taltelinPreferencesManager: TaltelinPreferencesManager
) : CartAction {
    // True when CartHelper's filter keeps at least one item. It uses the same filter as
    // moveAddableItemsToCart, so the two agree on any given input.
    override suspend fun <T : ItemAddableToCart> canItemsMoveToCart(
        itemsAddableToCart: List<T>
    ): Boolean = cartHelper.getFilteredItemAddableToCart(itemsAddableToCart).isNotEmpty()

    override suspend fun <T : ItemAddableToCart> moveAddableItemsToCart(
        itemsAddableToCart: List<T>
    ): Pair<List<T>, Int> {
        val filteredItemsAddableToCart = cartHelper.getFilteredItemAddableToCart(itemsAddableToCart)
        // With nothing addable, returns the empty filtered list and zero without calling the cart
        // or sending analytics.
        if (filteredItemsAddableToCart.isEmpty()) {
            return Pair(filteredItemsAddableToCart, 0)
        }

        val cartItemAddResult =
            cartHelper.moveAddableItemListToCart(
                filteredItemsAddableToCart,
                BasketType.FULFILLABLE
            )

        // This is the input size minus the filtered size. For 5 inputs of which 3 pass the filter,
        // it is 2, sent as the second number beside the filtered count.
        val numMovedProducts = itemsAddableToCart.size - filteredItemsAddableToCart.size
        cartAnalyticsActionExecutor.sendShoppingListMoveToCartAnalytics(
            Pair(filteredItemsAddableToCart.size, numMovedProducts),
            cartItemAddResult.movedProducts as ArrayList<EnrichedProduct>,
            cartItemAddResult.existingCartItemsUPCs,
            CartUtils.getBasketId(BasketType.FULFILLABLE, taltelinPreferencesManager),
            cartItemAddResult.addedQuantitiesMap,
            cartItemAddResult.currentModalityType
        )

        // The returned count is the total quantity added, not the number of distinct products.
        // Added quantities of 2 and 1 give 3.
        val itemCount =
            cartItemAddResult.addedQuantitiesMap.values
                .sum() // Sum of every value in map
        return Pair(filteredItemsAddableToCart, itemCount)
    }

    override suspend fun getCartItemsCount(): Int =
        cartHelper.getCartCount(BasketType.FULFILLABLE, null)

    override suspend fun copyCartItemsToList(modalityType: ModalityType, storeId: StoreId) {
        cartToListTaskExecutor.copyCartItemsToList(modalityType, storeId)
    }
}
