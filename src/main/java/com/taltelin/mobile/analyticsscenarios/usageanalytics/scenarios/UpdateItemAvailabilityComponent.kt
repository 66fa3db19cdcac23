/*
 * Limits where an item-availability update can be reported from to three fixed screens, each
 * wrapping its ComponentName. Being Parcelable, the choice can travel in a Bundle or Intent.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

sealed class UpdateItemAvailabilityComponent(val component: ComponentName) : Parcelable {

    /**
     * These objects have no fields to parcel, so unparceling gives back the same singleton.
     */
    @Parcelize
    object ItemFallout : UpdateItemAvailabilityComponent(ComponentName.ItemFallout)

    @Parcelize
    object PickupCart : UpdateItemAvailabilityComponent(ComponentName.PickupCart)

    @Parcelize
    object DeliveryCart : UpdateItemAvailabilityComponent(ComponentName.DeliveryCart)
}
