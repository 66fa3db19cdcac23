/*
 * Looks up the cart items for the checkout's unavailable UPCs off the calling thread and reports
 * loading, data or error to a single listener. execute stores the listener, reports loading on the
 * caller's thread, then hands this Runnable to the executor. run does the lookup synchronously on
 * the executor's thread and posts the result through postExecutionThread. A missing or invalid
 * shopping context, or a null UPC list, produces the error result instead.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyfallout

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.store.utils.ShoppingContextUtils
import com.taltelin.mobile.util.Lce
import com.taltelin.mobile.util.app.ApplicationException

import java.util.concurrent.Executor

import javax.inject.Inject

/**
 * Interactor for Instacart Item Fallout fragment.
 *
 * Obtains unavailable cart items through a cart helper
 *
 */
class ThirdPartyItemFalloutInteractor @Inject
constructor(
    private val taltelinContext: TaltelinContext,
    private val postExecutionThread: PostExecutionThread,
    private val executor: Executor,
    private val clickListCheckout: ClickListCheckout,
    private val cartHelper: CartHelper
) : Runnable {

    // Set by execute and replaced on every call. run and the post methods throw if it was never
    // set, so execute must come before run.
    private lateinit var
            itemsRetrievedListener: ItemsRetrievedListener

    fun execute(
        itemsRetrievedListener: ItemsRetrievedListener
    ) {
        this.itemsRetrievedListener = itemsRetrievedListener
        // Loading is delivered synchronously before the background work is queued, so the listener
        // sees it ahead of any data or error.
        postLoaadingState()
        executor.execute(this)
    }

    override fun run() {
        val shoppingContext = taltelinContext.getComponent(
            StoreManagerComponent::class.java)
                .getCheckoutShoppingContext()

        val unavailableUPCs: ArrayList<String>?
        val cartItems: List<CartItem>?

        if (shoppingContext != null && ShoppingContextUtils.isValid(shoppingContext)
        ) {
            // Only null leads to the error result here; an empty list still goes on to the lookup.
            unavailableUPCs = clickListCheckout.unavailableUpcs

            if (unavailableUPCs != null) {
                // The lookup blocks the executor's thread. Only the finished list is posted, so
                // run never calls the listener directly from that thread.
                cartItems = getCartItems(
                    unavailableUPCs,
                    shoppingContext.location.destination.divisionNumber,
                    shoppingContext.location.destination.storeNumber
                )

                postExecutionThread.post(Runnable {
                    postCartItems(
                            cartItems)
                })
            } else {
                postExecutionThread.post(
                        Runnable { postErrorState() })
            }
        } else {
            postExecutionThread.post(
                    Runnable { postErrorState() })
        }
    }

    private fun getCartItems(
        upcs: ArrayList<String>,
        divisionNumber: String,
        storeNumber: String
    ): List<CartItem> {
        // Asks for the fulfillable basket at the store named by the checkout destination's
        // division and store numbers, with null as the last argument.
        return cartHelper.getCartItemsByUpcSynchronous(
                upcs,
                BasketType.FULFILLABLE,
                StoreId(divisionNumber, storeNumber),
                null)
    }

    /**
     * Posts the loading state to the listener.
     */
    private fun postLoaadingState() {
        val lce: Lce<List<CartItem>> = Lce.loading()
        itemsRetrievedListener.falloutInteractorCallback(lce)
    }

    // Public, unlike the other post methods, so a caller can push a list to the listener directly
    // without going through the executor.
    fun postCartItems(cartItems: List<CartItem>) {
        val lce: Lce<List<CartItem>> = Lce.data(cartItems)
        itemsRetrievedListener.falloutInteractorCallback(lce)
    }

    /**
     * Posts the error state to the listener.
     */
    private fun postErrorState() {
        // Every failure path reports this same exception, so the listener cannot tell a missing
        // shopping context apart from a missing UPC list.
        val lce: Lce<List<CartItem>> = Lce.error(
                ApplicationException("", ""))
        itemsRetrievedListener.falloutInteractorCallback(lce)
    }

    /**
     * Call back methods
     */
    interface ItemsRetrievedListener {
        /**
         * Obtain cart items that are unavailable.
         * lce: state or cart items that are unavailable
         */
        fun falloutInteractorCallback(lce: Lce<List<CartItem>>)
    }
}
