/*
 * Wraps a position already counted from one, so only the zero-based view changes it.
 */
package com.taltelin.mobile.coupon.common.util.analytics

/**
 * Inline class used as a thin wrapper for containing a one-based position representation value.
 */
@JvmInline
value class OneBasedPosition(
    override val position: Int
) : Position {
    override val oneBasedPosition: Int get() = position

    /**
     * A stored 3 yields 2; a stored 0 yields -1, unchecked.
     */
    override val zeroBasedPosition: Int get() = position - 1
}
