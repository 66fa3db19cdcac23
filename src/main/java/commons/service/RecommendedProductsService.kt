package commons.service

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper
import com.taltelin.mobile.util.app.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The products recommended to the signed-in customer (their usual products), with the store's
 * details of each.
 */
interface RecommendedProductsService {

    @GET("/mobileproduct/api/v1/recommendations/{banner}")
    @Headers("X-ApplicationAuthorizationToken: ProductCatalog")
    fun getRecommendedProducts(
        @Path("banner") banner: String,
        @Query("division") division: String,
        @Query("store") store: String,
        @Query("inclusion") inclusions: List<String>
    ): Call<ProductJsonWrapper<EnrichedProduct>, ErrorResponse>
}
