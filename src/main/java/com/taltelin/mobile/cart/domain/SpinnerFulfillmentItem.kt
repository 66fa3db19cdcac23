package com.taltelin.mobile.cart.domain

import com.taltelin.mobile.checkout.domain.FulfillmentType

/**
 * Displayed in the fulfillment selector spinner
 *
 * @property fulfillmentName The name of the fulfillment location or fulfillment method
 * @property fulfillmentType The type of fulfillment type
 */
data class SpinnerFulfillmentItem(
    val fulfillmentName: String,
    val fulfillmentType: FulfillmentType
)
