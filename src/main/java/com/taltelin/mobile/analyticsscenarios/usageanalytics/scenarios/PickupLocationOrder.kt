/*
 * Models how a pickup order is filled: mail order, or retail with a pharmacy type; each subclass
 * fixes its order type in the superclass, so callers read type without matching.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

import kotlinx.android.parcel.Parcelize

sealed class PickupLocationOrder(val type: AnalyticsObject.OrderType) : Parcelable {
    @Parcelize
    object MailOrder : PickupLocationOrder(AnalyticsObject.OrderType.MailOrder)

    @Parcelize
    data class Retail(
        val pharmacyType: AnalyticsObject.PharmacyType
    ) : PickupLocationOrder(AnalyticsObject.OrderType.Retail)
}
