/*
 * Checkout result for a delivery order, adding the delivery address to the shared OrderResult
 * fields.
 */
package com.taltelin.mobile.checkout.domain

class DeliveryOrderResult(
    subOrderId: String?,
    customerEmail: String,
    customerServicePhone: String,
    payment: PaymentOrder,
    userFacingMessage: String? = "",
    val deliveryAddress: DeliveryAddress
) : OrderResult(subOrderId, customerEmail, customerServicePhone, payment, userFacingMessage) {
    /**
     * A null subOrderId renders as the text null.
     */
    override fun toString(): String {
        return "Delivery Order #$subOrderId"
    }
}
