package com.taltelin.mobile.krogerpay

import android.os.Looper
import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.biometric.TaltelinBiometricManager
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi
import com.taltelin.mobile.customerprofile.service.CustomerProfileService
import com.taltelin.mobile.fingerprint.FingerprintManager
import com.taltelin.mobile.http.AuthorizationInterceptor
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.http.OAuthSecretInterceptor
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl
import com.taltelin.mobile.oauth.service.ws.OAuthApi
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The rules the pay screens rest on: Navigation sends the user through sign-in, the introduction,
 * the loyalty demand and PIN creation before PIN entry, and only while Taltelin Pay is switched on;
 * TaltelinPayUser keeps the PIN per user as a hash, checks an entered PIN against it and resets it.
 */
@RunWith(RobolectricTestRunner::class)
class TaltelinPayEntryRulesTest {

    private lateinit var standIn: BackendStandIn
    private lateinit var taltelinContext: TaltelinContext
    private lateinit var configuration: ConfigurationClient
    private lateinit var tokenManager: OAuthTokenManagerImpl
    private lateinit var profileService: CustomerProfileService
    private lateinit var user: TaltelinPayUser
    private lateinit var navigation: Navigation

    @Before
    fun setUp() {
        standIn = BackendStandIn.start(0)
        taltelinContext = TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
        taltelinContext.componentManager.registerComponent(DefaultUserManagerComponent::class.java)
        taltelinContext.componentManager.registerComponent(ConfigurationClient::class.java)
        configuration = taltelinContext.getComponent(ConfigurationClient::class.java)
        val oAuthApi = retrofit(OkHttpClient.Builder().addInterceptor(OAuthSecretInterceptor(taltelinContext)).build())
            .create(OAuthApi::class.java)
        tokenManager = OAuthTokenManagerImpl(oAuthApi, taltelinContext)
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor(taltelinContext, tokenManager, configuration))
            .build()
        profileService = CustomerProfileService(retrofit(client).create(CustomerProfileApi::class.java), taltelinContext)
        user = TaltelinPayUser(
            taltelinContext.preferencesManager,
            CustomerProfileRepository(taltelinContext),
            TaltelinBiometricManager(taltelinContext, FingerprintManager()),
            configuration
        )
        navigation = Navigation(
            configuration,
            taltelinContext.getComponent(TaltelinUserManagerComponent::class.java),
            user
        )
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    private fun retrofit(client: OkHttpClient) = Retrofit.Builder()
        .baseUrl(standIn.baseUrl() + "/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
        .build()

    private fun payEnabled(enabled: Boolean) =
        configuration.updateBootstrapFeatures(listOf(
            ConfigurationFeature("OAuthEnabled", true),
            ConfigurationFeature("TaltelinPay", enabled)
        ))

    private fun signIn(email: String) = runBlocking {
        tokenManager.getOAuthTokenOnLogin(BasicAuthCredentials(email, "secret"))
        profileService.getCustomerProfile()
    }

    private fun step(): Navigation.Step? {
        navigation.postNextStep()
        shadowOf(Looper.getMainLooper()).idle()
        return navigation.nextStep.value!!.peek()
    }

    @Test
    fun theUserIsLedThroughEachStepBeforePinEntry() {
        payEnabled(false)
        assertEquals(Navigation.Step.EXIT, step())

        payEnabled(true)
        assertEquals(Navigation.Step.SIGN_IN, step())

        signIn("new@example.com")
        assertEquals(Navigation.Step.INTRODUCTION, step())
        navigation.markOnBoardingSeen()
        assertTrue(user.hasSeenOnBoarding)
        assertEquals(Navigation.Step.DEMAND_LOYALTY, step())

        signIn("shopper@example.com")
        assertTrue(user.isLoyal)
        assertEquals(Navigation.Step.CREATE_PIN, step())
        assertTrue(user.savePin("2468"))
        assertEquals(Navigation.Step.ENTER_PIN, step())

        user.isManagingCards = true
        assertEquals(null, step())
    }

    @Test
    fun thePinIsKeptPerUserAndCanBeReset() {
        payEnabled(true)
        signIn("shopper@example.com")
        assertTrue(user.needsToSetupPin())

        assertTrue(user.savePin("2468"))
        assertFalse(user.needsToSetupPin())
        assertTrue(user.hasSamePin("2468"))
        assertFalse(user.hasSamePin("1357"))
        assertFalse(user.pin == "2468")

        user.incrementPinAttemptCount()
        user.incrementPinAttemptCount()
        assertEquals(2, user.pinAttempts)
        user.resetPin()
        assertEquals(0, user.pinAttempts)
        assertTrue(user.needsToSetupPin())
        assertFalse(user.hasSamePin("2468"))

        signIn("new@example.com")
        assertTrue(user.needsToSetupPin())
    }
}
