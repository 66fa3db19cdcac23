/*
 * Records which modality an order was submitted with, passing the matching
 * AnalyticsObject.ProductModality through the base constructor. Pickup and Delivery carry the
 * user's substitution and special-instruction flags, while Ship and InStore carry neither.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

import kotlinx.android.parcel.Parcelize

/**
 * Retains the submitted order product modality data.
 *
 * @property allowSubstitutes whether the user allows items to be substituted; null where not applicable
 * @property specialInstructions whether the user added special instructions; null where not applicable
 */
@Parcelize
sealed class SubmitOrderProductModality(
    val selectedModality: AnalyticsObject.ProductModality
) : Parcelable {
    /**
     * Both flags default to null and only Pickup and Delivery override them, so readers must
     * handle null for Ship and InStore.
     */
    open val allowSubstitutes: Boolean? = null
    open val specialInstructions: Boolean? = null

    /**
     * As a data class, its equality and toString come only from the two flags, and
     * selectedModality is always Pickup.
     */
    @Parcelize
    data class Pickup(
        override val allowSubstitutes: Boolean,
        override val specialInstructions: Boolean
    ) : SubmitOrderProductModality(AnalyticsObject.ProductModality.Pickup)

    @Parcelize
    data class Delivery(
        override val allowSubstitutes: Boolean,
        override val specialInstructions: Boolean
    ) : SubmitOrderProductModality(AnalyticsObject.ProductModality.Delivery)

    @Parcelize
    object Ship : SubmitOrderProductModality(AnalyticsObject.ProductModality.Ship)

    @Parcelize
    object InStore : SubmitOrderProductModality(AnalyticsObject.ProductModality.InStore)
}
