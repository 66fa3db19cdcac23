package com.taltelin.mobile.components.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltelin.mobile.util.app.GUIUtil;

/**
 * Clears the focus of a view (e.g. a search field) and hides the soft keyboard as soon as the list
 * starts being dragged.
 */
public class ClearFocusOnScrollListener extends RecyclerView.OnScrollListener {

    private final View focusedView;

    public ClearFocusOnScrollListener(View focusedView) {
        this.focusedView = focusedView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && focusedView.hasFocus()) {
            focusedView.clearFocus();
            GUIUtil.hideSoftKeyboard(focusedView);
        }
    }
}
