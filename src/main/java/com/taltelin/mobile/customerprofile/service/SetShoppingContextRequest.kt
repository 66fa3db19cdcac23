/*
 * Gson request body for a shopping context; the zip code survives only for home delivery.
 */
package com.taltelin.mobile.customerprofile.service

import com.google.gson.annotations.Expose
import com.taltelin.mobile.checkout.domain.FulfillmentFeeRequest

class SetShoppingContextRequest(
    @Expose
    val divisionNumber: String? = null,
    @Expose
    val storeNumber: String? = null,
    @Expose
    val shipmentType: String? = null,
    @Expose
    var zipCode: String? = null
) {

    init {
        when {
            // Any other shipment type, null included, clears zipCode; equals on the constant keeps
            // a null shipmentType from throwing.
            !FulfillmentFeeRequest.HOME_DELIVERY.equals(shipmentType) -> zipCode = null
        }
    }
}
