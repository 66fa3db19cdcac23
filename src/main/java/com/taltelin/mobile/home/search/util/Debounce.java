package com.taltelin.mobile.home.search.util;

import android.os.Handler;

import java.util.Calendar;

/**
 * Debounce contains the logic for a simple debounce.
 *
 */
public class Debounce {

    /**
     * DebounceHost is a simple interface to communicate between the host and the debounce.
     */
    public interface DebounceHost {
        /**
         * The debounce callback.
         * @param text the input string.
         */
        void debounce(String text);
    }

    private long startTime;
    private int timeDelay;
    private DebounceHost debounceHost;
    private Handler mHandler;

    /**
     * Constructs a debounce.
     * @param timeDelay the amount of time (in Ms) to wait before the callback.
     * @param debounceHost the host.
     */
    public Debounce(int timeDelay, DebounceHost debounceHost) {
        this.timeDelay = timeDelay;
        this.debounceHost = debounceHost;
        // The Handler is bound to the creating thread's Looper, so the callback runs on that
        // thread. Constructing it on a thread without a Looper throws.
        mHandler = new Handler();
        startTime = getTimeInMillis();
    }

    /**
     * Returns the time left in the current window. Once the window has passed, it starts a new
     * window from now and waits the full delay.
     */
    int getDebounceTime() {
        int difference = getDelay();
        getResetStartTime(difference);

        if (difference > 0) {
            return difference;
        }

        return timeDelay;
    }

    int getDelay() {
        long currentTime = getTimeInMillis();
        // The elapsed time is cast to int, which can overflow if the window start is very old.
        return timeDelay - (int) (currentTime - startTime);
    }

    long getTimeInMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    void getResetStartTime(int difference) {
        long currentTime = getTimeInMillis();
        // The window start is reset only once the delay has fully passed; calls inside the window
        // keep counting toward the same deadline.
        startTime = difference >= 0 ? startTime : currentTime;
    }

    /**
     * Runs a call after the debounce time delay.
     * @param text the input keyword.
     */
    public void run(final String text) {
        // Pending calls are dropped so only the latest text reaches the host.
        mHandler.removeCallbacksAndMessages(null);

        // With a 300 ms delay, a call 100 ms into the window fires after 200 ms. A call 400 ms in
        // starts a new window and fires after 300 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                debounceHost.debounce(text);
            }
        }, getDebounceTime());
    }

    /**
     * Cancel the operation.
     */
    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
