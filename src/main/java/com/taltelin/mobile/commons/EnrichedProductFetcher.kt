package com.taltelin.mobile.commons

import android.database.Cursor
import android.os.Messenger
import com.taltelin.mobile.commons.service.EnrichedProductCatalogService
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter
import com.taltelin.mobile.commons.sql.EnrichedProductCursorReader
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.BaseProductFetcher
import com.taltelin.mobile.productcatalog.contract.ProductRetriever
import com.taltelin.mobile.productcatalog.domain.AbstractProductResult
import com.taltelin.mobile.productcatalog.domain.ProductImage
import com.taltelin.mobile.productcatalog.domain.ProductLocation
import com.taltelin.mobile.productcatalog.domain.ProductOffer
import com.taltelin.mobile.productcatalog.domain.SearchFilter
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper
import com.taltelin.mobile.productcatalog.service.ProductSearchEvent
import com.taltelin.mobile.productcatalog.sql.ProductCatalogCacheSQLSchema
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.util.CursorIterable
import com.taltelin.mobile.service.ServiceEvent
import com.taltelin.mobile.service.ServiceHandler
import com.taltelin.mobile.util.log.Log
import javax.inject.Inject
import javax.inject.Named

/**
 * Product fetcher for enriched products: the catalog products with their coupon, monetization and
 * descriptive attribute details. The products come from the given retriever and the search and
 * substitutes from the enriched product web service; the cache keeps the descriptive attributes
 * beside the product rows.
 */
