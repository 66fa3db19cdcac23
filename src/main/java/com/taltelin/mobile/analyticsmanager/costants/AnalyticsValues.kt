/*
 * Holds fixed strings for four kinds of error analytics: no network, non-customer-facing service,
 * user constraint and customer-facing service errors. Each kind has an event name plus an action
 * and a description or usage context, and one shared category value.
 */
package com.taltelin.mobile.analyticsmanager.costants

/**
 * Object with multiple analytics values.
 */
internal object AnalyticsValues {
    /**
     * Event names use hyphenated forms, while the matching actions and contexts use the same words
     * separated by spaces.
     */
    internal const val NO_NETWORK_EVENT_NAME = "network-connection-error"
    internal const val NO_NETWORK_ACTION = "network connection error"
    internal const val NO_NETWORK_DESCRIPTION = "no network connection"
    internal const val NETWORK_CONNECTION = "network connection"
    internal const val NON_CUSTOMER_FACING_ACTION = "non customer facing service error"
    internal const val NON_CUSTOMER_FACING_DESCRIPTION = "returned from service"
    internal const val NON_CUSTOMER_FACING_EVENT_NAME = "non-customer-facing-service-error"
    internal const val USER_CONSTRAINT_EVENT_NAME = "user-constraint-error"
    internal const val USER_CONSTRAINT_ACTION = "user constraint error"
    /**
     * This value and USER_CONSTRAINT_ACTION hold identical text, as do the two customer-facing
     * strings below.
     */
    internal const val USER_CONSTRAINT_USAGE_CONTEXT = "user constraint error"
    internal const val CUSTOMER_FACING_EVENT_NAME = "customer-facing-service-error"
    internal const val CUSTOMER_FACING_ACTION = "customer facing service error"
    internal const val CUSTOMER_FACING_USAGE_CONTEXT = "customer facing service error"
    /**
     * This is the only constant not tied to a single error kind.
     */
    internal const val ERROR_CATEGORY = "error"
}
