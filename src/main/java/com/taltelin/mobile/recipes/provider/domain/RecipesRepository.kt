package com.taltelin.mobile.recipes.provider.domain

import android.arch.lifecycle.LiveData
import com.taltelin.mobile.recipes.provider.domain.model.RecipeIngredientsModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipeProductIngredientsWrapperModel
import com.taltelin.mobile.recipes.provider.domain.model.RecipesModelWrapper

/**
 * Interface for the repository from which Recipes data may be fetched.
 */
interface RecipesRepository {
    /**
     * Fetch the collection of recipes.  The
     * observable may be used to retrieve the results.
     *
     * @return A [RecipesModelWrapper] from a successful call, or any error that has
     * happened while fetching the data.
     */
    fun fetchRecipes(): LiveData<RecipesModelWrapper>

    /**
     * Fetch details for the specified recipe.  The
     * observable may be used to retrieve the results.
     *
     * @param recipeId The id of the recipe for which details should be
     * fetched.
     * @return A [RecipeModel] from a successful call, or any error
     * that has happened while fetching the data.
     */
    fun fetchRecipeDetail(recipeId: String): LiveData<RecipeModel>

    /**
     * Fetch the products for ingredients in the
     * specified recipe.  The observable may be used to retrieve the results.
     *
     * @param ingredientsModel A model object containing the ingredients of the recipe for which
     * products should be fetched.
     * @return A [RecipeProductIngredientsWrapperModel] from a successful call, or any error
     * that has happened while fetching the data.
     */
    fun getRecipeProductIngredients(ingredientsModel: RecipeIngredientsModel): LiveData<RecipeProductIngredientsWrapperModel>
}
