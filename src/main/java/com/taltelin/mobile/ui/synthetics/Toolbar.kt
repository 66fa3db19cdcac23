package com.taltelin.mobile.ui.synthetics

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.taltelin.mobile.ui.R

/**
 * Convenience method to fetch the common toolbar with a receiver.
 */
val Activity.commonToolbar: Toolbar
    get() = findViewById(R.id.toolbar)

/**
 * Convenience method to fetch the common toolbar with a light theme with a receiver.
 */
val Activity.commonToolbarLight: Toolbar
    get() = findViewById(R.id.toolbar_light)

/**
 * Convenience method to fetch the search toolbar with a receiver.
 */
val Activity.searchToolbar: Toolbar
    get() = findViewById(R.id.searchToolbar)
