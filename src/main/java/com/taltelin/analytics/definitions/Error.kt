/*
 * Holds an error report as scenario data that can be serialized, passed through an Android Parcel
 * and checked for blank text fields before use.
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
data class Error(val errorCategory: String,
                 val errorEndpoint: String,
                 val errorResponseCode: Long) : ScenarioData, Parcelable, Validatable {

    /**
     * Collects every problem instead of stopping at the first, so when both text fields are blank,
     * two errors come back.
     */
    override fun validate(currentPath: String): List<ValidationError> {
        val validationErrors = mutableListOf<ValidationError>()

        if (errorCategory.isBlank())
            validationErrors.add(ValidationError("$currentPath.errorCategory", "errorCategory must not be blank"))

        if (errorEndpoint.isBlank())
            validationErrors.add(ValidationError("$currentPath.errorEndpoint", "errorEndpoint must not be blank"))

        // An empty list means the data passed; errorResponseCode is never checked, so any Long,
        // including zero or negative, is accepted.
        return validationErrors
    }
}
