/*
 * Immutable result of releasing an order, bundling the adjustment, payment order, optional
 * delivery address, order id and store, plus text to show the user.
 */
package com.taltelin.mobile.checkout.release_order

import com.taltelin.mobile.checkout.domain.Adjustment
import com.taltelin.mobile.checkout.domain.DeliveryAddress
import com.taltelin.mobile.checkout.domain.PaymentOrder
import com.taltelin.mobile.checkout.domain.Store

/**
 * Only deliveryAddress, orderId and store are nullable; every other field, including subOrderId,
 * must be supplied non-null.
 */
data class ReleaseOrderResponse(
    val adjustment: Adjustment,
    val deliveryAddress: DeliveryAddress?,
    val paymentOrder: PaymentOrder,
    val orderId: String?,
    val store: Store?,
    val userFacingTitle: String,
    val userFacingMessage: String,
    val subOrderId: String
)
