package com.taltelin.mobile.recipes.ui.model

/**
 *  Wrapper holding the ingredient products of a recipe for a division and store.
 */
data class RecipeShopIngredientsWrapper(
    val recipeId: String = "",
    val divisionId: String = "",
    val storeNumber: String = "",
    val recipeProducts: List<RecipeIngredientProducts> = listOf()
) : BaseViewModel()
