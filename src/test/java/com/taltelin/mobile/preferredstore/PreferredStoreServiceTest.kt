package com.taltelin.mobile.preferredstore

import android.app.Application
import android.app.Service
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.preferredstore.service.PreferredStoreService
import com.taltelin.mobile.preferredstore.service.PreferredStoreService_MembersInjector
import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreApi
import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreWebServiceAdapter
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.TaltelinStore
import dagger.android.AndroidInjector
import dagger.android.HasServiceInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The preferred store service, started through its intent against the stand-in: a store of the
 * banner becomes the preferred store; one the service does not know is refused and changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PreferredStoreServiceTest.App::class)
class PreferredStoreServiceTest {

    /** The app as the service finds it: the app's context, and the injector of its services. */
    class App : Application(), TaltelinContextProvider, HasServiceInjector {
        lateinit var baseUrl: String

        private val context by lazy {
            TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")).apply {
                componentManager.registerComponent(StoreManagerComponent::class.java)
            }
        }

        override fun getTaltelinContext(): TaltelinContext = context

        override fun serviceInjector(): AndroidInjector<Service> = AndroidInjector { service ->
            val api = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
                .build()
                .create(PreferredStoreApi::class.java)
            PreferredStoreService_MembersInjector.injectPreferredStoreWebServiceAdapter(
                service as PreferredStoreService, PreferredStoreWebServiceAdapter(api, context)
            )
        }
    }

    private lateinit var server: BackendStandIn
    private lateinit var app: App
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
        server = BackendStandIn.start(0)
        app = RuntimeEnvironment.getApplication() as App
        app.baseUrl = server.baseUrl() + "/"
    }

    @After
    fun tearDown() {
        server.stop()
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
        val storeManager = app.getTaltelinContext().getComponent(StoreManagerComponent::class.java)
        val downtown = TaltelinStore("00001", "620")

        assertFalse(setAsPreferred(downtown).data.containsKey("ERROR"))
        assertEquals(downtown, storeManager.preferredStore)

        val unknown = TaltelinStore("99999", "620")
        assertTrue(setAsPreferred(unknown).data.containsKey("ERROR"))
        assertEquals(downtown, storeManager.preferredStore)
    }
}
