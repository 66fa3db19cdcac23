/*
 * Contract for receivers that can be initialized and handed analytic events.
 */
package com.taltelin.mobile.usageanalytics

interface AnalyticSubscriber {
    fun initialize()
    fun onNewAnalyticEvent(event: AnalyticEvent)
}
