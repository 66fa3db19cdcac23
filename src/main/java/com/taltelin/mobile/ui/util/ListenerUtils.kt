package com.taltelin.mobile.ui.util

import android.view.View

/**
 * Listener helpers for callers that name them through this object.
 */
object ListenerUtils {

    /**
     * Sets a click listener on [view] that ignores repeated clicks in quick succession.
     */
    @JvmStatic
    fun setSafeOnClickListener(view: View, onSafeClick: (View) -> Unit) {
        view.setOnClickListener(SafeClickListener(onSafeClick = onSafeClick))
    }

    /**
     * The same as [setSafeOnClickListener], called on the view.
     */
    @JvmName("setSafeOnClickListenerOnView")
    fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
        setSafeOnClickListener(this, onSafeClick)
    }
}
