package com.taltelin.mobile.purchasehistory.service

import com.taltelin.mobile.purchasehistory.model.PurchaseHistory
import com.taltelin.mobile.purchasehistory.model.Receipt
import com.taltelin.mobile.purchasehistory.model.ReceiptsList
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API for the purchase history service
 */
interface PurchaseHistoryApi {

    //region GET
    // Fetch list of receipt summaries
    @Headers("X-ApplicationAuthorizationToken: MobileOrderHistory")
    @GET("/mobileorderhistory/api/v1/receipts")
    fun getReceiptSummaries(@Query("pageNo") pageNo: Int,
                            @Query("pageSize") pageSize: Int): Call<ReceiptsList>

    // Fetch a Past purchase detail for a single receipt.
    @Headers("X-ApplicationAuthorizationToken: MobileOrderHistory")
    @GET("/mobileorderhistory/api/v1/receipt/detail")
    fun getPastPurchase(@Query("divisionNumber") divisionNumber: String,
                        @Query("storeNumber") storeNumber: String,
                        @Query("terminalNumber") terminalNumber: String,
                        @Query("transactionDate") transactionDate: String,
                        @Query("transactionId") transactionId: String,
                        @Query("destinationStoreNumber") destinationStoreNumber : String?,
                        @Query("destinationDivisionNumber") destinationDivisionNumber : String?): Call<Receipt>

    // Fetch list of pending order summaries
    @Headers("X-ApplicationAuthorizationToken: MobileOrderHistory")
    @GET("/mobileorderhistory/api/v1/pending")
    fun getPendingOrders(): Call<PurchaseHistory>

    // Fetch order summaries filtered by status and fulfillment types
    @Headers("X-ApplicationAuthorizationToken: MobileOrderHistory")
    @GET("/mobileorderhistory/api/v1/orders")
    fun getOrderSummaries(@Query("status") status: String,
                          @Query("fulfillmentTypes") fulfillmentTypes: List<String>) : Call<PurchaseHistory>

    // Fetch the details of a sub order as a raw response body
    @Headers("X-ApplicationAuthorizationToken: MobileOrderHistory")
    @GET("/mobileorderhistory/api/v2/orders/{subOrderID}")
    fun getOrderDetailsFromMasterOrder(@Path("subOrderID") subOrderID: String,
                                        @Query("destinationStoreNumber") destinationStoreNumber : String? = null,
                                        @Query("destinationDivisionNumber") destinationDivisionNumber : String? = null
    ): Call<ResponseBody>
    //endregion
}
