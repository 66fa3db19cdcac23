package com.taltelin.mobile.shoppinglist.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Layout manager that centers the recycler view items horizontally
 * when all of them fit within the RecyclerView.
 */
public class CenteringLinearLayoutManager extends LinearLayoutManager {
    /**
     * Ratio used in the log of the fling-distance spline; smaller values raise the logarithm's
     * argument and so the estimated distance.
     */
    private static final float INFLEXION = 0.10f;
    private static float DECELERATION_RATE = 400000f;
    private static double FRICTION = .1;
    /**
     * Physical deceleration in pixels per second squared, set once by each constructor from the
     * screen density.
     */
    private double deceleration;
    /**
     * Sum of measured item widths from the last layout pass, stopping at the first item that
     * exceeds the view width.
     */
    private int totalWidth;

    private boolean isCentered = false;

    public CenteringLinearLayoutManager(final Context context) {
        super(context);
        calculateDeceleration(context);
    }

    public CenteringLinearLayoutManager(final Context context,
                                        final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        calculateDeceleration(context);
    }

    public CenteringLinearLayoutManager(final Context context, final AttributeSet attrs,
                                        final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        calculateDeceleration(context);
    }

    /**
     * This is needed because we only want to catch the case of centered
     * {@inheritDoc}
     */
    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State
	    state) {
        // Measure items one by one until their running width passes the view width, so long lists
        // stop early instead of measuring every item.
        final int width = getWidth();
        totalWidth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            final View childView = recycler.getViewForPosition(i);
            measureChildWithMargins(childView, 0, 0);
            totalWidth += getDecoratedMeasuredWidth(childView);
            if (totalWidth > width) {
                break;
            }
        }
        // Decided before super lays out children, because the padding getters below read this flag
        // during that layout.
        isCentered = totalWidth <= width;
        super.onLayoutChildren(recycler, state);
    }

    /**
     * We only want to return "centered" padding if all items fit
     * within the RecyclerView
     * {@inheritDoc}
     */
    @Override
    public int getPaddingRight() {
        if (isCentered) {
            // Half the leftover space on each side; for a 1080 px view with 600 px of items this
            // gives 240 px per side.
            return (getWidth() - totalWidth) / 2;
        }
        return super.getPaddingRight();
    }

    /**
     * We only want to return "centered" padding if all items fit
     * within the RecyclerView
     * {@inheritDoc}
     */
    @Override
    public int getPaddingLeft() {
        if (isCentered) {
            return (getWidth() - totalWidth) / 2;
        }
        return super.getPaddingLeft();
    }

    /**
     * We want to avoid any scrolling if we already know we should be centered
     * {@inheritDoc}
     */
    @Override
    public int scrollHorizontallyBy(final int dx, final RecyclerView.Recycler recycler, final
    RecyclerView.State state) {
        // Returning 0 tells RecyclerView nothing was consumed, so a centered row cannot be dragged
        // out of place.
        if (isCentered) {
            return 0;
        }
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /**
     * Estimates the adapter position a fling with this velocity would reach, using the first
     * attached child as reference; returns 0 when nothing is attached.
     */
    public int getPositionForVelocity(final int velocityX, final int velocityY) {
        if (getChildCount() == 0) {
            return 0;
        }
        if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
            return calcPosForVelocity(velocityX, getChildAt(0).getLeft(), getChildAt(0).getWidth(),
		    getPosition(getChildAt(0)));
        } else {
            return calcPosForVelocity(velocityY, getChildAt(0).getTop(),
		    getChildAt(0).getHeight(), getPosition(getChildAt(0)));
        }
    }

    /**
     * This is where the calculation happens to decide what view should be centered.
     * {@inheritDoc}
     */
    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State
	    state, final int position) {
        final LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

		    @Override
                    public PointF computeScrollVectorForPosition(final int targetPosition) {
                        return CenteringLinearLayoutManager.this
			    .computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                        // Milliseconds to scroll one pixel, scaled by density so that the speed is
                        // the same in physical distance on any screen.
                        return 70f / displayMetrics.densityDpi;
                    }

                    /* Horizontally, align the target view with the end of the list. */
		    @Override
                    protected int getHorizontalSnapPreference() {
                        return SNAP_TO_END;
                    }

		    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_ANY;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        this.startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Picks the item to settle on: the next one once the first child is more than a seventh of its
     * width (its height when vertical) off-screen, otherwise the first child itself.
     */
    public int getFixScrollPos() {
        if (this.getChildCount() == 0) {
            return 0;
        }

        final View firstChild = this.getChildAt(0);
        final int childPos = this.getPosition(firstChild);

        if (this.getOrientation() == LinearLayoutManager.HORIZONTAL
                && Math.abs(firstChild.getLeft()) > firstChild.getMeasuredWidth() / 7) {
            return childPos + 1;
        } else if (this.getOrientation() == LinearLayoutManager.VERTICAL
                && Math.abs(firstChild.getTop()) > firstChild.getMeasuredHeight() / 7) {
            return childPos + 1;
        } else {
            return childPos;
        }
    }

    private double getSplineFlingDistance(final double velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        // Spline estimate of fling distance: friction times deceleration times exp(rate / (rate -
        // 1) * log(inflexion * |v| / (friction * deceleration))).
        return ViewConfiguration.getScrollFriction() * deceleration
                * Math.exp(DECELERATION_RATE / decelMinusOne * l);
    }

    private double getSplineDeceleration(final double velocity) {
        return Math.log(INFLEXION * Math.abs(velocity)
                / (ViewConfiguration.getScrollFriction() * deceleration));
    }

    private int calcPosForVelocity(final int velocity, final int pos, final int childSize, final
    int currPos) {
        final double dist = getSplineFlingDistance(velocity);
        // Moves the edge of the reference child by the fling distance in the direction of the
        // velocity; zero velocity counts as backwards.
        final double tempPos = pos + (velocity <= 0 ? -dist : dist);
        if (velocity < 0) {
            // Backward flings are clamped at position 0; forward flings add one so that the partly
            // passed item is counted.
            return (int) Math.max(currPos + tempPos / childSize, 0.0d);
        } else {
            return (int) (currPos + tempPos / childSize + 1);
        }
    }

    private void calculateDeceleration(final Context context) {
        // density * 160 is the screen's pixels per inch
        deceleration = 386.0885886511961 /* gravity */ * context.getResources().getDisplayMetrics().density
                * 160.0 * FRICTION;
    }
}
