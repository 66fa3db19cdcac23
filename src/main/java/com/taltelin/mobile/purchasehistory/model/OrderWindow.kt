/*
 * Models an order's fulfillment window. It holds a local date and optional local begin and end
 * times for display, plus optional UTC-zoned begin and end instants for timing checks. The display
 * helpers format the local fields. The is-checks compare the zoned begin against the current
 * moment converted to UTC, so each check returns false when zuluBeginDateTime is null.
 */
package com.taltelin.mobile.purchasehistory.model

import com.taltelin.mobile.components.extensions.formatHourAMPMLowerCase
import com.taltelin.mobile.components.extensions.formatHourMinutesAMPM
import com.taltelin.mobile.components.extensions.formatShortMonthDay
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

data class OrderWindow(
    val date: LocalDate,
    val beginTime: LocalTime?,
    val endTime: LocalTime?,
    val zuluBeginDateTime: ZonedDateTime?,
    val zuluEndDateTime: ZonedDateTime?,
) {
    val dayBeforeWindowDate: LocalDate
        get() = date.minusDays(1)

    // Check-in opens 15 minutes before the window begins
    val checkInStartTime: String
        get() = beginTime?.minusMinutes(15)?.formatHourMinutesAMPM() ?: ""

    /**
     * Also true for any earlier begin date, so a window that has already passed still counts as
     * day-of; this compares UTC calendar dates, not the device's local date.
     */
    fun isDayOfOrder(): Boolean {
        return zuluBeginDateTime != null &&
                (zuluBeginDateTime.toLocalDate() == getNowAsZulu().toLocalDate() ||
                        zuluBeginDateTime.toLocalDate().isBefore(getNowAsZulu().toLocalDate()))
    }

    fun isDayBeforeOrder(): Boolean {
        return zuluBeginDateTime?.toLocalDate()?.minusDays(1) == getNowAsZulu().toLocalDate()
    }

    fun isInWindow(): Boolean {
        // True from 15 minutes before the zoned begin onward; it never turns false again after
        // endTime.
        return zuluBeginDateTime?.minusMinutes(15)?.isBefore(getNowAsZulu()) ?: false
    }

    private fun getNowAsZulu(): ZonedDateTime = ZonedDateTime.now().withZoneSameInstant(ZoneId.of("Z"))

    fun getWindowDisplayText(): String {
        // Both times are needed for the range; if either is missing, only the date is shown.
        return if (beginTime != null && endTime != null) {
            "${date.formatShortMonthDay()}, ${beginTime.formatHourAMPMLowerCase()} - " +
                    endTime.formatHourAMPMLowerCase()
        } else date.formatShortMonthDay()
    }

    fun getOnMyWayAvailableTime(): String {
        return beginTime?.minusMinutes(15)?.formatHourMinutesAMPM() ?: ""
    }

    companion object
}
