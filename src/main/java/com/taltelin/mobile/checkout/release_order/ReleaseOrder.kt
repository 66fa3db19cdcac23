package com.taltelin.mobile.checkout.release_order

import com.taltelin.mobile.Content
import com.taltelin.mobile.Error
import com.taltelin.mobile.Lce
import com.taltelin.mobile.Loading
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.checkout.CheckoutService
import com.taltelin.mobile.checkout.PaymentMethod
import com.taltelin.mobile.checkout.ReleaseOrderRequest
import com.taltelin.mobile.checkout.ReleaseOrderRequestV4
import com.taltelin.mobile.checkout.domain.DeliveryOrder
import com.taltelin.mobile.checkout.domain.DeliveryOrderResult
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.checkout.domain.Order
import com.taltelin.mobile.checkout.domain.OrderResult
import com.taltelin.mobile.checkout.domain.PickupOrderResult
import com.taltelin.mobile.checkout.service.exceptions.FeesException
import com.taltelin.mobile.checkout.service.exceptions.FraudException
import com.taltelin.mobile.checkout.service.exceptions.ItemException
import com.taltelin.mobile.checkout.service.exceptions.PaymentException
import com.taltelin.mobile.checkout.service.exceptions.ReservationException
import com.taltelin.mobile.checkout.service.exceptions.RetryException
import com.taltelin.mobile.checkout.service.exceptions.StoreException
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.http.Callback
import com.taltelin.mobile.http.Response
import com.taltelin.mobile.service.PostExecutionThread
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.BaseDetailErrorResponse
import com.taltelin.mobile.util.app.DetailItem
import dagger.Lazy
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import com.taltelin.mobile.util.Lce as LegacyLce

/**
 * Class that performs release order API call and handles the response
 *
 * @property checkoutService [CheckoutService] used to perform checkout operations.
 * @property configuration [ConfigurationComponent] used to retrieve feature toggles.
 * @property banner [TaltelinBanner] used to retrieve the support phone number.
 * @property releaseOrderV3 [ReleaseOrderV3] used to release the order when native payment is disabled.
 * @property mainThread [PostExecutionThread] used to deliver results on the main thread.
 */
