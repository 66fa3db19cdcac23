package com.taltelin.mobile.krogerabacus

import com.taltelin.mobile.abacus.configuration.Logger
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles

import javax.inject.Inject

class AbacusLogger @Inject constructor(
    private val remoteLogSystem: RemoteLogSystem,
    private val toggles: Toggles,
    private val errorCache: ErrorCache,
    private val errorConverter: ErrorConverter,
    private val scenarioFactory: ScenarioFactory
) : Logger {

    override fun debug(message: String, metadata: Map<String, String>) {
        remoteLogSystem.debug(message + System.lineSeparator() + metadata)
    }

    override fun warning(message: String, metadata: Map<String, String>) {
        remoteLogSystem.warning(message + System.lineSeparator() + metadata)
    }

    /**
     * Reports errors to Telemeter when the Abacus error reporting toggle is enabled.
     *
     * Repeated errors for the same error code and experiment ID are not reported.
     */
    override fun error(tr: Throwable, metadata: Map<String, String>) {
        if (!toggles[Toggle.AbacusErrorReporting].isEnabled) {
            return
        }

        val errorCode = errorConverter.convertToErrorCode(tr)
        val experimentKey = metadata["experimentId"] ?: EXPERIMENT_ID_NOT_SPECIFIED
        if (!errorCache.contains(errorCode.value, experimentKey)) {
            errorCache.add(errorCode.value, experimentKey)
            remoteLogSystem.error(scenarioFactory.getNonCustomerFacingServiceErrorScenario(errorCode, experimentKey))
        }
    }

    companion object {
        const val EXPERIMENT_ID_NOT_SPECIFIED = "experiment_not_specified"
    }
}
