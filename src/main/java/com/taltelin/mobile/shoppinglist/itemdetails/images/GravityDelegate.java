package com.taltelin.mobile.shoppinglist.itemdetails.images;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * The snapping of {@link GravitySnapHelper}: a child settles with its start (Gravity.START or
 * TOP) or its end (Gravity.END or BOTTOM) on the list's edge instead of its centre. The child
 * that is more than half shown at that edge is the one snapped to; once the last item is fully
 * shown nothing snaps, unless snapping to the last item is enabled. The listener hears the
 * position snapped to each time the list comes to rest.
 */
class GravityDelegate {

    private final int gravity;
    private final boolean snapLastItem;
    @Nullable
    private final GravitySnapHelper.SnapListener listener;

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
                int position = getSnappedPosition(recyclerView);
                if (position != RecyclerView.NO_POSITION) {
                    listener.onSnap(position);
                }
            }
        }
    };

    GravityDelegate(int gravity, boolean enableSnapLastItem,
                    @Nullable GravitySnapHelper.SnapListener listener) {
        if (gravity != Gravity.START && gravity != Gravity.END
                && gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
        }
        this.gravity = gravity;
        this.snapLastItem = enableSnapLastItem;
        this.listener = listener;
    }

    void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null && listener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @NonNull
    int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                       @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            out[0] = gravity == Gravity.END ? distanceToEnd(targetView, helper)
                    : distanceToStart(targetView, helper);
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            out[1] = gravity == Gravity.BOTTOM ? distanceToEnd(targetView, helper)
                    : distanceToStart(targetView, helper);
        }
        return out;
    }

    @Nullable
    View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        switch (gravity) {
            case Gravity.START:
                return findStartView(linearLayoutManager, getHorizontalHelper(linearLayoutManager));
            case Gravity.TOP:
                return findStartView(linearLayoutManager, getVerticalHelper(linearLayoutManager));
            case Gravity.END:
                return findEndView(linearLayoutManager, getHorizontalHelper(linearLayoutManager));
            case Gravity.BOTTOM:
                return findEndView(linearLayoutManager, getVerticalHelper(linearLayoutManager));
            default:
                return null;
        }
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private int distanceToEnd(View targetView, OrientationHelper helper) {
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    @Nullable
    private View findStartView(LinearLayoutManager layoutManager, OrientationHelper helper) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        boolean lastItemShown = layoutManager.findLastCompletelyVisibleItemPosition()
                == layoutManager.getItemCount() - 1;
        View child = layoutManager.findViewByPosition(firstPosition);
        float shownPart = (float) helper.getDecoratedEnd(child) / helper.getDecoratedMeasurement(child);
        if ((shownPart > 0.5f && !lastItemShown) || (snapLastItem && lastItemShown)) {
            return child;
        } else if (lastItemShown) {
            return null;
        }
        return layoutManager.findViewByPosition(firstPosition + 1);
    }

    @Nullable
    private View findEndView(LinearLayoutManager layoutManager, OrientationHelper helper) {
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (lastPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        boolean firstItemShown = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        View child = layoutManager.findViewByPosition(lastPosition);
        float shownPart = (float) (helper.getTotalSpace() - helper.getDecoratedStart(child))
                / helper.getDecoratedMeasurement(child);
        if ((shownPart > 0.5f && !firstItemShown) || (snapLastItem && firstItemShown)) {
            return child;
        } else if (firstItemShown) {
            return null;
        }
        return layoutManager.findViewByPosition(lastPosition - 1);
    }

    private int getSnappedPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (gravity == Gravity.START || gravity == Gravity.TOP) {
                return linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
            return linearLayoutManager.findLastCompletelyVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
