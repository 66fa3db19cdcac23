package com.taltelin.mobile.itemcache.service.ws

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.contract.ProductRetriever
import com.taltelin.mobile.productcatalog.service.BaseInclusionsAdapter
import com.taltelin.mobile.util.app.ApplicationException

import commons.service.RecommendedProductsService

import java.io.IOException

/**
 * Retrieves the products recommended to the signed-in customer for a store, the products the
 * item cache keeps as the customer's usuals. The service chooses the products, so no UPCs are
 * sent.
 */
class RecommendedProductWebServiceAdapter(
    private val recommendedProductsService: RecommendedProductsService,
    private val taltelinBanner: TaltelinBanner
) : BaseInclusionsAdapter(), ProductRetriever<EnrichedProduct> {

    @Throws(ApplicationException::class)
    override fun getProducts(
        taltelinContext: TaltelinContext,
        division: String,
        store: String,
        banner: String,
        upcs: List<String>,
        inclusions: List<String>
    ): List<EnrichedProduct> {
        val response = try {
            recommendedProductsService.getRecommendedProducts(
                taltelinBanner.bannerKey,
                division,
                store,
                getAppendedInclusions(taltelinContext, inclusions)
            ).execute()
        } catch (e: IOException) {
            throw ApplicationException(e)
        }
        if (!response.isSuccessful) {
            throw ApplicationException(response.error()?.detailMessage ?: response.message())
        }
        return response.body()?.productList.orEmpty()
    }
}
