/*
 * Holds the arguments for CartHelper's change-checking add-or-update of a cart item list. On
 * invoke it forwards all five to the synchronous form of that call, then yields Unit.
 */
package com.taltelin.mobile.cart.repository

import android.os.ResultReceiver
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import kotlin.Unit
import kotlin.coroutines.Continuation

// Runs the blocking call inline and returns its result directly; it never suspends.
@Suppress("KotlinFunctionalInterface")
internal class CartHelperAddOrUpdateCartItemListOnlyIfThereAreChanges(
    private val helper: CartHelper,
    private val cartItemList: List<CartItemBo>,
    private val resultReceiver: ResultReceiver,
    private val basketType: BasketType,
    private val modalityType: ModalityType,
    private val storeId: StoreId?
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Neither scope nor completion is read, so invoking the same instance twice repeats the call
     * with the same captured values.
     */
    override fun invoke(
        scope: Any?,
        completion: Continuation<Any?>
    ): Any? {
        // A null storeId is passed through unchanged, and the helper's return value is dropped.
        helper.addOrUpdateCartItemListOnlyIfThereAreChangesSynchronous(
            cartItemList,
            resultReceiver,
            basketType,
            modalityType,
            storeId
        )
        return Unit
    }
}
