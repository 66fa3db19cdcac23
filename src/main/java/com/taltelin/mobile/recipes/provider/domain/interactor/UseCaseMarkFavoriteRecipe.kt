/*
 * Sends a favorite request for a recipe through the cloud data source and reports the outcome as a
 * NetworkBoundResource use case. createCall maps the server reply onto the recipe passed in
 * Params, changing that object in place. loadFromDb and getLoadingObject each supply a new
 * RecipeModel from the mapper.
 */
package com.taltelin.mobile.recipes.provider.domain.interactor

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations

import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper
import com.taltelin.mobile.recipes.provider.domain.interactor.base.NetworkBoundResource
import com.taltelin.mobile.recipes.provider.domain.model.RecipeModel
import com.taltelin.mobile.recipes.provider.util.AppExecutors
import com.taltelin.mobile.recipes.provider.util.LiveDataBuilder

import javax.inject.Inject

class UseCaseMarkFavoriteRecipe @Inject constructor(
        private val recipesCloudDataSource: RecipesCloudDataSource,
        private val dataMapper: RecipesDataMapper,
        appExecutors: AppExecutors) : NetworkBoundResource<RecipeModel, UseCaseMarkFavoriteRecipe.Params>(appExecutors) {
    /**
     * Always true, so every run reaches createCall whatever data is loaded.
     */
    override fun shouldFetch(data: RecipeModel?) = true

    override fun loadFromDb(params: Params): LiveData<RecipeModel> {
        return LiveDataBuilder.create(dataMapper.createDomainModel(clazz = RecipeModel::class.java))
    }

    override fun createCall(params: Params): LiveData<RecipeModel> {
        return if (params.authenticated) {
            Transformations.map(
                    recipesCloudDataSource.markRecipeAsFavorite(params.recipe.recipeId, params.recipe.favorite)) {
                // Only "ERROR" and "SUCCESS" change fields here; any other status is just copied
                // onto the recipe.
                when (it.status) {
                    "ERROR" -> {
                        params.recipe.setError(it.errorCode)
                    }
                    "SUCCESS" -> {
                        // Flips the local flag only on SUCCESS, so a recipe with favorite false
                        // stays false after an ERROR.
                        params.recipe.favorite = !params.recipe.favorite
                    }
                }
                params.recipe.status = it.status
                // Emits the same recipe instance the caller passed in.
                params.recipe
            }
        } else {
            // mark not logged in model as error
            params.recipe.setError(669)
            // Makes no network call; the recipe is emitted at once with its error set.
            LiveDataBuilder.create(params.recipe)
        }
    }

    override fun getLoadingObject(): RecipeModel = dataMapper.createDomainModel(clazz = RecipeModel::class.java)

    data class Params(val authenticated: Boolean, val recipe: RecipeModel)
}
