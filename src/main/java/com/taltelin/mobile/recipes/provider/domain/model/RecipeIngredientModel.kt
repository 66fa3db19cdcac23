package com.taltelin.mobile.recipes.provider.domain.model

/**
 * Holds a single ingredient of a recipe.
 * @property summary The original text of the ingredient.
 * @property token The token identifying the ingredient.
 * @property upcs The upcs matching the ingredient.
 */
open class RecipeIngredientModel(
    val token: String = BaseModel.EMPTY_STRING,
    val summary: String = BaseModel.EMPTY_STRING,
    val upcs: List<String> = listOf()
) : BaseModel()
