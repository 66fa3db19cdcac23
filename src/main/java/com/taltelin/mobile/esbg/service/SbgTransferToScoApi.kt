/*
 * Retrofit interface of the scan-bag-go transfer to self-checkout: the bag's items go to the SCO
 * terminal whose barcode was scanned, and the answer names the session that terminal opens for
 * them. An error answer carries its errorCode (MAX_QUANTITY when an item's quantity is over what
 * self-checkout takes), a title and a message.
 */
package com.taltelin.mobile.esbg.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SbgTransferToScoApi {

    @POST("/mobilescanbaggo/api/v1/sco/transfers")
    fun transferToSco(@Body request: SbgTransferToScoRequest): Call<SbgTransferToScoResponse>
}

data class SbgTransferToScoRequest(
    @Expose @SerializedName("terminalCode") val terminalCode: String,
    @Expose @SerializedName("items") val items: List<SbgTransferToScoItem>
)

/** One line of the bag: a count, or for weighed produce the pounds, at its price. */
data class SbgTransferToScoItem(
    @Expose @SerializedName("upc") val upc: String,
    @Expose @SerializedName("description") val description: String,
    @Expose @SerializedName("price") val price: Double,
    @Expose @SerializedName("quantity") val quantity: Int,
    @Expose @SerializedName("weight") val weight: Double?
)

data class SbgTransferToScoResponse(
    @Expose @SerializedName("sessionId") val sessionId: String
)

data class SbgTransferToScoError(
    @Expose @SerializedName("errorCode") val errorCode: String?,
    @Expose @SerializedName("title") val title: String?,
    @Expose @SerializedName("message") val message: String?
)
