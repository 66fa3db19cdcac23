package com.taltelin.mobile.purchasehistory.util

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.ProductFetcher
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.util.ProductConverter
import com.taltelin.mobile.service.PostExecutionThread
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * Runnable that updates the [Product] cache.
 *
 *
 * This class is a helper for having work run on a background thread.
 * It additionally has a helper method to send the results back to the main thread.
 */
@Deprecated("Use RepurchaseCacheUpdater. To be removed after Cancelled order is migrated.")
class PurchaseDetailCacheUpdater @Inject constructor(
    private val mainThread: PostExecutionThread,
    private val executor: Executor,
    private val taltelinContext: TaltelinContext
) : Runnable {

    /**
     * Items Cache callback.
     */
    interface CallBack {
        /**
         * Refresh items cache success.
         */
        fun onUpdateItemCacheSuccess(cartProducts: List<CartProduct>)

        /**
         * Refresh items cache failure.
         */
        fun onUpdateCacheFailure()
    }

    /**
     * Populated by execute() before the executor runs this; run() fails on uninitialized lateinit
     * fields otherwise.
     */
    private lateinit var callBack: CallBack
    private lateinit var upcs: List<String>
    private lateinit var storeNumber: String
    private lateinit var divisionNumber: String

    /**
     * Adds items to the cache.
     *
     * @param callBack Callback instance.
     * @param upcs upcs of items to update.
     * @param storeNumber store number.
     * @param divisionNumber division number.
     */
    fun execute(
        callBack: CallBack,
        upcs: List<String>,
        storeNumber: String,
        divisionNumber: String
    ) {
        this.callBack = callBack
        this.upcs = upcs
        this.storeNumber = storeNumber
        this.divisionNumber = divisionNumber
        // Parameters are kept in fields because Runnable.run() takes none; overlapping calls on
        // one instance share them.
        executor.execute(this)
    }

    override fun run() {
        val productFetcher = ProductFetcher()

        val products = productFetcher.getProducts(
            taltelinContext,
            divisionNumber,
            storeNumber,
            taltelinContext.banner.bannerKey,
            upcs
        )

        // A non-null result converts and reports success, then returns so handleFailure() is never
        // also reached.
        products?.let {
            handleSuccess(updateProductQuantity(it))
            return
        }

        // Reached only when getProducts returned null.
        handleFailure()
    }

    private fun handleSuccess(cartProducts: List<CartProduct>) {
        mainThread.post { callBack.onUpdateItemCacheSuccess(cartProducts) }
    }

    private fun handleFailure() {
        mainThread.post { callBack.onUpdateCacheFailure() }
    }

    private fun updateProductQuantity(items: List<Product>): List<CartProduct> {
        val productList = ProductConverter.convert(taltelinContext, items)
        // Converted products get their list quantity and then fulfillable-basket cart quantity
        // filled in before being returned.
        ProductConverter.getListQuantity(taltelinContext, productList)
        ProductConverter.getCartQuantity(taltelinContext, productList, BasketType.FULFILLABLE)
        return productList
    }
}
