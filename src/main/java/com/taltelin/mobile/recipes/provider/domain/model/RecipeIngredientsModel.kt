/*
 * Pairs a recipe, division and store with that recipe's ingredients and the status fields from
 * BaseModel.
 */
package com.taltelin.mobile.recipes.provider.domain.model

class RecipeIngredientsModel(
    val recipeId: String = BaseModel.EMPTY_STRING,
    val divisionId: String = BaseModel.EMPTY_STRING,
    val storeNumber: String = BaseModel.EMPTY_STRING
) : BaseModel() {

    var ingredients: List<RecipeIngredientModel> = listOf()
}
