/*
 * Models a recipe's details as read by Gson from JSON keys named like each property, covering
 * text, favorite flag, ingredients, directions, difficulty, servings and times in minutes. Scalar
 * fields are nullable and default to empty strings, false or zero, while ingredients and
 * directions are declared non-null lists that default to empty.
 */
package com.taltelin.mobile.recipes.provider.data.api.models

import com.google.gson.annotations.SerializedName

data class RecipeResponse(
    @SerializedName("recipeId")
    val recipeId: String? = "",
    @SerializedName("headline")
    val headline: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("recipeImage")
    val recipeImage: String? = "",
    @SerializedName("favorite")
    val favorite: Boolean? = false,
    @SerializedName("ingredientCount")
    val ingredientCount: Int? = 0,
    @SerializedName("ingredients")
    val ingredients: List<RecipeIngredient> = emptyList(),
    @SerializedName("directions")
    val directions: List<String> = emptyList(),
    @SerializedName("difficulty")
    val difficulty: String? = "",
    @SerializedName("serves")
    val serves: Int? = 0,
    @SerializedName("totalTimeInMinutes")
    val totalTimeInMinutes: Int? = 0,
    @SerializedName("prepTimeInMinutes")
    val prepTimeInMinutes: Int? = 0,
    @SerializedName("cookTimeInMinutes")
    val cookTimeInMinutes: Int? = 0
)
