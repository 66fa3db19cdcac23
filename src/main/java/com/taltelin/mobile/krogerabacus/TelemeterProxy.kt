package com.taltelin.mobile.krogerabacus

import com.taltelin.analytics.scenarios.NonCustomerFacingServiceError
import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.mobile.abacus.Constants
import com.taltelin.mobile.util.log.Log
import javax.inject.Inject

/**
 * The [RemoteLogSystem] of the app: messages go to the log under the Abacus tag, error scenarios
 * are recorded by the app's [Telemeter].
 */
class TelemeterProxy @Inject constructor(
    private val telemeter: Telemeter
) : RemoteLogSystem {

    override fun debug(message: String) {
        Log.d(Constants.ABACUS_LOG_TAG, message)
    }

    override fun warning(message: String) {
        Log.w(Constants.ABACUS_LOG_TAG, message)
    }

    override fun error(scenario: NonCustomerFacingServiceError) {
        telemeter.record(scenario)
    }
}
