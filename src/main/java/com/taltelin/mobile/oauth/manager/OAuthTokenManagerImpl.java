/*
 * Obtains OAuth tokens for the current user, either by a password grant or by a refresh-token
 * grant, and stores them under the user's "OAUTH_TYPE" credentials. Both grants pass the server
 * response to handleOAuthTokenResponse, which stores the tokens or turns the failure into a
 * checked exception; each public entry point then rethrows it or reduces it to a boolean. The same
 * credentials record is written by storeOauthTokens and clearTokens and read by isTokenValid,
 * getCredentials and the refresh request body. Password fetches and validate-or-refresh run under
 * one lock shared across instances.
 */
package com.taltelin.mobile.oauth.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.taltelin.mobile.ApplicationUser;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.oauth.domain.OAuthErrorResponse;
import com.taltelin.mobile.oauth.domain.OAuthTokenResponse;
import com.taltelin.mobile.oauth.exceptions.OAuthRefreshTokenException;
import com.taltelin.mobile.oauth.service.ws.OAuthApi;
import com.taltelin.mobile.user.TaltelinCredentials;
import com.taltelin.mobile.user.TaltelinUser;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.user.impl.credentials.OAuthCredentials;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.util.app.AccountLockedOutException;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.InvalidCredentialsException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.app.ValidIdButNotConfirmedException;
import com.taltelin.mobile.util.ws.ExceptionHandlerUtil;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @see OAuthTokenManager
 */
public class OAuthTokenManagerImpl implements OAuthTokenManager {

    /**
     * Sent as the grant type alongside the username and password in getAccessToken; the refresh
     * grant builds its own grant type into the request body instead.
     */
    private static final String GRANT_TYPE_PASSWORD = "password";

    /**
     * Static, so the lock is held across every instance of the manager in the process, not per
     * instance.
     */
    private static final Object LOCK = new Object();

    private final OAuthApi oAuthApi;

    private final TaltelinContext taltelinContext;

    /**
     * Creates the manager.
     * @param oAuthApi The OAuth webservice.
     * @param taltelinContext The application context.
     */
    @Inject
    public OAuthTokenManagerImpl(final OAuthApi oAuthApi, final TaltelinContext taltelinContext) {
        this.oAuthApi = oAuthApi;
        this.taltelinContext = taltelinContext;
    }

    /**
     * Every checked failure from getAccessToken is caught and reported as false, so the caller
     * cannot tell invalid credentials from a network error; tokens are stored only when this
     * returns true.
     */
    @Override
    public boolean getOauthToken(final BasicAuthCredentials basicAuthCredential) {
        synchronized (LOCK) {
            try {
                getAccessToken(basicAuthCredential);
                return true;
            }
            catch (final UnauthorizedException e) {
                return false;
            } catch (final ApplicationException e) {
                return false;
            }
        }
    }

    /**
     * Unlike getOauthToken, this lets the mapped exceptions through so a login screen can tell
     * unconfirmed, locked and invalid accounts apart.
     */
    @Override
    public void getOAuthTokenOnLogin(@NonNull final BasicAuthCredentials basicAuthCredential) throws ApplicationException,
                                                                                                     InvalidCredentialsException,
                                                                                                     ValidIdButNotConfirmedException,
                                                                                                     AccountLockedOutException {
        synchronized (LOCK) {
            getAccessToken(basicAuthCredential);
        }
    }

    @Override
    @WorkerThread
    public boolean validateOrRefreshTokens() throws OAuthRefreshTokenException {
        synchronized (LOCK) {
            // The refresh runs only when no valid token is stored. Because both steps hold LOCK, a
            // second caller waiting here sees the token the first caller just stored and skips its
            // own refresh.
            return isTokenValid() || refreshTokens();
        }
    }

    /**
     * Not synchronized itself, so a direct call is not serialized with the locked methods. Missing
     * stored OAuth credentials surface as OAuthRefreshTokenException, while server and I/O
     * failures return false.
     */
    @Override
    @WorkerThread
    public boolean refreshTokens() throws OAuthRefreshTokenException {
        try {
            refreshToken();
            return true;
        } catch (final UnauthorizedException e) {
            return false;
        } catch (final ApplicationException exception) {
            return false;
        }
    }

    @Override
    public boolean isTokenValid() {
        final TaltelinCredentials credentials = getCredentials();
        if (credentials instanceof OAuthCredentials) {
            final OAuthCredentials oAuthCredentials = (OAuthCredentials) credentials;
            // The TTL is in seconds and the timestamp in milliseconds. For example, timestamp
            // 1,000,000 with TTL 3600 stays valid until the clock reaches 4,600,000. Null or
            // non-OAuth credentials fail the instanceof check and give false.
            return oAuthCredentials.getTimestamp() + (oAuthCredentials.getTtl() * 1000L) >= System
                    .currentTimeMillis();
        }
        return false;
    }

    @Nullable
    @Override
    public TaltelinCredentials getCredentials() {
        // Uses the same key that storeOauthTokens writes and getRequestBodyForRefreshToken reads.
        return taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                            .getCredentials("OAUTH_TYPE");
    }

    @Override
    public void clearTokens() {
        // Removing the credentials only changes the user object, and the following updateUser call
        // is what persists the removal.
        getTaltelinUser(taltelinContext).removeOauthCredentials();
        taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                     .updateUser(getTaltelinUser(taltelinContext));
    }

