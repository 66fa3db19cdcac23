/*
 * Declares the Retrofit endpoints that check whether a rewards identifier can be used during
 * registration. Each is a GET with a banner path segment, last name and division query parameters,
 * and the same static authorization header. Each returns a Call typed with
 * RegistrationLoyaltyResponse on success and ErrorResponse on error.
 */
package com.taltelin.mobile.registration.service

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.util.app.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface for registration service calls.
 */
interface RegistrationApi {

    /**
     * Queries the virtual-card path, unlike the two physical-card checks below.
     */
    @Headers("X-ApplicationAuthorizationToken: Rewards")
    @GET("/mobilerewards/api/v1/virtual-card-available/{banner}")
    fun createAltIdValidation(
        @Path(value = "banner") banner: String,
        @Query("lastName") lastName: String,
        @Query("divisionNumber") division: String,
        @Query("alternateId") alternateId: String
    ): Call<RegistrationLoyaltyResponse, ErrorResponse>

    /**
     * Shares its path with getExistingAltIdValidation; the two differ only in sending cardNumber
     * instead of alternateId.
     */
    @Headers("X-ApplicationAuthorizationToken: Rewards")
    @GET("/mobilerewards/api/v1/physical-card-available/{banner}")
    fun getExistingLoyaltyCardValidation(
        @Path(value = "banner") banner: String,
        @Query("lastName") lastName: String,
        @Query("divisionNumber") division: String,
        @Query("cardNumber") card: String
    ): Call<RegistrationLoyaltyResponse, ErrorResponse>

    @Headers("X-ApplicationAuthorizationToken: Rewards")
    @GET("/mobilerewards/api/v1/physical-card-available/{banner}")
    fun getExistingAltIdValidation(
        @Path(value = "banner") banner: String,
        @Query("lastName") lastName: String,
        @Query("divisionNumber") division: String,
        @Query("alternateId") alternateId: String
    ): Call<RegistrationLoyaltyResponse, ErrorResponse>
}
