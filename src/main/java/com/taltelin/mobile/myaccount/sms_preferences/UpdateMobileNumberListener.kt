/*
 * Passes the result of a mobile-number update service call back to SmsPreferencesActivity. Success
 * and error each call the matching activity callback. After the message is handled, an
 * UNAUTHORIZED key in the bundle closes the activity.
 */
package com.taltelin.mobile.myaccount.sms_preferences

import android.os.Bundle

import com.taltelin.mobile.service.ServiceHandlerListener

/**
 * Listener to handle the result of updating the mobile number
 */
class UpdateMobileNumberListener : ServiceHandlerListener<SmsPreferencesActivity> {

    override fun onSuccess(currentActivity: SmsPreferencesActivity, bundle: Bundle) {
        currentActivity.onUpdateMobileNumberSuccess()
    }

    override fun onError(currentActivity: SmsPreferencesActivity, errorMsg: String) {
        currentActivity.onUpdateMobileNumberError()
    }

    override fun onAfterHandleMessage(currentActivity: SmsPreferencesActivity, bundle: Bundle) {
        // Only the presence of the key is checked; its value is not read.
        if (bundle.containsKey("UNAUTHORIZED")) {
            currentActivity.finish()
        }
    }
}
