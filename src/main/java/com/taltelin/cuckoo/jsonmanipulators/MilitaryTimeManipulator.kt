/*
 * {{militaryTime+N}}: the time of day N hours from now on the 24-hour clock, as 14:05.
 */
package com.taltelin.cuckoo.jsonmanipulators

import java.time.LocalTime
import java.time.format.DateTimeFormatter

object MilitaryTimeManipulator : RelativeTimeManipulator("militaryTime") {
    override fun format(offset: Long): String =
        LocalTime.now().plusHours(offset).format(DateTimeFormatter.ofPattern("HH:mm"))
}
