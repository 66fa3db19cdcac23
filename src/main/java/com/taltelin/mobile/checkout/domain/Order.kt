package com.taltelin.mobile.checkout.domain

/**
 * A simple data structure capturing the orders
 *
 */
sealed class Order(
        val cardId: String?,
        val adjustmentFinalPrice: Double,
        val bannerKey: String,
        val contactInfo: ContactInfo,
        val division: String,
        val fulfillmentType: FulfillmentType,
        val items: List<Item>,
        val reservationId: String?,
        val store: String,
        val basketId: String,
        val orderId: String?,
        val gratuityAmount: Double?
)
