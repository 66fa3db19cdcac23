/*
 * Parcelable sealed choice between a new prescription and a transfer, where the transfer carries
 * the source pharmacy as a string.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class PharmacyPrescriptionType : Parcelable {
    @Parcelize object IsNew : PharmacyPrescriptionType()

    @Parcelize data class IsTransfer(val xferPharmacy: String) : PharmacyPrescriptionType()
}
