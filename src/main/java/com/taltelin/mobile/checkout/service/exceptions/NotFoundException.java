package com.taltelin.mobile.checkout.service.exceptions;

import com.taltelin.mobile.util.app.ApplicationException;

/**
 * Exception for a resource that was not found.
 */
public class NotFoundException extends ApplicationException {
    /**
     * Carries only a message; no user-facing text is set.
     */
    public NotFoundException(String message) { super(message); }
}
