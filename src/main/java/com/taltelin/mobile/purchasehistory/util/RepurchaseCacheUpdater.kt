package com.taltelin.mobile.purchasehistory.util

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.ProductFetcher
import com.taltelin.mobile.productcatalog.domain.Product
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * Runnable that updates the [Product] cache.
 *
 * This class is a helper for having work run on a background thread.
 *
 * @param executor Executor for execution of work
 * @param taltelinContext Taltelin context interface
 */
class RepurchaseCacheUpdater @Inject constructor(
    private val executor: Executor,
    private val taltelinContext: TaltelinContext
) : Runnable {
    /**
     * Set by execute(); run() reads them on the executor thread, with no callback for success or
     * failure.
     */
    private lateinit var products: List<Product>
    private lateinit var storeNumber: String
    private lateinit var divisionNumber: String

    /**
     * Adds items to the cache.
     *
     * @param products products to update.
     * @param storeNumber store number.
     * @param divisionNumber division number.
     */
    fun execute(
        products: List<Product>,
        storeNumber: String,
        divisionNumber: String
    ) {
        this.products = products
        this.storeNumber = storeNumber
        this.divisionNumber = divisionNumber
        executor.execute(this)
    }

    /**
     * Fire-and-forget: the fetcher writes the cache and nothing reports back to the caller.
     */
    override fun run() {
        val productFetcher = ProductFetcher()
        productFetcher.updateProductsCache(
            taltelinContext,
            products,
            divisionNumber,
            storeNumber
        )
    }
}
