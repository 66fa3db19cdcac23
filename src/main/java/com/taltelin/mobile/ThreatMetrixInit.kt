/*
 * Initializes the app's ThreatMetrix fraud service, with the call wrapped in a telemetry record
 * named for it.
 */
package com.taltelin.mobile

import com.taltelin.bedrock.telemetry.record
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.initThreatMetrix(app: MyApplication) {
    record("init ThreatMetrix") {
        app.threatMetrixFraudService.initialize()
    }
}
