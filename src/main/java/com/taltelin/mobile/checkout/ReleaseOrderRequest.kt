package com.taltelin.mobile.checkout

/**
 * A request to release an order for processing.
 */
data class ReleaseOrderRequest(
        val gratuityAmount: Double?,
        val paymentMethod: PaymentMethod,
        val orderId: String
)
