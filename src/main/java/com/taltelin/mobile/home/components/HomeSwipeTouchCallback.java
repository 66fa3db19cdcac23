/*
 * Lets home-list rows be swiped away in either horizontal direction and reports the swiped row's
 * adapter position to a listener; reordering by drag is off. While a SwipeProductVH is dragged, it
 * shows a delete background and icon on the uncovered side and moves only its foreground view.
 * clearView puts the row back.
 */
package com.taltelin.mobile.home.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.recyclerview.SwipeProductVH;

public class HomeSwipeTouchCallback extends ItemTouchHelper.SimpleCallback {

    private Drawable deleteDrawable;
    private int deleteRed;
    /**
     * Receives the position of each swiped row; this callback changes no data itself.
     */
    private Listner listner;

    public interface Listner {
        void onItemSwipe(int position);
    }

    public HomeSwipeTouchCallback(@NonNull Listner listner) {
        // No drag directions; swipe is allowed both ways, and the start/end directions are
        // passed as the swipe argument.
        super(0, ItemTouchHelper.START | ItemTouchHelper.END);
        this.listner = listner;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Always false, so no row is reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is ignored, so a swipe either way reports the same position.
        listner.onItemSwipe(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof SwipeProductVH) {
            final SwipeProductVH swipeProductVH = (SwipeProductVH) viewHolder;

            final Context context = recyclerView.getContext();
            // A negative dX is a leftward drag that uncovers the end-side leave-behind. A positive
            // dX uncovers the start side, and zero resets the row.
            if (dX < 0) {
                swipeProductVH.showEndLeaveBehind(getDeleteBackgroundColor(context), getDeleteDrawable(context));
            } else if (dX > 0) {
                swipeProductVH.showStartLeaveBehind(getDeleteBackgroundColor(context), getDeleteDrawable(context));
            } else {
                swipeProductVH.reset();
            }

            // Only the foreground view is translated by dX, so the leave-behind beneath stays in
            // place and comes into view as the row slides.
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, swipeProductVH.getForegroundView(), dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof SwipeProductVH) {
            SwipeProductVH swipeProductVH = (SwipeProductVH) viewHolder;
            // Drawing moved the foreground view, so its translation is set back to zero before the
            // holder is reused.
            swipeProductVH.getForegroundView().setTranslationX(0f);
            swipeProductVH.reset();
        }
    }

    private Drawable getDeleteDrawable(@NonNull Context context) {
        if (deleteDrawable == null) {
            deleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_swipe_dismiss);
        }
        return deleteDrawable;
    }

    private int getDeleteBackgroundColor(@NonNull Context context) {
        // A value of 0 means the color is not loaded yet, so a resource color that is itself 0
        // would be looked up again on every call.
        if (deleteRed == 0) {
            deleteRed = ContextCompat.getColor(context, R.color.swipe_dismiss_background);
        }
        return deleteRed;
    }
}