class ReleaseOrder @Inject constructor(
        private val checkoutService: CheckoutService,
        private val configuration: ConfigurationComponent,
        private val banner: TaltelinBanner,
        private val releaseOrderV3: Lazy<ReleaseOrderV3>,
        private val mainThread: PostExecutionThread
) {

    /**
     * Use this order object for attaching the response. The order is referenced in various helper and logic methods
     * so it needs to persist throughout the lifetime of the request
     */
    lateinit var order: Order

    /**
     * Makes the [release order service call][checkoutService] and transforms the response into an [OrderResult]
     *
     * @param order described by [Order] required to setup request
     * @param listener receives the loading state, the result or the error
     */
    fun execute(order: Order, listener: (Lce<OrderResult>) -> Unit) {
        // Stored before any request starts because createOrderResult reads this field later on the
        // main thread. A second execute call on the same instance replaces it, so a slower first
        // response would be built from the second order.
        this.order = order
        // Loading is delivered synchronously on the calling thread, before the feature checks;
        // every later state is posted through mainThread.
        listener(Loading)

        // when both v5 and native payment are enabled, release with the selected card id
        if (configuration.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.CHECKOUT_SERVICE_V5) &&
                configuration.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.NATIVE_PAYMENT)) {
            // Both ids are required by the v5 request. Without them no call is made and the
            // listener gets Loading followed by the "No payment method selected" error.
            if (order.cardId != null && order.orderId != null) {
                val paymentMethod = PaymentMethod(order.cardId)
                val request = ReleaseOrderRequest(
                        order.gratuityAmount,
                        paymentMethod,
                        order.orderId)

                checkoutService.releaseOrder(request)
                        .enqueue(object : Callback<ReleaseOrderResponse, BaseDetailErrorResponse> {
                            override fun onResponse(httpResponse: Response<ReleaseOrderResponse, BaseDetailErrorResponse>?) {
                                if (httpResponse != null) {
                                    if (httpResponse.isSuccessful) {
                                        mainThread.post {
                                            val orderResult = createOrderResult(httpResponse.body())
                                            listener(Content(orderResult))
                                        }
                                    } else {
                                        mainThread.post { listener(Error(createException(httpResponse))) }
                                    }
                                } else {
                                    mainThread.post { listener(Error(ApplicationException("No response"))) }
                                }
                            }

                            override fun onFailure(exception: IOException?) {
                                // Posted through mainThread like the other outcomes.
                                mainThread.post { listener(Error(ApplicationException("Network Failure", exception))) }
                            }
                        })
            } else {
                mainThread.post { listener(Error(ApplicationException("No payment method selected"))) }
            }
        } else if (configuration.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.NATIVE_PAYMENT)) {
            // Native payment without v5 sends the whole Order as a V4 request, with no cardId or
            // orderId check. Responses are handled the same way as in the v5 branch.
            checkoutService.releaseOrderV4(ReleaseOrderRequestV4(order))
                    .enqueue(object : Callback<ReleaseOrderResponse, BaseDetailErrorResponse> {
                        override fun onResponse(httpResponse: Response<ReleaseOrderResponse, BaseDetailErrorResponse>?) {
                            if (httpResponse != null) {
                                if (httpResponse.isSuccessful) {
                                    mainThread.post {
                                        val orderResult = createOrderResult(httpResponse.body())
                                        listener(Content(orderResult))
                                    }
                                } else {
                                    mainThread.post { listener(Error(createException(httpResponse))) }
                                }
                            } else {
                                mainThread.post { listener(Error(ApplicationException("No response"))) }
                            }
                        }

                        override fun onFailure(exception: IOException?) {
                            // Posted through mainThread, like the other results.
                            mainThread.post { listener(Error(ApplicationException("Network Failure", exception))) }
                        }
                    })
        } else {
            // Fallback when native payment is disabled: releaseOrderV3 is a Lazy and is only
            // created here. Each legacy Lce state is mapped to the matching new Lce type and
            // posted to the main thread.
            releaseOrderV3.get().execute(assembleRequestV3(order), order.contactInfo.email, object : ReleaseOrderV3.Receiver {
                override fun updateOrderRelease(lce: LegacyLce<OrderResult>) {
                    when {
                        lce.isLoading -> mainThread.post { listener(Loading) }
                        lce.hasError() -> mainThread.post { listener(Error(lce.error)) }
                        // The unchecked cast relies on the v3 receiver being typed
                        // LegacyLce<OrderResult>. A state that is not loading, not an error and
                        // has no data is dropped without calling the listener.
                        lce.hasData() -> mainThread.post { listener(Content(lce.data as OrderResult)) }
                    }
                }
            })
        }

    }

    /**
     * Transforms the [ReleaseOrderResponse] into an [OrderResult]
     *
     * @param response [ReleaseOrderResponse] as returned from release order
     * @return [OrderResult] the OrderResult product
     */
    internal fun createOrderResult(response: ReleaseOrderResponse): OrderResult {
        // Both this and the cast below read the order field set in execute, so a result is only
        // correct if no later execute call has replaced that order before the posted callback
        // runs.
        return when (order.fulfillmentType) {
            FulfillmentType.ELVETRO -> PickupOrderResult(
                    response.subOrderId,
                    order.contactInfo.email,
                    banner.supportPhone,
                    response.paymentOrder,
                    response.userFacingMessage,
                    response.store
            )
            FulfillmentType.HOME_DELIVERY, FulfillmentType.SHIP_TO_HOME -> DeliveryOrderResult(
                response.subOrderId,
                order.contactInfo.email,
                banner.supportPhone,
                response.paymentOrder,
                response.userFacingMessage,
                (order as DeliveryOrder).destinationAddress.toDeliveryAddress()
            )
        }
    }

   /**
    * Transforms the [Response] into an [ApplicationException] based on the status code. IF the call was a 409,
    * it will assemble an exception based on the problemArea found in the [BaseDetailErrorResponse].
    *
    * @param response [Response] to be parsed into an exception
    * @return [ApplicationException] to represent the failure
    */
    internal fun createException(
        response: Response<ReleaseOrderResponse, BaseDetailErrorResponse>
    ): ApplicationException {

        // Only a 409 carries a structured detail to classify. Every other non-success code becomes
        // the same generic exception, so callers cannot tell a 500 from a 400.
        return if (response.code() == HttpURLConnection.HTTP_CONFLICT) {
            // A 409 with no error body or no detail falls through to the "Unknown release
            // conflict" exception below rather than failing.
            response.error()?.detail?.let {
                when (it.problemArea) {
                    DetailItem.ProblemArea.STORE -> StoreException(it)
                    DetailItem.ProblemArea.ITEM -> ItemException(it)
                    DetailItem.ProblemArea.FEES -> FeesException(it)
                    DetailItem.ProblemArea.FRAUD -> FraudException(it)
                    DetailItem.ProblemArea.RESERVATION -> ReservationException(it)
                    DetailItem.ProblemArea.PAYMENT -> PaymentException(it)
                    DetailItem.ProblemArea.RETRY -> RetryException(it)
                    else -> ApplicationException(it.errorMessage, it.userFacingMessage)
                }
            } ?: ApplicationException("Unknown release conflict with no details")
        } else {
            ApplicationException("Unexpected response from release order")
        }
    }

    /**
     * Builds the legacy payload from the shared Order. Email is not part of it and is passed to
     * ReleaseOrderV3.execute separately.
     */
    private fun assembleRequestV3(order: Order): ReleaseOrderRequestV3.Order {
        return ReleaseOrderRequestV3.Order(
                order.adjustmentFinalPrice,
                order.bannerKey,
                ReleaseOrderRequestV3.ContactInfo(
                        order.contactInfo.firstName,
                        order.contactInfo.lastName,
                        order.contactInfo.phoneNumber,
                        order.contactInfo.smsOptIn
                ),

                if (order is DeliveryOrder) {
                    ReleaseOrderRequestV3.DestinationAddress(
                            order.destinationAddress.addressLine2,
                            order.destinationAddress.city,
                            order.destinationAddress.county,
                            order.destinationAddress.postalCode,
                            order.destinationAddress.state,
                            order.destinationAddress.streetAddress
                    )
                } else {
                    // Non-delivery orders, such as elvetro, send no destination address.
                    null
                },

                order.division,
                order.fulfillmentType,
                order.items,
                order.reservationId,
                order.store
        )

    }
}
