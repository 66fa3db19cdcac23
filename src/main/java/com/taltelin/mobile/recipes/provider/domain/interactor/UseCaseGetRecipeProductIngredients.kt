package com.taltelin.mobile.recipes.provider.domain.interactor

import android.arch.lifecycle.LiveData
import com.taltelin.mobile.recipes.provider.domain.RecipesRepository
import com.taltelin.mobile.recipes.provider.domain.interactor.base.NetworkBoundResource
import com.taltelin.mobile.recipes.provider.domain.model.RecipeIngredientsModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeProductIngredientsWrapperModel
import com.taltelin.mobile.recipes.provider.util.AppExecutors
import com.taltelin.mobile.recipes.provider.util.LiveDataBuilder
import javax.inject.Inject

/**
 * Interactor class for pairing recipe ingredients with a list of products corresponding to those
 * ingredients.
 *
 * @constructor Constructor for the class with all required parameters.
 * @property recipesRepository Instance of [RecipesRepository] used
 *                             as backend to fetch required data.
 */
class UseCaseGetRecipeProductIngredients @Inject constructor(private val recipesRepository: RecipesRepository,
                                                             appExecutors: AppExecutors
)
    : NetworkBoundResource<RecipeProductIngredientsWrapperModel, UseCaseGetRecipeProductIngredients.Params>(appExecutors) {

    /**
     * Product ingredients have no local copy, so an empty wrapper stands in for the database
     * result.
     */
    override fun loadFromDb(params: Params): LiveData<RecipeProductIngredientsWrapperModel> {
        return LiveDataBuilder.create(RecipeProductIngredientsWrapperModel())
    }

    /**
     * Always fetch; the empty wrapper from loadFromDb would otherwise be returned as if it were
     * real data.
     */
    override fun shouldFetch(data: RecipeProductIngredientsWrapperModel?): Boolean {
        return true
    }

    override fun createCall(params: Params): LiveData<RecipeProductIngredientsWrapperModel> {
        // Only the recipe model in params is forwarded; the repository decides how its ingredients
        // map to products.
        return recipesRepository.getRecipeProductIngredients(params.recipe)
    }

    /**
     * A fresh empty wrapper each call, so the loading state never shares an instance with earlier
     * results.
     */
    override fun getLoadingObject(): RecipeProductIngredientsWrapperModel {
        return RecipeProductIngredientsWrapperModel()
    }

    /**
     * Carries the ingredients already fetched for the recipe, for example by
     * UseCaseFetchRecipeIngredients.
     */
    data class Params(val recipe: RecipeIngredientsModel)
}
