/*
 * Defines the two row kinds of the review-order prescription list: a patient header that carries a
 * prescription count, and a single prescription. Both are Parcelable through Parcelize.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui.revieworder.prescriptionlist

import android.os.Parcelable
import com.taltelin.mobile.pharmacy.newcheckout.model.CheckoutPatient
import com.taltelin.mobile.pharmacy.newcheckout.model.CheckoutPrescription
import kotlinx.android.parcel.Parcelize

sealed class ROPrescriptionListWrapper : Parcelable {
    @Parcelize
    data class PatientWrapper(val patient: CheckoutPatient, val prescriptionsCount: Int) : ROPrescriptionListWrapper()

    @Parcelize
    data class PrescriptionWrapper(val prescription: CheckoutPrescription) : ROPrescriptionListWrapper()
}
