/*
 * Extends the support library's linear snap helper but hands the choice of snap view and the snap
 * distance to a GravityDelegate built from the gravity, the last-item flag and an optional
 * listener. Only attaching also runs the base class.
 */
package com.taltelin.mobile.shoppinglist.itemdetails.images;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snap helper to snap recycler view's children relative to their parent
 */
public class GravitySnapHelper extends LinearSnapHelper {

    /**
     * Callback interface for listening to changes of the snapped position
     */
    public interface SnapListener {
        void onSnap(int position);
    }

    private GravityDelegate delegate;

    public GravitySnapHelper(int gravity) {
        // Uses no snap listener and leaves snapping the last item off.
        this(gravity, false, null);
    }

    public GravitySnapHelper(int gravity, boolean enableSnapLastItem, SnapListener snapListener) {
        delegate = new GravityDelegate(gravity, enableSnapLastItem, snapListener);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The delegate gets the recycler view before the base class attaches its own fling and
        // scroll handling.
        delegate.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }
    
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return delegate.findSnapView(layoutManager);
    }
}
