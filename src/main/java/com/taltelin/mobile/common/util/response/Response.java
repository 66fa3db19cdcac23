package com.taltelin.mobile.common.util.response;

/**
 * The outcome of background work handed to a {@link ResultProcessor}.
 */
public class Response {

    private final ResponseStatus status;

    public Response(ResponseStatus status) {
        this.status = status;
    }

    public ResponseStatus getStatus() {
        return status;
    }
}
