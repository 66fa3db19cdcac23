/*
 * Wraps each view-cart screen part as a parcelable singleton that carries its analytics
 * ComponentName, so a part can travel in a Bundle or Intent and still give the name reported in an
 * event. The sealed parent stores that name in value, so callers read it directly instead of
 * branching on every case.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

/**
 * VIEW CART UI COMPONENTS USED RIGHT NOW
 *
 * ViewCartComponent.Menubar -> ComponentName.Menubar
 * ViewCartComponent.UnavailableItems -> ComponentName.UnavailableItems
 * ViewCartComponent.TopNavigation -> ComponentName.TopNavigation
 * ViewCartComponent.BottomNavigation -> ComponentName.BottomNavigation
 * ViewCartComponent.OrderComplete -> ComponentName.OrderComplete
 * ViewCartComponent.WeighItems -> ComponentName.WeighItems
 * ViewCartComponent.OrderError -> ComponentName.OrderError
 * ViewCartComponent.Leftovers -> ComponentName.Leftovers
 * ViewCartComponent.OrderDetails -> ComponentName.OrderDetails
 * ViewCartComponent.OrderAheadRecentOrders -> ComponentName.OrderAheadRecentOrders
 * ViewCartComponent.MiniCart -> ComponentName.MiniCart
 */
sealed class ViewCartComponent(val value: ComponentName) : Parcelable {
    /**
     * Parcelize on an object restores the same singleton when read back, so equality checks and
     * when branches still match after a round trip through a Parcel.
     */
    @Parcelize
    object Menubar : ViewCartComponent(ComponentName.Menubar)

    @Parcelize
    object UnavailableItems : ViewCartComponent(ComponentName.UnavailableItems)

    @Parcelize
    object TopNavigation : ViewCartComponent(ComponentName.TopNavigation)

    @Parcelize
    object BottomNavigation : ViewCartComponent(ComponentName.BottomNavigation)

    @Parcelize
    object OrderComplete : ViewCartComponent(ComponentName.OrderComplete)

    @Parcelize
    object WeighItems : ViewCartComponent(ComponentName.WeighItems)

    @Parcelize
    object OrderError : ViewCartComponent(ComponentName.OrderError)

    @Parcelize
    object Leftovers : ViewCartComponent(ComponentName.Leftovers)

    @Parcelize
    object OrderDetails : ViewCartComponent(ComponentName.OrderDetails)

    @Parcelize
    object OrderAheadRecentOrders : ViewCartComponent(ComponentName.OrderAheadRecentOrders)

    /**
     * A new case here breaks every exhaustive when over ViewCartComponent until that when handles
     * it.
     */
    @Parcelize
    object MiniCart : ViewCartComponent(ComponentName.MiniCart)
}
