package com.taltelin.mobile.util.app;

import com.taltelin.mobile.util.log.Log;

/**
 * The AlternateIDServiceException is thrown when the shopper's alternateIDs
 * have not been stored.
 */
public class AlternateIDServiceException extends Exception {

    /**
     * A TAG for logging from this class.
     */
    private static final String LOG_TAG = AlternateIDServiceException.class
            .getSimpleName();

    /**
     * Constructor without parameters.
     */
    public AlternateIDServiceException() {
        // Only the no-argument constructor logs; the message constructor does not.
        Log.v(LOG_TAG, "exception received");
    }

    /**
     * Constructor with a message parameter.
     * 
     * @param message
     *            - The message.
     */
    public AlternateIDServiceException(String message) {
        super(message);
    }
}
