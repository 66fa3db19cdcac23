/*
 * A ViewPager whose swiping can be switched off, so that pages only move when the code sets the
 * current item.
 */
package com.taltelin.mobile.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LockingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var pagingEnabled = true

    /**
     * With paging off, touches are left to the pages and never swipe.
     */
    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        pagingEnabled && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        pagingEnabled && super.onTouchEvent(event)
}
