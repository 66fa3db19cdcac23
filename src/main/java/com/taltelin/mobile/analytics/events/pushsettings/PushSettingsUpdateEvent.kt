/*
 * Builds a usage-analytics banner event that records a push-preference toggle. The three
 * superclass arguments fix the event's identity, and the init block attaches context data with the
 * checked flag embedded in two of the values.
 */
package com.taltelin.mobile.analytics.events.pushsettings

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent

class PushSettingsUpdateEvent(val checked: Boolean) :
    UsageAnalyticsBannerEvent(
        "update-preferences",
        "account communications",
        "update preferences"
    ) {

    init {
        addContextData("eventCategory", "communications")
        addContextData("accountSection", "push preferences")
        // With checked true this gives "push preference_true"; toolValue below repeats the same
        // string.
        addContextData("communicationPreferences", "push preference_$checked")
        addContextData("pageName", "app:account:push-notification-preferences")
        addContextData("toolValue", "push preference_$checked")
    }
}
