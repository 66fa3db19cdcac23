/*
 * Holds lowercase, human-readable string values sent as analytics labels for in-store screens:
 * button clicks, context names and one feature name.
 */
package com.taltelin.mobile.analytics.events.instore

/**
 * Class to define constants for analytics.
 */
@Suppress("SpellCheckingInspection")
object InStoreAnalyticsValueConstants {
    /**
     * These are compile-time constants, so their values are inlined into callers, and changing one
     * needs those callers rebuilt.
     */
    const val IN_STORE_TALTELIN_PAY_BUTTON_CLICK_UC = "pay now"
    const val CREATE_NEW_LIST = "create new list"
    const val IN_STORE_WELCOME_START_SHOPPING_UC = "start shopping"
    const val IN_STORE_PRESCRIPTIONS_CONTEXT = "prescriptions"
    const val IN_STORE_LIST_COMPLETION_TALTELIN_PAY_BUTTON_CLICK_UC = "pay with taltelin pay"
    const val IN_STORE_LIST_COMPLETION_NOT_NOW_BUTTON_CLICK_UC = "not right now"
    const val IN_STORE_WEEKLY_AD_CONTEXT = "weekly ads"
    const val IN_STORE_FUEL_POINT_REWARDS_SUMMARY_CONTEXT = "rewards summary"
    const val IN_STORE_SALE_ITEMS_CONTEXT = "sale items"
    const val LIST_CAROUSEL_FEATURE_NAME = "in store list carousel"
}
