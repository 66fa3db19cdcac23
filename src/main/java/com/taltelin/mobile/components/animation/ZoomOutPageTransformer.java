package com.taltelin.mobile.components.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages beside the current one of a pager, so the page in the middle stands
 * out of its neighbours.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Off screen on either side.
            page.setAlpha(0f);
            return;
        }
        // From the full size in the middle down to MIN_SCALE one page away.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float verticalMargin = page.getHeight() * (1 - scale) / 2;
        float horizontalMargin = page.getWidth() * (1 - scale) / 2;
        if (position < 0) {
            page.setTranslationX(horizontalMargin - verticalMargin / 2);
        } else {
            page.setTranslationX(-horizontalMargin + verticalMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
