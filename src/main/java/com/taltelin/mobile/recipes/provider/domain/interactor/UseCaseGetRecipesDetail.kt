package com.taltelin.mobile.recipes.provider.domain.interactor

import android.arch.lifecycle.LiveData
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper
import com.taltelin.mobile.recipes.provider.domain.RecipesRepository
import com.taltelin.mobile.recipes.provider.domain.interactor.base.NetworkBoundResource
import com.taltelin.mobile.recipes.provider.domain.model.RecipeModel
import com.taltelin.mobile.recipes.provider.util.AppExecutors
import com.taltelin.mobile.recipes.provider.util.LiveDataBuilder
import javax.inject.Inject

/**
 * Interactor class for fetching details of a particular recipe from [RecipesRepository].
 *
 * @constructor Constructor for the class with all required parameters.
 * @property recipesRepository Instance of [RecipesRepository] used
 *                             as backend to fetch required data.
 * @property dataMapper Instance of [RecipesDataMapper] creating the loading object.
 */
class UseCaseGetRecipesDetail @Inject constructor(private val recipesRepository: RecipesRepository,
                                                  private val dataMapper: RecipesDataMapper,
                                                  appExecutors: AppExecutors
)
    : NetworkBoundResource<RecipeModel, UseCaseGetRecipesDetail.Params>(appExecutors) {
    /**
     * No detail cache exists; an empty model is emitted before the network result.
     */
    override fun loadFromDb(params: Params): LiveData<RecipeModel> {
        return LiveDataBuilder.create(RecipeModel())
    }

    /**
     * Always true, so details are refetched on every request even when a model is already shown.
     */
    override fun shouldFetch(data: RecipeModel?): Boolean {
        return true
    }

    override fun createCall(params: Params): LiveData<RecipeModel> {
        // Only the recipe id is sent; an empty or unknown id is passed to the repository
        // unchecked.
        return recipesRepository.fetchRecipeDetail(params.recipeId)
    }

    /**
     * The mapper builds the placeholder shown while details load, unlike the bare RecipeModel() in
     * loadFromDb.
     */
    override fun getLoadingObject(): RecipeModel {
        return dataMapper.createDomainModel(clazz = RecipeModel::class.java)
    }

    data class Params(val recipeId: String)
}
