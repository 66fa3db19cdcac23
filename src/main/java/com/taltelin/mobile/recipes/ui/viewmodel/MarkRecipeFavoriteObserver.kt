/*
 * Observer for one mark-favorite request: on a final status it updates the favorites in
 * RecipesHomeViewModel or reports the error through a callback, then re-enables the view and
 * detaches itself.
 */
package com.taltelin.mobile.recipes.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.widget.ImageView

import com.taltelin.mobile.recipes.ui.model.Recipe

/**
 * Handles the result of marking a recipe as favorite for [RecipesHomeViewModel] and
 * removes itself from [recipeLiveData] once a SUCCESS or ERROR status arrives.
 *
 */
class MarkRecipeFavoriteObserver(private var view: ImageView? = null,
                                 private val onMarkFavoriteError: (favoriteRecipe: Recipe, view: ImageView?) -> Unit,
                                 private val viewModel: RecipesHomeViewModel,
                                 private val onAuthenticationError: () -> Unit,
                                 private val onMarkFavoriteSuccess: (recipe: Recipe, view: ImageView?) -> Unit,
                                 private val recipeLiveData: LiveData<Recipe>) : Observer<Recipe> {

    override fun onChanged(response: Recipe?) {
        // A null response, or any status other than SUCCESS or ERROR, leaves the observer attached
        // until SUCCESS or ERROR arrives.
        when(response?.status) {
            "SUCCESS" -> {
                // The favorite flag on the returned recipe picks the direction: true adds the
                // recipe, false removes it.
                if(response.favorite) {
                    viewModel.addElementToFavorite(response)
                }else viewModel.removeRecipeFromFavorites(response)
                onMarkFavoriteSuccess(response, view)
                reset()
            }

            "ERROR" -> {
                // Error code 669 calls onAuthenticationError, which gets neither the recipe nor
                // the view; any other code calls onMarkFavoriteError.
                if(response.errorCode == 669) {
                    onAuthenticationError()
                }else{
                    onMarkFavoriteError(response, view)
                }
                reset()
            }
        }
    }

    /**
     * Removing itself stops later values on recipeLiveData from reaching this observer.
     */
    private fun reset(){
        view?.isEnabled = true
        view?.rootView?.isEnabled = true
        recipeLiveData.removeObserver(this)

    }

}
