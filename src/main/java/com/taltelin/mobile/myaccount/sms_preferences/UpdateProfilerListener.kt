/*
 * Passes the result of a profiler update service call back to SmsPreferencesActivity, and hands
 * the error message on when the call fails.
 */
package com.taltelin.mobile.myaccount.sms_preferences

import android.os.Bundle

import com.taltelin.mobile.service.ServiceHandlerListener

/**
 * Listener to handle the result of updating the profiler
 */
class UpdateProfilerListener : ServiceHandlerListener<SmsPreferencesActivity> {
    override fun onSuccess(currentActivity: SmsPreferencesActivity, bundle: Bundle) {
        currentActivity.onUpdateProfilerSuccess()
    }

    override fun onError(currentActivity: SmsPreferencesActivity, errorMsg: String) {
        currentActivity.onUpdateProfilerError(errorMsg)
    }

    /**
     * Nothing runs after the message is handled; the bundle is not read here.
     */
    override fun onAfterHandleMessage(currentActivity: SmsPreferencesActivity, bundle: Bundle) {
    }
}
