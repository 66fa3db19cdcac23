package com.taltelin.mobile.recipes.provider.domain.model

/**
 * Holds details about a particular recipe.
 * @property recipeId The id of the recipe.
 * @property headline The headline of the recipe.
 * @property description The description of the recipe.
 * @property totalTime The total time it will take to make the recipe
 * @property prepTime The time it takes to prep the recipe.
 * @property cookTime The time it takes to cook the recipe.
 * @property difficulty The difficulty level of cooking the recipe.
 * @property serves The number that one batch of this recipe will serve.
 * @property ingredientCount The total number of different ingredients that are part of the recipe.
 */
open class RecipeModel(
    val recipeId: String = BaseModel.EMPTY_STRING,
    val recipeImageUrl: String = BaseModel.EMPTY_STRING,
    val headline: String = BaseModel.EMPTY_STRING,
    val description: String = BaseModel.EMPTY_STRING,
    val totalTime: Int = BaseModel.NO_VALUE,
    val prepTime: Int = BaseModel.NO_VALUE,
    val cookTime: Int = BaseModel.NO_VALUE,
    val difficulty: String = BaseModel.EMPTY_STRING,
    val serves: Int = BaseModel.NO_VALUE,
    val ingredientCount: Int = BaseModel.NO_VALUE,
    var favorite: Boolean = false,
    val ingredients: List<RecipeIngredientModel> = listOf(),
    val directions: List<String> = listOf()
) : BaseModel()
