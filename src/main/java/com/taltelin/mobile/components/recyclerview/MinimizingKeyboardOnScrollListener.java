package com.taltelin.mobile.components.recyclerview;

import android.support.v7.widget.RecyclerView;

import com.taltelin.mobile.util.app.GUIUtil;

/**
 * Hides the soft keyboard as soon as the list starts being dragged.
 */
public class MinimizingKeyboardOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            GUIUtil.hideSoftKeyboard(recyclerView);
        }
    }
}
