/*
 * Parcelable pickup eligibility: either eligible, with the pickup price as a Double, or not
 * eligible.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class PickupEligibility : Parcelable {
    @Parcelize data class IsEligible(val pickupPrice: Double) : PickupEligibility()

    @Parcelize object IsNotEligible : PickupEligibility()
}
