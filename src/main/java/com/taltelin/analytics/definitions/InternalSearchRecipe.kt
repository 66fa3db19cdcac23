/*
 * Holds the three text properties of an internal search recipe event as a value that can be
 * parcelled, serialized and checked. validate reports every blank field at once rather than
 * stopping at the first, and keys each error by the caller's path plus the field name.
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
/*
    Properties pertaining to an _internal search_ _recipe_ event.
    A recipe is a fixed list of ingredients that
    are frequently purchased by customers.
 */
data class InternalSearchRecipe(
    // The name of the recipe ingredient.
    val ingredientName: String,

    // The ID of the recipe in a product catalog.
    val recipeID: String,

    // The kitchen-friendly name of the recipe.
    val recipeName: String
) : ScenarioData, Parcelable, Validatable {
    /**
     * Whitespace-only text counts as blank. For example, with currentPath "event.recipe" and only
     * recipeID blank, the result is one error at "event.recipe.recipeID". When all three fields
     * are filled, the list is empty.
     */
    override fun validate(currentPath: String): List<ValidationError> = mutableListOf<ValidationError>().apply {
        if (ingredientName.isBlank()) {
            add(ValidationError("$currentPath.ingredientName", "ingredientName must not be blank"))
        }
        if (recipeID.isBlank()) {
            add(ValidationError("$currentPath.recipeID", "recipeID must not be blank"))
        }
        if (recipeName.isBlank()) {
            add(ValidationError("$currentPath.recipeName", "recipeName must not be blank"))
        }
    }
}
