/*
 * Carries one app impression event, a fixed component plus free-text details, as scenario data
 * that can be passed between Android components as a Parcelable and encoded with
 * kotlinx.serialization; validate returns an empty list when valid, otherwise one error for blank
 * details.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable

import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import com.taltelin.analytics.values.Value

import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class InitAppImpression(
    val componentName: ComponentName,
    val impressionDetails: String
) : ScenarioData, Parcelable, Validatable {

    @Serializable
    enum class ComponentName(override val value: String) : Value {
        /**
         * The serial name equals the Value string, so JSON output and value agree.
         */
        @SerialName("third-party sellers modal")
        ThirdPartySellersModal("third-party sellers modal");
    }

    override fun validate(currentPath: String): List<ValidationError> {
        val errors = mutableListOf<ValidationError>()
        // Whitespace-only text such as "  " counts as blank and is rejected.
        if (impressionDetails.isBlank()) {
            // With currentPath "event", the error path becomes "event.impressionDetails".
            errors.add(ValidationError("$currentPath.impressionDetails", "impressionDetails must not be blank"))
        }
        return errors
    }
}
