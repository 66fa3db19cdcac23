/*
 * The message of an alert that a display-alert scenario reports, under "alertMessage".
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios

import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue

sealed class DisplayAlertMessage(override val value: String) : KeyValue {
    override val key: String
        get() = "alertMessage"

    /**
     * The alert's text as shown.
     */
    class Message(message: String) : DisplayAlertMessage(message)
}
