/*
 * Turns a ShopRecipe set on recipeLiveData into a RecipeShopIngredientsWrapper through a chain of
 * three use cases. The recipe's id, division and store number fetch its ingredients. The
 * ingredients are then converted to products, the products are synced, and each sync result is
 * mapped with convert. Every step is a switchMap, so a new upstream value abandons the downstream
 * request started by the previous one. Nothing runs until recipeProductsLiveData has an active
 * observer.
 */
package com.taltelin.mobile.recipes.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import com.taltelin.mobile.recipes.domain.UseCaseSyncProducts
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseFetchRecipeIngredients
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetRecipeProductIngredients
import com.taltelin.mobile.recipes.provider.domain.model.RecipeIngredientsModel
import com.taltelin.mobile.recipes.provider.util.LiveDataBuilder
import com.taltelin.mobile.recipes.ui.mapper.RecipesViewModelDataMapper
import com.taltelin.mobile.recipes.ui.model.RecipeShopIngredientsWrapper
import com.taltelin.mobile.recipes.ui.model.ShopRecipe

import javax.inject.Inject

/**
 * Exposes [RecipeShopIngredientsWrapper], detail object of recipe to shop for
 * @property [recipesViewModelDataMapper] : data mapper
 * @property [useCaseGetIngredients] : UseCase interactor for recipesRepository to fetch ingredients
 * @property [useCaseProductIngredients] : UseCase interactor for repository convert recipe ingredients to products
 */
class RecipeShopIngredientsViewModel @Inject constructor(private val recipesViewModelDataMapper: RecipesViewModelDataMapper,
                                                         private val useCaseGetIngredients: UseCaseFetchRecipeIngredients,
                                                         private val useCaseProductIngredients: UseCaseGetRecipeProductIngredients,
                                                         private val useCaseSyncProducts: UseCaseSyncProducts

) : ViewModel() {
    val recipeLiveData = MutableLiveData<ShopRecipe>()
    private val recipeIngredientsLiveData: LiveData<RecipeIngredientsModel> = Transformations.switchMap(recipeLiveData) {
        useCaseGetIngredients.execute(UseCaseFetchRecipeIngredients.Params(it.recipeId, it.division, it.storeNumber))
    }
    val recipeProductsLiveData: LiveData<RecipeShopIngredientsWrapper> = Transformations.switchMap(recipeIngredientsLiveData) {
        // While the ingredients are LOADING, an empty wrapper is emitted and the product use case
        // is not called. Any other status, including an error, goes on to the product step.
        if (it.status == "LOADING") LiveDataBuilder.create(RecipeShopIngredientsWrapper())
        else {
            val liveData =
                useCaseProductIngredients.execute(UseCaseGetRecipeProductIngredients.Params(recipe = it))
            // Each product result starts a new sync request, which replaces the one started for
            // the previous product result.
            Transformations.switchMap(liveData) {
                Transformations.map(useCaseSyncProducts.execute(UseCaseSyncProducts.Params(it))) {
                    recipesViewModelDataMapper.convert(
                        it
                    )
                }
            }
        }
    }
}
