/*
 * Wires up analytics when invoked with a telemetry scope. It first adds a relay to the global
 * conduit that forwards to the app's banner analytics, then loads the analytics configuration from
 * a raw resource named by an environment option. Any failure while loading is recorded on the
 * scope instead of being thrown.
 */
package com.taltelin.mobile

import com.adobe.mobile.Config
import com.taltelin.analytics.BannerAnalyticsRelay
import com.taltelin.bedrock.telemetry.Conduit
import com.taltelin.bedrock.telemetry.Telemetry
import com.taltelin.bedrock.telemetry.addRelay
import com.taltelin.mobile.telemetry.metrons.ApplicationFailure
import java.io.BufferedInputStream

internal class AnalyticsConfigurationBlock(private val app: MyApplication) : (Telemetry.Scope) -> Unit {
    override fun invoke(scope: Telemetry.Scope) {
        Conduit.global.configure {
            addRelay("banner-analytics", BannerAnalyticsRelay(app.bannerAnalytics))
        }
        runCatching {
            val configKey: String = app
                .applicationEnvironmentComponent
                .getOption("analyticsJSON")
            // getIdentifier returns 0 when no raw resource has that name, so openRawResource
            // throws and the error is recorded as an ApplicationFailure.
            val resId = app.resources.getIdentifier(configKey, "raw", app.packageName)
            val inputStream = BufferedInputStream(app.resources.openRawResource(resId))
            Config.overrideConfigStream(inputStream)
            Config.setContext(app)
            Config.setDebugLogging(false)
        }.onFailure { scope.record(ApplicationFailure(it)) }
    }
}
