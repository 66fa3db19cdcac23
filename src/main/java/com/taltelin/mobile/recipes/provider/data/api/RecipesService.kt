/*
 * Declares the Retrofit endpoints of the recipes API. Each endpoint is scoped by a banner path
 * segment and returns a LiveData of ApiResponse, which holds either a typed success body or a
 * RecipesBaseErrorResponse. Reads (the recipe list, one recipe's detail, paged favorites and
 * UPC-mapped ingredients) use GET. Favorites are changed on one shared favorites path, with POST
 * to add and DELETE to remove, and both use Unit as the success body because no content is read
 * back. Every method carries the same fixed application header, so callers supply only path and
 * query values.
 */
package com.taltelin.mobile.recipes.provider.data.api

import android.arch.lifecycle.LiveData
import com.taltelin.mobile.http.ApiResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeIngredientsUpcResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesBaseErrorResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesSuccessResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Returning LiveData needs a call adapter that can produce it, registered on the Retrofit
 * instance. Banner and recipe ids are encoded into the URL as path segments, so
 * getRecipeDetail("x", "42") requests /mobilerecipes/api/v1/recipes/x/42. Query values are
 * appended to the URL, so getFavoriteRecipes with page 2 and pageSize 20 adds ?page=2&pageSize=20,
 * and fetchIngredientsUpc adds division the same way.
 */
interface RecipesService {

    /**
     * Gets the pre-configured recipes
     */
    @GET("/mobilerecipes/api/v1/recipes/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileRecipes")
    fun getRecipes(
        @Path(value = "banner") banner: String
    ): LiveData<ApiResponse<RecipesSuccessResponse, RecipesBaseErrorResponse>>

    /**
     * Gets the detail for a particular recipe
     */
    @GET("/mobilerecipes/api/v1/recipes/{banner}/{recipeId}")
    @Headers("X-ApplicationAuthorizationToken: MobileRecipes")
    fun getRecipeDetail(
        @Path(value = "banner") banner: String,
        @Path(value = "recipeId") recipeId: String
    ): LiveData<ApiResponse<RecipeResponse, RecipesBaseErrorResponse>>

    /**
     * Gets the list of user favorited recipes
     */
    @GET("/mobilerecipes/api/v1/recipes/{banner}/favorites")
    @Headers("X-ApplicationAuthorizationToken: MobileRecipes")
    fun getFavoriteRecipes(
        @Path(value = "banner") banner: String,
        @Query(value = "page") page: Int,
        @Query(value = "pageSize") pageSize: Int
    ): LiveData<ApiResponse<RecipesSuccessResponse, RecipesBaseErrorResponse>>

    /**
     * Adds a recipe to the users favorite recipes
     */
    @POST("/mobilerecipes/api/v1/recipes/{banner}/{recipeId}/favorites")
    @Headers("X-ApplicationAuthorizationToken: MobileRecipes")
    fun addFavoriteRecipe(
        @Path(value = "banner") banner: String,
        @Path(value = "recipeId") recipeId: String
    ): LiveData<ApiResponse<Unit, RecipesBaseErrorResponse>>

    /**
     * Removes a recipe from the users favorite recipes
     */
    @DELETE("/mobilerecipes/api/v1/recipes/{banner}/{recipeId}/favorites")
    @Headers("X-ApplicationAuthorizationToken: MobileRecipes")
    fun removeFavoriteRecipe(
        @Path(value = "banner") banner: String,
        @Path(value = "recipeId") recipeId: String
    ): LiveData<ApiResponse<Unit, RecipesBaseErrorResponse>>

    /**
     * Get UPC-mapped ingredients for a recipe
     */
    @GET("/mobilerecipes/api/v1/recipes/{banner}/{recipeId}/ingredients")
    @Headers("X-ApplicationAuthorizationToken: MobileRecipes")
    fun fetchIngredientsUpc(
        @Path(value = "banner") banner: String,
        @Path(value = "recipeId") recipeId: String,
        @Query(value = "division") division: String
    ): LiveData<ApiResponse<RecipeIngredientsUpcResponse, RecipesBaseErrorResponse>>
}
