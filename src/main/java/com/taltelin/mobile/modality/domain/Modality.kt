package com.taltelin.mobile.modality.domain

import android.os.Parcelable
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import kotlinx.android.parcel.Parcelize

/**
 * One way to shop at one destination, as ModalityConverter reads it from the A-layer's modality
 * preferences or options: its type, where it fulfils, the store that serves it, and whether it is
 * the active one and comes from a trusted source (a store or address the customer chose).
 */
@Parcelize
data class Modality(
    val id: String?,
    val modalityType: ModalityType,
    val destination: Destination,
    val isActiveModality: Boolean = false,
    val isTrustedSource: Boolean = false,
    val isCartEnabled: Boolean = false,
    val storeDetails: StoreDetails? = null,
    val customerDisplayString: String? = null,
    val distance: Double = 0.0
) : Parcelable {

    /** The serving store's location id, or the destination's. */
    val locationId: String?
        get() = storeDetails?.locationId ?: destination.locationId

    val divisionNumber: String?
        get() = storeDetails?.divisionNumber

    val storeNumber: String?
        get() = storeDetails?.storeNumber

    /** The serving store, or null when the modality names none. */
    val storeId: StoreId?
        get() {
            val division = divisionNumber ?: return null
            val store = storeNumber ?: return null
            return StoreId(division, store)
        }
}
