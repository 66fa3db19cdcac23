package com.taltelin.mobile.barcode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scanning activity when nothing has been scanned for a while, so the camera does
 * not stay on unattended. Each scan restarts the wait; a paused screen does not count down.
 */
final class InactivityTimer {

    static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishActivity;

    InactivityTimer(final Activity activity) {
        finishActivity = new FinishListener(activity);
        onActivity();
    }

    /** Restarts the wait. */
    void onActivity() {
        cancel();
        handler.postDelayed(finishActivity, INACTIVITY_DELAY_MS);
    }

    void onPause() {
        cancel();
    }

    void onResume() {
        onActivity();
    }

    /** Stops the timer for good. */
    void shutdown() {
        cancel();
    }

    private void cancel() {
        handler.removeCallbacks(finishActivity);
    }
}
