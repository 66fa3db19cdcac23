package com.taltelin.mobile.rewards

import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.http.AuthorizationInterceptor
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl
import com.taltelin.mobile.oauth.service.ws.OAuthApi
import com.taltelin.mobile.rewards.service.CommunityRewardsServiceApi
import com.taltelin.mobile.rewards.service.CommunityRewardsServiceManager
import com.taltelin.mobile.rewards.service.CommunityRewardsServiceManager.EnrollResult
import com.taltelin.mobile.rewards.service.CommunityRewardsServiceManager.EnrollmentDetailsResult
import com.taltelin.mobile.rewards.service.CommunityRewardsServiceManager.NpoSearchResult
import com.taltelin.mobile.rewards.service.CommunityRewardsServiceManager.UnEnrollmentResult
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The community rewards rules: the organizations are searched by division, type and text; the
 * organization a user chooses is stored for that user alone and comes back as the current
 * enrollment; unenrolling drops it; without a user nothing is read.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityRewardsRulesTest {

    private lateinit var standIn: BackendStandIn
    private lateinit var taltelinContext: TaltelinContext
    private lateinit var manager: CommunityRewardsServiceManager

    @Before
    fun setUp() {
        standIn = BackendStandIn.start(0)
        taltelinContext = TaltelinContext(RuntimeEnvironment.getApplication(), Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
        taltelinContext.componentManager.registerComponent(DefaultUserManagerComponent::class.java)
        taltelinContext.componentManager.registerComponent(ConfigurationClient::class.java)
        val configuration = taltelinContext.getComponent(ConfigurationClient::class.java)
        val retrofit = Retrofit.Builder()
            .baseUrl(standIn.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
        val tokenManager = OAuthTokenManagerImpl(retrofit.build().create(OAuthApi::class.java), taltelinContext)
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor(taltelinContext, tokenManager, configuration))
            .build()
        manager = CommunityRewardsServiceManager(
            retrofit.client(client).build().create(CommunityRewardsServiceApi::class.java), Banners.DRANOTIA
        )
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    private fun signIn(email: String) {
        taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
            .putCredentials("BASIC_AUTH_TYPE", BasicAuthCredentials(email, "secret"))
    }

    private fun enrollments() =
        (runBlocking { manager.getEnrollmentDetails() } as EnrollmentDetailsResult.Success).enrollments

    @Test
    fun theChosenOrganizationIsStoredForItsUserAlone() = runBlocking {
        signIn("shopper@example.com")
        assertEquals("Front Range Food Bank", enrollments().single { it.isCurrentlyEnrolled }.npoName)
        assertEquals(12.5, enrollments().single { !it.isCurrentlyEnrolled }.previousQuarterDonation, 0.0)

        val found = (manager.npoSearch("620", "EDU", "lincoln") as NpoSearchResult.Success).npoList
        assertEquals(listOf("AB123"), found.map { it.npoNumber })
        assertEquals(3, (manager.npoSearch("620", null, null) as NpoSearchResult.Success).npoList.size)

        assertEquals(EnrollResult.Success, manager.enrollInOrganization(found[0].npoName, found[0].npoNumber))
        val current = enrollments().single { it.isCurrentlyEnrolled }
        assertEquals("AB123", current.npoNumber)
        assertTrue(current.enrollmentDate != null)

        signIn("new@example.com")
        assertEquals(emptyList<Any>(), enrollments())
        assertTrue(manager.unEnrollFromOrganization() is UnEnrollmentResult.Failure)
        assertTrue(manager.enrollInOrganization("Nobody", "ZZ999") is EnrollResult.Failure)

        signIn("shopper@example.com")
        assertEquals(UnEnrollmentResult.Success, manager.unEnrollFromOrganization())
        assertTrue(enrollments().none { it.isCurrentlyEnrolled })
    }

    @Test
    fun withoutAUserNoEnrollmentIsRead() = runBlocking {
        val result = manager.getEnrollmentDetails()

        assertEquals("Sign in to see your community rewards.", (result as EnrollmentDetailsResult.Failure).errorMessage)
    }
}
