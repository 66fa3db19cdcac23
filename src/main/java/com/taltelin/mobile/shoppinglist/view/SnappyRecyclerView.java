/*
 * RecyclerView that, when snapping is switched on, turns each fling into a smooth scroll that
 * centers either the first or the last visible item on the screen. It also intercepts touch moves
 * only once the tracked pointer has passed touchSlop along a scrollable axis. Down events record
 * the pointer and its start point, and later moves are compared against them. Snapping stays off
 * until setSnapEnabled(true) is called.
 */
package com.taltelin.mobile.shoppinglist.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class SnappyRecyclerView extends RecyclerView {
    private boolean snapEnabled = false;
	int INVALID_POINTER = -1;
    /**
     * The pointer whose moves decide interception, and where it went down, rounded to whole
     * pixels; both are set on ACTION_DOWN and ACTION_POINTER_DOWN.
     */
    int scrollPointerId = INVALID_POINTER;
    int initialTouchX = 0;
    int initialTouchY = 0;
    /**
     * Movement threshold in pixels; at its value of 0 here, any movement of one pixel along an
     * axis passes the check.
     */
    int touchSlop = 0;

    public SnappyRecyclerView(Context context) {
    	super(context);
    }
    
    public SnappyRecyclerView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }
    
    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    	super(context,attrs,defStyle);
    }
    
    public void setSnapEnabled(final boolean value) {
        snapEnabled = value;
    }

    @Override
    public boolean fling(final int velocityX, final int velocityY) {

        // With snapping on, every fling over visible items is replaced by a smooth scroll that
        // centers an item and always reports the fling as handled.
        if(snapEnabled) {
            // The cast requires a LinearLayoutManager; any other layout manager throws
            // ClassCastException here.
            final android.support.v7.widget.LinearLayoutManager layoutManager =
                    (android.support.v7.widget.LinearLayoutManager) getLayoutManager();

            // Takes the whole screen width from the system display metrics, not this view's width,
            // so items are centered on the screen.
            final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            final int screenWidth = metrics.widthPixels;

            // Screen center
            final int center_x = screenWidth / 2;

            // Last item visible
            final View lastItemView = layoutManager.findViewByPosition(
                    layoutManager.findLastVisibleItemPosition()
            );

            // First item visible
            final View firstItemView = layoutManager.findViewByPosition(
                    layoutManager.findFirstVisibleItemPosition()
            );

            // With no visible item there is nothing to center, so the normal fling runs.
            if (lastItemView == null || firstItemView == null) {
                return super.fling(velocityX, velocityY);
            }

            //Centered margin based on child width
            final int marginRight = (screenWidth - lastItemView.getWidth()) / 2;

            // Right edge the first child would have if it were centered
            final int marginLeft = ((screenWidth - firstItemView.getWidth()) / 2)
                    + firstItemView.getWidth();

            final int lastItemLeftEdge = lastItemView.getLeft();

            final int firstItemRightEdge = firstItemView.getRight();

            // leftOffset is the scroll that centers the last visible item, and rightOffset*-1 the
            // scroll that centers the first. Example: screen 1080, items 600 wide, first item
            // right edge 300, last item left edge 300, gives marginRight 240 and marginLeft 840,
            // so leftOffset is 60 and rightOffset*-1 is -540.
            final int leftOffset = lastItemLeftEdge - marginRight;
            final int rightOffset = marginLeft - firstItemRightEdge;

            // For a slow fling (under 1000 either way), the first item is centered while the last
            // item's left edge is right of the screen center, or when the first item's right edge
            // is at or past the center and velocity is positive; otherwise the last item is
            // centered. In the example above neither holds, so the list scrolls by 60.
            if(Math.abs(velocityX) < 1000) {
                if(lastItemLeftEdge > center_x) {
                    smoothScrollBy(rightOffset * -1, 0);
                }
                else if(firstItemRightEdge >= center_x && velocityX > 0) {
                    smoothScrollBy(rightOffset*-1, 0);
                }else {

                    smoothScrollBy(leftOffset, 0);
                }

                return true;
            }
            else if (velocityX > 0) {
                smoothScrollBy(leftOffset, 0);
            }
            else {
                smoothScrollBy(rightOffset*-1, 0);
            }

            return true;
        }
        else
        {
            return super.fling(velocityX, velocityY);
        }
    }

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
		if (motionEvent == null) {
			return false;
		}
		
		final int action = motionEvent.getActionMasked();
        final int actionIndex = motionEvent.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scrollPointerId = motionEvent.getPointerId(0);
                initialTouchX = Math.round(motionEvent.getX() + 0.5f);
                initialTouchY = Math.round(motionEvent.getY() + 0.5f);
                return super.onInterceptTouchEvent(motionEvent);

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger takes over tracking, so later moves are measured from where it
                // touched.
                scrollPointerId = motionEvent.getPointerId(actionIndex);
                initialTouchX = Math.round(motionEvent.getX(actionIndex) + 0.5f);
                initialTouchY = Math.round(motionEvent.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(motionEvent);
            case MotionEvent.ACTION_MOVE: {
                final int index = motionEvent.findPointerIndex(scrollPointerId);
                // The tracked pointer is not in this event, so the move is not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = Math.round(motionEvent.getX(index) + 0.5f);
                final int y = Math.round(motionEvent.getY(index) + 0.5f);
                // Until a drag starts, a move is intercepted only when it exceeds touchSlop along
                // a scrollable axis and, unless both axes scroll, is larger than the movement
                // along the other axis.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - initialTouchX;
                    final int dy = y - initialTouchY;
                    boolean startScroll = false;
                    if (getLayoutManager().canScrollHorizontally() && Math.abs(dx) > touchSlop
                            && (getLayoutManager().canScrollVertically() || Math.abs(dx) > Math.abs(dy))) {
                        startScroll = true;
                    }
                    if (getLayoutManager().canScrollVertically() && Math.abs(dy) > touchSlop
                            && (getLayoutManager().canScrollHorizontally() || Math.abs(dy) > Math.abs(dx))) {
                        startScroll = true;
                    }
                    // Even past the threshold, the parent's own check must also agree.
                    return startScroll && super.onInterceptTouchEvent(motionEvent);
                }
                return super.onInterceptTouchEvent(motionEvent);
            }

            default:
                return super.onInterceptTouchEvent(motionEvent);
        }
	}
}
