package com.taltelin.mobile;

import com.taltelin.mobile.context.TaltelinBanner;

/**
 * The banner the app runs as, set by the application when it starts.
 */
public final class CurrentBanner {

    public static TaltelinBanner banner;

    private CurrentBanner() {
    }
}
