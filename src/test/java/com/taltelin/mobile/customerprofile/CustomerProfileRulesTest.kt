package com.taltelin.mobile.customerprofile

import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.customer.profile.contract.PersonalInformationContract
import com.taltelin.mobile.customer.profile.model.PersonalInformation
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi
import com.taltelin.mobile.customerprofile.service.CustomerProfileService
import com.taltelin.mobile.customerprofile.service.CustomerProfileService.GetCustomerProfileResult
import com.taltelin.mobile.customerprofile.service.CustomerProfileService.PersonalInformationResult
import com.taltelin.mobile.http.AuthorizationInterceptor
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.http.OAuthSecretInterceptor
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The profile rules the start and the account screens rest on: the signed-in user's profile is
 * fetched through CustomerProfileService from the stand-in (by the token it issued), kept on the
 * device and read back through CustomerProfileUtil and CustomerProfileRepository; a change of the
 * personal information shows in the stored profile; without a user nothing is stored.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerProfileRulesTest {

    private lateinit var standIn: BackendStandIn
    private lateinit var taltelinContext: TaltelinContext
    private lateinit var tokenManager: OAuthTokenManagerImpl
    private lateinit var service: CustomerProfileService

    @Before
    fun setUp() {
        standIn = BackendStandIn.start(0)
        taltelinContext = TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
        taltelinContext.componentManager.registerComponent(DefaultUserManagerComponent::class.java)
        taltelinContext.componentManager.registerComponent(ConfigurationClient::class.java)
        val configuration = taltelinContext.getComponent(ConfigurationClient::class.java)
        configuration.updateBootstrapFeatures(listOf(ConfigurationFeature("OAuthEnabled", true)))
        val oAuthApi = retrofit(OkHttpClient.Builder().addInterceptor(OAuthSecretInterceptor(taltelinContext)).build())
            .create(OAuthApi::class.java)
        tokenManager = OAuthTokenManagerImpl(oAuthApi, taltelinContext)
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor(taltelinContext, tokenManager, configuration))
            .build()
        service = CustomerProfileService(retrofit(client).create(CustomerProfileApi::class.java), taltelinContext)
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

    @Test
    fun theSignedInUsersProfileIsFetchedAndKept() = runBlocking {
        tokenManager.getOAuthTokenOnLogin(BasicAuthCredentials("Shopper@example.com", "secret"))
        assertTrue(taltelinContext.getComponent(TaltelinUserManagerComponent::class.java).isAuthenticated)

        val result = service.getCustomerProfile()

        assertTrue(result is GetCustomerProfileResult.Success)
        val fetched = (result as GetCustomerProfileResult.Success).customerProfile
        assertEquals("shopper@example.com", fetched.emailAddress)
        assertEquals("620", fetched.preferredDivisionNumber)
        assertEquals("00001", fetched.preferredStoreNumber)
        val stored = CustomerProfileUtil.getCustomerProfile(taltelinContext)
        assertEquals("Sam", stored.firstName)
        assertEquals("Denver", stored.bannerSpecificDetails.preferredStore.address.city)
        assertTrue(CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext))
        assertEquals("shopper%40example.com", CustomerProfileUtil.getEncodedEmailFromProfile(taltelinContext))
        val active = CustomerProfileRepository(taltelinContext).getActiveProfileBlocking()!!
        assertTrue(active.isMobilePhoneVerified)
        assertEquals(stored.mobilePhoneVerificationDate, active.mobilePhoneVerificationDate())
    }

    @Test
    fun aPersonalInformationChangeShowsInTheStoredProfile() = runBlocking {
        tokenManager.getOAuthTokenOnLogin(BasicAuthCredentials("new@example.com", "secret"))
        service.getCustomerProfile()
        assertFalse(CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext))

        val change = PersonalInformation.Builder().setFirstName("Ada").setLastName("Lane")
            .setMobilePhoneNumber("3035550199").build()
        val result = service.updatePersonalInformation(PersonalInformationContract.fromModel(change))

        assertEquals(PersonalInformationResult.Success, result)
        val active = CustomerProfileRepository(taltelinContext).getActiveProfile()!!
        assertEquals("new@example.com", active.emailAddress)
        assertEquals("Ada", active.firstName)
        assertEquals("3035550199", active.mobilePhoneNumber)
        assertFalse(active.isMobilePhoneVerified)
    }

    @Test
    fun withoutAUserNothingIsStored() = runBlocking {
        val result = service.getCustomerProfile()

        assertEquals(401, (result as GetCustomerProfileResult.Failure).responseCode)
        assertEquals("Sign in to see your profile.", result.message)
        assertNull(CustomerProfileUtil.getCustomerProfile(taltelinContext))
        assertNull(CustomerProfileRepository(taltelinContext).getActiveProfile())
    }
}
