package com.taltelin.analytics

import com.taltelin.bedrock.telemetry.Relay
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario
import com.taltelin.mobile.usageanalytics.AnalyticEvent

/**
 * Hands each analytics scenario and usage analytics event recorded on the telemetry to the banner
 * analytics; other metrons (failures, spans) are not analytics and pass by.
 */
class BannerAnalyticsRelay(private val bannerAnalytics: BannerAnalytics) : Relay {
    override fun relay(metron: Any) {
        when (metron) {
            is Scenario -> bannerAnalytics.sendScenario(metron)
            is AnalyticEvent -> bannerAnalytics.sendEvent(metron)
        }
    }
}
