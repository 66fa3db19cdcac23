package com.taltelin.mobile.preferredstore

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.mobile.AppStandIn
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.preferredstore.service.PreferredStoreService
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.TaltelinStore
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
 * The preferred store service, started through its intent against the stand-in: a store of the
 * banner becomes the preferred store; one the service does not know is refused and changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PreferredStoreServiceTest {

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

    private fun setAsPreferred(store: TaltelinStore): Message {
        replies.clear()
        val intent = PreferredStoreService.createUpdatePreferredStoreIntent(app, store, handler)
        Robolectric.buildService(PreferredStoreService::class.java, intent).create().startCommand(0, 1)
        // the worker thread replies through the messenger to the main looper
        val deadline = System.currentTimeMillis() + 10_000
        while (replies.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return replies.single()
    }

    @Test
    fun aStoreOfTheBannerBecomesThePreferredStore() {
        val storeManager = (app as TaltelinContextProvider).taltelinContext.getComponent(StoreManagerComponent::class.java)
        val downtown = TaltelinStore("00001", "620")

        assertFalse(setAsPreferred(downtown).data.containsKey("ERROR"))
        assertEquals(downtown, storeManager.preferredStore)

        val unknown = TaltelinStore("99999", "620")
        assertTrue(setAsPreferred(unknown).data.containsKey("ERROR"))
        assertEquals(downtown, storeManager.preferredStore)
    }
}
