/*
 * Builds paired analytics events for recipe screens, one pair per user action. Each action has a
 * method returning an AnalyticsEvent, an anonymous subclass overriding channel, state and config,
 * and a method returning a UsageAnalyticsBannerEvent. Both kinds are built first and then filled
 * through apply with putAll into their contextData maps. The two kinds use different keys for the
 * same facts: the AnalyticsEvent side writes "app.event.primaryCategory" and
 * "app.event.eventInfo.eventName", while the banner side passes event name, component and usage
 * context to its constructor and stores the category as "eventCategory". The factory holds no
 * state, so its methods can be called in any order.
 */
package com.taltelin.mobile.recipes.util.analytics

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import javax.inject.Inject

class RecipesAnalyticsFactoryImpl @Inject constructor() : RecipesAnalyticsFactory {

    /**
     * Channel and state are both fixed to "app:recipes" and config is 0; only exitLink varies. For
     * example, exitLink "settings" yields contextData with exitLink=settings plus four constant
     * keys.
     */
    override fun createExitAnalyticsEvent(exitLink: String): AnalyticsEvent = object : AnalyticsEvent() {
        override fun getAction(): String = "exit app"

        override fun getChannel(): String = "app:recipes"

        override fun getState(): String = "app:recipes"

        override fun getAnalyticsConfig(): Int = 0
    }.apply {
        contextData.putAll(
            hashMapOf(
                "app.event.primaryCategory" to "navigation",
                "app.event.eventInfo.eventName" to "exit-app",
                "componentName" to "recipes",
                "exitLink" to exitLink,
                "usageContext" to "exit app"
            )
        )
    }

    /**
     * The page name that the AnalyticsEvent carries as its state is stored here as a "pageName"
     * entry, because this event type has no state override.
     */
    override fun createExitUsageAnalyticsEvent(exitLink: String): UsageAnalyticsBannerEvent =
        UsageAnalyticsBannerEvent("exit-app", "recipes", "exit app").apply {
            contextData.putAll(
                hashMapOf(
                    "eventCategory" to "navigation",
                    "myAction" to "exit app",
                    "exitLink" to exitLink,
                    "pageName" to "app:recipes"
                )
            )
        }

    /**
     * Every value comes from the caller: channel is featureName, state is pageName and config is
     * analyticsConfig. getAction is not overridden here, so the base class's action applies.
     * loginState and itemIndex go in as Boolean and Int rather than strings; for example, true and
     * 3 are stored as true and 3.
     */
    override fun createEnterRecipesEvent(
        featureName: String,
        analyticsConfig: Int,
        pageName: String,
        event: String,
        componentName: String,
        eventCategory: String,
        loginState: Boolean,
        usageContext: String,
        itemIndex: Int
    ): AnalyticsEvent = object : AnalyticsEvent() {

        override fun getChannel(): String = featureName

        override fun getState(): String = pageName

        override fun getAnalyticsConfig(): Int = analyticsConfig
    }.apply {
        contextData.putAll(
            hashMapOf(
                "app.event.primaryCategory" to eventCategory,
                "app.event.eventInfo.eventName" to event,
                "componentName" to componentName,
                "usageContext" to usageContext,
                "loginState" to loginState,
                "itemIndex" to itemIndex
            )
        )
    }

    /**
     * Takes no featureName or analyticsConfig, because channel and config exist only on the
     * AnalyticsEvent side.
     */
    override fun createEnterRecipesUsageAnalyticsEvent(
        pageName: String,
        event: String,
        componentName: String,
        eventCategory: String,
        loginState: Boolean,
        usageContext: String,
        itemIndex: Int
    ): UsageAnalyticsBannerEvent =
        UsageAnalyticsBannerEvent(event, componentName, usageContext).apply {
            contextData.putAll(
                hashMapOf(
                    "eventCategory" to eventCategory,
                    "pageName" to pageName,
                    "itemIndex" to itemIndex,
                    "loginState" to loginState
                )
            )
        }

    /**
     * The event name "recipe-view-details" and usage context "view recipe" are fixed, and the
     * caller supplies the rest. The "recipeID" key spelling matches the banner counterpart.
     */
    override fun createClickRecipeDetailEvent(
        recipeId: String,
        recipeName: String,
        itemIndex: Int,
        pageName: String,
        componentName: String
    ): AnalyticsEvent = object : AnalyticsEvent() {
        override fun getChannel(): String = "app:recipes"

        override fun getState(): String = pageName

        override fun getAnalyticsConfig(): Int = 0
    }.apply {
        contextData.putAll(
            hashMapOf(
                "app.event.primaryCategory" to "recipes",
                "app.event.eventInfo.eventName" to "recipe-view-details",
                "componentName" to componentName,
                "recipeID" to recipeId,
                "recipeName" to recipeName,
                "itemIndex" to itemIndex,
                "usageContext" to "view recipe"
            )
        )
    }

    /**
     * pageName comes first here but fourth in createClickRecipeDetailEvent, so positional callers
     * must follow each signature separately.
     */
    override fun createClickRecipeDetailUsageAnalyticsEvent(
        pageName: String,
        recipeId: String,
        recipeName: String,
        itemIndex: Int,
        componentName: String
    ): UsageAnalyticsBannerEvent =
        UsageAnalyticsBannerEvent("recipe-view-details", componentName, "view recipe").apply {
            contextData.putAll(
                hashMapOf(
                    "eventCategory" to "recipes",
                    "pageName" to pageName,
                    "recipeID" to recipeId,
                    "recipeName" to recipeName,
                    "itemIndex" to itemIndex
                )
            )
        }

