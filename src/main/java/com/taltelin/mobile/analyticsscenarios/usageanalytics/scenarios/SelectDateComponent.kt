/*
 * Limits the component a select-date event can name to two parcelable singletons, each wrapping
 * its matching ComponentName in value.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

sealed class SelectDateComponent(val value: ComponentName) : Parcelable {
    @Parcelize
    object CheckoutStep1 : SelectDateComponent(ComponentName.CheckoutStep1)
    @Parcelize
    object ReservationsModal : SelectDateComponent(ComponentName.ReservationsModal)
}
