package com.taltelin.mobile.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A support-library ViewPager whose swiping can be switched off, so that its pages then move only
 * when the code sets the current item.
 */
public class SwipeControlViewPager extends ViewPager {

    private boolean scrollDisabled;

    public SwipeControlViewPager(Context context) {
        super(context);
    }

    public SwipeControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With scrolling disabled, touches are left to the pages and never swipe.
     */
    public void disableScroll(boolean disable) {
        scrollDisabled = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !scrollDisabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !scrollDisabled && super.onTouchEvent(event);
    }
}
