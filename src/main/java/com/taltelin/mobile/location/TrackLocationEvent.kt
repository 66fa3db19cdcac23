/*
 * Analytics event that carries a device location, reports the page name as its state and adds the
 * component name as context data.
 */
package com.taltelin.mobile.location

import android.location.Location

import com.taltelin.mobile.analytics.AnalyticsEvent

internal class TrackLocationEvent(
    val pageName: String,
    val componentName: String,
    val deviceLocation: Location
) : AnalyticsEvent() {

    override fun getState(): String = pageName
    override fun getLocation(): Location = deviceLocation

    /**
     * Runs during construction, so every instance already has the componentName context entry
     * before it is posted.
     */
    init {
        putContextData("componentName", componentName)
    }
}
