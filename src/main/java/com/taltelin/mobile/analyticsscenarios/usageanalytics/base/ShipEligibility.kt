/*
 * Parcelable either-or value telling whether a product can be shipped.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class ShipEligibility : Parcelable {

    /**
     * Only eligible products carry a ship price, as a Double.
     */
    @Parcelize
    data class IsEligible(
        val shipPrice: Double
    ) : ShipEligibility()

    @Parcelize
    object IsNotEligible : ShipEligibility()
}
