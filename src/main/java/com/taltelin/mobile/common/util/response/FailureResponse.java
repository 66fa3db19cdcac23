package com.taltelin.mobile.common.util.response;

/**
 * A failed {@link Response}, with the exception that tells why.
 */
public class FailureResponse extends Response {

    private final Exception exception;

    public FailureResponse(Exception exception) {
        super(ResponseStatus.FAILURE);
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
