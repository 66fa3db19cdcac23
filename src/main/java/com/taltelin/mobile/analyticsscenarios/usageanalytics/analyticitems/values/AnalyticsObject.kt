package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * The values that scenarios report as objects of their own.
 */
sealed class AnalyticsObject {

    /**
     * Which service fulfills a pickup or delivery, reported under "deliveryService".
     */
    sealed class DeliveryService(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "deliveryService"

        @Parcelize
        object Ocado : DeliveryService("ocado")

        @Parcelize
        object Store : DeliveryService("store")
    }
}
