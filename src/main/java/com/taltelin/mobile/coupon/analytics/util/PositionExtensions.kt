/*
 * Marks a list index (counted from 0) as a position for analytics.
 */
package com.taltelin.mobile.coupon.analytics.util

import com.taltelin.mobile.coupon.common.util.analytics.ZeroBasedPosition

fun Int.toZeroBasedPosition(): ZeroBasedPosition = ZeroBasedPosition(this)
