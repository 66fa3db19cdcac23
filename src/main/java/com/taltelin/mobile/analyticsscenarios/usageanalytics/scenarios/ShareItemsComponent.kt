/*
 * Limits share-item analytics to three cart types, each a singleton wrapping a fixed ComponentName
 * that is read through `component`.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * Sealed class regarding the various components within the application that may/can share items
 */
sealed class ShareItemsComponent(val component: ComponentName) : Parcelable {
    @Parcelize
    object PickupCart: ShareItemsComponent(ComponentName.PickupCart)
    @Parcelize
    object DeliveryCart: ShareItemsComponent(ComponentName.DeliveryCart)
    @Parcelize
    object ShipCart: ShareItemsComponent(ComponentName.ShipCart)
}
