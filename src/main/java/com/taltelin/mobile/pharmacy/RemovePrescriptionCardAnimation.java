package com.taltelin.mobile.pharmacy;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Models an animation for removing a prescription card from the linear layout on the
 * MPRx page.
 *
 */
public class RemovePrescriptionCardAnimation extends Animation {
    private int startingCardViewHeight;
    private int currentCardViewHeight;
    private View cardView;

    public RemovePrescriptionCardAnimation(View cardView) {
        this.cardView = cardView;

        this.cardView.setAnimation(this);
        this.cardView.measure(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        startingCardViewHeight = this.cardView.getMeasuredHeight();
        currentCardViewHeight = this.cardView.getMeasuredHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        // Sets the height to the full height less time times the full height each frame, so height
        // drops linearly; with start 100, frames at 0.2 and 0.5 leave 80 then 50.
        currentCardViewHeight = (int) (startingCardViewHeight - interpolatedTime * startingCardViewHeight);
        // Once the height reaches zero or below, the card is hidden rather than given a negative
        // height.
        if (currentCardViewHeight <= 0) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, currentCardViewHeight));
        }
    }
}
