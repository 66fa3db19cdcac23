/*
 * Finishes the one activity given at construction whenever a dialog button is clicked, the dialog
 * is cancelled, or it is run as a Runnable.
 */
package com.taltelin.mobile.barcode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener that finishes the given activity.
 */
public final class FinishListener implements DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener, Runnable {
    
    /**
     * activityToFinish.
     */
    private final Activity activityToFinish;

    /**
     * @param activityToFinish activityToFinish.
     */
    public FinishListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    /**
     * {@inheritDoc}
     */
    public void onCancel(DialogInterface dialogInterface) {
        // Cancel, click and run all finish the activity in the same way.
        run();
    }

    /**
     * {@inheritDoc}
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    /**
     * {@inheritDoc}
     */
    public void run() {
        activityToFinish.finish();
    }

}
