/*
 * Resolves checkout quote items against the fulfillable cart through CartHelper, matching by UPC.
 * Included or excluded quote items are looked up as cart items, and each matched cart item's
 * cartQuantity is overwritten with the quote's quantity. The results are returned as lists, priced
 * into totals, or wrapped with cart counts for analytics. Multi-quote variants resolve each Items
 * in list order and concatenate the results. moveIncludedItemToExcluded rewrites an Items in
 * place, so it changes what any later resolution of that Items returns.
 */
package com.taltelin.mobile.checkout.utils

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.checkout.domain.Items
import com.taltelin.mobile.checkout.domain.QuoteItem
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no state of its own; every lookup goes through the injected cartHelper, and every method
 * except moveIncludedItemToExcluded suspends.
 */
class QuoteItemHelper @Inject constructor(
    val cartHelper: CartHelper
) {

    /**
     * Each item counts at its promo price if available, otherwise its regular price, times the
     * quote quantity; for example, promo 2.50 with quote quantity 3 adds 7.50. Items not available
     * for the modality's fulfillment type add nothing.
     */
    suspend fun getIncludedResolvedQuoteCartTotal(
        storeId: StoreId,
        items: Items,
        modalityType: ModalityType
    ): BigDecimal = withContext(Dispatchers.IO) {
        var total: BigDecimal = BigDecimal(0.0)
        items.included?.let { quoteItems ->
            if (quoteItems.isNotEmpty()) {
                // Keyed by UPC, so when a UPC repeats in the quote the later entry's quantity wins
                // and the UPC is queried only once.
                val quoteItemMap = mutableMapOf<String, QuoteItem>()
                quoteItems.forEach { quoteItem ->
                    quoteItemMap[quoteItem.upc] = quoteItem
                }
                val quoteCartItems = cartHelper.getCartItemsByUpcSynchronous(
                    upcs = quoteItemMap.keys.toList(),
                    basketType = BasketType.FULFILLABLE,
                    storeId = storeId,
                    modalityType = modalityType
                )
                // Quantities must be overwritten before pricing, or the totals would use the
                // cart's own quantities instead of the quote's.
                quoteCartItems.forEach { cartItem ->
                    quoteItemMap[cartItem.upc]?.let { quoteItem ->
                        cartItem.cartQuantity = quoteItem.quantity
                    }
                }
                quoteCartItems.forEach { cartItem ->
                    if (cartItem.isProductAvailableForFulfillment(modalityType.cartFulfillmentType.toString())) {
                        val itemPrice: BigDecimal =
                            if (cartItem.isPromoPriceAvailable) {
                                cartItem.promoPriceValue
                            } else {
                                cartItem.regularPriceValue
                            }
                        val itemQty: BigDecimal = BigDecimal.valueOf(cartItem.cartQuantity.toLong())
                        total = total.add(itemPrice.multiply(itemQty))
                    }
                }
            }
        }
        total
    }

    /**
     * Uses the same pricing and availability rules as the single-quote total, but pools items from
     * every quote first. A UPC present in two quotes is counted once per quote, each time with
     * that quote's quantity.
     */
    suspend fun getIncludedResolvedMultiQuoteCartTotal(
        storeId: StoreId,
        quoteItemLists: List<Items>,
        modalityType: ModalityType
    ): BigDecimal {
        var total: BigDecimal = BigDecimal(0.0)
        val includedCartItems: MutableList<CartItem> = mutableListOf()
        quoteItemLists.forEach { quoteItem ->
            includedCartItems.addAll(getIncludedResolvedQuoteCartItems(storeId, quoteItem, modalityType))
        }
        includedCartItems.forEach { cartItem ->
            if (cartItem.isProductAvailableForFulfillment(modalityType.cartFulfillmentType.toString())) {
                val itemPrice: BigDecimal =
                    if (cartItem.isPromoPriceAvailable) {
                        cartItem.promoPriceValue
                    } else {
                        cartItem.regularPriceValue
                    }
                val itemQty: BigDecimal = BigDecimal.valueOf(cartItem.cartQuantity.toLong())
                total = total.add(itemPrice.multiply(itemQty))
            }
        }
        return total
    }

    /**
     * Concatenates per-quote included results in the order of quoteItemLists; an empty list yields
     * an empty result.
     */
    suspend fun getIncludedResolvedMultiQuoteCartItems(
        storeId: StoreId,
        quoteItemLists: List<Items>,
        modalityType: ModalityType
    ): List<CartItem> {
        val cartItemList: MutableList<CartItem> = mutableListOf()
        quoteItemLists.forEach { quoteItem ->
            cartItemList.addAll(getIncludedResolvedQuoteCartItems(storeId, quoteItem, modalityType))
        }
        return cartItemList
    }

    /**
     * Same as the included variant, but draws from each quote's excluded list.
     */
    suspend fun getExcludedResolvedMultiQuoteCartItems(
        storeId: StoreId,
        quoteItemLists: List<Items>,
        modalityType: ModalityType
    ): List<CartItem> {
        val cartItemList: MutableList<CartItem> = mutableListOf()
        quoteItemLists.forEach { quoteItem ->
            cartItemList.addAll(getExcludedResolvedQuoteCartItems(storeId, quoteItem, modalityType))
        }
        return cartItemList
    }

    /**
     * The first element holds the included items and the second the excluded ones, each from its
     * own cart lookup.
     */
    suspend fun getResolvedQuoteCartItems(
        storeId: StoreId,
        items: Items,
        modalityType: ModalityType
    ): Pair<List<CartItem>, List<CartItem>> = withContext(Dispatchers.IO) {
        val includedCartItems: List<CartItem> =
            getIncludedResolvedQuoteCartItems(storeId, items, modalityType)
        val excludedCartItems: List<CartItem> =
            getExcludedResolvedQuoteCartItems(storeId, items, modalityType)

        Pair(includedCartItems, excludedCartItems)
    }

    /*
        Gets cart items for the products in Items.included, with the cart quantity set to the
        quantity specified in the quote
     */
    suspend fun getIncludedResolvedQuoteCartItems(
        storeId: StoreId,
        items: Items,
        modalityType: ModalityType
    ): List<CartItem> = withContext(Dispatchers.IO) {
        val quoteItems: List<QuoteItem>? = items.included

        // Both a null and an empty included list return an empty list without calling cartHelper.
        quoteItems?.let {
            if (quoteItems.isNotEmpty()) {
                val quoteItemMap = mutableMapOf<String, QuoteItem>()
                quoteItems.forEach { quoteItem ->
                    quoteItemMap[quoteItem.upc] = quoteItem
                }

                // Only UPCs present in the fulfillable cart come back, so quote items missing from
                // the cart are dropped from the result.
                val unmarkedCartItems =
                    cartHelper.getCartItemsByUpcSynchronous(quoteItemMap.keys.toList(), BasketType.FULFILLABLE, storeId, modalityType)
                unmarkedCartItems.forEach { cartItem ->
                    quoteItemMap[cartItem.upc]?.let { quoteItem ->
                        cartItem.cartQuantity = quoteItem.quantity
                    }
                }

                unmarkedCartItems
            } else {
                listOf<CartItem>()
            }
        } ?: listOf<CartItem>()
    }

    /*
        Get list of all fulfillable items in cart. Any items in included list not found in cart
        are not returned.
        Mark any cart items that are also in included list. Set the cart quantity to the quantity
        specified in the quote included list
        Return cart items with quantity and number of cart items
     */
    suspend fun getCartItemsAnalyticsWrapperForSelectedQuote(
        storeId: StoreId,
        items: Items,
        modalityType: ModalityType
    ): QuoteItemsAnalyticsWrapper = withContext(Dispatchers.IO) {
        // Get fulfillable cart items
        val cartItems =
            cartHelper.getCartItemList(storeId, BasketType.FULFILLABLE, modalityType)

        // Unlike the other lookups, this fetches the whole fulfillable cart and filters it here
        // instead of querying by UPC.
        val includedQuoteItems: List<QuoteItem>? = items.included

        // If no included quote items, return no cart items and the number of fulfillable cart items
        includedQuoteItems?.let {
            if (includedQuoteItems.isNotEmpty()) {
                val quoteItemMap = mutableMapOf<String, QuoteItem>()
                includedQuoteItems.forEach { quoteItem ->
                    quoteItemMap[quoteItem.upc] = quoteItem
                }

                // Get the intersection between included quote items and fulfillable cart items
                val intersectedCartItems = mutableListOf<CartItem>()
                // The intersection keeps the cart's order, not the quote's.
                cartItems.forEach {
                    if (quoteItemMap.containsKey(it.upc)) {
                        intersectedCartItems.add(it)
                    }
                }

                // Set the cart quantity to the quantity specified in the quote included list
                intersectedCartItems.forEach { cartItem ->
                    quoteItemMap[cartItem.upc]?.let { quoteItem ->
                        cartItem.cartQuantity = quoteItem.quantity
                    }
                }

                // The intersected items are the same objects held in cartItems, so this sum
                // already includes the quote quantities written just above. For example, with A at
                // quantity 2 and B at 1, and A quoted at 5, the sum is 6.
                val originalCartItemTotal = cartItems.map { it.cartQuantity }.sum()

                // Labelled return, because this runs inside the let lambda and must exit
                // withContext with the wrapper.
                return@withContext QuoteItemsAnalyticsWrapper(
                    cartItems = intersectedCartItems,
                    originalCartItemsTotal = originalCartItemTotal
                )
            } else {
                // This branch reports the number of cart lines, not summed quantities: two lines
                // at quantities 3 and 1 give 2 here, whereas the non-empty branch would sum
                // quantities.
                QuoteItemsAnalyticsWrapper(
                    cartItems = listOf<CartItem>(),
                    originalCartItemsTotal = cartItems.size
                )
            }
        } ?: QuoteItemsAnalyticsWrapper(
            cartItems = listOf<CartItem>(),
            originalCartItemsTotal = cartItems.size
        )
    }

    /**
     * Pairs the quote-matched cart items with a count taken from the whole fulfillable cart,
     * computed as described in the branches above.
     */
    data class QuoteItemsAnalyticsWrapper(
        val cartItems: List<CartItem>,
        val originalCartItemsTotal: Int
    )

    suspend fun getExcludedResolvedQuoteCartItems(
        storeId: StoreId,
        items: Items,
        modalityType: ModalityType
    ): List<CartItem> = withContext(Dispatchers.IO) {
        // find matching products in the cart
        var cartItems: List<CartItem> = listOf()
        /**
         * Only a null excluded list skips the lookup; an empty list still calls cartHelper with an
         * empty UPC list.
         */
        items.excluded?.let { quoteItems ->
            val quoteItemMap = mutableMapOf<String, QuoteItem>()
            quoteItems.forEach { quoteItem ->
                quoteItemMap[quoteItem.upc] = quoteItem
            }
            cartItems = cartHelper.getCartItemsByUpcSynchronous(
                upcs = quoteItemMap.keys.toList(),
                basketType = BasketType.FULFILLABLE,
                storeId = storeId,
                modalityType = modalityType
            )
            // As with included items, a matched cart item takes the excluded quote item's
            // quantity.
            cartItems.forEach { cartItem ->
                quoteItemMap[cartItem.upc]?.let { quoteItem ->
                    cartItem.cartQuantity = quoteItem.quantity
                }
            }
        }

        cartItems
    }

    fun moveIncludedItemToExcluded(items: Items, upc: String) {
        // Only the first included entry with this UPC is moved; when no entry matches, items is
        // left unchanged.
        val movedCartItem = items.included.find {
            it.upc == upc
        }
        movedCartItem?.let {
            val newExcludedList = mutableListOf<QuoteItem>()
            // A null excluded list is treated as empty, so after the move it holds just the moved
            // item.
            items.excluded?.let {
                newExcludedList.addAll(it)
            }
            // The moved item goes to the end of excluded, after any items already there.
            newExcludedList.add(movedCartItem)
            val oldIncludedList = mutableListOf<QuoteItem>()
            oldIncludedList.addAll(items.included)
            // remove drops only the first element equal to the moved item, so any later duplicates
            // stay in included.
            oldIncludedList.remove(movedCartItem)
            // Both properties are given new lists rather than having their old lists mutated, so
            // callers that still hold the previous lists see them unchanged.
            items.included = oldIncludedList.toList()
            items.excluded = newExcludedList
        }
    }
}
