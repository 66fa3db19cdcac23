package com.taltelin.mobile.components.recyclerview;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A list row that can be swiped away: its foreground moves with the swipe and uncovers a
 * leave-behind on the side it leaves, in the given colour and with the given icon.
 */
public interface SwipeProductVH {

    /**
     * Shows the leave-behind uncovered by a swipe toward the end.
     */
    void showStartLeaveBehind(int backgroundColor, @Nullable Drawable icon);

    /**
     * Shows the leave-behind uncovered by a swipe toward the start.
     */
    void showEndLeaveBehind(int backgroundColor, @Nullable Drawable icon);

    /**
     * The view that moves with the swipe.
     */
    View getForegroundView();

    /**
     * Puts the row back as it is when not swiped.
     */
    void reset();
}
