/*
 * Starts an order modification on a background thread and reports the outcome to a caller-supplied
 * callback on the main thread. execute stores the request details in fields and submits this
 * object to the executor. run then calls the modify-order endpoint with a force flag. A successful
 * response tags each returned cart item with the fulfillment type, updates the cart cache and
 * fetches the matching products. A null response, an IOException, an unsuccessful response or a
 * null product fetch is reported as an error message.
 */
package com.taltelin.mobile.purchasehistory.util

import android.support.annotation.NonNull
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.domain.CartSyncResponse
import com.taltelin.mobile.cart.service.CartIntentServiceHelper
import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.Response
import com.taltelin.mobile.productcatalog.ProductFetcher
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.util.app.BaseDetailErrorResponse
import java.io.IOException
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * This class is used to initiate order modification.
 */
internal class InitiateModification @Inject constructor(
        private val mainThread: PostExecutionThread,
        private val executor: Executor,
        private val taltelinContext: TaltelinContext,
        private val modifyOrderRetrofitEndPoint: ModifyOrderRetrofitEndPoint,
        private val cartIntentServiceHelper: CartIntentServiceHelper,
        private val productFetcher: ProductFetcher
) : Runnable {
    /**
     * Callback for notifying the order modification is initiated or error occurs
     */
    interface CallBack {
        /**
         * Notifies that order modification is initiated for order
         */
        fun onInitiateModificationSuccess()

        /** Notifies about error at the time of initiate order modification is called.<br></br>
         * @param errorMsg - Error message to be displayed to user
         */
        fun onInitiateModificationError(errorMsg: String)
    }

    /**
     * These fields are set by execute and read later by run on the executor's thread, so run
     * depends on execute having been called first. A second execute on the same instance
     * overwrites them.
     */
    private lateinit var fulfillmentType: FulfillmentType
    private var forceModify: Boolean = false
    private lateinit var callBack: CallBack
    private lateinit var storeNo: String
    private lateinit var divisionNo: String
    private lateinit var orderId: String


    /**
     * Prepare for the initiate order modification
     * @param callBack Listener for the initiate order modification request
     * @param storeNo Store number
     * @param divisionNo Division number
     * @param orderId id of the initiate order
     * @param purchaseType purchase type
     * @param forceModify Force modify or not.
     */
    fun execute(
            @NonNull callBack: CallBack,
            @NonNull storeNo: String,
            @NonNull divisionNo: String,
            @NonNull orderId: String,
            @NonNull purchaseType: String,
            @NonNull forceModify: Boolean
    ) {
        this.callBack = callBack
        this.storeNo = storeNo
        this.divisionNo = divisionNo
        this.orderId = orderId
        // The purchase type string is turned into a FulfillmentType here, and its string form is
        // later written onto every returned cart item.
        this.fulfillmentType = FulfillmentType.byPurchaseType(purchaseType)
        this.forceModify = forceModify
        // Submits this object as the Runnable, so the network call and cache work happen off the
        // calling thread.
        executor.execute(this)
    }

    override fun run() {
        val queryParameters = HashMap<String, Any>()
        // The only query parameter sent is "force", carrying the forceModify flag.
        queryParameters["force"] = forceModify

        try {
            // execute() blocks until the call completes, which is why this runs on the executor
            // rather than the caller's thread.
            val response = modifyOrderRetrofitEndPoint
                    .initiateOrderModification(orderId, queryParameters)
                    .execute()

            if (response != null) {
                handleResponse(response)
            } else {
                val errorMsg = taltelinContext.applicationContext.getString(
                        R.string.http_response_error)
                onInitiateModificationFailure(errorMsg)
            }
        } catch (e: IOException) {
            val errorMsg = taltelinContext.applicationContext.getString(R.string.http_response_error)
            onInitiateModificationFailure(errorMsg)
        }
    }

    private fun handleResponse(response: Response<CartSyncResponse, BaseDetailErrorResponse>) {

        if (response.isSuccessful) {
            // Success goes on to the cache and product work, so the success callback waits for the
            // product fetch as well.
            updateProductCache(response)
        } else {
            handleFailure(response)
        }
    }

    private fun updateProductCache(
            response: Response<CartSyncResponse, BaseDetailErrorResponse>) {

        // Set enum fulfillment type from API to string type
        response.body()?.cartItemList?.forEach{
            // Overwrites each item's fulfillment value with the type chosen in execute, whatever
            // the response carried.
            item -> item.itemFulfillment = fulfillmentType.toString()
        }
        // The cart cache update returns the product identifiers that are then passed to the
        // product fetch.
        val cartProducts =cartIntentServiceHelper.updateCartCache(response.body())
        val products = productFetcher.getProducts(
                taltelinContext,
                divisionNo,
                storeNo,
                taltelinContext.banner.bannerKey,
                cartProducts)
        // A successful modification response still ends in the error callback if the product fetch
        // returns null.
        if (products != null) {
            mainThread.post { callBack.onInitiateModificationSuccess() }
        } else {
            val errorMsg = taltelinContext.applicationContext.getString(
                    R.string.http_response_error)
            onInitiateModificationFailure(errorMsg)
        }
    }

    private fun handleFailure(response: Response<CartSyncResponse, BaseDetailErrorResponse>) {
        val errorResponse = response.error()
        val detail = errorResponse?.detail
        // Uses the server's user-facing message when the error body and its detail are present,
        // otherwise the generic HTTP error string.
        val errorMsg = detail?.userFacingMessage
                ?: taltelinContext.applicationContext.getString(R.string.http_response_error)
        onInitiateModificationFailure(errorMsg)
    }


    private fun onInitiateModificationFailure(errorMsg: String) {
        // Posting through mainThread means error callbacks arrive on the main thread, just as the
        // success callback does.
        mainThread.post { this.callBack.onInitiateModificationError(errorMsg) }
    }
}
