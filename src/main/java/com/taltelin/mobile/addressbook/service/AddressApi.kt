package com.taltelin.mobile.addressbook.service

import com.taltelin.mobile.http.Call
import com.taltelin.mobile.store.model.Address
import com.taltelin.mobile.user.service.response.MobileProfileErrorResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit API of the profile service's address book: the signed-in customer's saved addresses.
 */
interface AddressApi {

    /**
     * Saves a new address; the answer is the saved address with its id.
     */
    @POST("/mobileprofile/api/v1/profile/{emailAddress}/addresses")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun addAddress(
        @Path("emailAddress") emailAddress: String,
        @Body address: Address
    ): Call<Address, MobileProfileErrorResponse>

    /**
     * Replaces the saved address of the given id (and marks it as updated now).
     */
    @PUT("/mobileprofile/api/v1/profile/{emailAddress}/addresses/{addressId}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun updateAddress(
        @Path("emailAddress") emailAddress: String,
        @Path("addressId") addressId: String,
        @Body address: Address
    ): Call<Address, MobileProfileErrorResponse>

    /**
     * Deletes the saved address of the given id.
     */
    @DELETE("/mobileprofile/api/v1/profile/{emailAddress}/addresses/{addressId}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun deleteAddress(
        @Path("emailAddress") emailAddress: String,
        @Path("addressId") addressId: String
    ): Call<Void, MobileProfileErrorResponse>
}
