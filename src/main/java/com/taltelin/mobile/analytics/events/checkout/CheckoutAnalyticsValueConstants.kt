package com.taltelin.mobile.analytics.events.checkout

/**
 * File for various constants used throughout Checkout Analytic values
 *
 */
object CheckoutAnalyticsValueConstants {

    // Checkout Analytic values
    const val VIEW = "view"
}
