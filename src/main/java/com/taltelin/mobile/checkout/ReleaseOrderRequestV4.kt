/*
 * Bundles an order's card, fulfillment, store, pricing, contact, item and identifier data into one
 * immutable request value. It can be filled field by field or copied from an Order by the
 * secondary constructor, which wraps the contact and address parts in their own types.
 */
package com.taltelin.mobile.checkout

import com.taltelin.mobile.checkout.domain.DeliveryOrder
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.checkout.domain.Item
import com.taltelin.mobile.checkout.domain.Order

/**
 * Building from an Order needs a non-null cardId, since the non-null assertion throws otherwise;
 * reservationId and orderId may stay null.
 */
data class ReleaseOrderRequestV4 (
    val cardId: String,
    val fulfillmentType: FulfillmentType,
    val banner: String,
    val division: String,
    val store: String,
    val adjustmentFinalPrice: Double,
    val reservationId: String?,
    val contactInfo: ContactInfo,
    val destinationAddress: DestinationAddress? = null,
    val basketId: String,
    val items: List<Item>,
    val orderId: String?
) {
    // Builds the request from an order; the destination address is only set for delivery orders
    constructor(order: Order): this(
        order.cardId!!,
        order.fulfillmentType,
        order.bannerKey,
        order.division,
        order.store,
        order.adjustmentFinalPrice,
        order.reservationId,
        ContactInfo(order),
        if(order is DeliveryOrder) DestinationAddress(order.destinationAddress) else null,
        order.basketId,
        order.items,
        order.orderId
    )
}
