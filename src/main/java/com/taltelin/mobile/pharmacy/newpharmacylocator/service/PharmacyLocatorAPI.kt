/*
 * Declares the Retrofit endpoints the locator uses. One fetches pharmacy stores for an address,
 * and the other finds locations similar to a free-form address. Both send fixed authorization
 * headers and return the project's Call type, which carries either the parsed body or an
 * ErrorResponse.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.pharmacy.newpharmacylocator.service.model.FindSimilarResponse
import com.taltelin.mobile.pharmacy.newpharmacylocator.service.model.PharmacyStore
import com.taltelin.mobile.util.app.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface PharmacyLocatorAPI {

    @GET("/mobilepharmacy/api/v1/stores")
    @Headers(
        "Authorization: No-Authorization",
        "X-ApplicationAuthorizationToken: MobilePharmacy"
    )
    fun getPharmacyStores(
        @Header("TaltelinCo-ApplicableBanner") banner: String,
        @Query("address") address: String
    ): Call<List<PharmacyStore>, ErrorResponse>

    /**
     * Here the banner goes into the URL path, whereas getPharmacyStores sends it as a header.
     */
    @GET("/mobilestorelocator/api/{banner}/location/findSimilar")
    @Headers(
        "Authorization: No-Authorization",
        "X-ApplicationAuthorizationToken: MobileStoreLocator"
    )
    fun findSimilar(
        @Path("banner") banner: String,
        @Query("freeFormAddress") searchQuery: String
    ): Call<FindSimilarResponse, ErrorResponse>
}
