/*
 * Defines the three order statuses and ties each to the text shown in the UI, the key used in
 * History API headers, and the analytics page and tag value for its details screen. Gson picks the
 * constant from JSON through the SerializedName strings, which are separate from apiKey and
 * displayText and may not match them.
 */
package com.taltelin.mobile.purchasehistory.model

import com.google.gson.annotations.SerializedName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

/**
 * Statuses of Order(s) with associated metadata
 */
enum class OrderStatus(
    /**
        Value when rendered in the UI
    */
    val displayText: String,
    /**
        Value mapped to the header in response from History API
    */
    val apiKey: String,
    /**
        Value rendered based on analytics view
    */
    val analyticsPageName: AnalyticsPageName.OrderHistory,
    /**
        Value of the order status for the tags
    */
    val analyticsValue: AnalyticsObject.OrderStatus
) {
    /**
     * JSON "In Progress" reads into this constant, while its apiKey is "Pending", so parsing and
     * header lookup use different strings.
     */
    @SerializedName("In Progress")
    IN_PROGRESS(
        displayText = "In Progress",
        apiKey = "Pending",
        analyticsPageName = AnalyticsPageName.OrderHistory.OrderDetailsWithinPending,
        analyticsValue = AnalyticsObject.OrderStatus.Pending
    ),
    /**
     * Gson accepts both spellings when reading but writes "Canceled", whereas apiKey holds
     * "Cancelled".
     */
    @SerializedName(value = "Canceled", alternate = ["Cancelled"])
    CANCELLED(
        displayText = "Canceled",
        apiKey = "Cancelled",
        analyticsPageName = AnalyticsPageName.OrderHistory.OrderDetailsWithinCancelled,
        analyticsValue = AnalyticsObject.OrderStatus.Cancelled
    ),
    /**
     * Reads "Complete" or "Completed" but writes "Complete", unlike displayText and apiKey.
     */
    @SerializedName(value = "Complete", alternate = ["Completed"])
    COMPLETE(
        displayText = "Completed",
        apiKey = "Completed",
        analyticsPageName = AnalyticsPageName.OrderHistory.OrderDetailsWithinPast,
        analyticsValue = AnalyticsObject.OrderStatus.Completed
    );

    /**
        Check if the order status is [In Progress]
    */
    fun isPending(): Boolean {
        return this == IN_PROGRESS
    }

    /**
        Check if the order status is [Complete]
    */
    fun isComplete(): Boolean {
        return this == COMPLETE
    }

    /**
        Check if the order status is [Canceled]
    */
    fun isCanceled(): Boolean {
        return this == CANCELLED
    }

    /**
        Value of the status the History API is asked for, as in its headers
    */
    fun getStatusText(): String = apiKey

    fun getStatusTextInLowerCase(): String = apiKey.lowercase()
}
