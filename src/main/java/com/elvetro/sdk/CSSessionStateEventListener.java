package com.elvetro.sdk;

/**
 * <p>
 *     Protocol definition for listener that are notified of events.
 * </p>
 */
public interface CSSessionStateEventListener {

    // Called whenever an event occurs.
    void onEvent(final CSSessionStateEvent event);

}
