package com.taltelin.mobile.rewards

import android.app.Application
import android.app.Service
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.http.AuthorizationInterceptor
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.loyalty.service.LoyaltyRewardsWebviewService
import com.taltelin.mobile.loyalty.service.LoyaltyRewardsWebviewService_MembersInjector
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl
import com.taltelin.mobile.oauth.service.ws.OAuthApi
import com.taltelin.mobile.rewards.service.RewardsApi
import com.taltelin.mobile.rewards.service.ws.RewardsWebviewWebServiceAdapter
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import dagger.android.AndroidInjector
import dagger.android.HasServiceInjector
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The loyalty rewards web page service, started through its intent against the stand-in: it
 * replies with the signed-in user's rewards page for the URL the app builds, and tells a user
 * without a shopper card apart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoyaltyRewardsWebviewServiceTest.App::class)
class LoyaltyRewardsWebviewServiceTest {

    /** The app as the service finds it: the app's context, and the injector of its services. */
    class App : Application(), TaltelinContextProvider, HasServiceInjector {
        lateinit var baseUrl: String

        private val context by lazy {
            TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")).apply {
                componentManager.registerComponent(ApplicationEnvironmentComponent::class.java)
                componentManager.registerComponent(DefaultUserManagerComponent::class.java)
                componentManager.registerComponent(ConfigurationClient::class.java)
            }
        }

        override fun getTaltelinContext(): TaltelinContext = context

        override fun serviceInjector(): AndroidInjector<Service> = AndroidInjector { service ->
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
            val configuration = context.getComponent(ConfigurationClient::class.java)
            val tokenManager = OAuthTokenManagerImpl(retrofit.build().create(OAuthApi::class.java), context)
            val client = OkHttpClient.Builder()
                .addInterceptor(AuthorizationInterceptor(context, tokenManager, configuration))
                .build()
            LoyaltyRewardsWebviewService_MembersInjector.injectRewardsWebviewWebServiceAdapter(
                service as LoyaltyRewardsWebviewService,
                RewardsWebviewWebServiceAdapter(context, retrofit.client(client).build().create(RewardsApi::class.java))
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
        System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY, server.baseUrl() + "/")
        app = RuntimeEnvironment.getApplication() as App
        app.baseUrl = server.baseUrl() + "/"
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY)
    }

    private fun page(email: String, programNumber: String?): Message {
        app.getTaltelinContext().getComponent(TaltelinUserManagerComponent::class.java)
            .putCredentials("BASIC_AUTH_TYPE", BasicAuthCredentials(email, "secret"))
        val url = RewardsWebviewWebServiceAdapter.getInitialLoyaltyRewardsWebviewUrl(app.getTaltelinContext(), programNumber)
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
