package com.taltelin.mobile.ui.extensions

import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Sets the text to the string resource formatted with the given arguments.
 */
fun TextView.setText(@StringRes resId: Int, vararg formatArgs: Any?) {
    text = context.getString(resId, *formatArgs)
}
