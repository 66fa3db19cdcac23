/*
 * Defines the fixed, parcelable set of analytics subtypes and maps each singleton to the lowercase
 * phrase reported as its value.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Lets analytics distinguish between subtypes.
 */
@Parcelize
sealed class SubType : Parcelable {
    /**
     * Because the class is sealed, the when in value needs no else branch, and a new subtype must
     * get its own branch there.
     */
    @Parcelize
    object OneToOne : SubType()

    @Parcelize
    object QuantityDifference : SubType()

    @Parcelize
    object MultipleProducts : SubType()

    @Parcelize
    object PartialFulfillment : SubType()

    @Parcelize
    object OutOfStock : SubType()

    /**
     * Returns the string value of the subtype used by analytics.
     */
    val value: String
        get() = when (this) {
            is OneToOne -> "one to one"
            is QuantityDifference -> "quantity difference"
            is MultipleProducts -> "multiple products"
            is PartialFulfillment -> "partial fulfillment"
            is OutOfStock -> "out of stock"
        }
}
