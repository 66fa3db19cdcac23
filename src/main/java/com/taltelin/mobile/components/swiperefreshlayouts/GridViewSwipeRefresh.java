/*
 * Swipe-to-refresh layout that decides whether a pull-down may start by checking an attached
 * GridView's scroll position rather than the base class's own child check. Callers attach the grid
 * with setGridView. Detaching from the window drops that reference, and after that the default
 * check applies until a grid is set again.
 */
package com.taltelin.mobile.components.swiperefreshlayouts;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewSwipeRefresh extends SwipeRefreshLayout {

    private GridView mGridView;

    public GridViewSwipeRefresh(Context context) {
        super(context);
    }

    public GridViewSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridView(GridView gridView) {
        mGridView = gridView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // avoid ref to released view
        mGridView = null;
    }

    @Override
    public boolean canChildScrollUp() {
        // With no grid set, the decision falls back to the base class's check of its own child.
        if (mGridView == null) {
            return super.canChildScrollUp();
        }

        // Only at the top when position 0 is visible and its row is not partly scrolled off.
        return (mGridView.getFirstVisiblePosition() != 0)
                || (mGridView.getChildCount() > 0
                        && mGridView.getChildAt(0).getTop() < mGridView.getPaddingTop());
    }

}
