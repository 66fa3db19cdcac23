package com.taltelin.mobile.analytics.events.cart

/**
 * Cart Analytics value constants to be used for analytics
 */
object CartAnalyticsValueConstants {
    /** Add Event 107 */
    const val ADD_EVENT_107 = "event107"

    /** Add Event 108 */
    const val ADD_EVENT_108 = "event108"

    /** Add Event 123 */
    const val ADD_EVENT_123 = "event123"

    /** Add Event 146 */
    const val ADD_EVENT_146 = "event146"

    /** Add Event 147 */
    const val ADD_EVENT_147 = "event147"
}
