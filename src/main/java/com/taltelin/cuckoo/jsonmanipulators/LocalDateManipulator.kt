/*
 * {{localDate+N}}: the date N days from today, as 2024-05-31.
 */
package com.taltelin.cuckoo.jsonmanipulators

import java.time.LocalDate

object LocalDateManipulator : RelativeTimeManipulator("localDate") {
    override fun format(offset: Long): String = LocalDate.now().plusDays(offset).toString()
}
