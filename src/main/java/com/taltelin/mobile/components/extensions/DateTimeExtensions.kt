/*
 * Display formats of dates and times, as the order window of purchase history shows them:
 * "Dec 19", "3:45 PM" and "3pm".
 */
package com.taltelin.mobile.components.extensions

import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** "Dec 19" */
fun LocalDate.formatShortMonthDay(): String = format(DateTimeFormatter.ofPattern("MMM d", Locale.US))

/** "3:45 PM" */
fun LocalTime.formatHourMinutesAMPM(): String = format(DateTimeFormatter.ofPattern("h:mm a", Locale.US))

/** "3pm", or "3:30pm" when the time is not on the hour */
fun LocalTime.formatHourAMPMLowerCase(): String =
    format(DateTimeFormatter.ofPattern(if (minute == 0) "ha" else "h:mma", Locale.US)).lowercase(Locale.US)
