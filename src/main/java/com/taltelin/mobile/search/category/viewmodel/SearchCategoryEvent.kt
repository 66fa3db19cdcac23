/*
 * Builds analytics events for category taps, one for selecting a category and one for opening the
 * view-all list. Each factory creates an event with fixed event and page names. It then fills the
 * event's own context data through putContextData. In the same step it builds a separate
 * UsageAnalyticsBannerEvent and sends it through the TaltelinContext. So calling a factory already
 * sends the usage event, and the returned SearchCategoryEvent carries only its context data and
 * its page name, which getState reports.
 */
package com.taltelin.mobile.search.category.viewmodel

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

/**
 * Responsible for handling analytic events for search categories.
 */
class SearchCategoryEvent(
    var eventName: String,
    var pageName: String
) : AnalyticsEvent() {
    /**
     * The usage-context constants feed both the context data and the usage event, so the two
     * records of one click carry the same label.
     */
    companion object {
        private const val USAGE_CONTEXT = "select category"
        private const val NAVIGATION_USAGE_CONTEXT = "view all categories"
        private const val NAVIGATION = "navigation"
        private const val ADOBE_A_PAGE_NAME = "a.pageName"

        /**
         * Builds and returns an SearchCategoryEvent for a select-category event
         */
        fun buildSearchCategoryEvent(
            taltelinContext: TaltelinContext,
            categoryName: String,
            componentName: String,
            itemIndex: Int
        ): SearchCategoryEvent {
            // A tap on the first row, position 0, is recorded as itemIndex 1 both in this event
            // and in the usage event it sends.
            val searchCategoryEvent = SearchCategoryEvent(
                "select-category",
                "app:search:products"
            )
            // reported item index starts at 1
            searchCategoryEvent.putCategorySearchContextData(
                taltelinContext, categoryName, componentName, itemIndex.inc()
            )

            return searchCategoryEvent
        }

        /**
         * Builds and returns an SearchCategoryEvent for view-all-click
         */
        fun buildViewAllCategoryNavigationEvent(
            taltelinContext: TaltelinContext,
            componentName: String
        ): SearchCategoryEvent {
            // The view-all event sets no item index or selected category, only the component name
            // and usage context.
            val searchCategoryEvent = SearchCategoryEvent(
                "start-navigate",
                "app:search:products"
            )
            searchCategoryEvent.putViewAllNavigationContextData(
                taltelinContext, componentName
            )

            return searchCategoryEvent
        }
    }

    /**
     * Returns the page name
     */
    override fun getState(): String? {
        // Both factories set pageName to the same search products page, so this is the value
        // returned for every event built here.
        return pageName
    }

    /**
     * Adds context data for the analytics event
     */
    private fun putCategorySearchContextData(
        taltelinContext: TaltelinContext,
        categoryName: String,
        componentName: String,
        itemIndex: Int
    ) {
        putContextData("app.event.primaryCategory", "search")
        putContextData("app.event.eventInfo.eventName", eventName)
        putContextData("componentName", componentName)
        putContextData("usageContext", USAGE_CONTEXT)
        putContextData("itemIndex", itemIndex)
        putContextData(ADOBE_A_PAGE_NAME, pageName)
        putContextData("selectedCategory", categoryName)

        // The usage event sent next stores the same values under different keys, eventCategory and
        // pageName, in place of these keys.
        buildSearchCategoryEventUsageContext(taltelinContext, categoryName, componentName, itemIndex)
    }


    /**
     * Builds and sends select-category as event with usage context
     */
    private fun buildSearchCategoryEventUsageContext(
        taltelinContext: TaltelinContext,
        categoryName: String,
        componentName: String,
        itemIndex: Int
    ) {
        // The banner event takes eventName, so it repeats select-category, and it is sent at once,
        // before the factory returns.
        val analyticsEvent: UsageAnalyticsBannerEvent =
            UsageAnalyticsBannerEvent(eventName, componentName, USAGE_CONTEXT)
        analyticsEvent.addContextData(
            "eventCategory",
            "search"
        )
        analyticsEvent.addContextData("itemIndex", itemIndex)
        analyticsEvent.addContextData("pageName", pageName)
        analyticsEvent.addContextData("selectedCategory", categoryName)
        analyticsEvent.send(taltelinContext)
    }

    /**
     * Adds context data for view all navigation event
     */
    private fun putViewAllNavigationContextData(
        taltelinContext: TaltelinContext,
        componentName: String
    ) {
        putContextData("componentName", componentName)
        putContextData("usageContext", NAVIGATION_USAGE_CONTEXT)
        buildViewAllNavigationUsageContext(taltelinContext, componentName)
    }

    /**
     * Add start-navigation usage analytics event when user clicks on
     * view all category
     */
    private fun buildViewAllNavigationUsageContext(
        taltelinContext: TaltelinContext,
        componentName: String
    ) {
        val analyticsEvent: UsageAnalyticsBannerEvent =
            UsageAnalyticsBannerEvent(eventName, componentName, NAVIGATION_USAGE_CONTEXT)
        // For view-all, eventCategory is navigation instead of search, and no item index is added.
        analyticsEvent.addContextData("eventCategory", NAVIGATION)
        analyticsEvent.addContextData("pageName", pageName)
        analyticsEvent.send(taltelinContext)
    }
}
