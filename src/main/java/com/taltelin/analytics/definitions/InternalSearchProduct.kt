/*
 * Holds the item reference of a product in an internal-search analytics event, serializable to
 * JSON and parcelable, with validate returning an empty list when the reference is usable.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class InternalSearchProduct(
    @SerialName("itemReference")
    val itemReference: String
) : ScenarioData, Parcelable, Validatable {
    override fun validate(currentPath: String): List<com.taltelin.analytics.ValidationError> {
        val errors = mutableListOf<com.taltelin.analytics.ValidationError>()
        run {
            // isBlank rejects whitespace-only text such as "  " as well as an empty string.
            if (itemReference.isBlank()) {
                errors.add(com.taltelin.analytics.ValidationError("$currentPath.itemReference", "itemReference must not be blank"))
            }
        }
        return errors
    }
}
