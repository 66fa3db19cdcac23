/*
 * Implements recipe navigation by building an Intent for each target screen and starting it from
 * the FragmentActivity that is passed in. Recipe screen intents come from each activity's
 * newInstance factory, fed the injected TaltelinContext's application context. Login intents come
 * from the LoginToApplicationActivity IntentBuilder, with analytics details and a breadcrumb
 * class. Detail and login screens are started for a result, so the calling activity gets the
 * outcome in onActivityResult under the request code used. The shop and alternatives screens are
 * started without one.
 */
package com.taltelin.mobile.recipes.ui.navigation

import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.recipes.ui.activity.RecipeBrowseAlternativesActivity
import com.taltelin.mobile.recipes.ui.activity.RecipeShopIngredientsActivity
import com.taltelin.mobile.recipes.ui.activity.RecipesDetailActivity
import com.taltelin.mobile.recipes.ui.activity.RecipesMainActivity
import com.taltelin.mobile.recipes.ui.model.Recipe
import com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts
import com.taltelin.mobile.user.LoginToApplicationActivity
import javax.inject.Inject

/**
 * A navigation manager that used to launch activities in the recipes feature and other features.
 */
class RecipesNavigatorManagerImpl @Inject constructor(
    private val taltelinContext: TaltelinContext
) : RecipesNavigatorManager {

    /**
     * The detail screen is started for a result with the fixed request code 9715, so the caller
     * must match that same code when the result comes back.
     */
    override fun navigateToRecipeDetailActivity(recipeId: String, favorite: Boolean, activity: FragmentActivity) {
        activity.startActivityForResult(
            RecipesDetailActivity.newInstance(taltelinContext.applicationContext, recipeId, favorite),
            9715
        )
    }

    override fun navigateToUserLoginActivityFromHome(
        activity: FragmentActivity,
        componentName: String,
        pageName: String
    ) {
        // The breadcrumb names RecipesMainActivity, while the component and page names for
        // analytics come from the caller.
        val loginIntent: Intent = LoginToApplicationActivity.IntentBuilder.builder(taltelinContext)
            .withAnalyticsDetails(componentName, pageName)
            .withBreadCrumbClass(RecipesMainActivity::class.java.name)
            .create()
        // With SINGLE_TOP and REORDER_TO_FRONT together, an existing login activity instance is
        // brought forward and reused instead of a new one being stacked.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity.startActivityForResult(loginIntent, LoginToApplicationActivity.LOGIN_REQUEST_CODE)
    }

    /**
     * This mirrors the home variant, except that the analytics details are fixed and the
     * breadcrumb names RecipesDetailActivity.
     */
    override fun navigateToUserLoginActivityFromDetail(activity: FragmentActivity) {
        val loginIntent: Intent = LoginToApplicationActivity.IntentBuilder.builder(taltelinContext)
            .withAnalyticsDetails(
                "recipe details",
                "app:recipes:details"
            )
            .withBreadCrumbClass(RecipesDetailActivity::class.java.name)
            .create()
        // Flags are OR'ed into the intent, so adding them in the reverse order of the home variant
        // gives the same result.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivityForResult(loginIntent, LoginToApplicationActivity.LOGIN_REQUEST_CODE)
    }

    /**
     * Started without a result, so nothing is delivered back to the calling activity.
     */
    override fun navigateToShopIngredients(activity: FragmentActivity, recipe: Recipe) {
        activity.startActivity(
            RecipeShopIngredientsActivity.newInstance(
                taltelinContext.applicationContext,
                recipe
            )
        )
    }

    override fun navigateToBrowseAlternatives(activity: FragmentActivity, shopIngredient: RecipeIngredientProducts) {
        activity.startActivity(
            RecipeBrowseAlternativesActivity.newInstance(
                taltelinContext.applicationContext,
                shopIngredient
            )
        )
    }
}
