package com.taltelin.mobile.oauth.exceptions;

/**
 * Thrown when the OAuth tokens can't be refreshed because no refresh token is stored.
 */
public class OAuthRefreshTokenException extends Exception {

    private static final long serialVersionUID = 1L;

    public OAuthRefreshTokenException() {
        super("No OAuth refresh token is stored");
    }
}
