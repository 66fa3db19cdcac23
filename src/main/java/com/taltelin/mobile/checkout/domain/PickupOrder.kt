/*
 * Describes a pickup order: unlike a delivery order it requires a reservation id and always passes
 * a null gratuity to Order.
 */
package com.taltelin.mobile.checkout.domain

class PickupOrder(
    cardId: String?,
    adjustmentFinalPrice: Double,
    bannerKey: String,
    contactInfo: ContactInfo,
    division: String,
    fulfillmentType: FulfillmentType,
    items: List<Item>,
    reservationId: String,
    store: String,
    basketId: String,
    orderId: String?
) : Order(cardId, adjustmentFinalPrice, bannerKey, contactInfo, division, fulfillmentType,
          items, reservationId, store, basketId, orderId, null)
