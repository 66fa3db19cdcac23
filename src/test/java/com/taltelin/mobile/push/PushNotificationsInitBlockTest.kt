package com.taltelin.mobile.push

import com.dranotia.mobile.AppStandIn
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.taltelin.bedrock.telemetry.Telemetry
import com.taltelin.mobile.MyApplication
import com.taltelin.mobile.PushNotificationsInitBlock
import com.taltelin.mobile.onboarding.features.push.PushNotificationsOnboardingHelper
import android.webkit.WebView
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.taltelin.mobile.R
import com.taltelin.mobile.deeplink.RedirectWebViewActivity
import com.taltelin.mobile.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The application's push block: for a user registered for push it starts the Marketing Cloud SDK
 * in the background, as MyApplication.onCreate runs it.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsInitBlockTest {

    companion object {
        @JvmField
        @ClassRule
        val standIn = AppStandIn()
    }

    @Test
    fun registeredUserStartsThePushSdk() {
        assertNotNull(startedSdk())
    }

    @Test
    fun aNotificationsWebLinkOpensInTheWebViewAboveHome() {
        val options = startedSdk()!!.marketingCloudConfig.notificationCustomizationOptions()
        val app = RuntimeEnvironment.getApplication()
        val opened = options.launchIntentProvider.getNotificationPendingIntent(app,
                NotificationMessage("Sale", null, mapOf("httpLink" to "https://example.test/sale")))
        val intents = Shadows.shadowOf(opened).savedIntents
        assertEquals(HomeActivity::class.java.name, intents.first().component!!.className)
        val web = intents.last()
        assertNotNull("declared in the manifest", app.packageManager.resolveActivity(web, 0))
        val screen = Robolectric.buildActivity(RedirectWebViewActivity::class.java, web).setup().get()
        val view = screen.findViewById<WebView>(R.id.redirect_webview)
        assertEquals("https://example.test/sale", Shadows.shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun aNotificationsDeepLinkWithoutAnAppLinkIdOpensAsSent() {
        val options = startedSdk()!!.marketingCloudConfig.notificationCustomizationOptions()
        val opened = options.launchIntentProvider.getNotificationPendingIntent(RuntimeEnvironment.getApplication(),
                NotificationMessage("Your cart", null, mapOf("deepLink" to "dranotia://cart/cart")))
        assertEquals("dranotia://cart/cart", Shadows.shadowOf(opened).savedIntent.dataString)
    }

    private fun startedSdk(): MarketingCloudSdk? {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        app.taltelinPreferencesManager.setString(PushNotificationsOnboardingHelper.MAPPED_GUID, "guid-1")

        Telemetry.scope(PushNotificationsInitBlock(app))

        val deadline = System.currentTimeMillis() + 10_000
        while (MarketingCloudSdk.getInstance() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        return MarketingCloudSdk.getInstance()
    }
}
