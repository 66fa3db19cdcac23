/*
 * Captures a cart item list, a result receiver and a basket type, and on invoke hands them to
 * CartHelper's synchronous add-or-update call. Its Function2 shape, which takes a scope and a
 * Continuation, is the JVM form of a suspend block.
 */
package com.taltelin.mobile.cart.repository

import android.os.ResultReceiver
import com.taltelin.mobile.cart.BasketType
import kotlin.Unit
import kotlin.coroutines.Continuation

// Runs the blocking call inline and returns its result directly; it never suspends.
@Suppress("KotlinFunctionalInterface")
internal class CartHelperAddOrUpdateCartItemList(
    private val helper: CartHelper,
    private val cartItemList: List<CartItemBo>,
    private val resultReceiver: ResultReceiver,
    private val basketType: BasketType
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(
        scope: Any?,
        completion: Continuation<Any?>
    ): Any? {
        // Any value this call returns is dropped, so the caller only ever sees Unit.
        helper
            .addOrUpdateCartItemsSynchronous(
                cartItemList,
                resultReceiver,
                basketType
            )
        return Unit
    }
}
