/*
 * Smooth scrolls a grid so that the target item's row settles at the top of the RecyclerView.
 * smoothScrollToPosition picks the target position and places it in an inner LinearSmoothScroller,
 * then passes that scroller to startSmoothScroll. The scroller asks the enclosing
 * GridLayoutManager for the scroll direction and snaps to start.
 */
package com.taltelin.mobile.recipes.ui.custom

import android.content.Context
import android.graphics.PointF
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView

/**
 * Grid layout manager that smooth scrolls so the target row snaps to the top of the recyclerView.
 * For even positions the scroll targets the preceding item.
 */
class GridLayoutManagerWithSmoothScroller(context: Context?, spanCount: Int) : GridLayoutManager(context,
    spanCount) {

    /**
     * The divisor 2 and remainder 0 test whether a position is even, and 1 is the step back to the
     * preceding item.
     */
    companion object {
        private const val ZERO_REMAINING = 0
        private const val PAIR_NUMBER_COMPARATOR = 2
        private const val SCROLL_UP_ADJUST = 1
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // An even position above zero targets the item before it, so 6 scrolls to 5. Position 0
        // stays 0 because -1 is no valid adapter position. An odd position such as 7 targets
        // itself.
        if (position % PAIR_NUMBER_COMPARATOR == ZERO_REMAINING) {
            val smoothScroller = TopSnappedSmoothScroller(recyclerView.context)
            if (position > ZERO_REMAINING) {
                smoothScroller.targetPosition = position - SCROLL_UP_ADJUST
            } else {
                smoothScroller.targetPosition = position
            }
            startSmoothScroll(smoothScroller)
        } else {
            val scroller = TopSnappedSmoothScroller(recyclerView.context)
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }

    /*
        Predictive item animations are disabled.
     */
    override fun supportsPredictiveItemAnimations() = false

    private inner class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
            this@GridLayoutManagerWithSmoothScroller.computeScrollVectorForPosition(targetPosition)

        /**
         * SNAP_TO_START lines up the target view's top with the list's top edge instead of
         * scrolling only until the view is visible.
         */
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
}
