/*
 * Builds a Snackbar on a view from literal text or a string resource, shows it at once, and
 * returns it so the caller can still change it.
 */
package com.taltelin.design.extensions

import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.view.View

fun View.snackbar(text: CharSequence, duration: Int = Snackbar.LENGTH_SHORT): Snackbar {
    val snack = Snackbar.make(this, text, duration)
    snack.show()
    return snack
}

fun View.snackbar(@StringRes resId: Int, duration: Int = Snackbar.LENGTH_SHORT): Snackbar {
    val snack = Snackbar.make(this, resId, duration)
    snack.show()
    return snack
}
