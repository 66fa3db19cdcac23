/*
 * Describes a delivery checkout order: it forwards every shared field to Order, passes
 * gratuityAmount through unchanged, and adds only the destination address.
 */
package com.taltelin.mobile.checkout.domain

class DeliveryOrder(
    cardId: String?,
    adjustmentFinalPrice: Double,
    bannerKey: String,
    contactInfo: ContactInfo,
    division: String,
    fulfillmentType: FulfillmentType,
    items: List<Item>,
    reservationId: String?,
    store: String,
    basketId: String,
    val destinationAddress: DestinationAddress,
    orderId: String?,
    gratuityAmount: Double?
) : Order(
    cardId, adjustmentFinalPrice, bannerKey, contactInfo, division, fulfillmentType, items,
    reservationId, store, basketId, orderId, gratuityAmount
)
