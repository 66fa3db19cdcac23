/*
 * Declares the calls recipe screens use to report analytics. sendEvents takes an already built
 * UsageAnalyticsBannerEvent and AnalyticsEvent together, while the other methods take raw values.
 */
package com.taltelin.mobile.recipes.util.analytics

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent

interface RecipesAnalyticsManager {

    fun sendExitData(exitLink: String)

    fun sendEnterData(
        featureName: String,
        analyticsConfig: Int,
        pageName: String,
        event: String,
        componentName: String,
        eventCategory: String,
        loginState: Boolean,
        usageContext: String,
        itemIndex: Int
    )

    /**
     * Has no componentName parameter, unlike createClickRecipeDetailEvent.
     */
    fun sendEnterRecipeDetails(
        itemIndex: Int,
        pageName: String,
        recipeId: String,
        recipeName: String
    )

    fun sendEnterShopIngredients(
        numUnmatched: Int,
        recipeId: String,
        recipeName: String,
        pageName: String
    )
    fun sendIngredientBrowseAlternatives(itemIndex: Int, pageName: String)

    fun sendEvents(
        usageEvent: UsageAnalyticsBannerEvent,
        event: AnalyticsEvent
    )

    /**
     * itemIndex defaults to 0. A caller that omits it must name every later argument, because the
     * default comes first in the parameter list.
     */
    fun sendMarkAsFavoriteRecipe(itemIndex: Int = 0, pageName: String, eventCategory: String, componentName: String, recipeId: String, recipeName: String, eventName: String, usageContext: String)
}
