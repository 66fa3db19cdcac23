/*
 * Converts enriched products into cart products on the IO dispatcher, then runs helpers that fill
 * in shopping-list and cart quantities for them before returning the list. A feature toggle picks
 * which source the list quantities come from.
 */
package com.taltelin.mobile.circular.vm.interactors

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.productmanager.ProductConverter
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Interactor for converting from product to cart product with dispatch to Dispatchers.IO
 */
class ProductConverterInteractor @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val cartHelper: CartHelper,
    private val lafSelectors: LAFSelectors,
    private val toggles: Toggles,
    private val shoppingListRepo: ShoppingListRepo,
) {

    suspend fun mapProductsToCart(products: List<EnrichedProduct>, basketType: BasketType): List<CartProduct> {
        return withContext(Dispatchers.IO) {
            // Because the parameter is typed as EnrichedProduct, any non-empty list takes this
            // branch. An empty list yields an empty result, and the quantity helpers below then
            // receive nothing.
            val cartProducts = if (products.getOrNull(0) is EnrichedProduct) {
                ProductConverter.convertToCartProducts(taltelinContext, products)
            } else if (products.isNotEmpty()) {
                ProductConverter.convert(taltelinContext, products)
            } else {
                emptyList()
            }
            // When the toggle is on, list quantities come from the shopping-list repository.
            // Otherwise they are looked up through taltelinContext using the division and store
            // numbers from lafSelectors.
            if (toggles.get(Toggle.ProductRoomMigration).isEnabled()) {
                ProductConverter.getShoppingListQuantity(cartProducts, shoppingListRepo)
            } else {
                ProductConverter.getListQuantity(taltelinContext, cartProducts, lafSelectors.divNumber(), lafSelectors.storeNumber())
            }
            // The helpers' return values are discarded. The method returns the same cartProducts
            // list that was handed to them.
            ProductConverter.getCartQuantity(cartProducts, basketType, cartHelper)

            cartProducts
        }
    }
}
