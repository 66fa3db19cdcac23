/*
 * Converts density-independent pixels to pixels of the screen.
 */
package com.taltelin.mobile.util.app

import android.content.Context
import android.util.TypedValue

/** These dp in pixels on the context's screen, rounded. */
fun Int.toPx(context: Context): Int = Math.round(
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)
)
