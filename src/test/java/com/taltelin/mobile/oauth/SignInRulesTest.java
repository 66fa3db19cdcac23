package com.taltelin.mobile.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.http.ErrorHandlingCallAdapter;
import com.taltelin.mobile.http.OAuthSecretInterceptor;
import com.taltelin.mobile.oauth.exceptions.OAuthRefreshTokenException;
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl;
import com.taltelin.mobile.oauth.service.ws.OAuthApi;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.user.impl.credentials.OAuthCredentials;
import com.taltelin.mobile.util.app.InvalidCredentialsException;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The rules the user manager rests on, through the OAuth token manager and the stand-in's token
 * endpoint: a stored token signs in, for this run and the next; sign-out drops it; an expired
 * token is refreshed once per refresh token.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    private BackendStandIn standIn;
    private TaltelinContext taltelinContext;
    private OAuthTokenManagerImpl tokenManager;

    @Before
    public void setUp() throws Exception {
        standIn = BackendStandIn.start(0);
        taltelinContext = newRun();
        OAuthApi api = new Retrofit.Builder()
                .baseUrl(standIn.baseUrl() + "/")
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new OAuthSecretInterceptor(taltelinContext)).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory())
                .build()
                .create(OAuthApi.class);
        tokenManager = new OAuthTokenManagerImpl(api, taltelinContext);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** A context as the app makes it at its start, with the user manager registered. */
    private static TaltelinContext newRun() {
        TaltelinContext context = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        context.getComponentManager().registerComponent(DefaultUserManagerComponent.class);
        return context;
    }

    private TaltelinUserManagerComponent userManager() {
        return taltelinContext.getComponent(TaltelinUserManagerComponent.class);
    }

    @Test
    public void aStoredTokenSignsInForThisRunAndTheNextAndSignOutDropsIt() throws Exception {
        assertFalse(userManager().isAuthenticated());

        tokenManager.getOAuthTokenOnLogin(new BasicAuthCredentials("ann@example.com", "secret"));

        assertTrue(userManager().isAuthenticated());
        assertTrue(tokenManager.isTokenValid());
        assertTrue(taltelinContext.getPreferencesManager().getBoolean("OAUTH_LOGIN_PREF"));
        OAuthCredentials stored = (OAuthCredentials) userManager().getCredentials("OAUTH_TYPE");
        assertEquals(1800, stored.getTtl());
        assertTrue(newRun().getComponent(TaltelinUserManagerComponent.class).isAuthenticated());

        userManager().updateUser(null);

        assertFalse(userManager().isAuthenticated());
        assertNull(tokenManager.getCredentials());
        assertFalse(newRun().getComponent(TaltelinUserManagerComponent.class).isAuthenticated());
    }

    @Test
    public void rejectedCredentialsLeaveTheUserSignedOut() throws Exception {
        try {
            tokenManager.getOAuthTokenOnLogin(new BasicAuthCredentials("ann@example.com", ""));
            fail("an empty password got a token");
        } catch (InvalidCredentialsException expected) {
            // the stand-in answers 400 invalid_request
        }
        assertFalse(userManager().isAuthenticated());
        assertFalse(tokenManager.getOauthToken(new BasicAuthCredentials("", "secret")));
    }

    @Test
    public void anExpiredTokenIsRefreshedOncePerRefreshToken() throws Exception {
        try {
            tokenManager.validateOrRefreshTokens();
            fail("a refresh without a stored refresh token went ahead");
        } catch (OAuthRefreshTokenException expected) {
            // nothing to refresh with
        }
        tokenManager.getOAuthTokenOnLogin(new BasicAuthCredentials("ann@example.com", "secret"));
        OAuthCredentials first = (OAuthCredentials) tokenManager.getCredentials();
        assertTrue(tokenManager.validateOrRefreshTokens());
        assertEquals(first.getAccessToken(), ((OAuthCredentials) tokenManager.getCredentials()).getAccessToken());

        OAuthCredentials expired = new OAuthCredentials(first.getAccessToken(), first.getRefreshToken(),
                System.currentTimeMillis() - 1801 * 1000L, 1800);
        userManager().putCredentials("OAUTH_TYPE", expired);
        assertFalse(tokenManager.isTokenValid());

        assertTrue(tokenManager.validateOrRefreshTokens());
        OAuthCredentials refreshed = (OAuthCredentials) tokenManager.getCredentials();
        assertNotEquals(first.getAccessToken(), refreshed.getAccessToken());
        assertTrue(tokenManager.isTokenValid());

        // The stand-in takes each refresh token once.
        userManager().putCredentials("OAUTH_TYPE", expired);
        assertFalse(tokenManager.validateOrRefreshTokens());
    }
}
