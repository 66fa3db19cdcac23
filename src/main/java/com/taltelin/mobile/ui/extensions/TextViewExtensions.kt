/*
 * TextView extensions of the app's screens.
 */
package com.taltelin.mobile.ui.extensions

import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Shows the string [resId] formatted with [formatArgs].
 */
fun TextView.setText(@StringRes resId: Int, vararg formatArgs: Any?) {
    text = context.getString(resId, *formatArgs)
}
