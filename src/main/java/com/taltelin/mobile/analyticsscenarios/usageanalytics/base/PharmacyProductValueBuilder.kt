/*
 * Parcelable analytics payload for adding a prescription, combining fulfillment type, prescription
 * count, new-or-transfer kind and optional add-ons.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

import android.os.Parcelable

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

import kotlinx.android.parcel.Parcelize

/**
 * Product value builder for Add a Prescription details.
 *
 * @property fulfillmentType The fulfillment method the pharmacy script will follow
 * @property numberOfRx Number of new prescriptions as an integer.
 * @property prescriptionType Prescription Type
 * @property orderAndRefill Auto-refill for the prescription (optional)
 * @property easyOpenLids Easy open lids added to the prescription (optional)
 */
sealed class PharmacyProductValueBuilder : Parcelable {
    /**
     * Parcelize builds the Parcel code from these constructor properties, so each must be a type
     * it can write; the two Boolean? add-ons default to null, which keeps "not given" apart from
     * false.
     */
    @Parcelize
    data class AddAScriptProduct(
        val fulfillmentType: AnalyticsObject.FulfillmentType,
        val numberOfRx: Int,
        val prescriptionType: PharmacyPrescriptionType,
        val orderAndRefill: Boolean? = null,
        val easyOpenLids: Boolean? = null
    ) : PharmacyProductValueBuilder()
}
