/*
 * Declares the remote recipe operations the repository depends on, each returning LiveData. The
 * list and detail calls return raw ApiResponse values, which RecipesRepositoryImpl unpacks into
 * success or error models. The favorites, favorite-marking and UPC-ingredient calls return domain
 * models, so callers receive them already mapped.
 */
package com.taltelin.mobile.recipes.provider.data.repository.datasource

import android.arch.lifecycle.LiveData

import com.taltelin.mobile.http.ApiResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipeResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesBaseErrorResponse
import com.taltelin.mobile.recipes.provider.data.api.models.RecipesSuccessResponse
import com.taltelin.mobile.recipes.provider.domain.model.BaseModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeIngredientsModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipesModelWrapper

interface RecipesCloudDataSource {
    fun getRecipes(): LiveData<ApiResponse<RecipesSuccessResponse, RecipesBaseErrorResponse>>
    fun getRecipeDetail(recipeId: String): LiveData<ApiResponse<RecipeResponse, RecipesBaseErrorResponse>>
    fun getFavoriteRecipes(page: Int, pageSize: Int): LiveData<RecipesModelWrapper>
    fun markRecipeAsFavorite(recipeId: String, favorite: Boolean): LiveData<BaseModel>
    /**
     * The RecipeIngredientsModel it yields is the type getRecipeProductIngredients accepts. That
     * method reads its error flag, errorCode, division, store and ingredient UPCs.
     */
    fun fetchRecipeUpcIngredients(
        recipeId: String,
        division: String,
        storeNumber: String
    ): LiveData<RecipeIngredientsModel>
}
