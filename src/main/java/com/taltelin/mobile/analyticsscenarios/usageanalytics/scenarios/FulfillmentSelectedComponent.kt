/*
 * Restricts the fulfillment selected scenario's component to checkout step 1 or the reservations
 * modal, each a Parcelable singleton carrying the ComponentName reported through value.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * A sealed class which represents components that can be used in the fulfillment selected scenario
 */
sealed class FulfillmentSelectedComponent(val value: ComponentName) : Parcelable {

    @Parcelize
    object CheckoutStep1 : FulfillmentSelectedComponent(ComponentName.CheckoutStep1)

    @Parcelize
    object ReservationsModal : FulfillmentSelectedComponent(ComponentName.ReservationsModal)
}
