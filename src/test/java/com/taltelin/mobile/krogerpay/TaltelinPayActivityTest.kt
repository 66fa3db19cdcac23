package com.taltelin.mobile.krogerpay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.dranotia.mobile.AppStandIn
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import com.taltelin.mobile.R
import com.taltelin.mobile.biometric.TaltelinBiometricManager
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi
import com.taltelin.mobile.customerprofile.service.CustomerProfileService
import com.taltelin.mobile.fingerprint.FingerprintManager
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.http.AuthorizationInterceptor
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.http.OAuthSecretInterceptor
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl
import com.taltelin.mobile.oauth.service.ws.OAuthApi
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagItemsActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The pay screen opens from its drawer item and routes the shopper: a signed-in shopper with a
 * shopper card sets up a PIN (two matching entries; a mismatch starts over), and while Taltelin
 * Pay is off the screen goes back home.
 */
@RunWith(RobolectricTestRunner::class)
class TaltelinPayActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val standIn = AppStandIn()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val taltelinContext = (app as TaltelinContextProvider).taltelinContext
    private val configuration = taltelinContext.getComponent(ConfigurationClient::class.java)

    private fun payEnabled(enabled: Boolean) = configuration.updateBootstrapFeatures(listOf(
        ConfigurationFeature("OAuthEnabled", true), ConfigurationFeature("TaltelinPay", enabled)))

    private fun retrofit(client: OkHttpClient) = Retrofit.Builder()
        .baseUrl(standIn.baseUrl() + "/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
        .build()

    /** Signs in as the sign-in screen does: the token, then the shopper's profile. */
    private fun signIn(email: String) = runBlocking {
        val tokenManager = OAuthTokenManagerImpl(retrofit(OkHttpClient.Builder()
            .addInterceptor(OAuthSecretInterceptor(taltelinContext)).build()).create(OAuthApi::class.java), taltelinContext)
        tokenManager.getOAuthTokenOnLogin(BasicAuthCredentials(email, "secret"))
        CustomerProfileService(retrofit(OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor(taltelinContext, tokenManager, configuration)).build())
            .create(CustomerProfileApi::class.java), taltelinContext).getCustomerProfile()
    }

    /** Opens the pay screen through its drawer item, from a drawer screen. */
    private fun openFromDrawer(): TaltelinPayActivity {
        val from = Robolectric.buildActivity(YellowTagItemsActivity::class.java,
            Intent(app, YellowTagItemsActivity::class.java)).setup().get()
        val item = ApplicationNavigationFactory.getNavigationList().first { it.taskLaunchClass == TaltelinPayActivity::class.java }
        item.launchStrategy.launch(from, taltelinContext, item, Bundle(), false)
        val intent = nextStarted(from, TaltelinPayActivity::class.java)
        val activity = Robolectric.buildActivity(TaltelinPayActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun nextStarted(from: Activity, screen: Class<out Activity>): Intent {
        while (true) {
            val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("${screen.name} not started")
            if (intent.component?.className == screen.name) return intent
        }
    }

    private fun TaltelinPayActivity.enterPin(pin: String): String {
        findViewById<EditText>(R.id.taltelin_pay_pin_field).setText(pin)
        shadowOf(Looper.getMainLooper()).idle()
        return findViewById<TextView>(R.id.taltelin_pay_pin_title).text.toString() + "|" +
            findViewById<TextView>(R.id.taltelin_pay_pin_message).text
    }

    @Test
    fun aShopperSetsUpTheirPin() {
        payEnabled(true)
        signIn("shopper@example.com")
        val activity = openFromDrawer()
        assertEquals(activity.getString(R.string.create_a_pin_to_use_taltelin_pay),
            activity.findViewById<TextView>(R.id.taltelin_pay_pin_title).text.toString())

        assertEquals(activity.getString(R.string.re_enter_your_pin) + "|", activity.enterPin("2468"))
        assertEquals(activity.getString(R.string.create_a_pin_to_use_taltelin_pay) + "|" +
            activity.getString(R.string.taltelin_pay_pins_did_not_match), activity.enterPin("1357"))
        activity.enterPin("2468")
        activity.enterPin("2468")

        val user = TaltelinPayUser(taltelinContext.preferencesManager, CustomerProfileRepository(taltelinContext),
            TaltelinBiometricManager(taltelinContext, FingerprintManager()), configuration)
        assertTrue(user.hasSamePin("2468"))
        assertTrue(user.hasSeenOnBoarding)
        assertFalse(activity.isFinishing)
        // The onboarding e-mail went out (in the background): the stand-in counts this one as the second.
        var alerts = 0
        for (attempt in 1..20) {
            alerts = onboardingAlertsAfterOneMore("shopper@example.com")
            if (alerts >= attempt + 1) break
            Thread.sleep(100)
        }
        assertTrue("alerts: $alerts", alerts > 1)
    }

    private fun onboardingAlertsAfterOneMore(email: String): Int {
        val request = okhttp3.Request.Builder().url(standIn.baseUrl() + "/mobilecommunications/api/v1/alert/DRANOTIA")
            .header("Authorization", okhttp3.Credentials.basic(email, "secret"))
            .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"type\":\"ONBOARDING_COMPLETE\"}"))
            .build()
        OkHttpClient().newCall(request).execute().use { response ->
            return com.google.gson.JsonParser.parseString(response.body()!!.string()).asJsonObject.get("alertsOfType").asInt
        }
    }

    @Test
    fun whilePayIsOffTheScreenGoesHome() {
        payEnabled(false)
        val activity = openFromDrawer()

        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
