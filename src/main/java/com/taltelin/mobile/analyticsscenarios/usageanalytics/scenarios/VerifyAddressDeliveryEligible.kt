/*
 * Models the delivery-eligibility result of an address check; only the eligible case carries a
 * delivery service.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

sealed class VerifyAddressDeliveryEligible(val value: Boolean) {
    /**
     * value is always true here, so callers can read eligibility without a type check.
     */
    data class IsAvailable(val deliveryService: AnalyticsObject.DeliveryService) :
        VerifyAddressDeliveryEligible(true)

    object IsNotAvailable : VerifyAddressDeliveryEligible(false)
}
