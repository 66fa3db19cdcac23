/*
 * Tags the two cash-back views as parcelable singletons, each exposing its analytics ComponentName
 * through the sealed parent's component.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

sealed class ViewCashBackComponent(val component: ComponentName) : Parcelable {
    @Parcelize
    object Cashback : ViewCashBackComponent(ComponentName.Cashback)
    @Parcelize
    object MyCashback : ViewCashBackComponent(ComponentName.MyCashback)
}
