/*
 * Holds a list of recipes and page data, with the JSON keys named for Gson.
 */
package com.taltelin.mobile.recipes.provider.data.api.models

import com.google.gson.annotations.SerializedName

data class RecipesSuccessResponse(
    @SerializedName("recipes")
    val recipes: List<RecipeResponse>?,
    @SerializedName("page")
    val page: PageResponse? = PageResponse()
)
