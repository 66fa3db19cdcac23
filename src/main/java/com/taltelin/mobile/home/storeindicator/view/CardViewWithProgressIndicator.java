/*
 * Card that lays a full-size, opaque overlay with a centred spinner over its own content, so that
 * content stays covered until hideProgress. The overlay is built in every constructor, kept
 * topmost as further children are added, and shown again whenever the window becomes visible. The
 * fragment pairs showProgress on resume with a delayed hideProgress once the presenter has filled
 * the view.
 */
package com.taltelin.mobile.home.storeindicator.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.taltelin.mobile.R;

public class CardViewWithProgressIndicator extends CardView {
    ProgressBar progressBar;
    RelativeLayout wrapperContainer;

    public CardViewWithProgressIndicator(Context context) {
        super(context);
        init(context);
    }

    public CardViewWithProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardViewWithProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The overlay fills the card with MATCH_PARENT and gets a solid background colour, which is
     * what masks the content beneath it.
     */
    private void init(Context context) {
        progressBar = new ProgressBar(context);
        wrapperContainer = new RelativeLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        wrapperContainer.setLayoutParams(params);
        wrapperContainer.setBackgroundColor(context.getResources().getColor(R.color
                .material_grey_white_1000));
        wrapperContainer.setGravity(Gravity.CENTER);
        wrapperContainer.addView(progressBar);
        addView(wrapperContainer);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Children inflated from XML are added after init, so each addition raises the overlay
        // again; without this it would sit below the content.
        bringChildToFront(wrapperContainer);

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only the change to visible shows the spinner again; hiding the window leaves the overlay
        // as it is.
        if(View.VISIBLE == visibility) {
            showProgress();
        }
    }

    public void hideProgress() {
        wrapperContainer.setVisibility(GONE);

    }

    public void showProgress() {
        wrapperContainer.setVisibility(VISIBLE);

    }


}
