package com.taltelin.mobile.oauth.manager;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.taltelin.mobile.oauth.exceptions.OAuthRefreshTokenException;
import com.taltelin.mobile.user.TaltelinCredentials;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.util.app.AccountLockedOutException;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.InvalidCredentialsException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;

/**
 * Handles the management of the OAuth tokens.
 */
public interface OAuthTokenManager {

    /**
     * Fetches an OAuth token from the server and stores it.
     * 
     * @param credentials
     *            used to get the token.
     * @return true if the token was fetched, false otherwise.
     */
    public boolean getOauthToken(BasicAuthCredentials credentials);

    /**
     * Gets the OAuth token from the server given the username and password passed.
     * 
     * @param credentials
     *            to use in OAuth token call.
     * @throws ApplicationException
     *             if the token request fails.
     * @throws InvalidCredentialsException
     *             if the credentials are invalid.
     * @throws ValidIdButNotConfirmedException
     *             Throws an exception if user needs to be prompted to confirm email address.
     * @throws AccountLockedOutException
     *             if the account is locked.
     */
    void getOAuthTokenOnLogin(BasicAuthCredentials credentials) throws ApplicationException,
                                                                      InvalidCredentialsException,
                                                                      ValidIdButNotConfirmedException,
                                                                      AccountLockedOutException;

    /**
     * Returns true if current token is valid(calculated using ttl and timestamp it was issued).
     */
    boolean isTokenValid();

    /**
     * Returns the stored OAuth credentials.
     */
    @Nullable
    TaltelinCredentials getCredentials();

    /**
     * Validates existing token and refreshes it if required.
     *
     * @throws OAuthRefreshTokenException
     *             if there is a problem with the access token.
     */
    @WorkerThread
    boolean validateOrRefreshTokens() throws OAuthRefreshTokenException;

    /**
     * Refreshes OAuth token.
     *
     * @throws OAuthRefreshTokenException
     *             if there is a problem with the refresh token.
     */
    @WorkerThread
    boolean refreshTokens() throws OAuthRefreshTokenException;

    /**
     * Clears tokens stored.
     */
    void clearTokens();
}
