/*
 * Parcelable either-or value recording whether a product came from a mega event.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class ProductMegaEvent : Parcelable {

    /**
     * Carries the event's details as one string.
     */
    @Parcelize
    data class IsFromMegaEvent(
        val megaEventDetails: String
    ) : ProductMegaEvent()

    @Parcelize
    object IsNotFromMegaEvent : ProductMegaEvent()
}
