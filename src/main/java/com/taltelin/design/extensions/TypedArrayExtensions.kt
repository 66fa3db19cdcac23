/*
 * Returns a styled attribute's string, or defaultValue when that index holds no value.
 */
package com.taltelin.design.extensions

import android.content.res.TypedArray
import android.support.annotation.StyleableRes

fun TypedArray.getString(@StyleableRes index: Int, defaultValue: String): String {
    if (peekValue(index) == null) return defaultValue
    return try {
        // A literal string has no resource id, so the lookup of id 0 throws and the raw value is
        // read instead.
        resources.getString(getResourceId(index, 0))
    } catch (e: Exception) {
        getString(index)
    }
}
