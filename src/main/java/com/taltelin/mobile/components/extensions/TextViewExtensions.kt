package com.taltelin.mobile.components.extensions

import android.support.annotation.StringRes
import android.widget.TextView

/**
 * Set text with positional String templating.
 */
fun TextView.setText(@StringRes res: Int, vararg args: String) {
    // The args fill the placeholders in order, e.g. "%1$s of %2$s" with "2", "5" gives "2 of 5".
    text = context.getString(res, *args)
}

/**
 * Set text with positional String resource templating.
 */
fun TextView.setText(@StringRes res: Int, @StringRes vararg args: Int) {
    // Each argument id is first resolved to its string and then used as a format argument.
    text = context.getString(
            res, *args.map { context.getString(it) }.toTypedArray())
}
