package com.taltelin.mobile.recipes.ui.navigation

import android.support.v4.app.FragmentActivity
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts

/**
 * A navigation manager that used to launch activities in the recipes feature and other features.
 */
interface RecipesNavigatorManager {

    /**
     * Used to launch RecipesDetailActivity from the recipes feature.
     *
     * @param recipeId The id of the recipe that was used to build the recipe detail activity.
     * @param activity The [FragmentActivity] that initiated the
     * [RecipesDetailActivity][com.taltelin.mobile.recipes.ui.activity.RecipesDetailActivity].
     * @param favorite Flag to show if the recipe is a favorite or not.
     */
    fun navigateToRecipeDetailActivity(recipeId: String, favorite: Boolean, activity: FragmentActivity)

    /**
     * Used to launch LoginToApplicationActivity from the recipes feature.
     *
     * @param activity The [FragmentActivity] that initiated the
     * [LoginToApplicationActivity][com.taltelin.mobile.user.LoginToApplicationActivity].
     * @param componentName The given component name for analytics.
     * @param pageName The given page name for analytics.
     */
    fun navigateToUserLoginActivityFromHome(activity: FragmentActivity, componentName: String, pageName: String)

    /**
     * Used to launch LoginToApplicationActivity from the recipes  detail feature.
     *
     * @param activity The [FragmentActivity] that initiated the
     * [LoginToApplicationActivity][com.taltelin.mobile.user.LoginToApplicationActivity].
     */
    fun navigateToUserLoginActivityFromDetail(activity: FragmentActivity)

    /**
     * Used to launch RecipeShopIngredientsActivity from the recipes feature.
     *
     * @param activity The [FragmentActivity] from where this navigation call originated.
     * @param recipe The [Recipe] used to build the ui of the
     * [RecipeShopIngredientsActivity][com.taltelin.mobile.recipes.ui.activity.RecipeShopIngredientsActivity].
     */
    fun navigateToShopIngredients(activity: FragmentActivity, recipe: Recipe)

    /**
     * Used to launch RecipeBrowseAlternativesActivity from the recipes feature.
     *
     * @param activity The [FragmentActivity] from where this navigation call originated.
     * @param shopIngredient The [RecipeIngredientProducts] used to build the ui of the
     * [RecipeBrowseAlternativesActivity][com.taltelin.mobile.recipes.ui.activity.RecipeBrowseAlternativesActivity].
     */
    fun navigateToBrowseAlternatives(activity: FragmentActivity, shopIngredient: RecipeIngredientProducts)
}
