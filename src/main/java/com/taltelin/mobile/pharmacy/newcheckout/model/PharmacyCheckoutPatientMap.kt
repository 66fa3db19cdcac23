/*
 * Groups checkout prescriptions by patient in insertion order, keeping a running count and
 * toggling selection in place.
 */
package com.taltelin.mobile.pharmacy.newcheckout.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.LinkedHashMap

@Parcelize
data class PharmacyCheckoutPatientMap(
    val patientMap: LinkedHashMap<CheckoutPatient, MutableList<CheckoutPrescription>>,
    var prescriptionCount: Int = 0,
    var selected: Boolean = true
) : Parcelable {
    /**
     * Appends rather than replaces, so re-adding counts again: adding 2 then 3 for one patient
     * gives a count of 5.
     */
    fun addOrUpdate(patient: CheckoutPatient, prescriptionList: List<CheckoutPrescription>) {
        if (patientMap[patient] == null) {
            patientMap[patient] = mutableListOf()
        }
        patientMap[patient]?.addAll(prescriptionList)
        prescriptionCount += prescriptionList.size
    }

    /**
     * Matches by ids and does nothing if either is absent. It flips the stored item, not the
     * argument.
     */
    fun changePrescriptionSelection(prescription: CheckoutPrescription) {
        val patient =
            patientMap.keys.firstOrNull { it.id == prescription.patientId } ?: return
        val list = patientMap[patient] ?: return
        list.firstOrNull { it.id == prescription.id }?.run {
            selected = !selected
        }
    }

    /**
     * An empty map returns true.
     */
    fun areAllPrescriptionsSelected(): Boolean {
        return patientMap.values.flatten().all { it.selected }
    }
}
