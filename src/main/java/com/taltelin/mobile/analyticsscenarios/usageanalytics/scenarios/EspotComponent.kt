/*
 * Gives espot and carousel analytics events a Parcelable view source whose value is the
 * ComponentName to report, either the fixed Espot or a named carousel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import kotlinx.android.parcel.Parcelize

/**
 * A sealed class which encompasses the view source associated with various espots and carousels
 * throughout the app
 */
sealed class EspotComponent(val value: ComponentName) : Parcelable {

    @Parcelize
    object Espot : EspotComponent(ComponentName.Espot)

    /**
     * Lowercases the name, so Carousel("Weekly Ads") reports Custom("weekly ads").
     */
    @Parcelize
    data class Carousel(
        val carouselName: String
    ) : EspotComponent(ComponentName.Custom(carouselName.lowercase()))
}
