package com.taltelin.mobile.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells which layout type fits the device: phone-sized (small) or tablet-sized.
 */
public final class LayoutTypeSpecifications {

    private LayoutTypeSpecifications() {
    }

    /**
     * @return {@code true} when the screen is smaller than Android's "large" size class (phones).
     */
    public static boolean isThisDeviceSmall(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * @return {@code true} when lists should show more than one column: on tablet-sized screens
     * and on any screen held in landscape.
     */
    public static boolean shouldShowMultipleColumns(Context context) {
        return !isThisDeviceSmall(context)
                || context.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
    }
}
