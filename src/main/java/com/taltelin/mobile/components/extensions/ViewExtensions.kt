package com.taltelin.mobile.components.extensions

import android.support.annotation.StringRes
import android.view.View

/**
 * Set content description with positional String templating.
 */
fun View.setContentDescription(@StringRes res: Int, vararg args: String) {
    // Used by accessibility services; the args fill the placeholders in order.
    contentDescription = context.getString(res, *args)
}

/**
 * Set content description with positional String resource templating.
 */
fun View.setContentDescription(@StringRes res: Int, @StringRes vararg args: Int) {
    // Argument ids are resolved to strings before formatting, the same as the TextView version.
    contentDescription = context.getString(
            res, *args.map { context.getString(it) }.toTypedArray())
}

/**
 * Shows the view when the condition holds, otherwise sets it to `GONE`.
 */
fun View.visibleIf(condition: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (condition) View.VISIBLE else View.GONE
}
