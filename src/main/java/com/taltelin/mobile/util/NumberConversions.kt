/*
 * Prices are kept in JSON as whole cents: a price converts to its cents and back.
 */
package com.taltelin.mobile.util

import kotlin.math.roundToInt

/** The amount in whole cents, e.g. 2.49 becomes 249. */
fun Double.convertToInt(): Int = (this * CENTS).roundToInt()

/** The amount of these cents, e.g. 249 becomes 2.49. */
fun Int.convertToDouble(): Double = this / CENTS

private const val CENTS = 100.0
