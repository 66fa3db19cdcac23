/*
 * Retrofit interface of the best customer connect service: the signed-in shopper's code to scan
 * at the register and the history of its scans.
 */
package com.taltelin.mobile.bestCustomerConnect.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.GET

interface BestCustomerConnectApi {

    @GET("/mobilebestcustomer/api/v1/scans")
    fun getScanHistory(): Call<ScanHistoryResponse>
}

data class ScanHistoryResponse(
    @Expose @SerializedName("scanCode") val scanCode: String,
    @Expose @SerializedName("scans") val scans: List<CodeScan>
)

/** One scan of the shopper's code: the day ("yyyy-MM-dd") and the store. */
data class CodeScan(
    @Expose @SerializedName("scanDate") val scanDate: String,
    @Expose @SerializedName("storeName") val storeName: String
)
