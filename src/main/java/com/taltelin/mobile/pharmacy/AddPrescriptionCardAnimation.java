package com.taltelin.mobile.pharmacy;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Models an animation for adding a filled prescription card to the My Prescriptions page.
 *
 */
public class AddPrescriptionCardAnimation extends Animation {
    /**
     * Starts at 1 pixel; a height of 0 can keep the view from being laid out and animated.
     */
    private int currentCardViewHeight = 1;
    private int endCardViewHeight;
    private View cardView;
    private LinearLayout parentView;

    /**
     * Constructs an {@code AddPrescriptionCardAnimation} given a prescription's card view and the
     * linear layout containing the prescription cards.
     * @param cardView prescription card to be added to the prescriptions linear layout
     * @param parentView linear layout housing the prescription cards
     */
    public AddPrescriptionCardAnimation(View cardView, LinearLayout parentView) {
        this.cardView = cardView;
        this.parentView = parentView;

        // Layout constants used as measure specs: both are negative, so the measured height is
        // what the view reports for them, not a true wrap measurement.
        this.cardView.measure(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        endCardViewHeight = this.cardView.getMeasuredHeight();

        this.cardView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, currentCardViewHeight));

        // Animation is attached before the view is added so it starts with the first layout of the
        // card.
        this.cardView.setAnimation(this);
        this.parentView.addView(this.cardView);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        // Linear interpolation from 1 to the measured height; with end 201, time 0.5 gives 1 + 0.5
        // * 200 = 101.
        float newHeight = currentCardViewHeight + (interpolatedTime *
                (endCardViewHeight - currentCardViewHeight));
        // Only overshooting interpolators exceed the end height; the card then goes to wrap
        // content instead of a fixed height.
        if (newHeight > endCardViewHeight) {
            cardView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            cardView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, Float.valueOf(newHeight).intValue()));
        }
    }
}
