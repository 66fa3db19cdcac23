package com.taltelin.mobile.rewards

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.loyalty.service.LoyaltyRewardsWebviewService
import com.taltelin.mobile.rewards.service.ws.RewardsWebviewWebServiceAdapter
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The loyalty rewards web page service, started through its intent against the stand-in: it
 * replies with the signed-in user's rewards page for the URL the app builds, and tells a user
 * without a shopper card apart.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyRewardsWebviewServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val taltelinContext by lazy { (app as TaltelinContextProvider).taltelinContext }
    private val replies = mutableListOf<Message>()
    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                replies.add(Message.obtain(msg))
            }
        }
    }

    private fun page(email: String, programNumber: String?): Message {
        taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
            .putCredentials("BASIC_AUTH_TYPE", BasicAuthCredentials(email, "secret"))
        val url = RewardsWebviewWebServiceAdapter.getInitialLoyaltyRewardsWebviewUrl(taltelinContext, programNumber)
        replies.clear()
        val intent = LoyaltyRewardsWebviewService.buildLoyaltyRewardsWebviewServiceIntent(app, handler, url, true)
        Robolectric.buildIntentService(LoyaltyRewardsWebviewService::class.java, intent).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()
        return replies.single()
    }

    @Test
    fun theServiceRepliesWithTheUsersRewardsPage() {
        val reply = page("shopper@example.com", "FUEL").data

        val html = reply.getString(LoyaltyRewardsWebviewService.LOYALTY_WEBVIEW_DATA)!!
        assertTrue(html, html.contains("Fuel Points: 1,250"))
        assertTrue(!html.contains("Grocery Rewards"))
        assertEquals(true, reply.getBoolean(LoyaltyRewardsWebviewService.LOYALTY_WEBVIEW_RELOAD))

        assertTrue(page("new@example.com", null).data.containsKey("noshoppercard"))
    }
}
