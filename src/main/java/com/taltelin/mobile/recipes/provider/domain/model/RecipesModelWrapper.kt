package com.taltelin.mobile.recipes.provider.domain.model

/**
 * A page of recipes.
 */
data class RecipesModelWrapper(
    val recipes: MutableList<RecipeModel> = ArrayList<RecipeModel>(),
    var page: RecipesPage = RecipesPage()
) : BaseModel()
