/*
 * A position in a list as analytics report it, readable counted from 0 or from 1 whichever way it
 * was stored.
 */
package com.taltelin.mobile.coupon.common.util.analytics

interface Position {
    val position: Int
    val oneBasedPosition: Int
    val zeroBasedPosition: Int
}
