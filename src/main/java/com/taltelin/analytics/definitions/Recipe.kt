/*
 * Carries a recipe's ID and name as a payload that can be parcelled, serialized and validated,
 * with validation requiring both fields to be non-blank.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Fields describing a recipe
 */
@Parcelize
@Serializable
data class Recipe(
    val recipeID: String,
    val recipeName: String
) : ScenarioData, Parcelable, Validatable {


    /**
     * Validates the values set for this payload
     *
     * @return a list of any validation errors found or the empty list if there are no errors
     */
    override fun validate(currentPath: String): List<ValidationError> {
        val errors: MutableList<ValidationError> = mutableListOf()
        // Both checks always run, so a recipe with both fields blank yields two errors, recipeID
        // first and then recipeName. Each path is the caller's currentPath with the field name
        // appended.
        if (recipeID.isBlank()) {
            errors.add(
                ValidationError(
                    "$currentPath.recipeID",
                    "recipeID must not be blank"
                )
            )
        }
        if (recipeName.isBlank()) {
            errors.add(
                ValidationError(
                    "$currentPath.recipeName",
                    "recipeName must not be blank"
                )
            )
        }

        return errors
    }
}
