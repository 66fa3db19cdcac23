package com.elvetro.sdk;

/**
 * State change listener.
 */
public interface StateChangeListener {
    /**
     * called when state of session changes.
     *
     * @param newState - changed state
     */
    void onChange(CSSessionState newState);
}