    /**
     * usageContext is written under both "myAction" and "usageContext". Only the event name and
     * usage context vary, and the category is always "recipes".
     */
    override fun createMarkAsFavoriteEvent(
        componentName: String,
        pageName: String,
        recipeId: String,
        recipeName: String,
        itemIndex: Int,
        eventName: String,
        usageContext: String
    ): AnalyticsEvent = object : AnalyticsEvent() {

        override fun getChannel(): String = "app:recipes"

        override fun getState(): String = pageName

        override fun getAnalyticsConfig(): Int = 0
    }.apply {

        contextData.putAll(
            hashMapOf(
                "componentName" to componentName,
                "app.event.primaryCategory" to "recipes",
                "recipeID" to recipeId,
                "recipeName" to recipeName,
                "itemIndex" to itemIndex,
                "app.event.eventInfo.eventName" to eventName,
                "myAction" to usageContext,
                "usageContext" to usageContext
            )
        )
        // The removal must run after putAll, or the entry added above would remain. The match is
        // exact: pageName "app:recipes:details" drops itemIndex, while "app:recipes" keeps a value
        // such as 2.
        if (pageName == "app:recipes:details") {
            contextData.remove("itemIndex")
        }
    }

    override fun createMarkAsFavoriteUsageAnalyticsEvent(
        eventName: String,
        componentName: String,
        itemIndex: Int,
        recipeId: String,
        recipeName: String,
        usageContext: String,
        pageName: String
    ): UsageAnalyticsBannerEvent =
        UsageAnalyticsBannerEvent(eventName, componentName, usageContext).apply {
            contextData.putAll(
                hashMapOf(
                    "eventCategory" to "recipes",
                    "itemIndex" to itemIndex,
                    "recipeID" to recipeId,
                    "recipeName" to recipeName,
                    "pageName" to pageName
                )
            )
            // Applies the same details-page rule as the AnalyticsEvent builder, so both events of
            // the pair agree on whether itemIndex is present.
            if (pageName == "app:recipes:details") {
                contextData.remove("itemIndex")
            }
        }

    /**
     * Fixed event name "shop-recipe" and usage context "shop recipe". numUnmatched is stored as an
     * Int, and no itemIndex is recorded.
     */
    override fun createEnterShopIngredientsEvent(
        componentName: String,
        numUnmatched: Int,
        recipeId: String,
        recipeName: String,
        pageName: String
    ): AnalyticsEvent = object : AnalyticsEvent() {
        override fun getChannel(): String = "app:recipes"

        override fun getState(): String = pageName

        override fun getAnalyticsConfig(): Int = 0
    }.apply {
        contextData.putAll(
            hashMapOf(
                "app.event.primaryCategory" to "recipes",
                "app.event.eventInfo.eventName" to "shop-recipe",
                "componentName" to componentName,
                "recipeID" to recipeId,
                "recipeName" to recipeName,
                "numUnmatched" to numUnmatched,
                "usageContext" to "shop recipe"
            )
        )
    }

    /**
     * Uses the same parameter order as createEnterShopIngredientsEvent, and the keys differ only
     * in how the category and page name are stored.
     */
    override fun createEnterShopIngredientsUsageAnalyticsEvent(
        componentName: String,
        numUnmatched: Int,
        recipeId: String,
        recipeName: String,
        pageName: String
    ): UsageAnalyticsBannerEvent =
        UsageAnalyticsBannerEvent("shop-recipe", componentName, "shop recipe").apply {
            contextData.putAll(
                hashMapOf(
                    "eventCategory" to "recipes",
                    "recipeID" to recipeId,
                    "recipeName" to recipeName,
                    "numUnmatched" to numUnmatched,
                    "pageName" to pageName
                )
            )
        }

    /**
     * Records a list position but no recipe id or name. The event name is fixed to
     * "start-navigate", and "browse ingredients" goes to both myAction and usageContext.
     */
    override fun createBrowseAlternativesEvent(
        componentName: String,
        itemIndex: Int,
        pageName: String
    ): AnalyticsEvent = object : AnalyticsEvent() {
        override fun getChannel(): String = "app:recipes"

        override fun getState(): String = pageName

        override fun getAnalyticsConfig(): Int = 0
    }.apply {
        contextData.putAll(
            hashMapOf(
                "componentName" to componentName,
                "app.event.primaryCategory" to "recipes",
                "itemIndex" to itemIndex,
                "app.event.eventInfo.eventName" to "start-navigate",
                "myAction" to "browse ingredients",
                "usageContext" to "browse ingredients"
            )
        )
    }

    /**
     * Besides the constructor values, only pageName, itemIndex and the "recipes" category are
     * added; no myAction key is written, unlike the AnalyticsEvent side.
     */
    override fun createBrowseAlternativesUsageAnalyticsEvent(
        componentName: String,
        itemIndex: Int,
        pageName: String
    ): UsageAnalyticsBannerEvent =
        UsageAnalyticsBannerEvent("start-navigate", componentName, "browse ingredients").apply {
            contextData.putAll(
                hashMapOf(
                    "eventCategory" to "recipes",
                    "pageName" to pageName,
                    "itemIndex" to itemIndex
                )
            )
        }
}
