/*
 * Binds a product, store and division numbers, a basket type and a modality type. On invoke it
 * returns whatever CartHelper's synchronous add-or-update-product call returns.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.modality.ModalityType
import kotlin.coroutines.Continuation

// Runs the blocking call inline and returns its result directly; it never suspends.
@Suppress("KotlinFunctionalInterface")
internal class CartHelperAddOrUpdateProductToCart(
    private val helper: CartHelper,
    private val product: EnrichedProduct,
    private val storeNumber: String,
    private val divisionNumber: String,
    private val basketType: BasketType,
    private val modalityType: ModalityType
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(
        scope: Any?,
        completion: Continuation<Any?>
    ): Any? {
        // Unlike the list variants, the helper's result goes back to the caller unchanged; scope
        // and completion are never read.
        return helper.addOrUpdateProductToCartSynchronous(
            product,
            storeNumber,
            divisionNumber,
            basketType,
            modalityType
        )
    }
}
