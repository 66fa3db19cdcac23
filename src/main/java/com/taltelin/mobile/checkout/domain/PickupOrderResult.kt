/*
 * Order result for store pickup that passes the shared order fields to OrderResult and adds a
 * nullable pickup store.
 */
package com.taltelin.mobile.checkout.domain

class PickupOrderResult(
    subOrderId: String?,
    customerEmail: String,
    customerServicePhone: String,
    payment: PaymentOrder,
    userFacingMessage: String? = "",
    val pickupStore: Store?
) : OrderResult(
    subOrderId,
    customerEmail,
    customerServicePhone,
    payment,
    userFacingMessage
) {
    override fun toString(): String = "Pickup Order #$subOrderId"
}
