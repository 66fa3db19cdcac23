/*
 * Opens an order for modification and returns the modifiable cart items joined with their product
 * data. startModification calls the start endpoint on the IO dispatcher. On success,
 * updateProductCache tags each returned item with the fulfillment type, stores the items in the
 * cart cache as the MODIFIABLE basket, fetches products for the UPCs that the cache reports, and
 * pairs each item with its product. A non-2xx response is mapped to a known error by matching the
 * server's user-facing message, and any thrown exception becomes a generic failure.
 */
package com.taltelin.mobile.modifyorder.network

import androidx.annotation.VisibleForTesting
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartSyncResponse
import com.taltelin.mobile.cart.service.CartSyncHelper
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.ProductRepository
import com.taltelin.mobile.commons.data.ProductRequest
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modifyorder.datamodel.dto.ModifyStartRequestDTO
import com.taltelin.mobile.modifyorder.datamodel.state.StartModifyState
import com.taltelin.mobile.util.app.BaseDetailErrorResponse
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Initializes a modify request by calling the start API, then associating its response with the
 * appropriate product information.
 */
class ModifyStartInteractor @Inject constructor(
    private val modifyAPI: ModifyAPI,
    @Named("ModifyOrderProductsFetcher")
    private val enrichedProductFetcher: EnrichedProductFetcher,
    private val productRepository: ProductRepository,
    private val configurationComponent: ConfigurationComponent,
    private val cartSyncHelper: CartSyncHelper,
    private val taltelinBanner: TaltelinBanner
) {
    /**
     * Starts the modification process by calling the start endpoint, then associating the response
     * with the correct EnrichedProducts.
     */
    suspend fun startModification(
        orderId: String,
        storeNo: String,
        divisionNo: String,
        fulfillmentType: FulfillmentType,
        forceModify: Boolean,
        modality: Modality
    ): StartModifyState = withContext(Dispatchers.IO) {
        // Catches every Exception, not only IO errors, so parsing or product-fetch errors thrown
        // below also end as a GenericError failure.
        try {
            val response = modifyAPI.start(
                orderId,
                ModifyStartRequestDTO(forceModify),
                mapOf("Override-Modality-Id" to modality.id)
            ).execute()
            return@withContext if (response.isSuccessful) {
                updateProductCache(
                    response.body(),
                    storeNo,
                    divisionNo,
                    fulfillmentType
                )
            } else {
                handleFailure(response.error())
            }
        } catch (exception: Exception) {
            return@withContext StartModifyState.Failure(ModifyStartErrorType.GenericError)
        }
    }

    /**
     * Associates the [CartSyncResponse] with information about each UPC from the
     * product fetch. Returns a list of the cart items that were in the response.
     */
    @VisibleForTesting
    fun updateProductCache(
        response: CartSyncResponse?,
        storeNo: String,
        divisionNo: String,
        fulfillmentType: FulfillmentType
    ): StartModifyState {
        // A null body or null item list skips straight to the generic failure at the end.
        response?.cartItemList?.let { cartItemList ->
            cartItemList.forEach {
                // The fulfillment type is stamped on each item before caching, so the cached
                // MODIFIABLE basket and the returned CartItems both carry it.
                it.itemFulfillment = fulfillmentType.toString()
            }
            // The UPC list used for the product lookup comes from the cache update, not straight
            // from the response items.
            val responseUpcs = cartSyncHelper.updateCartCache(
                response,
                BasketType.MODIFIABLE
            )
            // Products are keyed by UPC, with a later duplicate replacing an earlier one, and an
            // empty result turns into null so that a lookup finding nothing ends in failure.
            val products =
                getProducts(storeNo, divisionNo, responseUpcs).associateBy { it.upc }
                    .takeIf { it.isNotEmpty() }
            products?.let {
                // Items with no matching product are dropped, so 3 returned items with products
                // for only 2 of the UPCs give a Success holding 2 CartItems.
                val cartItems = cartItemList.mapNotNull {
                    products[it.upc]?.let { enrichedProduct ->
                        CartItem(enrichedProduct, it)
                    }
                }
                return StartModifyState.Success(cartItems)
            }
        }

        // Also reached when the product lookup returned no products at all.
        return StartModifyState.Failure(ModifyStartErrorType.GenericError)
    }

    /**
     * Fetches products for the given UPCs from one of two sources chosen by a feature toggle,
     * using the current banner key; a null UPC list gives an empty list without any fetch.
     */
    @VisibleForTesting
    fun getProducts(
        storeNo: String,
        divisionNo: String,
        upcs: List<String>?
    ): List<EnrichedProduct> {
        return upcs?.let {
            val bannerId = taltelinBanner.bannerKey
            // With the toggle on, the product repository is queried through a ProductRequest, and
            // with it off the enriched product fetcher is used; the two take division and store
            // numbers in different argument orders.
            if (configurationComponent.isFeatureToggleEnabled(
                    FeatureSet.FeatureToggle.FEATURE_TOGGLE_PRODUCT_ROOM_MIGRATION
                )
            ) {
                val productRequest = ProductRequest(
                    upcs,
                    divisionNo,
                    storeNo,
                    bannerId
                )
                productRepository.getProducts(productRequest)
            } else {
                enrichedProductFetcher.getProductsForUpcs(
                    divisionNo,
                    storeNo,
                    bannerId,
                    upcs,
                    emptyList()
                )
            }
        }
            ?: emptyList()
    }

    /**
     * Handles a failure state and determines if the failure is a recognized error type.
     */
    @VisibleForTesting
    fun handleFailure(error: BaseDetailErrorResponse?): StartModifyState {
        // Matching uses exact, case-sensitive equality on the user-facing message, so a null
        // error, a missing detail or any change in the server's wording all give GenericError.
        val failureMessage = error?.detail?.userFacingMessage
        return when (failureMessage) {
            ANOTHER_ORDER_IS_BEING_MODIFIED -> {
                StartModifyState.Failure(ModifyStartErrorType.AnotherOrderIsBeingModified)
            }
            CANNOT_MODIFY_ORDER -> StartModifyState.Failure(ModifyStartErrorType.CannotModifyOrder)
            else -> StartModifyState.Failure(ModifyStartErrorType.GenericError)
        }
    }

    /**
     * These strings must equal the server's user-facing messages exactly for handleFailure to
     * recognize the two specific start errors.
     */
    companion object {
        private const val ANOTHER_ORDER_IS_BEING_MODIFIED = "Another Order is being modified"
        private const val CANNOT_MODIFY_ORDER = "Cannot modify order"
    }
}
