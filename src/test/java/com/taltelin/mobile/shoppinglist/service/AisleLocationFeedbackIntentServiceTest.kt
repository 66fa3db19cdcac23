package com.taltelin.mobile.shoppinglist.service

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dranotia.standin.BackendStandIn
import com.google.gson.JsonParser
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The aisle location feedback service, started through its intent against the stand-in: a signed-in
 * customer's feedback reaches the service, and a rejected one comes back as an error reply.
 */
@RunWith(RobolectricTestRunner::class)
class AisleLocationFeedbackIntentServiceTest {

    companion object {
        private lateinit var server: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = BackendStandIn.start(0)
            System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY, server.baseUrl() + "/")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.stop()
            System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY)
        }
    }

    private lateinit var app: Application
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
        (app as TaltelinContextProvider).getTaltelinContext().getComponent(TaltelinUserManagerComponent::class.java)
            .putCredentials("BASIC_AUTH_TYPE", BasicAuthCredentials("shopper@example.com", "secret"))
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
