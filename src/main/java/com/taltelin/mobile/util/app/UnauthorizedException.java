package com.taltelin.mobile.util.app;

/**
 * Thrown when a service answers that the user is not (or no longer) authorized.
 */
public class UnauthorizedException extends Exception {

    private static final long serialVersionUID = 6140463381931829437L;

    public UnauthorizedException() {
        super();
    }

    public UnauthorizedException(String message) {
        super(message);
    }
}
