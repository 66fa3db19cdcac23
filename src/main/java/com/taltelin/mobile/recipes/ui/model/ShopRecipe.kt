/*
 * Immutable value pairing a recipe id with a division and a store number.
 */
package com.taltelin.mobile.recipes.ui.model

data class ShopRecipe(
    val recipeId: String,
    val division: String,
    val storeNumber: String
)
