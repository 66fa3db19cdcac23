/*
 * Carries a list of recipe ingredients, each of which can expose its product UPCs.
 */
package com.taltelin.mobile.recipes.provider.data.api.models

import com.google.gson.annotations.SerializedName

data class RecipeIngredientsUpcResponse(
    @SerializedName("ingredients")
    val ingredients: List<RecipeIngredient>
)
