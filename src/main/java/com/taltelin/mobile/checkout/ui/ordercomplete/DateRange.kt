/*
 * Holds an immutable span between two instants that can only be built through from(), which
 * demands that the start fall strictly before the end. Dates are copied on the way in and on the
 * way out, so callers never share the stored Date objects.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete

import java.util.Date

/**
 * DateRange - class that represents a range of two dates, start date and end date
 */
class DateRange private constructor(start: Date, end: Date) {

    private val startDate: Date
    private val endDate: Date

    /**
     * Each read returns a fresh copy, so mutating the result leaves this range unchanged.
     */
    val start: Date
        get() = Date(startDate.time)

    val end: Date
        get() = Date(endDate.time)

    init {

        // Equal or reversed dates throw IllegalArgumentException, so a zero-length range is
        // rejected.
        require(start.before(end))

        startDate = Date(start.time)
        endDate = Date(end.time)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is DateRange) {
            return start == other.start &&
                    end == other.end
        }

        return false
    }

    override fun hashCode(): Int {
        return (start.hashCode() * 53 + end.hashCode() * 17)
    }

    override fun toString(): String {
        return "$start to $end"
    }

    companion object {

        @JvmStatic
        fun from(start: Date, end: Date): DateRange {
            return DateRange(start, end)
        }
    }
}
