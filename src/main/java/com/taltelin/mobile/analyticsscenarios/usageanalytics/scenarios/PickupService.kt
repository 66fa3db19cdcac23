/*
 * Names the two pickup services as parcelable singletons, each wrapping its matching
 * delivery-service analytics value so callers read value directly.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

import kotlinx.android.parcel.Parcelize

sealed class PickupService(val value: AnalyticsObject.DeliveryService) : Parcelable {
    @Parcelize
    object Ocado : PickupService(AnalyticsObject.DeliveryService.Ocado)

    @Parcelize
    object Store : PickupService(AnalyticsObject.DeliveryService.Store)
}
