package com.taltelin.mobile.components;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * NestedScrollView that does not intercept drags that are mostly horizontal.
 */
public class MultiScrollView extends NestedScrollView {
    /**
     * These hold the total travel on each axis since the last down event, and the previous pointer
     * position.
     */
    private float xDistance, yDistance, lastX, lastY;

    /**
     * MultiScrollView constructor
     * @param context {@link Context}
     */
    public MultiScrollView(Context context) {
        super(context);
        super.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * MultiScrollView constructor
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     */
    public MultiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * MultiScrollView constructor
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     * @param defStyle defStyle
     */
    public MultiScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The totals reset at the start of each gesture.
                xDistance = yDistance = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Absolute steps are added up, so a back-and-forth move counts its full travel.
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Once horizontal travel leads, the drag is not intercepted, so horizontal
                // scrolling children keep the gesture.
                if(xDistance > yDistance){
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
