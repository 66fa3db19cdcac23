/*
 * Sends a non-fatal exception to the crash reporter (Crashlytics).
 */
package com.taltelin.mobile.log

import com.crashlytics.android.Crashlytics

class CrashlyticsLogger {

    fun logException(throwable: Throwable) {
        Crashlytics.logException(throwable)
    }
}
