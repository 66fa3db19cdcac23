package com.taltelin.mobile.cart.utils

import com.taltelin.mobile.checkout.domain.FulfillmentConfirmation
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Texts of a pickup or delivery time slot on the home page: the day ("Today", "Tomorrow" or the
 * weekday) and the hours, or the hours within which an immediate order comes.
 */
object HomePageUtil {

    /**
     * "Today, 10am - 11am" for a date ("yyyy-MM-dd") and its begin and end times ("HH:mm").
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun formatTimeForDisplay(date: String?, beginTime: String?, endTime: String?): String =
        dayOf(date) + ", " + CartUtils.formatTime(beginTime, PATTERN) + " - " +
                CartUtils.formatTime(endTime, PATTERN)

    /**
     * The slot as read aloud: "Today from 10 AM to 11 AM".
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun formatTimeForAccessibility(date: String?, beginTime: String?, endTime: String?): String =
        dayOf(date) + " from " + CartUtils.formatTime(beginTime, SPOKEN_PATTERN).uppercase(Locale.US) +
                " to " + CartUtils.formatTime(endTime, SPOKEN_PATTERN).uppercase(Locale.US)

    /**
     * The reserved slot of [confirmation] at the store [storeId].
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun formatTimeForDisplayWithStore(confirmation: FulfillmentConfirmation, storeId: String): String =
        formatTimeForDisplayForWidget(confirmation)

    @JvmStatic
    @Throws(ParseException::class)
    fun formatTimeForAccessibilityWithStore(confirmation: FulfillmentConfirmation, storeId: String): String =
        confirmation.immediateHour?.let { withinHours(it) }
            ?: formatTimeForAccessibility(confirmation.pickupDate, confirmation.pickupBeginTime,
                confirmation.pickupEndTime)

    /**
     * The reserved slot of [confirmation], or the hours within which an immediate order comes.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun formatTimeForDisplayForWidget(confirmation: FulfillmentConfirmation): String =
        formatTimeForOrderSummary(confirmation.pickupDate ?: "", confirmation.immediateHour,
            confirmation.pickupBeginTime, confirmation.pickupEndTime)

    /**
     * The reserved slot of [confirmation] as read aloud, or the hours within which an immediate
     * order comes.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun formatTimeForAccessibilityForWidget(confirmation: FulfillmentConfirmation): String =
        confirmation.immediateHour?.let { withinHours(it) }
            ?: formatTimeForAccessibility(confirmation.pickupDate, confirmation.pickupBeginTime,
                confirmation.pickupEndTime)

    @JvmStatic
    @Throws(ParseException::class)
    fun formatTimeForOrderSummary(
        date: String,
        immediateHour: Int?,
        startHour: String?,
        stopHour: String?
    ): String = if (immediateHour != null) {
        withinHours(immediateHour)
    } else {
        formatTimeForDisplay(date, startHour, stopHour)
    }

    private fun withinHours(hours: Int): String =
        "Today, within $hours " + if (hours == 1) "hour" else "hours"

    @Throws(ParseException::class)
    private fun dayOf(date: String?): String {
        val day = SimpleDateFormat(CartUtils.DATE_FORMAT, Locale.US).parse(date ?: "")
            ?: throw ParseException(date, 0)
        return CartUtils.dayName(day)
    }

    private const val PATTERN = "h:mma"
    private const val SPOKEN_PATTERN = "h:mm a"
}
