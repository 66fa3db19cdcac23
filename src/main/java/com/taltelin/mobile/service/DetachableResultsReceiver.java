package com.taltelin.mobile.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

/**
 * A {@link ResultReceiver} that services reply to, whose {@link Receiver} is attached while the
 * screen is in the foreground and detached when it pauses. Results that arrive while no receiver is
 * attached are dropped.
 */
public class DetachableResultsReceiver extends ResultReceiver {

    private static final String LOG_TAG = "DetachableResultsReceiver";

    private Receiver receiver;

    /**
     * @param handler the handler whose thread results are delivered on
     */
    /**
     * A receiver whose results arrive on the main thread.
     */
    public DetachableResultsReceiver() {
        this(new Handler(Looper.getMainLooper()));
    }

    public DetachableResultsReceiver(Handler handler) {
        super(handler);
    }

    /**
     * Attaches the receiver that gets the results from now on.
     */
    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Detaches the receiver; later results are dropped until one is attached again.
     */
    public void clearReceiver() {
        receiver = null;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Receiver current = receiver;
        if (current != null) {
            current.onReceiveResult(resultCode, resultData);
        } else {
            Log.w(LOG_TAG, "Dropping result " + resultCode + ", no receiver attached");
        }
    }

    /**
     * Receives the results of a service.
     */
    public interface Receiver {
        /**
         * @param resultCode the result code the service sent
         * @param resultData the data the service sent, may be null
         */
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
