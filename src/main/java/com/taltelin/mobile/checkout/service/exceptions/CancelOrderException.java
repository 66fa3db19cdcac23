package com.taltelin.mobile.checkout.service.exceptions;

import com.taltelin.mobile.util.app.ApplicationException;

/**
 * Exception for a failed cancel order request.
 */
public class CancelOrderException extends ApplicationException {

    /**
     * @param errorMessage error message describing the failure.
     */
    public CancelOrderException(String errorMessage) {
        // Only the message is set, so unlike the DetailItem-based checkout exceptions this carries
        // no user-facing title or detail.
        super(errorMessage);
    }
}
