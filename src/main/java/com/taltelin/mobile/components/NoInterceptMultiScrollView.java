package com.taltelin.mobile.components;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * NestedScrollView that only intercepts touch events when enabled
 */
public class NoInterceptMultiScrollView extends NestedScrollView {
    /**
     * These fields are never read here.
     */
    private float xDistance, yDistance, lastX, lastY;
    /**
     * Interception is off until it is enabled, so children get all touches by default.
     */
    private boolean needToIntercept = false;

    /**
     * NoInterceptMultiScrollView constructor
     * @param context {@link Context}
     */
    public NoInterceptMultiScrollView(Context context) {
        super(context);
        super.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * NoInterceptMultiScrollView constructor
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     */
    public NoInterceptMultiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * NoInterceptMultiScrollView constructor
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     * @param defStyle defStyle
     */
    public NoInterceptMultiScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Method to enable interception in swipe event
     * @param needsToIntercept true to let the scroll view intercept touch events
     */
    public void setToInterceptTouchEvents(boolean needsToIntercept) {
        needToIntercept = needsToIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(needToIntercept) {
            return super.onInterceptTouchEvent(event);
        } else {
            // Never intercepting means this view does not scroll from drags that start on its
            // children.
            return false;
        }
    }
}
