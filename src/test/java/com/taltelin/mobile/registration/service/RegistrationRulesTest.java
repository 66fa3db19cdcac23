package com.taltelin.mobile.registration.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dranotia.standin.BackendStandIn;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;
import com.taltelin.mobile.http.ErrorHandlingCallAdapter;
import com.taltelin.mobile.http.OAuthSecretInterceptor;
import com.taltelin.mobile.http.Response;
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl;
import com.taltelin.mobile.oauth.service.ws.OAuthApi;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.util.app.DetailsErrorResponse;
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
 * The rules account creation rests on, through the app's profile and registration APIs against the
 * stand-in: a new address is free until an account is made with it, invalid fields come back one
 * detail per field, a registered account then signs in with its password and only with it, and a
 * card or phone number already linked to an account is not available.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationRulesTest {

    private static final String BANNER = "dranotia";
    private static final String EMAIL = "new.shopper@example.com";

    private BackendStandIn standIn;
    private TaltelinContext taltelinContext;
    private CustomerProfileApi profileApi;
    private RegistrationApi registrationApi;
    private OAuthTokenManagerImpl tokenManager;

    @Before
    public void setUp() throws Exception {
        standIn = BackendStandIn.start(0);
        taltelinContext = new TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA,
                new TaltelinVersion("33.0", "1"));
        taltelinContext.getComponentManager().registerComponent(DefaultUserManagerComponent.class);
        Retrofit retrofit = retrofit(new OkHttpClient());
        profileApi = retrofit.create(CustomerProfileApi.class);
        registrationApi = retrofit.create(RegistrationApi.class);
        tokenManager = new OAuthTokenManagerImpl(
                retrofit(new OkHttpClient.Builder().addInterceptor(new OAuthSecretInterceptor(taltelinContext)).build())
                        .create(OAuthApi.class),
                taltelinContext);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(standIn.baseUrl() + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ErrorHandlingCallAdapter.Factory())
                .build();
    }

    private static RegistrationRequest request(String email, String password) {
        return new RegistrationRequest(email, password, "620", "00001", true, false);
    }

    @Test
    public void aRegisteredAccountSignsInWithItsPasswordOnly() throws Exception {
        assertTrue(profileApi.isEmailAvailable(BANNER, EMAIL).execute().body().isAvailable());

        Response<RegistrationResponse, DetailsErrorResponse> created =
                profileApi.createNewUser(BANNER, request(EMAIL, "abcd1234")).execute();
        assertTrue(created.isSuccessful());
        assertTrue(created.endpointPath().endsWith("/mobileprofile/api/v1/profile/dranotia"));
        assertFalse(profileApi.isEmailAvailable(BANNER, "New.Shopper@example.com").execute().body().isAvailable());

        try {
            tokenManager.getOAuthTokenOnLogin(new BasicAuthCredentials(EMAIL, "wrong1234"));
            fail("a wrong password got a token");
        } catch (InvalidCredentialsException expected) {
            // the stand-in answers invalid_grant
        }
        assertFalse(taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated());
        tokenManager.getOAuthTokenOnLogin(new BasicAuthCredentials(EMAIL, "abcd1234"));
        assertTrue(taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated());
    }

    @Test
    public void invalidOrTakenFieldsComeBackOneDetailPerField() throws Exception {
        Response<RegistrationResponse, DetailsErrorResponse> response =
                profileApi.createNewUser(BANNER, request("shopper@example.com", "abcdefgh")).execute();
        assertEquals(400, response.code());
        assertEquals(2, response.error().getDetails().size());
        assertEquals("emailAddress", response.error().getDetails().get(0).getFieldName());
        assertEquals("password", response.error().getDetails().get(1).getFieldName());
    }

    @Test
    public void aCardOrPhoneNumberLinkedToAnAccountIsNotAvailable() throws Exception {
        RegistrationLoyaltyResponse linkedCard = registrationApi
                .getExistingLoyaltyCardValidation(BANNER, "Shopper", "620", "40000000001").execute().body();
        assertFalse(linkedCard.isAvailableToUse());
        assertFalse(linkedCard.getReason().isEmpty());
        assertTrue(registrationApi.getExistingLoyaltyCardValidation(BANNER, "Shopper", "620", "40000000002")
                .execute().body().isAvailableToUse());
        assertFalse(registrationApi.createAltIdValidation(BANNER, "Shopper", "620", "3035550143")
                .execute().body().isAvailableToUse());
        assertTrue(registrationApi.getExistingAltIdValidation(BANNER, "Shopper", "620", "5135551234")
                .execute().body().isAvailableToUse());
    }
}
