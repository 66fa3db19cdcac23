package com.taltelin.mobile.user.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.oauth.service.OAuthIntentService
import com.taltelin.mobile.registration.service.RegistrationIntentService
import com.taltelin.mobile.registration.service.RegistrationResponse
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import com.taltelin.mobile.user.service.response.CommunityRewardsEnrollment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Creating an account and signing in through the registration and sign-in services, started
 * through their intents on the manifest's application against the stand-in: the new account signs
 * in with its own password only, and a signed-in shopper's community rewards come back.
 */
@RunWith(RobolectricTestRunner::class)
class SignInServicesTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val users by lazy {
        (app as TaltelinContextProvider).taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
    }

    /** Runs the registration service and answers its result code and data. */
    private fun register(intentOf: (DetachableResultsReceiver) -> Intent): Pair<Int, Bundle?> {
        val results = mutableListOf<Pair<Int, Bundle?>>()
        val receiver = DetachableResultsReceiver(Handler(Looper.getMainLooper()))
        receiver.setReceiver { code, data -> results.add(code to data) }
        Robolectric.buildIntentService(RegistrationIntentService::class.java, intentOf(receiver)).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()
        return results.single()
    }

    /** Runs the sign-in service's token request and answers what its result broadcast said. */
    private fun signIn(email: String, password: String): String {
        val heard = mutableListOf<String>()
        val receiver = object : OAuthIntentService.ResultsReceiver() {
            override fun onSuccess() { heard.add("success") }
            override fun onError(message: String?) { heard.add("error: $message") }
            override fun onAccountLockout(message: String?) { heard.add("locked: $message") }
        }
        receiver.register(app)
        Robolectric.buildIntentService(OAuthIntentService::class.java,
            OAuthIntentService.buildGetTokenIntent(app, email, password)).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()
        receiver.unregister(app)
        return heard.single()
    }

    @Test
    fun aNewAccountSignsInWithItsOwnPasswordOnly() {
        val created = register {
            // email, password, the preferred store's division and number, the two opt-ins
            RegistrationIntentService.buildCreateAccountIntent("nia@example.com", "garden42", "620", "00001",
                true, false, app, it)
        }
        assertEquals(RegistrationIntentService.RESULT_CODE_SUCCESS_CREATE_ACCOUNT, created.first)
        created.second!!.classLoader = RegistrationResponse::class.java.classLoader
        assertTrue(created.second!!.getParcelable<RegistrationResponse>(RegistrationIntentService.EXTRA_CREATE_ACCOUNT_RESULT)!!.isSuccess)

        val refused = register { RegistrationIntentService.buildProgrammaticSignInIntent(app, "nia@example.com", "wrong99x", it) }
        assertEquals(RegistrationIntentService.RESULT_CODE_ERROR_SIGN_IN, refused.first)
        assertTrue(signIn("nia@example.com", "wrong99x").startsWith("error"))
        assertFalse(users.isAuthenticated)

        val signedIn = register { RegistrationIntentService.buildProgrammaticSignInIntent(app, " nia@example.com ", "garden42", it) }
        assertEquals(RegistrationIntentService.RESULT_CODE_SUCCESS_SIGN_IN, signedIn.first)
        assertEquals("success", signIn("nia@example.com", "garden42"))
        assertTrue(users.isAuthenticated)
        assertEquals("nia@example.com", (users.user.getCredentials("BASIC_AUTH_TYPE") as BasicAuthCredentials).username)
    }

    @Test
    fun aSignedInShoppersCommunityRewardsComeBack() {
        users.putCredentials("BASIC_AUTH_TYPE", BasicAuthCredentials("shopper@example.com", "secret"))
        val replies = mutableListOf<Message>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                replies.add(Message.obtain(msg))
            }
        }
        Robolectric.buildIntentService(CommunityRewardsIntentService::class.java,
            CommunityRewardsIntentService.buildGetCommunityRewardsIntent(app, handler)).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()

        val data = replies.single().data.apply { classLoader = CommunityRewardsEnrollment::class.java.classLoader }
        val enrollments = data.getParcelableArrayList<CommunityRewardsEnrollment>(CommunityRewardsIntentService.COMMUNITY_REWARDS_KEY)!!
        assertTrue(enrollments.any { it.npoName == "Front Range Food Bank" })
    }
}
