package com.taltelin.mobile.components

import android.content.Context
import android.content.Intent

/**
 * Utility to aid in launching activities which require arguments.
 */
interface ActivityArgs {
    /**
     * Get the intent to launch.
     *
     * @param activity the calling context.
     * @return the fully populated intent ready to launch.
     */
    fun intent(activity: Context): Intent

    /**
     * Launch an activity using the intent.
     *
     * @param activity the calling context.
     */
    fun launch(activity: Context) {
        // The intent is rebuilt on each launch from the given context rather than cached.
        activity.startActivity(intent(activity))
    }
}
