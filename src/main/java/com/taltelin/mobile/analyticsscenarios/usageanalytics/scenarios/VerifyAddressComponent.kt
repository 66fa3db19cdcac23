/*
 * Limits where address verification can be reported from to two Parcelable singletons, each
 * wrapping a ComponentName.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName

import kotlinx.android.parcel.Parcelize

sealed class VerifyAddressComponent(val value: ComponentName) : Parcelable {

    @Parcelize
    object CheckoutStep1 : VerifyAddressComponent(ComponentName.CheckoutStep1)

    /**
     * The plural object name maps to the singular ComponentName.DeliveryAddress.
     */
    @Parcelize
    object DeliveryAddresses : VerifyAddressComponent(ComponentName.DeliveryAddress)
}
