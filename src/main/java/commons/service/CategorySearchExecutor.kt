package commons.service

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature.MONETIZED_SEARCH
import com.taltelin.mobile.commons.EnrichedProductResults
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.ProductFetcher
import com.taltelin.mobile.productcatalog.bootstrap.BootstrapFeatureWrapper
import com.taltelin.mobile.productcatalog.service.BaseInclusionsAdapter
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper
import com.taltelin.mobile.service.PostExecutionThread
import java.io.IOException
import java.util.concurrent.Executor
import javax.inject.Inject

private const val DEFAULT_ERROR_MSG =
    "We are experiencing technical difficulties. Please try to view this feature again in a few moments."

/**
 * This class adapts the category search response from web service to [EnrichedProductResults].
 */
class CategorySearchExecutor @Inject constructor(
    private val executor: Executor,
    private val productCatalogEndpoint: ProductCatalogRetrofitEndpoint,
    private val taltelinContext: TaltelinContext,
    private val productFetcher: ProductFetcher,
    private val inclusionsAdapter: BaseInclusionsAdapter,
    private val mainThread: PostExecutionThread,
    private val configurationComponent: ConfigurationComponent
) {
    /**
     * Retrieve data from the API
     *
     * @param division The division cd e.g. ML for the store
     * @param store The store number
     * @param startPos Beginning index of the search request.
     * @param resultsCnt Number of results to be fetched as part of this request.
     * @param taxNumber  Category tax id for the search request.
     * @param searchType SEARCH_BY_PHRASE, SEARCH_BY_BRAND or SEARCH_BY_CATEGORY
     */
    fun fetchProducts(
        division: String,
        store: String,
        startPos: Int,
        resultsCnt: Int,
        taxNumber: String,
        searchType: Int,
        banner: String,
        callback: Callback
    ) {
        // All network work runs on the injected executor; each request carries its own callback,
        // so every search reports to the caller that started it.
        executor.execute {
            searchProductsInCategory(
                division,
                store,
                startPos,
                resultsCnt,
                taxNumber,
                searchType,
                banner,
                callback
            )
        }
    }

    /**
     * Extracts the pre-built response from the service and builds the
     * [EnrichedProductResults] from it.
     *
     * @param division The division cd e.g. ML for the store
     * @param store The store number
     * @param startPos Beginning index of the search request.
     * @param resultsCnt Number of results to be fetched as part of this request.
     * @param taxNumber  Category tax id for the search request.
     * @param searchType SEARCH_BY_PHRASE, SEARCH_BY_BRAND or SEARCH_BY_CATEGORY
     */
    private fun searchProductsInCategory(
        division: String,
        store: String,
        startPos: Int,
        resultsCnt: Int,
        taxNumber: String,
        searchType: Int,
        banner: String,
        callback: Callback
    ) {
        // Both feature flags are read at request time, so a change takes effect on the next
        // search.
        val isShipToHomeFeatureOn = configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.SHIP_TO_HOME)
        // The cast assumes MONETIZED_SEARCH implements BootstrapKey; otherwise a
        // ClassCastException is thrown, which the IOException catch does not handle.
        val isPromotionsFeatureOn = configurationComponent.isBootstrapFeatureEnabled(MONETIZED_SEARCH as ConfigurationComponent.BootstrapKey)
        try {
            // The facets value is always "taxonomy" for category searches; execute() blocks the
            // executor thread until the response arrives.
            productCatalogEndpoint.searchProductsByCategory(
                store,
                division,
                banner,
                "taxonomy",
                startPos,
                resultsCnt,
                taxNumber,
                isShipToHomeFeatureOn,
                inclusionsAdapter.getDefaultInclusions(taltelinContext),
                isPromotionsFeatureOn
            ).execute()
                    .apply {
                        val productJsonWrapper = body()
                        // A successful response with a null body or null product list is handled
                        // as an error, not an empty result.
                        if (isSuccessful && productJsonWrapper?.productList != null) {
                            onSuccess(productJsonWrapper, startPos, resultsCnt, division, store, searchType, callback)
                        } else {
                            // Falls back to the generic message when the error body is absent or
                            // has no detail message.
                            onError(error()?.detailMessage ?: DEFAULT_ERROR_MSG, callback)
                        }
                    }
        } catch (ioee: IOException) {
            // Only IOException is caught; other exceptions escape the executor task and no
            // callback is made.
            onError(DEFAULT_ERROR_MSG, callback)
        }
    }

    /**
     * Handles the successful webservice scenario.
     *
     * @param productJsonWrapper The API response as ProductJsonWrapper.
     * @param division The division cd e.g. ML for the store
     * @param store The store number
     * @param startPos Beginning index of the search request.
     * @param resultsCnt Number of results to be fetched as part of this request.
     * @param searchType SEARCH_BY_PHRASE, SEARCH_BY_BRAND or SEARCH_BY_CATEGORY
     *
     */
    private fun onSuccess(
        productJsonWrapper: ProductJsonWrapper<EnrichedProduct>,
        startPos: Int,
        resultsCnt: Int,
        division: String,
        store: String,
        searchType: Int,
        callback: Callback
    ) {
        // Returned count is the page size actually received; for example startPos 40, resultsCnt
        // 20 and a last page of 7 items yields 7, with totalCount from metaData.
        val enrichedProductResults = EnrichedProductResults(
            productJsonWrapper.metaData.totalCount,
            productJsonWrapper.productList.size,
            startPos,
            resultsCnt,
            "",
            productJsonWrapper.productList as ArrayList<EnrichedProduct>,
            productJsonWrapper.metaData,
            searchType
        )

        // The cache is updated on the worker thread before the callback is posted, so listeners
        // see results already cached.
        productFetcher.updateProductsCache(
            taltelinContext, enrichedProductResults.arrayListOfItems,
            division, store
        )

        // Callbacks are always delivered through mainThread, never on the executor thread.
        mainThread.post {
            callback.onCategorySearchSuccess(enrichedProductResults)
        }
    }

    /**
     * Handles the error scenario.
     *
     * @param errorMessage The error message.
     *
     */
    private fun onError(errorMessage: String, callback: Callback) {
        mainThread.post {
            callback.onCategorySearchFailure(errorMessage)
        }
    }

    /**
     * This is the callback interface of this class. The provider of the category search results must
     * implement this interface and pass it as an argument of [CategorySearchExecutor.fetchProducts].
     */
    interface Callback {

        /**
         * Returns the category search results to the callback in case of success.
         *
         * @param enrichedProductResults  [EnrichedProductResults] instance containing
         * the category search results.
         */
        fun onCategorySearchSuccess(enrichedProductResults: EnrichedProductResults)

        /**
         * Returns the error message to the callback in case of failure.
         *
         * @param errorMessage Error message.
         */
        fun onCategorySearchFailure(errorMessage: String)
    }
}
