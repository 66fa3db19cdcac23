package com.taltelin.mobile.recipes.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.krogerpay.Event
import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetMyFavoriteRecipes
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetRecipes
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseMarkFavoriteRecipe
import com.taltelin.mobile.recipes.provider.util.AppExecutors
import com.taltelin.mobile.recipes.ui.mapper.RecipesViewModelDataMapper
import com.taltelin.mobile.recipes.ui.model.ListRecipe
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.model.RecipesPagination
import com.taltelin.mobile.user.TaltelinUserManagerComponent

import java.util.ArrayList

import javax.inject.Inject

/**
 * View model which will provide state data for the recipes home screen.
 */
class RecipesHomeViewModel @Inject constructor(
    private val recipesCloudDataSource: RecipesCloudDataSource,
    private val dataMapper: RecipesDataMapper,
    private val appExecutors: AppExecutors,
    internal val useCaseGetRecipes: UseCaseGetRecipes,
    private val useCaseGetMyFavoriteRecipes: UseCaseGetMyFavoriteRecipes,
    internal val recipesViewModelDataMapper: RecipesViewModelDataMapper,
    private val taltelinContext: TaltelinContext
) : ViewModel() {

    /**
     * Companion object which contains the pagination constants
     */
    companion object {
        const val DEFAULT_TOTAL_ELEMENTS = 1

        const val DEFAULT_PAGINATION_SIZE = 60

        const val DEFAULT_PAGE = 1
    }

    /**
     * The taltelinUserManger represents a user in the Taltelin recipe system.
     */
    internal val taltelinUserManager =
        taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)

    /**
     * Property to keep track of authentication
     */
    val authenticated = MutableLiveData<Event<Boolean>>()

    /**
     * Exposed LiveData to be notified when the user picks a recipe from the list of suggested
     * recipes
     */
    val selectedSuggestedRecipeId = MutableLiveData<String>()

    /**
     * The suggestedRecipesList is responsible of exposing a LiveData which is responsible
     * of loading Recipes Lists.
     */
    var suggestedRecipesList = MediatorLiveData<ListRecipe>()

    /**
     * Exposed LiveData to be notified when the user picks a recipe
     * from the list of My Recipes
     */
    val selectedMyRecipesId = MutableLiveData<String>()

    /**
     * Exposed page number of the My Recipes list; setting it loads that page.
     */
    var pageNumberMyRecipes = MutableLiveData<Int>()

    /**
     * Exposed object which will hold the list of recipes which the user has added as a
     * favorite.
     */
    var myFavoriteRecipes = MediatorLiveData<ListRecipe>()

    /**
     * Exposed RecipesPagination object to manage Suggested and My Recipes Lists pagination.
     */
    val paginationLiveData: MediatorLiveData<RecipesPagination> = MediatorLiveData()

    /**
     * Keeps track of the latest recipe which the user has marked as Favorite.
     */
    val addRecipeAsFavorite = MutableLiveData<Recipe>()

    /**
     * Queue of LiveData which are made to notify each of the favorite buttons in the items of
     * each recycler view when the favorite state of a recipe is changed in some way.
     */
    private val favoriteRecipesQueue: MutableList<LiveData<Recipe>> = ArrayList()

    init {

        // Every new page number swaps in a fresh favorites request, and the previous request stops
        // being observed. The request always asks for DEFAULT_PAGINATION_SIZE items.
        myFavoriteRecipes.addSource(Transformations.switchMap(pageNumberMyRecipes) {
            useCaseGetMyFavoriteRecipes.execute(
                UseCaseGetMyFavoriteRecipes.Params(
                    taltelinUserManager.isAuthenticated(),
                    it, DEFAULT_PAGINATION_SIZE
                )
            )
        }, Observer {
            // Null results are dropped, so a pending or empty load keeps the last list on screen.
            if (it != null) {
                myFavoriteRecipes.postValue(recipesViewModelDataMapper.convert(it))
            }
        })

        // Each favorites page forces the pagination update, so server totals take precedence over
        // local counting.
        paginationLiveData.addSource(myFavoriteRecipes, Observer {
            if (it != null) {
                updatePaginationData(it.pagination, true)
            }
        })

        suggestedRecipesList.addSource(
            Transformations.switchMap(authenticated) {
                // The suggested list is refetched every time the authentication event changes. The
                // fetch always asks for page 1 with no other filters.
                Transformations.map(useCaseGetRecipes.execute(UseCaseGetRecipes.Params())) { recipesWrapper ->
                    recipesViewModelDataMapper.convert(recipesWrapper)
                }
            }, Observer {
                this.suggestedRecipesList.postValue(it)
            })
    }

    /**
     * Method to verify if the user is logged in,
     * in order to modify the visibility of the favorite icons.
     */
    fun isAuthenticated(): MutableLiveData<Event<Boolean>> {
        authenticated.apply {
            // An event is posted only on the first call or when the login state differs from the
            // last one. This keeps the switchMap below from refetching suggestions when nothing
            // has changed.
            if (value == null) {
                postValue(Event(taltelinUserManager.isAuthenticated()))
            } else {
                value?.let {
                    if (it.peek() != taltelinUserManager.isAuthenticated()) {
                        postValue(Event(taltelinUserManager.isAuthenticated()))
                    }
                }
            }
        }
        return authenticated
    }

    /**
     * Updates the paginationLiveData object with the incoming pagination object.
     */
    private fun updatePaginationData(
        pagination: RecipesPagination,
        forceUpdate: Boolean = false
    ) {
        // Pagination with any other status is ignored, so a failed load never overwrites the last
        // known page data.
        if (pagination.status == "SUCCESS") {
            if (paginationLiveData.value == null) {
                paginationLiveData.postValue(pagination)
            } else {
                paginationLiveData.value?.apply {
                    // Pages loaded from the server replace the stored pagination outright. Local
                    // favorite changes only recompute totalPages on the existing object.
                    if (forceUpdate && pagination.status == "SUCCESS") {
                        paginationLiveData.postValue(pagination)
                    } else {
                        // Page count is the ceiling of totalElements / DEFAULT_PAGINATION_SIZE,
                        // e.g. 125 elements gives 125 / 60 = 2 full pages, and the remainder of 5
                        // adds a third.
                        totalPages = pagination.totalElements / DEFAULT_PAGINATION_SIZE
                        // The remainder is taken from this object's own totalElements, which
                        // callers have already adjusted before passing it back in here.
                        if (totalElements - (totalPages * DEFAULT_PAGINATION_SIZE) > 0) {
                            totalPages++
                        }
                        paginationLiveData.postValue(this)
                    }
                }
            }
        }
    }

    /**
     * Method to update the number of favorite recipes for the view model.
     */
    fun addElementToFavorite(recipe: Recipe) {
        // With no pagination yet, the first favorite seeds a single page holding one element,
        // marked SUCCESS so that updatePaginationData accepts it.
        if (paginationLiveData.value == null) {
            updatePaginationData(
                RecipesPagination(
                    DEFAULT_TOTAL_ELEMENTS,
                    DEFAULT_PAGINATION_SIZE, DEFAULT_PAGE, DEFAULT_PAGE
                ).apply {
                    status = "SUCCESS"
                }
            )
        } else {
            paginationLiveData.value?.apply {
                // The stored object is changed in place and then posted again. This lets observers
                // of paginationLiveData see the new count.
                totalElements++
                updatePaginationData(this)
            }
        }
        addRecipeAsFavorite.postValue(recipe)
        // The suggested list is only patched if it is already loaded and contains a recipe with
        // the same id. Otherwise only addRecipeAsFavorite is notified.
        suggestedRecipesList.value?.let { listRecipe ->
            val foundRecipe = listRecipe.recipes.find { it.recipeId == recipe.recipeId }

            foundRecipe?.let {
                val recipeIndex = listRecipe.recipes.indexOf(it)
                // The recipe is replaced in the same mutable list, and the same list object is
                // posted again so suggested-list observers redraw the changed favorite state.
                listRecipe.recipes[recipeIndex] = recipe
                suggestedRecipesList.postValue(listRecipe)
            }
        }
    }

    /**
     * Updates the items in different fragments when a recipe is removed from the list
     * of favorites.
     */
    fun removeRecipeFromFavorites(recipe: Recipe) {
        // Nothing is decremented when pagination has never been loaded, so the count cannot go
        // below what the server reported.
        paginationLiveData.value?.apply {
            totalElements--
            updatePaginationData(this)
        }
        addRecipeAsFavorite.postValue(recipe)
        suggestedRecipesList.value?.let { listRecipe ->
            val foundRecipe = listRecipe.recipes.find { it.recipeId == recipe.recipeId }

            foundRecipe?.let {
                val recipeIndex = listRecipe.recipes.indexOf(it)
                listRecipe.recipes[recipeIndex] = recipe
                suggestedRecipesList.postValue(listRecipe)
            }
        }
    }

    /**
     * Creates a LiveData for a single recipe of the list, which marks the recipe's
     * favorite state through UseCaseMarkFavoriteRecipe and emits the updated recipe.
     * The LiveData is kept in the favorite queue.
     * @param recipe Recipe
     */
    fun addSingleRecipeObserver(recipe: Recipe): LiveData<Recipe> {
        val singleMediatorLiveData: MediatorLiveData<Recipe> = MediatorLiveData()
        val favoriteItemLiveData = MutableLiveData<Recipe>()
        // A separate use case is created per item, so each item's favorite request runs in its own
        // stream.
        val useCaseMarkFavoriteRecipe = UseCaseMarkFavoriteRecipe(recipesCloudDataSource, dataMapper, appExecutors)
        singleMediatorLiveData.addSource(
            Transformations.switchMap(favoriteItemLiveData) {
                // A null recipe yields a null source from switchMap, which leaves the mediator
                // without a value.
                it?.let {
                    Transformations.map(
                        useCaseMarkFavoriteRecipe.execute(
                            UseCaseMarkFavoriteRecipe.Params(
                                taltelinUserManager.isAuthenticated(),
                                recipesViewModelDataMapper.convert(it)
                            )
                        )
                    ) { recipeModel ->
                        recipesViewModelDataMapper.convert(recipeModel)
                    }
                }
            }, Observer {
                singleMediatorLiveData.postValue(it)
            })
        // The mediator is held while it has observers. Entries without observers are pruned from
        // the queue here.
        favoriteRecipesQueue.removeAll { !it.hasObservers() }
        favoriteRecipesQueue.add(singleMediatorLiveData)
        // The recipe is posted only after the source is attached, so the mark-favorite call starts
        // once the returned LiveData is observed.
        favoriteItemLiveData.postValue(recipe)
        return singleMediatorLiveData
    }



    /**
     * Clears the LiveData streams of this view model by posting null to them.
     */
    fun clearViewModel() {
        // Posting null resets these streams. Null is ignored by the favorites and pagination
        // observers above.
        paginationLiveData.postValue(null)
        myFavoriteRecipes.postValue(null)
        addRecipeAsFavorite.postValue(null)
    }
}
