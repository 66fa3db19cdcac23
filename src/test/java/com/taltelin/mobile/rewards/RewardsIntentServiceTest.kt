package com.taltelin.mobile.rewards

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.cache.RewardsSummaryCache
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.rewards.domain.RewardsProgram
import com.taltelin.mobile.rewards.service.RewardsIntentService
import com.taltelin.mobile.rewards.ws.RewardsWebServiceAdapter
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rewards summary service, started through its intents against the stand-in: the signed-in
 * user's programs are fetched and cached, a later plain request is answered from the cache (a forced
 * one from the server), and a
 * signed-out user gets only the blank reply.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsIntentServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private lateinit var app: Application
    private val taltelinContext by lazy { (app as TaltelinContextProvider).taltelinContext }
    private val replies = mutableListOf<Message>()
    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                replies.add(Message.obtain(msg))
            }
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // the rewards adapter is process-wide: each test reaches this test's network graph
        RewardsWebServiceAdapter::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
            .set(null, null)
        RewardsSummaryCache.getInstance().clearCache(taltelinContext)
    }

    private fun run(intent: android.content.Intent): List<Message> {
        replies.clear()
        Robolectric.buildIntentService(RewardsIntentService::class.java, intent).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()
        return replies.toList()
    }

    private fun programs(message: Message): List<RewardsProgram>? {
        val data = message.data
        data.classLoader = RewardsProgram::class.java.classLoader
        return data.getParcelableArrayList(RewardsIntentService.ACTION_SUMMARY)
    }

    @Test
    fun theSummaryIsRefusedSignedOutAndFetchedAndCachedSignedIn() {
        // Signed out (the network component keeps the first context it is given, so this comes first).
        val signedOut = run(RewardsIntentService.buildSummaryForceIntent(app, handler))

        assertEquals(1, signedOut.size)
        assertNull(programs(signedOut[0]))
        assertFalse(signedOut[0].data.containsKey("ERROR"))
        assertFalse(RewardsSummaryCache.getInstance().isCacheValid(taltelinContext))

        val context = taltelinContext
        context.getComponent(TaltelinUserManagerComponent::class.java)
            .putCredentials("BASIC_AUTH_TYPE", BasicAuthCredentials("shopper@example.com", "secret"))

        val fetched = run(RewardsIntentService.buildSummaryIntent(app, handler)).single()

        assertEquals(listOf("Fuel Points", "Grocery Rewards"), programs(fetched)!!.map { it.categoryName })
        assertEquals("1,250", programs(fetched)!![0].balance)
        val cache = RewardsSummaryCache.getInstance()
        assertTrue(cache.isCacheValid(context))
        assertEquals("FUEL", cache.getCachedData(context).loyaltyPrograms[0].programNumber)

        // Another user, who has no programs: a plain request still reads the cache, a forced one the server.
        context.getComponent(TaltelinUserManagerComponent::class.java)
            .putCredentials("BASIC_AUTH_TYPE", BasicAuthCredentials("new@example.com", "secret"))
        val cached = run(RewardsIntentService.buildSummaryIntent(app, handler)).single()
        assertEquals(listOf("FUEL", "GROC"), programs(cached)!!.map { it.programNumber })
        val forced = run(RewardsIntentService.buildSummaryForceIntent(app, handler)).single()
        assertEquals(emptyList<RewardsProgram>(), programs(forced))
        assertTrue(cache.getCachedData(context).loyaltyPrograms.isEmpty())
    }
}
