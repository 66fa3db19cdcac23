package com.taltelin.mobile.analyticsmanager

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventUtils
import com.taltelin.mobile.analyticsmanager.domain.TaltelinErrorData
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

/**
 * Event that represents an error that will not become visible to the end user.
 *
 * DO NOT use fragments and activities in this class as it needs a context to avoid memory leaks.
 */
class NonUserFacingErrorEvent(
    private val taltelinContext: TaltelinContext,
    errorEndPoint: String,
    failedCorrelationId: String?,
    private val responseCode: Int,
    errorCategory: String
) : AnalyticsEvent() {

    // A response code of -1 means there was no network connection
    override fun getAction(): String = when (responseCode) {
        -1 -> "network connection error"
        else -> "non customer facing service error"
    }

    /**
     * Shares the -1 test with getAction, so a network failure yields the "no network connection"
     * description.
     */
    private val description: String
        get() = when (responseCode) {
            -1 -> "no network connection"
            else -> "returned from service"
        }

    private val eventName: String
        get() = when (responseCode) {
            -1 -> "network-connection-error"
            else -> "non-customer-facing-service-error"
        }

    init {

        // The description goes into l1 in place of a user message; responseCode is passed as an
        // Int here but stringified for TaltelinErrorData below.
        val l1 = ErrorEventUtils.buildL1Value(
                errorCategory,
                description,
                errorEndPoint,
                responseCode
        )

        putContextData("app.event.primaryCategory", "error")
        putContextData("app.event.eventInfo.eventName", eventName)
        putContextData("l1", l1)

        // Carries the same four values as l1, so the banner event and the Adobe context data
        // describe one error.
        val taltelinErrorData = TaltelinErrorData(
                errorCategory,
                description,
                errorEndPoint,
                responseCode.toString()
        )
        val taltelinErrorDataList = listOf(taltelinErrorData)

        // Component name and usage context are empty strings because this error has no screen or
        // message of its own.
        val event = UsageAnalyticsBannerEvent(
                eventName,
                "",
                ""
        )
        event.addContextData("failedCorrelationId", failedCorrelationId)
        event.addContextData("eventCategory", "error")
        event.addContextData("myAction", action)
        event.addContextData("errors", taltelinErrorDataList)
        // Sent from init, so building the object already reports the error; post() only adds the
        // Adobe path.
        event.send(taltelinContext)
    }

    override fun post() {

        // Adobe reporting is gated separately from the banner event already sent in init.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post()
        }
    }
}
