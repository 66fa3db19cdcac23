/*
 * Names the screen areas from which leftovers can be viewed, as a closed set of singleton objects.
 * Each object is fixed to one ComponentName, which callers read through value. Because the class
 * is Parcelable and each object is @Parcelize, a chosen component can travel in a Bundle or Intent
 * extra.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * Being sealed, a when over these objects is exhaustive, so adding an object makes every such when
 * handle it.
 */
sealed class ViewLeftoversComponent(val value: ComponentName) : Parcelable {
    @Parcelize
    object Menubar : ViewLeftoversComponent(ComponentName.Menubar)

    @Parcelize
    object ManageLists : ViewLeftoversComponent(ComponentName.ManageLists)

    @Parcelize
    object InStoreModal : ViewLeftoversComponent(ComponentName.InStoreModal)

    @Parcelize
    object ListDetails : ViewLeftoversComponent(ComponentName.ListDetails)

    @Parcelize
    object InStore : ViewLeftoversComponent(ComponentName.InStore)

    @Parcelize
    object ProductDetails : ViewLeftoversComponent(ComponentName.ProductDetails)

    @Parcelize
    object AddToListModal : ViewLeftoversComponent(ComponentName.AddToListModal)

    @Parcelize
    object BottomNavigation : ViewLeftoversComponent(ComponentName.BottomNavigation)

    /**
     * PickupCart, DeliveryCart and ShipCart each map to their own ComponentName, so each cart type
     * is reported separately.
     */
    @Parcelize
    object PickupCart : ViewLeftoversComponent(ComponentName.PickupCart)

    @Parcelize
    object DeliveryCart : ViewLeftoversComponent(ComponentName.DeliveryCart)

    @Parcelize
    object ShipCart : ViewLeftoversComponent(ComponentName.ShipCart)

    @Parcelize
    object OrderError : ViewLeftoversComponent(ComponentName.OrderError)

    @Parcelize
    object OrderComplete : ViewLeftoversComponent(ComponentName.OrderComplete)
}
