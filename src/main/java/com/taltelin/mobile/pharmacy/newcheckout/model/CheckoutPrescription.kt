/*
 * Parcelable prescription row for checkout, copied from an Rx tracker item plus a caller-given
 * patient id and promise date. Only selected can change after construction.
 */
package com.taltelin.mobile.pharmacy.newcheckout.model

import android.os.Parcelable
import com.taltelin.mobile.pharmacy.rxtracker.model.RxTrackerMedItem
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CheckoutPrescription(
    val id: String,
    val imageUrl: String?,
    val name: String,
    val ready: Boolean,
    val lastPaid: Double?,
    val cost: Double?,
    val promiseDate: String?,
    val facilityId: String,
    val patientId: String,
    var selected: Boolean = true
) : Parcelable {
    companion object {
        /**
         * Unlike the constructor default of true, build always starts items unselected, so the
         * user must opt in. patientId and promiseDate come from the caller, and every other field
         * is copied from the tracker item.
         */
        fun build(
            rxTrackerMedItem: RxTrackerMedItem,
            patientId: String,
            promiseDate: String?
        ) =
            CheckoutPrescription(
                id = rxTrackerMedItem.id,
                imageUrl = rxTrackerMedItem.image,
                name = rxTrackerMedItem.name,
                ready = rxTrackerMedItem.ready,
                lastPaid = rxTrackerMedItem.lastPaid,
                cost = rxTrackerMedItem.cost,
                promiseDate = promiseDate,
                facilityId = rxTrackerMedItem.facilityId,
                patientId = patientId,
                selected = false
            )
    }
}
