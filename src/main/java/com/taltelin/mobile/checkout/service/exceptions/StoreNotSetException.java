package com.taltelin.mobile.checkout.service.exceptions;

/**
 * Exception that is thrown when a preferred store hasn't been set.
 */
public class StoreNotSetException extends IllegalStateException {

    /**
     * Unchecked through IllegalStateException, so methods that throw it need not declare it.
     */
    private static final String ERROR_MESSAGE = "Must have a preferred store set";

    /**
     * Constructor.
     */
    public StoreNotSetException() {
        super(ERROR_MESSAGE);
    }
}
