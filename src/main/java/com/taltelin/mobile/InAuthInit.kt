/*
 * Initializes the app's InAuth fraud service inside a telemetry record named for that step.
 */
package com.taltelin.mobile

import com.taltelin.bedrock.telemetry.record
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.initInAuth(app: MyApplication) {
    record("init InAuth") {
        app.inAuthFraudService.initialize()
    }
}
