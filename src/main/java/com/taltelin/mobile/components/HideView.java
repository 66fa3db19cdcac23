/*
 * View that turns touches into clicks: setOnClickListener keeps the listener, and onTouchEvent
 * calls it for each motion event received.
 */
package com.taltelin.mobile.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HideView extends View {

    private View.OnClickListener mClickListener = null;

    public HideView(Context context) {
        super(context);
    }

    public HideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
        super.setOnClickListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClickListener != null) {
            mClickListener.onClick(this);
        }

        // Returning true consumes every event, even when no listener is set.
        return true;
    }
}
