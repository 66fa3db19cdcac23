/*
 * Binds a store id, a basket type and a modality type, and on invoke returns CartHelper's
 * synchronous alcohol-item lookup for them.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import kotlin.coroutines.Continuation

// Runs the blocking call inline and returns its result directly; it never suspends.
@Suppress("KotlinFunctionalInterface")
internal class CartHelperGetAlcoholItems(
    private val helper: CartHelper,
    private val storeId: StoreId?,
    private val basketType: BasketType,
    private val modalityType: ModalityType?
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * storeId and modalityType may both be null and reach the helper unchanged; invoke's own
     * arguments are unused.
     */
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        helper.getAlcoholItemSynchronous(storeId, basketType, modalityType)
}
