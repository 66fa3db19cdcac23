package com.taltelin.mobile.digitalcoupons.service

import android.app.Application
import android.content.ContentValues
import android.content.pm.ProviderInfo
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
import com.taltelin.mobile.digitalcoupons.CouponRulesTest
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri
import com.taltelin.mobile.digitalcoupons.service.ws.CouponUpdateIntentService
import com.taltelin.mobile.digitalcoupons.sql.CouponSQLSchema
import com.taltelin.mobile.http.NetworkComponentProvider
import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The coupon cache jobs, run on the intents the app builds: the refresh replaces the cache with the
 * store's coupons from the stand-in and replies success; the update writes a changed coupon back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CouponRefreshIntentServiceTest.App::class)
class CouponRefreshIntentServiceTest {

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
        forgetNetwork()
        server = BackendStandIn.start(0)
        System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY, server.baseUrl() + "/")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY)
        forgetNetwork()
    }

    /** The network and coupon components are process-wide: each test class reaches its own stand-in. */
    private fun forgetNetwork() {
        NetworkComponentProvider::class.java.getDeclaredField("component").apply { isAccessible = true }
            .set(NetworkComponentProvider.INSTANCE, null)
        CouponProviderComponentProvider::class.java.getDeclaredField("component").apply { isAccessible = true }
            .set(CouponProviderComponentProvider.INSTANCE, null)
    }

    private fun appWithCouponCache(): App {
        val app = RuntimeEnvironment.getApplication() as App
        LegacyAppComponent.init(app.getTaltelinContext())
        CouponRulesTest.CouponProvider.taltelin = app.getTaltelinContext()
        Robolectric.buildContentProvider(CouponRulesTest.CouponProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.dranotia.mobile.coupon.test" })
        return app
    }

    private fun cachedCoupons(app: App): List<Coupon> = CursorHelper.readAllFromCursorAndCloseCursor(
        app.contentResolver.query(CouponContentUri.CONTENT_URI_COUPONS, null, null, null, "couponId"), Coupon.READER
    )

    @Test
    fun theRefreshReplacesTheCacheWithTheStoresCouponsAndReplies() {
        val app = appWithCouponCache()
        val resolver = app.contentResolver
        resolver.insert(CouponContentUri.CONTENT_URI_COUPONS, ContentValues().apply {
            put(CouponSQLSchema.COLUMN_COUPON_ID, "STALE")
        })
        val replies = mutableListOf<Message>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                replies.add(Message.obtain(msg))
            }
        }

        val intent = CouponRefreshIntentService.createRefreshIntent(app, handler, "00356", "014")
        val service = Robolectric.buildService(CouponRefreshIntentService::class.java).create().get()
        // the job's worker thread, as the job scheduler runs it
        Thread { service.onHandleWork(intent) }.apply { start() }.join()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("C100", "C101", "C102", "C103"), cachedCoupons(app).map { it.id })
        assertFalse(replies.single().data.containsKey("ERROR"))
    }

    @Test
    fun theUpdateWritesTheChangedCouponToItsCachedRowAlone() {
        val app = appWithCouponCache()
        listOf("C1", "C2").forEach { id ->
            app.contentResolver.insert(CouponContentUri.CONTENT_URI_COUPONS, Coupon.toInsertContentValue(Coupon(id)))
        }
        val swiped = cachedCoupons(app).first { it.id == "C2" }
        swiped.relevanceRank = 13

        val intent = CouponUpdateIntentService.buildCouponUpdateIntent(app, swiped, "couponId='C2'", null)
        Robolectric.buildIntentService(CouponUpdateIntentService::class.java, intent).create().handleIntent()

        assertEquals(listOf(0, 13), cachedCoupons(app).map { it.relevanceRank })
    }
}
