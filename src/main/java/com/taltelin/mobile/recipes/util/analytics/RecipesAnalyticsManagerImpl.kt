/*
 * Sends recipe analytics: each public method builds a matching pair of events from
 * RecipesAnalyticsFactory, a recipes AnalyticsEvent and a UsageAnalyticsBannerEvent, and passes
 * both to sendEvents. sendEvents is the single dispatch point. It checks the SERVER_ANALYTICS
 * bootstrap feature on every call, so the route can change at runtime without rebuilding the
 * manager.
 */
package com.taltelin.mobile.recipes.util.analytics

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import javax.inject.Inject

class RecipesAnalyticsManagerImpl @Inject constructor(
    private val analyticsFactory: RecipesAnalyticsFactory,
    private val taltelinContext: TaltelinContext
) : RecipesAnalyticsManager {

    /**
     * The exit link is the only input, and both events are built from it.
     */
    override fun sendExitData(exitLink: String) {
        val usageAnalyticsEvent = analyticsFactory.createExitUsageAnalyticsEvent(exitLink)
        val recipesEvent = analyticsFactory.createExitAnalyticsEvent(exitLink)
        sendEvents(usageAnalyticsEvent, recipesEvent)
    }

    /**
     * Many arguments are Strings or Ints, so a swapped argument still compiles. Keep each factory
     * call's order matched to that factory method's parameter list, which differs between the two
     * events.
     */
    @Suppress("LongParameterList")
    override fun sendEnterData(
        featureName: String,
        analyticsConfig: Int,
        pageName: String,
        event: String,
        componentName: String,
        eventCategory: String,
        loginState: Boolean,
        usageContext: String,
        itemIndex: Int
    ) {
        val recipesEvent = analyticsFactory.createEnterRecipesEvent(
            featureName,
            analyticsConfig,
            pageName,
            event,
            componentName,
            eventCategory,
            loginState,
            usageContext,
            itemIndex
        )

        // This event takes a subset of the enter arguments: featureName and analyticsConfig go
        // only into the recipes event.
        val usageAnalyticsEvent = analyticsFactory.createEnterRecipesUsageAnalyticsEvent(
            pageName,
            event,
            componentName,
            eventCategory,
            loginState,
            usageContext,
            itemIndex
        )

        sendEvents(usageAnalyticsEvent, recipesEvent)
    }

    override fun sendEnterRecipeDetails(
        itemIndex: Int,
        pageName: String,
        recipeId: String,
        recipeName: String
    ) {
        // The same page type goes into both events so the two analytics streams label the click
        // identically.
        val pageType = "recipes"
        val recipesEvent = analyticsFactory.createClickRecipeDetailEvent(
            recipeId,
            recipeName,
            itemIndex,
            pageName,
            pageType
        )

        val usageAnalyticsEvent = analyticsFactory.createClickRecipeDetailUsageAnalyticsEvent(
            pageName,
            recipeId,
            recipeName,
            itemIndex,
            pageType
        )

        sendEvents(usageAnalyticsEvent, recipesEvent)
    }

    @Suppress("LongParameterList")
    override fun sendMarkAsFavoriteRecipe(
        itemIndex: Int,
        pageName: String,
        eventCategory: String,
        componentName: String,
        recipeId: String,
        recipeName: String,
        eventName: String,
        usageContext: String
    ) {
        // The argument order here differs from the usage event below (componentName first here,
        // eventName first there), so check each list against its own factory signature when
        // editing.
        val recipesEvent = analyticsFactory.createMarkAsFavoriteEvent(
            componentName,
            pageName,
            recipeId,
            recipeName,
            itemIndex,
            eventName,
            usageContext
        )

        val usageAnalyticsEvent = analyticsFactory.createMarkAsFavoriteUsageAnalyticsEvent(
            eventName,
            componentName,
            itemIndex,
            recipeId,
            recipeName,
            usageContext,
            pageName
        )

        sendEvents(usageAnalyticsEvent, recipesEvent)
    }

    override fun sendEnterShopIngredients(
        numUnmatched: Int,
        recipeId: String,
        recipeName: String,
        pageName: String
    ) {
        // This is the same fixed page type used for recipe details, shared by both events.
        val pageType = "recipes"
        val recipesEvent = analyticsFactory.createEnterShopIngredientsEvent(
            pageType,
            numUnmatched,
            recipeId,
            recipeName,
            pageName
        )

        val usageAnalyticsEvent = analyticsFactory.createEnterShopIngredientsUsageAnalyticsEvent(
            pageType,
            numUnmatched,
            recipeId,
            recipeName,
            pageName
        )

        sendEvents(usageAnalyticsEvent, recipesEvent)
    }

    override fun sendIngredientBrowseAlternatives(itemIndex: Int, pageName: String) {
        // Browsing alternatives uses a different page type from the other recipe events.
        val pageType = "shop recipe"
        val recipesEvent: AnalyticsEvent = analyticsFactory.createBrowseAlternativesEvent(
            pageType,
            itemIndex,
            pageName
        )

        val usageAnalyticsEvent: UsageAnalyticsBannerEvent =
            analyticsFactory.createBrowseAlternativesUsageAnalyticsEvent(
                pageType,
                itemIndex,
                pageName
            )

        sendEvents(usageAnalyticsEvent, recipesEvent)
    }

    /**
     * Each call checks the feature flag on its own, with no cached result.
     */
    override fun sendEvents(
        usageEvent: UsageAnalyticsBannerEvent,
        event: AnalyticsEvent
    ) {
        if (ConfigurationClient.isBootstrapFeatureEnabled(
                taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.SERVER_ANALYTICS as ConfigurationComponent.BootstrapKey
            )
        ) {
            // With the feature enabled, only the usage event is sent, to the server path. The
            // recipes AnalyticsEvent is built but not posted.
            usageEvent.sendServerAnalytics(taltelinContext)
        } else {
            // With the feature disabled, both events go out: the recipes event is posted first,
            // then the usage event is sent through the context.
            event.post()
            usageEvent.send(taltelinContext)
        }
    }
}
