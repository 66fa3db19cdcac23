package com.taltelin.mobile.components.recyclerview;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A list row that can be swiped away: its foreground moves with the swipe and uncovers a
 * leave-behind on the side it leaves, in the given colour and with the given icon.
 * A list row that can be swiped aside: its foreground view slides over a leave-behind panel that
 * shows the swipe's action (colour and icon) on the side it is uncovered from.
 */
public interface SwipeProductVH {

    /**
     * Shows the leave-behind uncovered by a swipe toward the end.
     * Shows the leave-behind panel at the row's start side, uncovered by a swipe towards the end.
     */
    void showStartLeaveBehind(int backgroundColor, @Nullable Drawable icon);

    /**
     * Shows the leave-behind uncovered by a swipe toward the start.
     * Shows the leave-behind panel at the row's end side, uncovered by a swipe towards the start.
     */
    void showEndLeaveBehind(int backgroundColor, @Nullable Drawable icon);

    /**
     * The view that moves with the swipe.
     */
    View getForegroundView();

    /**
     * Puts the row back as it is when not swiped.
     * @return the view that moves with the swipe
     */
    @NonNull
    View getForegroundView();

    /**
     * Hides the leave-behind panel once the swipe ends or is cancelled.
     */
    void reset();
}
