package com.taltelin.design.extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * Resolves a colour attribute of this context's theme (a colour value or a colour resource).
 */
@ColorInt
fun Context.resolveColorAttribute(@AttrRes attribute: Int): Int {
    val value = TypedValue()
    require(theme.resolveAttribute(attribute, value, true)) {
        "The theme sets no value for attribute ${resources.getResourceName(attribute)}"
    }
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
