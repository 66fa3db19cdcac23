/*
 * Finds the products tied to a coupon at a store and turns them into cart products with
 * quantities filled in. execute asks the coupon-to-UPC web service for the coupon's products on
 * the executor, converts them, fills list and cart quantities, sorts them by title and hands the
 * listener the result (or the error) on the post-execution thread.
 */
package com.taltelin.mobile.couponsreformation.interactor

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.commons.service.EnrichedCouponUPCWebserviceAdapter
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.util.ProductConverter
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.util.Lce
import com.taltelin.mobile.util.app.ApplicationException
import java.util.concurrent.Executor

open class CouponUpcInteractor(
    private val couponUpcWebServiceAdapter: EnrichedCouponUPCWebserviceAdapter,
    private val executor: Executor,
    private val postExecutionThread: PostExecutionThread,
    private val taltelinContext: TaltelinContext
) {

    interface Listener {
        fun update(lce: @JvmSuppressWildcards Lce<List<CartProduct>>)
    }

    /**
     * Fetches the products of the coupon [taltelinCouponNumber] at [store]; the listener first
     * gets a loading state, then the products or the error.
     */
    open fun execute(
        store: TaltelinStore,
        taltelinCouponNumber: String,
        basketType: BasketType,
        listener: Listener
    ) {
        postExecutionThread.post { listener.update(Lce.loading()) }
        executor.execute {
            val result: Lce<List<CartProduct>> = try {
                val couponProducts = couponUpcWebServiceAdapter.getUPCsForCoupons(
                    taltelinContext,
                    store.divisionNumber,
                    store.storeNumber,
                    store.bannerKey,
                    taltelinCouponNumber
                )
                Lce.data(toCartItems(couponProducts, basketType))
            } catch (e: ApplicationException) {
                Lce.error(e)
            }
            postExecutionThread.post { listener.update(result) }
        }
    }

    /**
     * Converts the products and fills their list and cart quantities; ascending by titleWithSize,
     * so the order does not depend on the order the service returned.
     */
    internal fun toCartItems(
        products: List<com.taltelin.mobile.commons.viewmodel.EnrichedProduct>,
        basketType: BasketType = BasketType.FULFILLABLE
    ): List<CartProduct> {
        val cartItems: List<CartProduct> = ProductConverter.convertToCartItems(taltelinContext, products)
        ProductConverter.getListQuantity(taltelinContext, cartItems)
        ProductConverter.getCartQuantity(taltelinContext, cartItems, basketType)
        return cartItems.sortedBy { it.titleWithSize }
    }
}
