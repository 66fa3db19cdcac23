package com.taltelin.mobile.recipes.ui.fragment

import android.view.View

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.util.app.AccessibilityUtil

/**
 * Base fragment for pager pages, holding a title and a helper for sending accessibility events.
 *
 * @param fragmentTitleName used to describe what you are accessing changing in the view.
 */
abstract class TaltelinPagerFragment(
    var fragmentTitleName: String = ""
) : AbstractFragment() {

    companion object {
        /**
         * Delay in milliseconds before the accessibility event is sent.
         */
        const val ACCESSIBILITY_WAIT_TIME = 1000L
    }

    /**
     * Runs a generic accessibility event, if accessibility mode is on.
     *
     * @param view the view to run the event from. This can be anything that extends [View].
     * @param event the event to run.
     */
    fun runAccessibilityEvent(view: View, event: Int) {
        // Nothing is posted when accessibility mode is off.
        if (AccessibilityUtil.isAccessibilityModeEnabled(view.context)) {
            // The event is posted to the view's main thread one second later, and is skipped if
            // the view has been detached by then.
            view.postDelayed({
                if (view.isAttachedToWindow) {
                    view.sendAccessibilityEvent(event)
                }
            }, ACCESSIBILITY_WAIT_TIME)
        }
    }

    /**
     * Notifies the fragment that the pager is pausing it.
     */
    open fun onPausePagerFragment() {
    }

    /**
     * Notifies the fragment that the pager is resuming it.
     */
    open fun onResumePagerFragment() {
    }
}
