/*
 * Records an SMS preference change on the text-message settings page. The init block fills this
 * event's context data, then builds a parallel usage event from the same values and the page state
 * and calls send on it. Constructing the object is therefore what triggers that send.
 */
package com.taltelin.mobile.analytics.events.smsPreferences

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.smspreferences.SmsPreferencesUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

class SmsSetChannelEvent(val taltelinContext: TaltelinContext, transactionalState: Boolean, commPref: String) : AnalyticsEvent() {
    init {
        putContextData("app.event.primaryCategory", "communications")
        putContextData("app.event.eventInfo.eventName", "update-preferences")
        putContextData("componentName", "account communications")
        putContextData("usageContext", "update preferences")
        putContextData("accountSection", "sms preferences")
        // Concatenated with no separator, e.g. "sms" and true give "smstrue".
        putContextData("communicationPreferences",commPref + transactionalState)


        val smsSetChannelEvent = SmsPreferencesUsageAnalyticsEventFactory.buildSmsSetChannelEvent("communications",
                "update-preferences", "account communications", "update preferences", "sms preferences",
                commPref + transactionalState, state)

        smsSetChannelEvent.send(taltelinContext)
    }

    /**
     * A literal that reads no fields, so init can already read it through state.
     */
    override fun getState(): String =
        "app:settings:text-message-preferences"
}
