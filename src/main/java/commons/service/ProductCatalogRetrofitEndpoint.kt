package commons.service

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper
import com.taltelin.mobile.util.app.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * This class is responsible for requesting data from the API.
 *
 */
interface ProductCatalogRetrofitEndpoint {

    /**
     * Pulls specified number of products, starting at pre-specified position, from given category.
     *
     * @param store Store Id
     * @param division The division cd e.g. ML for the store
     * @param banner The banner to get the price/inventory for
     * @param facets Facets requested in the response.
     * @param start Beginning index of the search request.
     * @param count Number of results to be fetched as part of this request.
     * @param taxonomyId Taxonomy tag (category) id for the search request.
     * @param shipToHome Fetch all required data for both in store and ship to home product.
     * @param inclusion Inclusions requested in the response.
     * @param includePromotedProducts Whether promoted products are included.
     *
     * @return A call object to be executed and have its return value ([ProductJsonWrapper]) returned.
     */
    @GET("/mobileproduct/api/v1/discovery/category/search")
    @Headers("X-ApplicationAuthorizationToken: ProductCatalog")
    fun searchProductsByCategory(
        @Query("store") store: String,
        @Query("division") division: String,
        @Query("banner") banner: String,
        @Query("facets") facets: String,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @Query("tax") taxonomyId: String,
        @Query("sth") shipToHome: Boolean,
        @Query("inclusion") inclusion: List<String>,
        @Query("includePromotedProducts") includePromotedProducts: Boolean
    ): Call<ProductJsonWrapper<EnrichedProduct>, ErrorResponse>
}
