/*
 * Defines a closed set of singleton values, each naming a place from which order details can be
 * opened and carrying the matching ComponentName for analytics. Because the base type is
 * Parcelable, a chosen component can travel between Android screens in a Bundle or Intent.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * Being sealed lets a when over this type be exhaustive without an else branch, and value is fixed
 * for each object.
 */
sealed class ViewOrderDetailsComponent(val value: ComponentName) : Parcelable {

    @Parcelize
    object PendingOrderWidget : ViewOrderDetailsComponent(ComponentName.PendingOrderWidget)

    @Parcelize
    object PendingPurchases : ViewOrderDetailsComponent(ComponentName.PendingPurchases)

    @Parcelize
    object PendingPickup : ViewOrderDetailsComponent(ComponentName.PendingPickup)

    @Parcelize
    object PendingPickupVo : ViewOrderDetailsComponent(ComponentName.PendingPickupVo)

    @Parcelize
    object PendingImHere : ViewOrderDetailsComponent(ComponentName.PendingImHere)

    @Parcelize
    object PendingDelivery : ViewOrderDetailsComponent(ComponentName.PendingDelivery)

    @Parcelize
    object PendingDeliveryVo : ViewOrderDetailsComponent(ComponentName.PendingDeliveryVo)

    @Parcelize
    object PendingOutForDelivery : ViewOrderDetailsComponent(ComponentName.PendingOutForDelivery)

    @Parcelize
    object PendingShip : ViewOrderDetailsComponent(ComponentName.PendingShip)

    @Parcelize
    object PendingOnWay : ViewOrderDetailsComponent(ComponentName.PendingOnWay)

    @Parcelize
    object PastPurchases : ViewOrderDetailsComponent(ComponentName.PastPurchases)

    @Parcelize
    object CancelledPurchases : ViewOrderDetailsComponent(ComponentName.CancelledPurchases)

    @Parcelize
    object Home : ViewOrderDetailsComponent(ComponentName.Home)

    @Parcelize
    object OrderCard : ViewOrderDetailsComponent(ComponentName.OrderCard)

    @Parcelize
    object OrderDetailsToast : ViewOrderDetailsComponent(ComponentName.OrderDetailsToast)

    @Parcelize
    object ExchangeDetails : ViewOrderDetailsComponent(ComponentName.ExchangeDetails)

    @Parcelize
    object MyPurchases : ViewOrderDetailsComponent(ComponentName.MyPurchases)

    @Parcelize
    object Substitutions : ViewOrderDetailsComponent(ComponentName.Substitutions)
}