open class EnrichedProductFetcher @Inject constructor(
    private val descriptiveAttributesDBHelper: DescriptiveAttributesDBHelper,
    productRetriever: ProductRetriever<EnrichedProduct>,
    adapter: EnrichedProductWebServiceAdapter,
    @Named("feature") private val feature: String,
    @Named("isMonetizationEnabled") private val isMonetizationEnabled: Boolean
) : BaseProductFetcher<EnrichedProduct>(adapter, productRetriever) {

    @Inject
    lateinit var configuration: ConfigurationComponent

    @Inject
    lateinit var taltelinContext: TaltelinContext

    override fun getProducts(
        context: TaltelinContext,
        division: String?,
        storeNumber: String?,
        banner: String?,
        upcs: Collection<String>?
    ): List<EnrichedProduct> = super.getProducts(context, division, storeNumber, banner, upcs)

    /**
     * The products of the UPCs for the store, from the cache or the service, through the injected
     * context. With aisle numbers, only the products located in one of those aisles are kept.
     */
    @JvmOverloads
    open fun getProductsForUpcs(
        divisionNumber: String?,
        storeId: String?,
        filialId: String?,
        upcs: Collection<String>?,
        aisleNumbers: List<String> = emptyList()
    ): List<EnrichedProduct> {
        val products = getProducts(taltelinContext, divisionNumber, storeId, filialId, upcs)
        if (aisleNumbers.isEmpty()) {
            return products
        }
        return products.filter { product ->
            product.locationList.orEmpty().any { it.aisleNumber in aisleNumbers }
        }
    }

    /**
     * The coupons and descriptive attributes of the products are asked beside the default
     * inclusions; the monetization details only where monetization is on for a feature.
     */
    override fun getNonDefaultInclusions(context: TaltelinContext): List<String> {
        val inclusions = mutableListOf(INCLUSION_COUPONS, INCLUSION_DESCRIPTIVE_ATTRIBUTES)
        if (isMonetizationEnabled && feature.isNotEmpty()) {
            inclusions.add(INCLUSION_MONETIZATION)
        }
        return inclusions
    }

    /**
     * Caches the products as the base fetcher does, then their descriptive attributes and the
     * products' association with them.
     */
    override fun updateProductsCache(
        context: TaltelinContext,
        products: List<EnrichedProduct>,
        division: String?,
        storeNumber: String?
    ) {
        super.updateProductsCache(context, products, division, storeNumber)
        if (products.isEmpty()) {
            return
        }
        val operations = ArrayList(descriptiveAttributesDBHelper.createOrUpdateMetadata(context, products))
        products.forEach { operations.addAll(descriptiveAttributesDBHelper.recreateProductAssociation(it)) }
        try {
            context.applicationContext.contentResolver
                .applyBatch(ApplicationContentProvider.getAuthority(), operations)
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error while caching the descriptive attributes", e)
        }
    }

    override fun getProductResult(
        totalResults: Int, currentOffset: Int, offset: Int, size: Int, query: String?,
        items: ArrayList<EnrichedProduct>?, metaData: ProductJsonWrapper.MetaData?, sequence: Int
    ): AbstractProductResult<EnrichedProduct> =
        EnrichedProductResults(totalResults, currentOffset, offset, size, query, items, metaData, sequence)

    override fun getProductSearchEvent(
        query: String?, sequence: Int, responseType: ServiceEvent.ServiceResponseType?,
        results: AbstractProductResult<EnrichedProduct>?
    ): ServiceEvent = ProductSearchEvent(responseType, query, sequence, results)

    override fun queryProducts(
        context: TaltelinContext, availableUpcs: Set<String>, division: String?, storeNumber: String?
    ): Cursor? = context.applicationContext.contentResolver.query(
        ProductCatalogCacheSQLSchema.buildUriForCachedItemWithPrice(division, storeNumber, ArrayList(availableUpcs)),
        null, null, null, null
    )

    /**
     * Each cached row becomes an enriched product with its cached details and descriptive
     * attributes, appended after the products that came from the service.
     */
    override fun populateProducts(
        context: TaltelinContext,
        webServiceQueriedProducts: MutableList<EnrichedProduct>,
        locationsMap: HashMap<String, List<ProductLocation>>,
        mapImages: HashMap<String, List<ProductImage>>,
        mapFulfillment: HashMap<String, List<String>>,
        mapOffers: HashMap<String, List<ProductOffer>>,
        cursor: Cursor?
    ) {
        for (product in CursorIterable(cursor, EnrichedProductCursorReader())) {
            updateProductDetails(locationsMap, mapImages, mapFulfillment, mapOffers, product)
            descriptiveAttributesDBHelper.fetchDescriptiveAttributes(context, product)
            webServiceQueriedProducts.add(product)
        }
    }

    companion object {
        private const val INCLUSION_COUPONS = "coupons"
        private const val INCLUSION_DESCRIPTIVE_ATTRIBUTES = "descriptiveAttributes"
        private const val INCLUSION_MONETIZATION = "monetization"

        /**
         * Asynchronous lookup: EnrichedProductCatalogService fetches and caches the products and
         * replies through the messenger. No UPC starts nothing.
         */
        @JvmStatic
        fun getProducts(
            context: TaltelinContext, division: String?, storeNumber: String?, banner: String?,
            upcs: ArrayList<String>?, messenger: Messenger?
        ) {
            if (upcs.isNullOrEmpty()) {
                return
            }
            context.applicationContext.startService(
                EnrichedProductCatalogService.buildGetEnrichedProductsByUpcsIntent(
                    context.applicationContext, messenger, division, storeNumber, banner, upcs, ArrayList()
                )
            )
        }

        /**
         * Asynchronous substitutes of a UPC for the fulfillment type; the handler gets the reply.
         */
        @JvmStatic
        fun getProductSubstitutes(
            context: TaltelinContext, upc: String?, division: String?, storeNumber: String?,
            banner: String?, fulfillmentType: String?, handler: ServiceHandler?
        ) {
            context.applicationContext.startService(
                EnrichedProductCatalogService.buildGetProductSubstitutesIntent(
                    context.applicationContext, handler, upc, division, storeNumber, banner, fulfillmentType
                )
            )
        }

        /**
         * Asynchronous search of a page of products; the handler gets the results.
         */
        @JvmStatic
        fun searchProducts(
            context: TaltelinContext, handler: ServiceHandler?, division: String?, storeNumber: String?,
            banner: String?, searchTerm: String?, startCount: Int, count: Int, searchType: Int,
            taxNumber: String?, sortType: String?, searchFilter: SearchFilter?
        ) {
            context.applicationContext.startService(
                EnrichedProductCatalogService.buildSearchProductsIntent(
                    context.applicationContext, handler, division, storeNumber, banner, searchTerm,
                    startCount, count, searchType, taxNumber, sortType, searchFilter
                )
            )
        }
    }
}
