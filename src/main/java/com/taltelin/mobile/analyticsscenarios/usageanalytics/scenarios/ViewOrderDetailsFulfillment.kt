/*
 * Ties each order fulfillment type to the AnalyticsObject.FulfillmentMethod reported for it, and
 * only Ship carries extra data.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

sealed class ViewOrderDetailsFulfillment(val value: AnalyticsObject.FulfillmentMethod) {
    object Pickup : ViewOrderDetailsFulfillment(AnalyticsObject.FulfillmentMethod.Pickup)
    object Delivery : ViewOrderDetailsFulfillment(AnalyticsObject.FulfillmentMethod.Delivery)
    /**
     * Ship is a data class, so two instances with the same totalItems compare equal, and its value
     * is always Shipping whatever the count.
     */
    data class Ship(val totalItems: Int) : ViewOrderDetailsFulfillment(AnalyticsObject.FulfillmentMethod.Shipping)
    object InStore : ViewOrderDetailsFulfillment(AnalyticsObject.FulfillmentMethod.InStore)
    object FuelCenter : ViewOrderDetailsFulfillment(AnalyticsObject.FulfillmentMethod.FuelCenter)
}
