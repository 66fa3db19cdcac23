/*
 * Activity extensions of the app's screens.
 */
package com.taltelin.mobile.ui.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Lays the screen out under the status bar, which takes the colour [color] (transparent lets the
 * screen's own background show through).
 */
fun Activity.setFullScreenBackground(@ColorRes color: Int) {
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.statusBarColor = ContextCompat.getColor(this, color)
}
