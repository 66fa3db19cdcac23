package com.taltelin.mobile.util.app;

/**
 * Thrown when the user name or password is not accepted.
 */
public class InvalidCredentialsException extends UnauthorizedException {

    private static final long serialVersionUID = 3129054487126950233L;

    public InvalidCredentialsException() {
        super();
    }

    public InvalidCredentialsException(String message) {
        super(message);
    }
}
