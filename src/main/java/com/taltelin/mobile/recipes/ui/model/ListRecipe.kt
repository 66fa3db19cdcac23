package com.taltelin.mobile.recipes.ui.model

/** Model used for transporting list of recipes and pagination information. */
data class ListRecipe(
        var recipes: MutableList<Recipe> = arrayListOf(),
        var pagination: RecipesPagination = RecipesPagination())
    : BaseViewModel()
