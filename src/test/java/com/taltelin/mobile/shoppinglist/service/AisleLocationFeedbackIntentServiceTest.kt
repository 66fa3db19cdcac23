package com.taltelin.mobile.shoppinglist.service

import android.app.Application
import android.app.Service
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.standin.BackendStandIn
import com.google.gson.JsonParser
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.http.AuthorizationInterceptor
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl
import com.taltelin.mobile.oauth.service.ws.OAuthApi
import com.taltelin.mobile.shoppinglist.service.ws.AisleLocationFeedbackApi
import com.taltelin.mobile.shoppinglist.service.ws.AisleLocationFeedbackWebServiceAdapter
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import dagger.android.AndroidInjector
import dagger.android.HasServiceInjector
import okhttp3.OkHttpClient
import okhttp3.Request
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
 * The aisle location feedback service, started through its intent against the stand-in: a signed-in
 * customer's feedback reaches the service, and a rejected one comes back as an error reply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AisleLocationFeedbackIntentServiceTest.App::class)
class AisleLocationFeedbackIntentServiceTest {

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
            AisleLocationFeedbackIntentService_MembersInjector.injectAisleLocationFeedbackWebServiceAdapter(
                service as AisleLocationFeedbackIntentService,
                AisleLocationFeedbackWebServiceAdapter(context,
                    retrofit.client(client).build().create(AisleLocationFeedbackApi::class.java))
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
        app.getTaltelinContext().getComponent(TaltelinUserManagerComponent::class.java)
            .putCredentials("BASIC_AUTH_TYPE", BasicAuthCredentials("shopper@example.com", "secret"))
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY)
    }

    private fun send(store: String?): Message {
        replies.clear()
        val intent = AisleLocationFeedbackIntentService.getFeedbackIntent(app, handler,
            "0001111041700", "620", store, "12", "It is in aisle 14", "WRONG_AISLE")
        Robolectric.buildIntentService(AisleLocationFeedbackIntentService::class.java, intent).create().handleIntent()
        shadowOf(Looper.getMainLooper()).idle()
        return replies.single()
    }

    @Test
    fun theCustomersFeedbackReachesTheServiceAndARejectedOneRepliesAnError() {
        assertFalse(send("00001").data.containsKey("ERROR"))

        val body = OkHttpClient().newCall(Request.Builder()
            .url(server.baseUrl() + "/mobilecommunications/api/v1/aisle-feedback/" + Banners.DRANOTIA.bannerKey)
            .build()).execute().body()!!.string()
        val feedback = JsonParser.parseString(body).asJsonObject.getAsJsonArray("feedback").single().asJsonObject
        assertEquals("0001111041700", feedback.get("upc").asString)
        assertEquals("12", feedback.get("aisleNumber").asString)
        assertEquals("Mobile", feedback.get("application").asString)
        assertEquals("WRONG_AISLE", feedback.get("feedbackFlg").asString)

        assertTrue(send(null).data.containsKey("ERROR"))
    }
}
