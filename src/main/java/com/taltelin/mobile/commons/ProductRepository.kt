package com.taltelin.mobile.commons

import com.taltelin.mobile.commons.data.ProductRequest
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import javax.inject.Inject

/**
 * The products of a request, from the product cache or, for the UPCs it lacks, the product
 * service, through the enriched product fetcher. Enriched products always come with their coupon
 * details, so the most relevant coupon that a request expands is among them.
 */
open class ProductRepository @Inject constructor(
    private val enrichedProductFetcher: EnrichedProductFetcher
) {

    open fun getProducts(request: ProductRequest): List<EnrichedProduct> =
        enrichedProductFetcher.getProductsForUpcs(
            request.divisionNumber, request.storeNumber, request.banner, request.upcs
        )
}
