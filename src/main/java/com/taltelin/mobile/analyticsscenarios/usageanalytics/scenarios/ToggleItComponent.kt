/*
 * Lists the cart and drawer components from which a toggle action is reported, and each object
 * passes its own ComponentName to the base constructor.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

sealed class ToggleItComponent(val componentName: ComponentName) : Parcelable {
    @Parcelize object Cart : ToggleItComponent(ComponentName.Cart)
    @Parcelize object DeliveryCart : ToggleItComponent(ComponentName.DeliveryCart)
    @Parcelize object PickupCart : ToggleItComponent(ComponentName.PickupCart)
    @Parcelize object ShipCart : ToggleItComponent(ComponentName.ShipCart)
    @Parcelize object StoreModeDrawer : ToggleItComponent(ComponentName.StoreModeDrawer)
}
