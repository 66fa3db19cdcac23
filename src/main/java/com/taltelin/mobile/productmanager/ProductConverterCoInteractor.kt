/*
 * Converts enriched products into cart products on the IO dispatcher and fills them with
 * shopping-list quantities and, where asked, cart quantities. Every path picks the list-quantity
 * source from the ProductRoomMigration toggle: when it is enabled the shopping list repo is read,
 * otherwise the division and store numbers from lafSelectors are passed along. The return values
 * of the ProductConverter quantity calls are discarded, so their effect must land on the list
 * passed in, which is then returned.
 */
package com.taltelin.mobile.productmanager

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductConverterCoInteractor @Inject constructor(
    val kontext: TaltelinContext,
    private val cartHelper: CartHelper,
    private val lafSelectors: LAFSelectors,
    private val toggles: Toggles,
    private val shoppingListRepo: ShoppingListRepo
) {

    suspend fun <T : EnrichedProduct> run(products: List<T>, basketType: BasketType): List<CartProduct> {
        return withContext(Dispatchers.IO) {
            // An empty input returns before any conversion or lookup, so no repo or cart access
            // happens.
            if (products.isEmpty()) return@withContext emptyList()

            val cartProducts = ProductConverter.convertToCartProducts(kontext, products)

            if (toggles[Toggle.ProductRoomMigration].isEnabled) {
                ProductConverter.getShoppingListQuantity(cartProducts, shoppingListRepo)
            } else {
                ProductConverter.getListQuantity(
                    kontext,
                    cartProducts,
                    lafSelectors.divNumber(),
                    lafSelectors.storeNumber()
                )
            }
            // Cart quantities are applied after list quantities, for the basket type the caller
            // passes in.
            ProductConverter.getCartQuantity(cartProducts, basketType, cartHelper)

            cartProducts
        }
    }

    /**
     * Runs on the caller's thread, not on IO; cart quantities are set only when isCartEnabled, and
     * the list lookup always uses the overload that takes the toggles and the repo itself.
     */
    fun updateCartAndListData(
        searchResults: List<CartProduct>,
        isCartEnabled: Boolean,
        basketType: BasketType
    ) {
        if (isCartEnabled) {
            ProductConverter.getCartQuantity(searchResults, basketType, cartHelper)
        }

        ProductConverter.getListQuantity(
            kontext,
            searchResults,
            lafSelectors.divNumber(),
            lafSelectors.storeNumber(),
            toggles,
            shoppingListRepo
        )
    }

    suspend fun convertToListOnly(products: List<EnrichedProduct>?): List<CartProduct> {
        return withContext(Dispatchers.IO) {
            // Only null short-circuits; an empty list still goes through conversion and the list
            // lookup. No cart quantities are set on this path.
            if (products == null) return@withContext emptyList()
            val cartProducts: List<CartProduct> = ProductConverter.convertToCartProducts(kontext, products)

            if (toggles[Toggle.ProductRoomMigration].isEnabled) {
                ProductConverter.getShoppingListQuantity(cartProducts, shoppingListRepo)
            } else {
                ProductConverter.getListQuantity(
                    kontext,
                    cartProducts,
                    lafSelectors.divNumber(),
                    lafSelectors.storeNumber()
                )
            }

            cartProducts
        }
    }

    /**
     * Updates list quantities on products that are already CartProduct instances, with no
     * conversion step.
     */
    suspend fun updateListQuantities(products: List<CartProduct>) {
        withContext(Dispatchers.IO) {
            if (toggles[Toggle.ProductRoomMigration].isEnabled) {
                ProductConverter.getShoppingListQuantity(products, shoppingListRepo)
            } else {
                ProductConverter.getListQuantity(
                    kontext,
                    products,
                    lafSelectors.divNumber(),
                    lafSelectors.storeNumber()
                )
            }
        }
    }
}
