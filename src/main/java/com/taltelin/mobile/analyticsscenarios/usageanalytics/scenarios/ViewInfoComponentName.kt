/*
 * Limits which ComponentName an info-view analytics event may name to two fixed singletons, read
 * through value and Parcelable so the choice can be written into a Parcel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

sealed class ViewInfoComponentName(
    val value: ComponentName
) : Parcelable {

    @Parcelize
    object OptupInsights : ViewInfoComponentName(ComponentName.OptupInsights)

    @Parcelize
    object ProductDetails : ViewInfoComponentName(ComponentName.ProductDetails)
}
