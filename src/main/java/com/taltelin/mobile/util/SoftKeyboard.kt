package com.taltelin.mobile.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the on-screen keyboard.
 */
object SoftKeyboard {

    /** Hides the keyboard from the window of [view]. */
    @JvmStatic
    fun hide(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
