/*
 * Describes an analytics scenario holding error entries and validates it by delegating to each
 * entry.
 */
package com.taltelin.analytics.scenarios

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import com.taltelin.analytics.definitions.NonCustomerFacingServiceErrorError
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NonCustomerFacingServiceError(
    val errors: List<NonCustomerFacingServiceErrorError>
) : ScenarioData, Parcelable, Validatable {
    /**
     * Declared in the body, so these constants are left out of the data class's equals, hashCode
     * and copy.
     */
    val myAction: String = "non customer facing service error"
    val scenarioName: String = "non-customer-facing-service-error"
    val schemaVersion: String = "1.0.0"

    /**
     * Each entry reports under an indexed path such as "root.errors[0]", and the results are
     * flattened into one list, so an empty errors list yields no errors.
     */
    override fun validate(currentPath: String): List<ValidationError> = errors.mapIndexed {
        i, e -> e.validate("$currentPath.errors[$i]")
    }.flatten()
}