    /**
     * The timestamp is the device clock when the response is handled, not the server's issue time,
     * and expiresIn becomes the TTL that isTokenValid checks.
     */
    private void storeOauthTokens(final OAuthTokenResponse res) {
        getTaltelinUser(taltelinContext).putCredentials("OAUTH_TYPE",
                                                    new OAuthCredentials(res.getAccessToken(),
                                                                         res.getRefreshToken(),
                                                                         System.currentTimeMillis(),
                                                                         res.getExpiresIn()));
        taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                     .updateUser(getTaltelinUser(taltelinContext));
    }

    /**
     * Falls back to a new ApplicationUser when the user manager has no user yet, so callers always
     * get a non-null user.
     */
    private static TaltelinUser getTaltelinUser(final TaltelinContext taltelinContext) {
        if (taltelinContext.getComponent(TaltelinUserManagerComponent.class).getUser() != null) {
            return taltelinContext.getComponent(TaltelinUserManagerComponent.class).getUser();
        } else {
            return new ApplicationUser(taltelinContext);
        }
    }

    /**
     * The banner key is upper-cased with Locale.US so the value sent does not depend on the
     * device's default locale.
     */
    private void getAccessToken(@NonNull final BasicAuthCredentials credentials)
            throws ApplicationException, InvalidCredentialsException,
            ValidIdButNotConfirmedException, AccountLockedOutException {
        try {
            handleOAuthTokenResponse(
                    oAuthApi.getOAuthTokens(taltelinContext.getComponent(UserPidComponent.class)
                                                         .getPid(),
                                            GRANT_TYPE_PASSWORD,
                                            credentials.getUsername(),
                                            credentials.getPassword(),
                                            taltelinContext.getBanner()
                                                         .getBannerKey()
                                                         .toUpperCase(Locale.US))
                            .execute());

            // Reached only when handleOAuthTokenResponse returned normally, meaning tokens were
            // stored; any thrown failure skips setting the flag.
            taltelinContext.getPreferencesManager().setBoolean("OAUTH_LOGIN_PREF", true);

        } catch (final IOException e) {
            // Network and I/O failures are rewrapped as ApplicationException, keeping only the
            // message.
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * The body is built before any request, so missing stored credentials fail with
     * OAuthRefreshTokenException without a network call.
     */
    private void refreshToken()
            throws ApplicationException, UnauthorizedException, OAuthRefreshTokenException {

        try {
            final RequestBody body = getRequestBodyForRefreshToken();
            final Response<OAuthTokenResponse, OAuthErrorResponse> execute =
                    oAuthApi.refreshOAuthTokens(body).execute();

            handleOAuthTokenResponse(execute);

        } catch (final IOException e) {
            throw new ApplicationException(e.getMessage());
        }
    }

    /**
     * Shared by both grant types, so the refresh path can also raise the account-state exceptions.
     * A body is never stored unless the response is successful.
     */
    private void handleOAuthTokenResponse(
            @NonNull Response<OAuthTokenResponse, OAuthErrorResponse> response)
            throws ApplicationException,
                   InvalidCredentialsException,
                   ValidIdButNotConfirmedException,
                   AccountLockedOutException {
        if (response.isSuccessful()) {
            final OAuthTokenResponse responseBody = response.body();

            // A successful status with no parsable body is treated as invalid credentials rather
            // than as a generic error.
            if (responseBody == null) {
                throw new InvalidCredentialsException(response.message());
            } else {
                storeOauthTokens(responseBody);
            }
        } else {

            final OAuthErrorResponse errorBody = response.error();

            // The checks run in a fixed order: unconfirmed first, then locked, then invalid
            // credentials, with anything else falling through to a generic ApplicationException.
            if(ExceptionHandlerUtil.responseIsUnconfirmedAccount(response)) {
                throw new ValidIdButNotConfirmedException(response.message());
            } else if(ExceptionHandlerUtil.responseIsAccountLocked(response.code(), errorBody)) {
                throw new AccountLockedOutException(response.message());
            } else if(ExceptionHandlerUtil.responseIsInvalidCredentials(response.code(),
                                                                        errorBody)) {
                throw new InvalidCredentialsException(response.message());
            } else {
                throw new ApplicationException(response.message());
            }
        }
    }

    /**
     * Reads the refresh token from the stored OAuth credentials, and throws when they are absent
     * or of another type.
     */
    private RequestBody getRequestBodyForRefreshToken() throws OAuthRefreshTokenException {
        final TaltelinCredentials credentials =
                taltelinContext.getComponent(TaltelinUserManagerComponent.class)
                             .getCredentials("OAUTH_TYPE");

        final String refreshToken;

        if (credentials instanceof OAuthCredentials) {
            refreshToken = ((OAuthCredentials) credentials).getRefreshToken();
        } else {
            throw new OAuthRefreshTokenException();
        }

        // The form-style string is sent with a text/plain media type, and the refresh token is
        // concatenated without encoding.
        return RequestBody.create(MediaType.parse("text/plain"),
                                  "grant_type=refresh_token&" + "refresh_token=" + refreshToken);
    }

    /**
     * Initiates the logic for clearing of tokens.
     */
    public static void clearTokens(final TaltelinContext applicationContext) {
        // Does the same removal and update as the instance clearTokens, but takes the context
        // explicitly so it can be called without a manager instance.
        getTaltelinUser(applicationContext).removeOauthCredentials();
        applicationContext.getComponent(TaltelinUserManagerComponent.class)
                          .updateUser(getTaltelinUser(applicationContext));
    }

}
