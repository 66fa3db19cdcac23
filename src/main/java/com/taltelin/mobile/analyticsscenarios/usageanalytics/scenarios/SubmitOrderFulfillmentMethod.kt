/*
 * Models how a submitted order is fulfilled, for analytics. Each subtype passes a fixed
 * AnalyticsObject.FulfillmentMethod to the base constructor as value, and the pickup and delivery
 * cases also carry order figures.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

sealed class SubmitOrderFulfillmentMethod(val value: AnalyticsObject.FulfillmentMethod) {
    data class IsPickup(
        val orderLeadTime: Int,
        val totalCouponSavings: Double
    ): SubmitOrderFulfillmentMethod(AnalyticsObject.FulfillmentMethod.Pickup)
    /**
     * Only delivery carries the tip amount, the delivery service and the savings-pass flag; it
     * shares lead time and coupon savings with pickup.
     */
    data class IsDelivery(
        val orderLeadTime: Int,
        val tipAmount: Double,
        val totalCouponSavings: Double,
        val deliveryService: SubmitOrderScenario.DeliveryService,
        val deliverySavingsPass: Boolean
    ): SubmitOrderFulfillmentMethod(AnalyticsObject.FulfillmentMethod.Delivery)
    /**
     * These cases carry no data, so each one is a singleton object.
     */
    object IsShip: SubmitOrderFulfillmentMethod(AnalyticsObject.FulfillmentMethod.Shipping)
    object IsInStore: SubmitOrderFulfillmentMethod(AnalyticsObject.FulfillmentMethod.InStore)
    object Fresh: SubmitOrderFulfillmentMethod(AnalyticsObject.FulfillmentMethod.Fresh)
}
