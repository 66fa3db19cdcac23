package com.taltelin.mobile.util.app;

/**
 * Thrown when the account is locked after too many failed sign-in attempts.
 */
public class AccountLockedOutException extends UnauthorizedException {

    private static final long serialVersionUID = 5604318027716394875L;

    public AccountLockedOutException() {
        super();
    }

    public AccountLockedOutException(String message) {
        super(message);
    }
}
