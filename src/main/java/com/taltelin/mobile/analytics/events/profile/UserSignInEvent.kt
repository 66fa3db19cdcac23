package com.taltelin.mobile.analytics.events.profile

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

/**
 * Event for tracking when a user signs in.
 */
class UserSignInEvent(
    taltelinContext: TaltelinContext,
    authWithBiometric: Boolean = false,
    biometricEnabled: Boolean = false,
    val componentName: String
) : AnalyticsEvent() {
    init {
        // Yields "authentication method_touchID" after biometric sign-in and "authentication
        // method_password" otherwise.
        val toolValue = "authentication method_${
        if (authWithBiometric) {
            "touchID"
        } else {
            "password"
        }
        }"

        putContextData("app.event.primaryCategory", "navigation")
        putContextData("componentName", componentName)
        putContextData("app.event.eventInfo.eventName", "signed-in")
        putContextData("usageContext", "successfully signed in")
        putContextData("toolValue", toolValue)
        // Whether biometrics are enabled, which can differ from whether they were used to sign in.
        putContextData("touchIDCompatible", biometricEnabled)

        // Send out analytics data to server
        UsageAnalyticsBannerEvent(
            "signed-in",
            componentName,
            "successfully signed in"
        ).apply {
            addContextData("eventCategory", "navigation")
            // Reads getState, which depends on componentName; componentName is a constructor
            // property, so it is already set when this runs.
            addContextData("pageName", state)
            addContextData("toolValue", toolValue)
            addContextData("touchIDCompatible", biometricEnabled)
            send(taltelinContext)
        }
    }

    /**
     * Taltelin pay components map to their own sign-in page, for example "taltelin pay settings" gives
     * "app:krogerpay:signin"; any other name gives "app:signin".
     */
    override fun getState(): String {
        return when (componentName) {
            "taltelin pay", "taltelin pay settings" -> "app:krogerpay:signin"
            else -> "app:signin"
        }
    }
}
