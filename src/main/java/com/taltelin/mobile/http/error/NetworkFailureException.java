package com.taltelin.mobile.http.error;

import com.taltelin.mobile.util.app.ApplicationException;

/**
 * Thrown when a web service call ends without a usable answer.
 */
public class NetworkFailureException extends ApplicationException {

    public NetworkFailureException(String message) {
        super(message);
    }
}
