package com.taltelin.mobile.weeklyads.service

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.weeklyads.WeeklyAdPreferences
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The weekly ad service, started through its refresh intent against the stand-in: the store's
 * current weekly ads become those the server lists for that store.
 */
@RunWith(RobolectricTestRunner::class)
class WeeklyAdServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val replies = mutableListOf<Message>()
    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                replies.add(Message.obtain(msg))
            }
        }
    }

    private fun refresh(storeNumber: String, banner: String = "dranotia", force: Boolean = true) {
        replies.clear()
        val intent = WeeklyAdService.createRefreshWeeklyAdsForStoreIntent(app, banner, "620",
            storeNumber, force, handler)
        Robolectric.buildService(WeeklyAdService::class.java, intent).create().startCommand(0, 1)
        // the worker thread replies through the messenger to the main looper
        val deadline = System.currentTimeMillis() + 10_000
        while (replies.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(null, replies.single().data.getString("ERROR"))
    }

    @Test
    fun aRefreshKeepsTheStoresCurrentWeeklyAds() {
        val taltelinContext = (app as TaltelinContextProvider).taltelinContext

        refresh("00001")
        assertEquals(setOf("1001", "1002"), WeeklyAdPreferences.getCurrentWeeklyAds(taltelinContext))

        refresh("00003")
        assertEquals(setOf("1002"), WeeklyAdPreferences.getCurrentWeeklyAds(taltelinContext))
    }

    @Test
    fun aRefreshThatGetsNoAdsDoesNotStopTheNextOne() {
        val taltelinContext = (app as TaltelinContextProvider).taltelinContext

        refresh("00001", banner = "other", force = false) // the server lists no ads for it
        refresh("00001", force = false)
        assertEquals(setOf("1001", "1002"), WeeklyAdPreferences.getCurrentWeeklyAds(taltelinContext))
    }
}
