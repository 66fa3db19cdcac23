/*
 * Builds two request chains, each driven by a MutableLiveData trigger: setting addRecipeAsFavorite
 * marks that recipe as favorite, and posting an id to recipeDetailId loads that recipe's detail.
 * Each chain runs a use case and converts its domain results to Recipe with convertDetail, then
 * reposts them into a MediatorLiveData. A chain runs only while its mediator, favoriteRecipe or
 * recipeDetail, has an active observer, because a MediatorLiveData observes its sources only when
 * it is active.
 */
package com.taltelin.mobile.recipes.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetRecipesDetail
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseMarkFavoriteRecipe
import com.taltelin.mobile.recipes.ui.mapper.RecipesViewModelDataMapper
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.user.TaltelinUserManagerComponent

import javax.inject.Inject

/**
 * Exposes two MutableLiveData objects to contain the recipe details and the favorite state.
 * @property useCaseGetRecipesDetail: [UseCaseGetRecipesDetail] get the recipe detail from repository.
 * @property recipesViewModelDataMapper: [RecipesViewModelDataMapper] data mapper to connect domain concept to UI
 */
class RecipeDetailViewModel @Inject constructor(private val useCaseGetRecipesDetail: UseCaseGetRecipesDetail,
                                                private val recipesViewModelDataMapper: RecipesViewModelDataMapper,
                                                private val useCaseMarkFavoriteRecipe: UseCaseMarkFavoriteRecipe,
                                                private val taltelinContext: TaltelinContext) : ViewModel() {
    private val recipeDetailId = MutableLiveData<String>()
    private val authenticated = MutableLiveData<Boolean>()
    var recipeDetail = MediatorLiveData<Recipe>()
    var addRecipeAsFavorite = MutableLiveData<Recipe>()
    val favoriteRecipe = MediatorLiveData<Recipe>()
    /**
     * Supplies the authentication state to both the favorite request and isAuthenticated().
     */
    private val taltelinUserManager = taltelinContext.getComponent(
        TaltelinUserManagerComponent::class.java)

    init {

        // switchMap drops the previous use-case LiveData when a new recipe is set, so only results
        // from the latest request reach favoriteRecipe.
        favoriteRecipe.addSource(Transformations.switchMap(addRecipeAsFavorite) {
            // Authentication is read again for each new value of addRecipeAsFavorite, not once at
            // construction.
            val isAuthenticated = taltelinUserManager.isAuthenticated
            val model = recipesViewModelDataMapper.convertDetail(it)
            val liveData = useCaseMarkFavoriteRecipe.execute(
                UseCaseMarkFavoriteRecipe.Params(isAuthenticated, model))
            return@switchMap Transformations.map(liveData) { recipesViewModelDataMapper.convertDetail(it) }
        }) {
            return@addSource favoriteRecipe.postValue(it)


        }

        // Same pattern for details: a new id replaces the previous detail request.
        recipeDetail.addSource(Transformations.switchMap(recipeDetailId) {
            val liveData = useCaseGetRecipesDetail.execute(
                UseCaseGetRecipesDetail.Params(it))
            return@switchMap Transformations.map(liveData) { recipesViewModelDataMapper.convertDetail(it) }
        }, {
            recipeDetail.postValue(it)
        })
    }

    fun isAuthenticated(): LiveData<Boolean> {
        // Posts only when the cached value is missing or differs from the user manager. postValue
        // delivers later on the main thread, so the returned LiveData can still hold the old value
        // right after this call.
        if (authenticated.value == null || authenticated.value != taltelinUserManager.isAuthenticated) {
            authenticated.postValue(taltelinUserManager.isAuthenticated)
        }
        return authenticated
    }

    /**
     * Posts the recipe id only when it differs from the current one, so the same
     * recipe detail is not requested again.
     *
     * @param recipeId: String
     */
    fun requestRecipeDetail(recipeId: String) {
        recipeDetailId.apply {
            if (value == null) postValue(recipeId)
            else {
                if (value != recipeId) postValue(recipeId)
            }
        }
    }
}
