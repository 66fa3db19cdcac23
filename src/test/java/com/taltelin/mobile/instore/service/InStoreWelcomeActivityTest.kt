package com.taltelin.mobile.instore.service

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dranotia.mobile.AppStandIn
import com.dranotia.mobile.StartApp
import com.taltelin.mobile.R
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.instore.ui.controller.InStoreWelcomeActivity
import com.taltelin.mobile.instore.utils.InStorePreferences
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.util.time.DateTimeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The in-store welcome opens, as the older home page opened it, for the store that the in-store
 * service finds where the shopper stands: it names the store, starts the in-store session, and
 * Get Started leaves it. A store without its name and address leaves Get Started off.
 */
@RunWith(RobolectricTestRunner::class)
class InStoreWelcomeActivityTest {

    companion object {
        @ClassRule @JvmField
        val standIn = AppStandIn()
    }

    @Test
    fun welcomesTheShopperToTheStoreFoundAndNotToAnIncompleteOne() {
        val home = StartApp.startFromLauncher()
        var found: TaltelinStore? = null
        val receiver = DetachableResultsReceiver(null)
        receiver.setReceiver { _, data: Bundle? -> found = data?.getParcelable(InStoreIntentService.EXTRA_RESULTS) }
        val lookUp = InStoreIntentService.buildGetStoreIntent(home, "39.753", "-104.999", receiver)
        Robolectric.buildService(InStoreIntentService::class.java, lookUp).create().get().onHandleWork(lookUp)

        val welcome = open(home, found!!)
        assertNotNull(welcome.findViewById<ImageView>(R.id.taltelin_logo).drawable)
        assertEquals("You're shopping at", text(welcome, R.id.txtStoreInfoPreamble))
        assertEquals("Dranotia Downtown", text(welcome, R.id.txtStoreName))
        assertEquals("You're shopping atDranotia Downtown",
            welcome.findViewById<android.view.View>(R.id.shopping_at_layout).contentDescription)
        val preferences = InStorePreferences(welcome, (welcome.application as TaltelinContextProvider).taltelinContext)
        assertTrue(preferences.isInStore && preferences.isInStoreSessionValid)

        val getStarted = welcome.findViewById<Button>(R.id.btnGoToInStoreLanding)
        assertTrue(getStarted.isEnabled)
        getStarted.performClick()
        assertTrue(welcome.isFinishing)

        val incomplete = open(home, TaltelinStore("00001", "620"))
        assertEquals("", text(incomplete, R.id.txtStoreName))
        assertFalse(incomplete.findViewById<Button>(R.id.btnGoToInStoreLanding).isEnabled)
    }

    /**
     * The in-store session follows the app's process lifecycle: leaving the app records the
     * shopper's last use, so a session begun 20 minutes before leaving is still valid 15 minutes
     * later; after more than its 30 minutes away it lapses, and the app's return records that.
     */
    @Test
    fun inStoreSessionLapsesOnlyAfterItsMinutesAwayFromTheApp() {
        var now = System.currentTimeMillis()
        DateTimeUtil.setTimeSource { now }
        fun pass(minutes: Long) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            now += TimeUnit.MINUTES.toMillis(minutes)
            ShadowLooper.idleMainLooper(minutes, TimeUnit.MINUTES)
        }
        try {
            val controller = Robolectric.buildActivity(InStoreWelcomeActivity::class.java,
                InStoreWelcomeActivity.buildTaltelinStoreIntent(RuntimeEnvironment.getApplication(),
                    TaltelinStore("00001", "620"))).setup()
            val welcome = controller.get()
            val preferences = InStorePreferences(welcome, (welcome.application as TaltelinContextProvider).taltelinContext)
            pass(20)

            controller.pause().stop()
            pass(15)
            controller.restart().resume()
            assertTrue(preferences.inStoreSessionValid)

            controller.pause().stop()
            pass(31)
            controller.restart().resume()
            assertFalse(preferences.inStoreSessionValid)
        } finally {
            DateTimeUtil.setTimeSource()
        }
    }

    /** Turning the device shows the welcome once, not a second one over the restored one. */
    @Test
    fun theWelcomeShowsOnceAfterTheDeviceTurns() {
        val controller = Robolectric.buildActivity(InStoreWelcomeActivity::class.java,
            InStoreWelcomeActivity.buildTaltelinStoreIntent(RuntimeEnvironment.getApplication(),
                TaltelinStore("00001", "620"))).setup()

        controller.recreate()

        val container = controller.get().findViewById<ViewGroup>(R.id.location_dialog_container_layout)
        assertEquals(1, container.childCount)
    }

    /** Opened without a store, the welcome shows and leaves Get Started off. */
    @Test
    fun theWelcomeOpensWithoutAStore() {
        val welcome = Robolectric.buildActivity(InStoreWelcomeActivity::class.java,
            InStoreWelcomeActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get()

        assertEquals("", text(welcome, R.id.txtStoreName))
        assertFalse(welcome.findViewById<Button>(R.id.btnGoToInStoreLanding).isEnabled)
    }

    private fun open(from: Activity, store: TaltelinStore): Activity =
        Robolectric.buildActivity(InStoreWelcomeActivity::class.java,
            InStoreWelcomeActivity.buildTaltelinStoreIntent(from, store)).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
}
