/*
 * {{zonedDateTime+N}}: the time N hours from now in this zone, as 2024-05-31T14:05:00-04:00.
 */
package com.taltelin.cuckoo.jsonmanipulators

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object ZonedDateTimeManipulator : RelativeTimeManipulator("zonedDateTime") {
    override fun format(offset: Long): String =
        ZonedDateTime.now().plusHours(offset).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
