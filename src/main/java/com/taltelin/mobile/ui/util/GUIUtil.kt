package com.taltelin.mobile.ui.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Keyboard and message helpers for the AndroidX screens.
 */
object GUIUtil {

    /** Hides the soft keyboard shown for the window that [view] is attached to. */
    @JvmStatic
    fun hideSoftKeyboard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Gives [view] the focus and shows the soft keyboard for it. */
    @JvmStatic
    fun showSoftKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Shows [message] in a long toast. */
    @JvmStatic
    fun displayMessage(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun displayMessage(context: Context, @StringRes messageId: Int) {
        displayMessage(context, context.getString(messageId))
    }
}
