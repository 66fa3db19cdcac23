/*
 * Finds the in-store products tied to a coupon and turns them into cart products with quantities
 * filled in. execute either looks up the given UPCs through getSoldInStoreProducts or, when none
 * are passed, asks couponToUpcFetcher for the coupon's products through a callback it bridges into
 * the coroutine. Either way only sold-in-store products survive; toCartItems converts them and
 * fills list and cart quantities, and the result is sorted by title.
 */
package com.taltelin.mobile.couponsreformation.interactor

import com.taltelin.mobile.FeatureSet.FeatureToggle
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.ProductRepository
import com.taltelin.mobile.commons.data.ProductRequest
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.commons.service.CouponToUpcFetcher
import com.taltelin.mobile.commons.service.Fetcher
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productmanager.ProductConverter
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.util.Lce
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

open class CouponUpcInteractor @Inject constructor(
    internal val couponToUpcFetcher: CouponToUpcFetcher,
    private val productFetcher: EnrichedProductFetcher,
    private val cartHelper: CartHelper,
    private val taltelinContext: TaltelinContext,
    private val configurationComponent: ConfigurationComponent,
    private val productRepository: ProductRepository,
    internal val banner: TaltelinBanner,
    private val toggles: Toggles,
    private val shoppingListRepo: ShoppingListRepo
) {

    data class CouponProductsResult(
        val products: List<CartProduct>
    ) {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
         * copy and toString, and a copy starts with false.
         */
        var hasError: Boolean = false
    }

    interface Listener {
        fun update(lce: Lce<List<CartProduct>>)
    }

    /**
     * Execute passing in associated UPCs or rely on fetching based on the associated coupon
     */
    open suspend fun execute(
        divisionNumber: String,
        storeNumber: String,
        taltelinCouponNumber: String,
        basketType: BasketType,
        upcs: List<String>?
    ): CouponProductsResult = withContext(Dispatchers.IO) {

        var hasError = false
        // Suspends until a branch resumes the continuation; an exception resumed here is rethrown
        // and leaves execute, so the conversion and sorting below run only on success.
        val couponProducts = suspendCancellableCoroutine<List<EnrichedProduct>> { continuation ->
            try {
                // A non-null list, even an empty one, skips the coupon lookup and runs the
                // blocking UPC path on this IO thread.
                if (upcs != null) {
                    continuation.resume(
                        getSoldInStoreProducts(
                            divisionNumber,
                            storeNumber,
                            upcs
                        )
                    )
                } else {
                    // Fetch the products for the coupon
                    couponToUpcFetcher.fetchProductsForCoupon(
                        taltelinCouponNumber,
                        storeNumber,
                        divisionNumber,
                        banner.bannerKey,
                        object :
                            Fetcher.Callback<List<EnrichedProduct>?, List<EnrichedProduct>?> {
                            override fun success(
                                products: List<EnrichedProduct>?,
                                request: List<EnrichedProduct>?
                            ) {
                                // A null product list counts as empty, and the same sold-in-store
                                // filter as getSoldInStoreProducts applies, e.g. three products
                                // with one not sold in store resume with two.
                                continuation.resume(products.orEmpty().filter { it.isSoldInStore })
                            }

                            override fun fail(exception: Exception?) {
                                hasError = true
                                continuation.resumeWithException(exception!!)
                            }
                        }
                    )
                }
            } catch (e: Throwable) {
                // Catches exceptions thrown synchronously while starting either path, such as from
                // getSoldInStoreProducts.
                hasError = true
                continuation.resumeWithException(e)
            }
        }

        val cartProductItems = toCartItems(couponProducts, basketType, divisionNumber, storeNumber)

        // Ascending by titleWithSize, so the order does not depend on which source supplied the
        // products.
        val sortedItems = cartProductItems.sortedBy { it.titleWithSize }

        return@withContext CouponProductsResult(sortedItems).also {
            it.hasError = hasError
        }
    }

    /**
     * Blocking calls run on the caller's thread, which is the IO dispatcher when reached from
     * execute; products with isSoldInStore set are kept, in source order.
     */
    internal fun getSoldInStoreProducts(
        divisionNumber: String,
        storeNumber: String,
        upcs: List<String>?
    ): List<EnrichedProduct> {
        val result: MutableList<EnrichedProduct> = mutableListOf()
        // Sold in store products if coupon contains upcs
        if (configurationComponent.isFeatureToggleEnabled(FeatureToggle.FEATURE_TOGGLE_PRODUCT_ROOM_MIGRATION)) {
            val products =
                productRepository.getProducts(
                    ProductRequest(
                        upcs = upcs ?: emptyList(),
                        divisionNumber = divisionNumber,
                        storeNumber = storeNumber,
                        banner = banner.bannerKey,
                        expandsList = listOf("mostRelevantCoupon")
                    )
                )
            for (product in products) {
                if (product.isSoldInStore) {
                    result.add(product)
                }
            }
        } else {
            val products = productFetcher.getProductsForUpcs(divisionNumber, storeNumber, banner.bannerKey, upcs)
            for (product in products) {
                if (product.isSoldInStore) {
                    result.add(product)
                }
            }
        }
        return result
    }

    internal suspend fun toCartItems(
        soldInStoreProducts: List<EnrichedProduct>,
        basketType: BasketType = BasketType.FULFILLABLE,
        divisionNumber: String,
        storeNumber: String
    ): List<CartProduct> {
        // The quantity calls below are given this same list and their return values are unused, so
        // the list returned is the one built here.
        val cartItems: List<CartProduct> =
            ProductConverter.convertToCartProductsAsync(taltelinContext, soldInStoreProducts)

        // Checks the Toggles flag, not the configuration toggle used in getSoldInStoreProducts, to
        // choose the shopping list repository or a division- and store-scoped lookup for list
        // quantities.
        if (toggles.get(Toggle.ProductRoomMigration).isEnabled()) {
            ProductConverter.getShoppingListQuantity(cartItems, shoppingListRepo)
        } else {
            ProductConverter.getListQuantity(taltelinContext, cartItems, divisionNumber, storeNumber)
        }

        // Cart quantities are read for the requested basket type, which defaults to FULFILLABLE
        // when omitted.
        ProductConverter.getCartQuantity(cartItems, basketType, cartHelper)

        return cartItems
    }
}
