/*
 * Asks the did-you-forget recommendations endpoint which products to suggest for the user's
 * fulfillable basket and turns the answer into a DidYouForgetWrapper. getDidYouForget builds the
 * request from the basket id, the UPCs already in the cart and a reduced form of the modality,
 * calls the endpoint on the IO dispatcher, then hands the first returned cart to extractProducts.
 * That step looks up full products for the recommended UPCs, tags them with placement and position
 * data and can copy in cart quantities from a cart cache. A successful call with no usable
 * products yields Empty; HTTP failures and exceptions yield Error.
 */
package com.taltelin.mobile.productrecommendations.util

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.cart.repository.setCartQuantitiesForProducts
import com.taltelin.mobile.commons.EnrichedProductFetcher
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.commons.domains.MonetizationPlacementDetails
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.domain.Address
import com.taltelin.mobile.modality.domain.Destination
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.productrecommendations.servicemaanger.Recommendation
import com.taltelin.mobile.productrecommendations.servicemaanger.RecommendationCartRequest
import com.taltelin.mobile.productrecommendations.servicemaanger.RecommendationCartResponse
import com.taltelin.mobile.productrecommendations.servicemaanger.RecommendationModality
import com.taltelin.mobile.productrecommendations.servicemaanger.RecommendationRequest
import com.taltelin.mobile.productrecommendations.servicemaanger.RecommendationsEndPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Utility class to simplify calling the did-you-forget endpoint, and converting to objects to be
 * used elsewhere.
 */
class RecommendationsUtil @Inject constructor(
    private val api: RecommendationsEndPoint,
    private val productFetcher: EnrichedProductFetcher,
    private val cartHelper: CartHelper,
    private val taltelinBanner: TaltelinBanner
) {

    /**
     * Runs a suspend function on Dispatchers.IO that retrieves a recommendation request using the
     * application modality. Optionally populates data about CartItems from CartHelper.
     *
     * @param [modality] representing the user modality
     * @param [includeCartData] optionally include cart item values as a part of the returned
     * CartProduct items
     */
    suspend fun getDidYouForget(
        modality: Modality,
        includeCartData: Boolean = true
    ): DidYouForgetWrapper = withContext(Dispatchers.IO) {
        // Built outside the try, so a failure while reading the basket or cart here reaches the
        // caller rather than becoming an Error.
        val request = buildDidYouForgetRequest(modality)
        try {
            // execute() is a blocking Retrofit call, which is why the whole function runs on
            // Dispatchers.IO.
            val response = api.didYouForget(request).execute()
            if (response.isSuccessful) {
                val carts = response.body().data?.didYouForget?.carts
                extractProducts(carts, modality, includeCartData)
            } else {
                // A non-success status returns an Error tagged with the endpoint path and the HTTP
                // code as a string, e.g. 500 becomes "500".
                DidYouForgetWrapper.Error(ENDPOINT, response.code().toString(), false)
            }
        } catch (throwable: Exception) {
            // Any Exception from the call or from product extraction ends here with no tag or code
            // and with isThrowable set.
            DidYouForgetWrapper.Error(
                errorTag = null,
                errorCode = null,
                isThrowable = true
            )
        }
    }

    /**
     * Lists the UPC of every fulfillable cart item for the given modality type; these are sent as
     * the request's products.
     */
    private fun getCartItems(modalityType: ModalityType, modality: Modality): List<String> {
        return cartHelper.getCartItemsWithoutDataSynchronous(
            BasketType.FULFILLABLE,
            modalityType
        ).map { it.upc }
    }

    private fun buildDidYouForgetRequest(
        modality: Modality
    ): RecommendationRequest {
        val basketId = cartHelper.getBasketId(BasketType.FULFILLABLE)
        val cartItems = getCartItems(modality.modalityType, modality)
        val recommendationModality = buildModality(modality)

        return RecommendationRequest(
            carts = listOf(
                RecommendationCartRequest(
                    basketId = basketId,
                    modality = recommendationModality,
                    products = cartItems
                )
            )
        )
    }

    private fun buildModality(originalModality: Modality): RecommendationModality {
        // Pickup and in-store send only the location id; delivery and ship send no location id but
        // the destination's postal code and location.
        val destination = when (originalModality.modalityType) {
            ModalityType.PICKUP,
            ModalityType.IN_STORE -> with(originalModality) {
                Destination(locationId = locationId, address = null, location = null)
            }
            ModalityType.DELIVERY,
            ModalityType.SHIP -> with(originalModality.destination) {
                Destination(
                    locationId = null,
                    // only the postal code of the address is sent
                    address = Address(null, null, null, address?.postalCode, null, null, null),
                    location = location
                )
            }
        }

        return RecommendationModality(
            fulfillmentType = originalModality.modalityType.aLayerSerializedName,
            destination = destination
        )
    }

    private fun extractProducts(
        carts: List<RecommendationCartResponse>?,
        modality: Modality,
        includeCartData: Boolean
    ): DidYouForgetWrapper {
        // Only the first cart in the response is read. Keying by UPC keeps the last recommendation
        // when a UPC repeats.
        val recommendationCart = carts?.firstOrNull()
        val recommendationsMap = if (recommendationCart?.recommendations != null) {
            recommendationCart.recommendations.associateBy { it.upc }
        } else {
            null
        }
        // A missing cart, missing recommendations or an empty map all give Empty without fetching
        // any products.
        return if (recommendationsMap.isNullOrEmpty()) {
            DidYouForgetWrapper.Empty
        } else {
            val items = getProducts(
                recommendationsMap,
                 modality,
                 includeCartData
            ).map {
                // Position is looked up by the fetched product's UPC and stays null if that UPC is
                // not a key in the map.
                DidYouForgetItem(
                    product = it,
                    position = recommendationsMap[it.upc]?.position
                )
            }

            // Empty also results when the fetcher returns no products for the recommended UPCs.
            if (items.isNotEmpty()) {
                DidYouForgetWrapper.Items(items)
            } else {
                DidYouForgetWrapper.Empty
            }
        }
    }

    private fun getProducts(
        recommendationsMap: Map<String, Recommendation>,
        modality: Modality,
        includeCartData: Boolean
    ): List<CartProduct> {
        val products = productFetcher.getProductsForUpcsWithModalityId(
            modality.divisionNumber,
            modality.storeNumber,
            taltelinBanner.getBannerKey(),
            recommendationsMap.keys,
            modalityId = modality.id
        )

        val cartProducts = products.map {
            val placementId = recommendationsMap[it.upc]?.productPlacementId
            val position = recommendationsMap[it.upc]?.position
            // Placement details are attached to the fetched product only when both the placement
            // id and the position are present; otherwise it is wrapped unchanged.
            if (placementId != null && position != null) {
                it.monetizationPlacementDetails = MonetizationPlacementDetails(placementId, position)
            }
            CartProduct(it)
        }

        // Cart quantities come from a cache built synchronously for the fulfillable basket and are
        // set on the wrapped products.
        if (includeCartData) {
            val cartCache = cartHelper.buildCartCacheSynchronous(BasketType.FULFILLABLE)

            cartProducts.setCartQuantitiesForProducts(cartCache)
        }

        return cartProducts
    }

    companion object {
        private const val ENDPOINT = "mobileatlas/v1/product-recommendations/did-you-forget"
    }
}
