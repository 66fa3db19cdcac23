package com.taltelin.mobile.push

import com.dranotia.mobile.AppStandIn
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.taltelin.bedrock.telemetry.Telemetry
import com.taltelin.mobile.MyApplication
import com.taltelin.mobile.PushNotificationsInitBlock
import com.taltelin.mobile.onboarding.features.push.PushNotificationsOnboardingHelper
import org.junit.Assert.assertNotNull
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
        val app = RuntimeEnvironment.getApplication() as MyApplication
        app.taltelinPreferencesManager.setString(PushNotificationsOnboardingHelper.MAPPED_GUID, "guid-1")

        Telemetry.scope(PushNotificationsInitBlock(app))

        val deadline = System.currentTimeMillis() + 10_000
        while (MarketingCloudSdk.getInstance() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertNotNull(MarketingCloudSdk.getInstance())
    }
}
