/*
 * Parcelable monetization state: monetized with an impression ID and an optional payload, or not
 * monetized.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class ProductKPM : Parcelable {
    /**
     * The payload defaults to null when only the impression ID is given.
     */
    @Parcelize data class IsMonetized(val impressionID: String, val monetizationPayload: String? = null) : ProductKPM()

    @Parcelize object IsNotMonetized : ProductKPM()
}
