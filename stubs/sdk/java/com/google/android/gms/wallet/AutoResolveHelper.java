/*
 * Stand-in: part of the Google Play services wallet SDK (play-services-wallet), which the registry does
 * not serve. Only the members the checkout payment screen calls. Like a device without a phone wallet,
 * it never hands out payment data: a payment sheet asked for fails and nothing comes back.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/**
 * Opens the payment sheet of a payment data task. A task that failed opens nothing, so the activity
 * gets no result, as when the customer leaves the sheet.
 */
public final class AutoResolveHelper {

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        if (task.isComplete() && !task.isSuccessful()) {
            return;
        }
        throw new IllegalStateException("No payment sheet can be opened without a wallet");
    }
}
