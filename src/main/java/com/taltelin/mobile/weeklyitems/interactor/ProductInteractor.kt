/*
 * Loads enriched product data for a list of UPCs off the calling thread and hands the result to a
 * callback. execute stores the receiver, shopping context and UPCs in fields, then queues this
 * Runnable on the injected executor. run then reads those fields, fetches products for the
 * destination's division, store and banner, and passes the list to the receiver.
 */
package com.taltelin.mobile.weeklyitems.interactor

import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.store.model.ShoppingContext
import java.util.concurrent.Executor
import javax.inject.Inject

class ProductInteractor @Inject constructor(val taltelinContext: TaltelinContext,
                                             val executor: Executor,
                                             val productFetcher: EnrichedProductFetcher) : Runnable {

    lateinit var receiver: Receiver
    lateinit var shoppingContext: ShoppingContext
    lateinit var upcs: List<String>

    /**
     * Calling run before execute throws, because run reads lateinit fields that only execute
     * assigns.
     */
    fun execute(receiver: Receiver, shoppingContext: ShoppingContext, upcs: List<String>) {
        this.receiver = receiver
        this.shoppingContext = shoppingContext
        this.upcs = upcs
        executor.execute(this)
    }

    override fun run() {
        val products = with(shoppingContext.location.destination) {
            productFetcher.getProducts(taltelinContext, divisionNumber, storeNumber, store.bannerKey, upcs)
        }
        // update runs on the executor's thread, not the caller's.
        receiver.update(products)
    }

    /**
     * A receiver of product interactions.
     * Implemented by repositories that enclose the products fetched in this interactor.
     */
    interface Receiver {
        fun update(products: List<EnrichedProduct>)
    }
}
