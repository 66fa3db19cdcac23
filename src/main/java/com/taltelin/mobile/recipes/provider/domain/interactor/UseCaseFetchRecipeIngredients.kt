/*
 * Supplies the NetworkBoundResource hooks for loading a recipe's ingredients. The local value is
 * only a fresh empty RecipeIngredientsModel, fetching is always requested, and the network value
 * comes from RecipesCloudDataSource using the three Params values.
 */
package com.taltelin.mobile.recipes.provider.domain.interactor

import android.arch.lifecycle.LiveData
import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource
import com.taltelin.mobile.recipes.provider.domain.interactor.base.NetworkBoundResource
import com.taltelin.mobile.recipes.provider.domain.model.RecipeIngredientsModel
import com.taltelin.mobile.recipes.provider.util.AppExecutors
import com.taltelin.mobile.recipes.provider.util.LiveDataBuilder
import javax.inject.Inject

/**
 * Interactor class for fetching the ingredients of a recipe from [RecipesCloudDataSource].
 */
class UseCaseFetchRecipeIngredients @Inject public constructor(private val cloudDataSource: RecipesCloudDataSource,
                                                               appExecutors: AppExecutors
)
    : NetworkBoundResource<RecipeIngredientsModel, UseCaseFetchRecipeIngredients.Params>(appExecutors) {

    /**
     * No local storage is read; each call wraps a new default RecipeIngredientsModel in LiveData,
     * and params is ignored.
     */
    override fun loadFromDb(params: Params): LiveData<RecipeIngredientsModel> {
        return LiveDataBuilder.create(RecipeIngredientsModel())
    }

    /**
     * Returns true for any input, including null, so the cloud call is never skipped.
     */
    override fun shouldFetch(data: RecipeIngredientsModel?): Boolean {
        return true
    }

    /**
     * The Params fields are passed in the order recipeId, division, stroreNumber.
     */
    override fun createCall(params: Params): LiveData<RecipeIngredientsModel> {
        return cloudDataSource.fetchRecipeUpcIngredients(params.recipeId, params.division, params.stroreNumber)
    }

    override fun getLoadingObject(): RecipeIngredientsModel {
        return RecipeIngredientsModel()
    }

    data class Params(val recipeId: String, val division: String, val stroreNumber: String)
}
