/*
 * Lists the components that can lead to a product modality choice, as singleton objects that each
 * carry the ComponentName they report. Being Parcelable, a chosen component can travel inside a
 * Bundle or Intent.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

/**
 * The class is sealed, so a `when` over these objects is exhaustive, and a new component must be
 * declared here.
 */
sealed class SelectProductModalityComponent(val component: ComponentName) : Parcelable {
    @Parcelize
    object Cart : SelectProductModalityComponent(ComponentName.Cart)

    @Parcelize
    object PickupCart : SelectProductModalityComponent(ComponentName.PickupCart)

    @Parcelize
    object DeliveryCart : SelectProductModalityComponent(ComponentName.DeliveryCart)

    @Parcelize
    object ShipCart : SelectProductModalityComponent(ComponentName.ShipCart)

    @Parcelize
    object Leftovers : SelectProductModalityComponent(ComponentName.Leftovers)
}
