package com.taltelin.mobile.arrivesdk;

/**
 * Callback for the result of one Elvetro SDK operation.
 */
public interface TrackingEventHandler {
    /**
     * Repeat calls depend on the subscribing method.
     */
    void onSuccess();
    void onFailure();
}
