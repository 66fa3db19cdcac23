/*
 * Describes an in-store location by aisle, bay and department as scenario data that can be
 * serialized, parcelled and validated against blank text.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class IndoorPositioning(val aisle: String,
                             val bay: String,
                             val department: String) : ScenarioData, Parcelable, Validatable {

    /**
     * Checks each field on its own, so a record with every field blank yields three errors in
     * field order: aisle, bay, department.
     */
    override fun validate(currentPath: String): List<ValidationError> {
        val validationErrors = mutableListOf<ValidationError>()

        // isBlank rejects whitespace-only text as well as empty text, so a lone space fails here.
        if (aisle.isBlank())
            validationErrors.add(ValidationError("$currentPath.aisle", "aisle must not be blank"))

        if (bay.isBlank())
            validationErrors.add(ValidationError("$currentPath.bay", "bay must not be blank"))

        if (department.isBlank())
            validationErrors.add(ValidationError("$currentPath.department", "department must not be blank"))

        // An empty list means a valid position; paths extend currentPath, so under
        // "store.location" a blank bay is reported at "store.location.bay".
        return validationErrors
    }
}
