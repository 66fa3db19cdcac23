package com.taltelin.mobile.preferredstore.service.ws

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.preferredstore.domain.PreferredStoreErrorResponse
import com.taltelin.mobile.preferredstore.domain.PreferredStoreRequest

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * PreferredStoreApi is the contract for the preferred store service.
 */
interface PreferredStoreApi {

    /**
     * Set Preferred Store api for an authenticated user
     */
    @POST("/mobileprofile/api/v1/preferred-store/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile", "BasicAuthProvided: true")
    fun setPreferredStoreWithAuthentication(
        @Path("banner") banner: String,
        @HeaderMap authenticationHeader: Map<String, String>,
        @Body body: PreferredStoreRequest
    ): Call<Void, PreferredStoreErrorResponse>

    /**
     * Set Preferred Store api for an existing or anonymous user
     */
    @POST("/mobileprofile/api/v1/preferred-store/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun setPreferredStore(
        @Path("banner") banner: String,
        @Body body: PreferredStoreRequest
    ): Call<Void, PreferredStoreErrorResponse>
}
