package com.taltelin.mobile.promotion

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.dagger.LegacyAppComponent
import com.taltelin.mobile.promotion.domain.PromotionImage
import com.taltelin.mobile.promotion.service.`is`.PromotionIntentService
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The hero promotions service, started through its intent against the stand-in: it replies with
 * the banner's promotions for this device's form factor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PromotionIntentServiceTest.App::class)
class PromotionIntentServiceTest {

    /** The app as the service finds it: an application that hands out the app's context. */
    class App : Application(), TaltelinContextProvider {
        private val context by lazy {
            TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")).apply {
                componentManager.registerComponent(ApplicationEnvironmentComponent::class.java)
                componentManager.registerComponent(DefaultUserManagerComponent::class.java)
                componentManager.registerComponent(ConfigurationClient::class.java)
            }
        }

        override fun getTaltelinContext(): TaltelinContext = context
    }

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        com.dranotia.mobile.StartApp.resetNetworkComponent()
        server = BackendStandIn.start(0)
        System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY, server.baseUrl() + "/")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY)
    }

    @Test
    fun theServiceRepliesWithTheBannersPromotionsForThisDevice() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as App
        LegacyAppComponent.init(app.getTaltelinContext())
        val replies = mutableListOf<Message>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                replies.add(Message.obtain(msg))
            }
        }

        val intent = PromotionIntentService.buildPromotionsForceRefreshIntent(app, handler)
        Robolectric.buildIntentService(PromotionIntentService::class.java, intent).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()

        val data = replies.single().data
        data.classLoader = PromotionImage::class.java.classLoader
        val promotions = data.getParcelableArrayList<PromotionImage>(PromotionIntentService.EXTRA_PROMOTION_RESPONSE_KEY)!!
        assertEquals(listOf("This week's savings", "Free pickup on your first order"), promotions.map { it.caption })
        assertEquals(server.baseUrl() + "/images/hero-weekly-savings.png", promotions[0].image)
    }
}
