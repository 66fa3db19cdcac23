/*
 * Minimal analytics event whose state is simply the page name the caller supplies.
 */
package com.taltelin.mobile.analytics.events.pagename

import com.taltelin.mobile.analytics.AnalyticsEvent

class PageNameEvent(
    private val pageName: String
) : AnalyticsEvent() {
    override fun getState(): String {
        return pageName
    }
}
