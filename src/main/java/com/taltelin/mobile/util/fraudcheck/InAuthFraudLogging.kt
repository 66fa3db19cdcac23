package com.taltelin.mobile.util.fraudcheck

import com.taltelin.mobile.log.CrashlyticsLogger
import javax.inject.Inject

/**
 * Hands the fraud service's errors to the crash reporter as non-fatal exceptions.
 */
class InAuthFraudLogging @Inject constructor() {

    private val crashlyticsLogger = CrashlyticsLogger()

    fun logException(throwable: Throwable) {
        crashlyticsLogger.logException(throwable)
    }
}
