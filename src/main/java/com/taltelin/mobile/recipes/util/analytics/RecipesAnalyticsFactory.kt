package com.taltelin.mobile.recipes.util.analytics

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent

/**
 * Factory for creating analytics for recipes events.
 */
interface RecipesAnalyticsFactory {

    /**
     * Creates an analytics event for a click on the recipe detail button.
     */
    fun createClickRecipeDetailEvent(
        recipeId: String,
        recipeName: String,
        itemIndex: Int,
        pageName: String,
        componentName: String
    ): AnalyticsEvent

    /**
     * Creates a usage analytics event for a click on the recipe detail button.
     */
    fun createClickRecipeDetailUsageAnalyticsEvent(
        pageName: String,
        recipeId: String,
        recipeName: String,
        itemIndex: Int,
        componentName: String
    ): UsageAnalyticsBannerEvent

    /**
     * Creates an analytics event for marking a recipe as a favorite.
     */
    fun createMarkAsFavoriteEvent(
        componentName: String,
        pageName: String,
        recipeId: String,
        recipeName: String,
        itemIndex: Int,
        eventName: String,
        usageContext: String
    ): AnalyticsEvent

    /**
     * Creates a usage analytics event for marking a recipe as a favorite.
     */
    fun createMarkAsFavoriteUsageAnalyticsEvent(
        eventName: String,
        componentName: String,
        itemIndex: Int,
        recipeId: String,
        recipeName: String,
        usageContext: String,
        pageName: String
    ): UsageAnalyticsBannerEvent

    /**
     * Creates an analytics event for clicking on the browse alternatives button in recipe shop ingredients view
     */
    fun createBrowseAlternativesEvent(
        componentName: String,
        itemIndex: Int,
        pageName: String
    ): AnalyticsEvent

    /**
     * Creates a usage analytics event for clicking on the browse alternatives button in recipe shop ingredients view
     */
    fun createBrowseAlternativesUsageAnalyticsEvent(
        componentName: String,
        itemIndex: Int,
        pageName: String
    ): UsageAnalyticsBannerEvent

    /**
     * Creates an analytics event for entering the recipe shop ingredients view
     */
    fun createEnterShopIngredientsEvent(
        componentName: String,
        numUnmatched: Int,
        recipeId: String,
        recipeName: String,
        pageName: String
    ): AnalyticsEvent

    /**
     * Creates a usage analytics event for entering the recipe shop ingredients view
     */
    fun createEnterShopIngredientsUsageAnalyticsEvent(
        componentName: String,
        numUnmatched: Int,
        recipeId: String,
        recipeName: String,
        pageName: String
    ): UsageAnalyticsBannerEvent

    /**
     * Creates an analytics event for exiting the app.
     */
    fun createExitAnalyticsEvent(
        exitLink: String
    ): AnalyticsEvent

    /**
     * Creates a usage analytics event for exiting the app.
     */
    fun createExitUsageAnalyticsEvent(
        exitLink: String
    ): UsageAnalyticsBannerEvent

    /**
     * Creates an analytics event for entering the recipes module.
     */
    fun createEnterRecipesEvent(
        featureName: String,
        analyticsConfig: Int,
        pageName: String,
        event: String,
        componentName: String,
        eventCategory: String,
        loginState: Boolean,
        usageContext: String,
        itemIndex: Int
    ): AnalyticsEvent

    /**
     * Creates a usage analytics event for entering the recipes module.
     */
    fun createEnterRecipesUsageAnalyticsEvent(
        pageName: String,
        event: String,
        componentName: String,
        eventCategory: String,
        loginState: Boolean,
        usageContext: String,
        itemIndex: Int
    ): UsageAnalyticsBannerEvent
}
