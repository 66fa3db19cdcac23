package com.taltelin.mobile.modifyorder.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.taltelin.mobile.cart.service.CartActionIntentService;

import java.lang.ref.WeakReference;

class BasketUpdateResultReceiver extends ResultReceiver {


    /**
     * Held weakly so a pending result does not keep the activity or fragment alive; once
     * collected, results are dropped silently.
     */
    private final WeakReference<ResultReceiverCallback> callback;

    /**
     * Create a new ResultReceive to receive results. Your {@link #onReceiveResult} method will be called from the thread running
     * <var>handler</var> if given, or from an arbitrary thread if null.
     *
     * @param handler The handler that will execute your callback.
     * @param callback The callback to notify the update is complete
     */
    BasketUpdateResultReceiver(final Handler handler, final ResultReceiverCallback callback) {
        super(handler);
        this.callback = new WeakReference<>(callback);
    }


    @Override
    protected void onReceiveResult(final int resultCode, final Bundle resultData) {

        ResultReceiverCallback activeCallback = this.callback.get();
        // Only result code 1 counts as success; every other code, including 0 and negatives, is
        // reported as an error and resultData is ignored.
        if (resultCode == CartActionIntentService.RESULT_DONE) {
            if (null != activeCallback) {
                activeCallback.onBasketUpdateSuccess();
            }
        } else {
            if (null != activeCallback) {
                // The error carries no detail from resultData, only a fixed message.
                activeCallback.onBasketUpdateError(new RuntimeException("Modify failed"));
            }
        }
    }

    /**
     * The interface that should be implemented by the activity/fragment that wants to be notified when the basket update is complete.
     */
    interface ResultReceiverCallback {
        /**
         * Be notified when basket update succeeds.
         */
        void onBasketUpdateSuccess();

        /**
         * Be notified when basket update fails
         *
         * @param t Exception captured when basket fails to update
         */
        void onBasketUpdateError(Throwable t);
    }
}
