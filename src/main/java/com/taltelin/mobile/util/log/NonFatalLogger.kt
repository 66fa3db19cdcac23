/*
 * Reports an exception that the app survives: written to the log, and handed to the crash
 * reporter's logger.
 */
package com.taltelin.mobile.util.log

import com.taltelin.mobile.log.CrashlyticsLogger

object NonFatalLogger {

    private const val TAG = "NonFatalLogger"

    @JvmStatic
    fun logNonFatalException(throwable: Throwable, logger: CrashlyticsLogger) {
        Log.w(TAG, "non-fatal: " + throwable.message, throwable)
        logger.logException(throwable)
    }
}
