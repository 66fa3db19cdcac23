package com.taltelin.mobile.http.error;

import java.io.IOException;

/**
 * Thrown when a web service call ends without a usable answer.
 */
public class NetworkFailureException extends IOException {

    public NetworkFailureException(String message) {
        super(message);
    }
}
