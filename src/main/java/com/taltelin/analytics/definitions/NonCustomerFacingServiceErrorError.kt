/*
 * Holds the details of a service error that the customer does not see, as scenario data that can
 * be serialized, parcelled and checked. validate reports problems only with the category and
 * endpoint strings.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Description: Fields for Non Customer Facing Service Errors
 */
@Serializable
@Parcelize
data class NonCustomerFacingServiceErrorError(
    /**
     * Description: Category of error.
     * Requirement: REQUIRED
     */
    val errorCategory: String,
    /**
     * Description: Endpoint which generated error.
     * Requirement: REQUIRED
     */
    val errorEndpoint: String,
    /**
     * Description: Error response code.
     * Requirement: REQUIRED
     */
    val errorResponseCode: Long,
    /**
     * Description: Failed Correlation ID.
     */
    val failedCorrelationID: String? = null,
) : ScenarioData, Parcelable, Validatable {
    /**
     * Description: Actual description.
     */
    val errorDescription: String = "returned from service"

    override fun validate(currentPath: String): List<ValidationError> {
        // Collects every failure instead of stopping at the first, so a value with both strings
        // blank yields two errors.
        val errors = mutableListOf<ValidationError>()
        
        
        // isBlank also rejects text made only of whitespace, such as "  ". The response code and
        // correlation ID are not checked.
        if (errorCategory.isBlank()) {
            // Each path extends the caller's currentPath, so a parent object can place this error
            // within its own structure.
            errors.add(ValidationError("$currentPath.errorCategory", "errorCategory must not be blank"))
        }
        if (errorEndpoint.isBlank()) {
            errors.add(ValidationError("$currentPath.errorEndpoint", "errorEndpoint must not be blank"))
        }
        
        // An empty list means the value passed.
        return errors
    }
}
