package com.taltelin.mobile.addressbook.service

import com.taltelin.mobile.addressbook.domain.AddressValidationData
import com.taltelin.mobile.addressdomain.AddressContract
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.error.ALayerErrorResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit API of the A-layer's address validation: checks an address and offers a corrected one.
 */
interface AddressValidationApi {

    @POST("/mobileatlas/v1/address/validate")
    fun validateAddress(@Body address: AddressContract): Call<AddressValidationData, ALayerErrorResponse>
}
