/*
 * Wraps a position counted from zero, as list indexes are, and derives the one-based view by
 * adding one.
 */
package com.taltelin.mobile.coupon.common.util.analytics

/**
 * Inline class used as a thin wrapper for containing a zero-based position representation value.
 * This should be the default used as the primary constructor, assuming that your position index
 * came from a list or counter that was zero-index based.
 */
@JvmInline
value class ZeroBasedPosition(
    override val position: Int
) : Position {
    /**
     * Index 0 gives 1 and index 4 gives 5; no bounds are checked.
     */
    override val oneBasedPosition: Int get() = position + 1

    override val zeroBasedPosition: Int get() = position
}
