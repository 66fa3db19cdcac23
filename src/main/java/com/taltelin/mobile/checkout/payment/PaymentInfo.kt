package com.taltelin.mobile.checkout.payment

import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.checkout.domain.TipAmountItem
import java.math.BigDecimal

/**
 * Represents the payment related information of a checkout: item count, estimated subtotal,
 * fulfillment type, service fee, total estimated price and tip amount.
 */
data class PaymentInfo(
    val itemCount: Int,
    val subtotal: BigDecimal,
    val fulfillmentType: FulfillmentType,
    val serviceFee: BigDecimal?,
    val total: BigDecimal,
    val tipAmount: TipAmountItem?
)
