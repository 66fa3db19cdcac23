package com.taltelin.mobile.components.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Tells a list's host when the user scrolls down to its last item, so that it can load the next
 * page. It tells once for each length of the list: after the next page has come in (the list is
 * longer), reaching the end tells again.
 */
public class LinearLayoutScrollToEndListener extends RecyclerView.OnScrollListener {

    /**
     * The host that loads more when the list's end is reached.
     */
    public interface ScrollEndListener {
        void onScrollEnd();
    }

    private final LinearLayoutManager layoutManager;
    private final ScrollEndListener listener;
    /** The list's length when the end was last reported; -1 before the first report. */
    private int reportedItemCount = -1;

    public LinearLayoutScrollToEndListener(@NonNull LinearLayoutManager layoutManager,
            @NonNull ScrollEndListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount > 0 && itemCount != reportedItemCount
                && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            reportedItemCount = itemCount;
            listener.onScrollEnd();
        }
    }
}
