package com.taltelin.mobile.util.app;

/**
 * Thrown when the credentials are valid but the account has not been confirmed yet.
 */
public class ValidIdButNotConfirmedException extends UnauthorizedException {

    private static final long serialVersionUID = 7725391846263014401L;

    public ValidIdButNotConfirmedException() {
        super();
    }

    public ValidIdButNotConfirmedException(String message) {
        super(message);
    }
}
