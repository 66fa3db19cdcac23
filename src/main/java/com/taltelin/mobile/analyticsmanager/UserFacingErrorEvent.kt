package com.taltelin.mobile.analyticsmanager

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventUtils
import com.taltelin.mobile.analyticsmanager.domain.TaltelinErrorData
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

/**
 * Event that represents an error that will become visible to the end user.
 *
 * DO NOT use fragments and activities in this class as it needs a context
 * to avoid memory leaks.
 */
class UserFacingErrorEvent(

        /**
         * Full context -- avoid keeping a reference to an activity or fragment to prevent
         * memory leaks.
         */
        val taltelinContext: TaltelinContext,

        /**
         * The component name. Android does not have a standard way of naming an activity or fragment.
         */
        componentName: String,

        val pageName: String,

        /**
         * From the API endpoint.
         */
        errorEndPoint: String,

        /**
         * What type of feature are we dealing with? See [ErrorEventConstants.kt] for the set
         * of possible values
         */
        errorCategory: String,

        /**
         * The correlation id that comes from headers.
         */
        failedCorrelationId: String?,

        /**
         * This must be the message that the user sees.
         */
        private val userFacingMessage: String,

        /**
         * From the API
         */
        private val responseCode: Int
) : AnalyticsEvent() {

    /**
     * Set by checkForTechnicalDifficulties in init; getAction, usageContext and eventName all read
     * it, so it must be set before they are first used.
     */
    private var isTechnicalDifficulties: Boolean = false

    override fun getAction(): String {
        // -1 and 200 or any 4xx count as a user constraint error, unless the message is the
        // technical difficulties text and the code is not -1. For example 404 with a normal
        // message gives "user constraint error", 404 with that text gives "customer facing service
        // error", and 500 always gives the service error.
        return if ((responseCode == -1 || !isTechnicalDifficulties) &&
                (responseCode == -1 || responseCode == 200 || responseCode in 400..499)) {
            "user constraint error"
        } else {
            "customer facing service error"
        }
    }

    override fun getState(): String {
        return pageName
    }

    private val usageContext: String
        get() {
            // Keep this condition the same as getAction and eventName, or the three fields sent
            // together will disagree.
            return if ((responseCode == -1 || !isTechnicalDifficulties) &&
                        (responseCode == -1 || responseCode == 200 || responseCode in 400..499)) {
                "user constraint error"
            } else {
                "customer facing service error"
            }
        }

    private val eventName: String
        get() {
            return if ((responseCode == -1 || !isTechnicalDifficulties) &&
                        (responseCode == -1 || responseCode == 200 || responseCode in 400..499)) {
                "user-constraint-error"
            } else {
                "customer-facing-service-error"
            }
        }


    init {
        // Must run first: eventName and usageContext below depend on isTechnicalDifficulties.
        checkForTechnicalDifficulties()
        // The message is lowercased so l1 and TaltelinErrorData match the case-insensitive technical
        // difficulties check.
        val l1 = ErrorEventUtils.buildL1Value(
            errorCategory,
            userFacingMessage.lowercase(),
            errorEndPoint,
            responseCode
        )

        putContextData("app.event.primaryCategory", "error")
        putContextData("app.event.eventInfo.eventName", eventName)
        putContextData("componentName", componentName)
        putContextData("usageContext", usageContext)
        putContextData("l1", l1)

        val taltelinErrorDataList = arrayListOf(TaltelinErrorData (
                errorCategory,
                userFacingMessage.lowercase(),
                errorEndPoint,
                responseCode.toString()
        ))

        val event = UsageAnalyticsBannerEvent(
                eventName,
                componentName,
                usageContext
        )
        event.addContextData("eventCategory", "error")
        event.addContextData("failedCorrelationId", failedCorrelationId)
        // Repeats the key set two lines above with the same value.
        event.addContextData("eventCategory", "error")
        event.addContextData("errors", taltelinErrorDataList)
        event.addContextData("myAction", action)
        // state comes from getState, so this is the pageName passed in.
        event.addContextData("pageName", state)

        // Like the non-user-facing event, server analytics go out when the object is built, not
        // when post() is called.
        event.sendServerAnalytics(taltelinContext)
    }

    /**
     * Lets us know if the error was the app telling the user that services are temporarily
     * unavailable. see technical difficulties default response in [R.string.http_response_error]
     */
    private fun checkForTechnicalDifficulties() {
        // Compared ignoring case, so a message that differs from the resource string only in
        // capitalisation still counts as technical difficulties.
        isTechnicalDifficulties = userFacingMessage.equals(
                taltelinContext.applicationContext.getString(R.string.http_response_error),
                ignoreCase = true)
    }


    override fun post() {

        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post()
        }
    }

    class Builder(private val taltelinContext: TaltelinContext) {

        private var componentName: String? = null
        private var pageName: String? = null
        private var errorEndPoint: String? = null
        private var failedCorrelationId: String? = null
        private var userFacingMessage: String? = null
        private var responseCode: Int? = null
        private var errorCategory: String? = null

        fun componentName(componentName: String): Builder {
            this.componentName = componentName
            return this
        }

        fun pageName(pageName: String): Builder {
            this.pageName = pageName
            return this
        }

        fun errorEndpoint(errorEndPoint: String): Builder {
            this.errorEndPoint = errorEndPoint
            return this
        }

        fun failedCorrelationId(failedCorrelationId: String?): Builder {
            this.failedCorrelationId = failedCorrelationId
            return this
        }

        fun userFacingMessage(userFacingMessage: String): Builder {
            this.userFacingMessage = userFacingMessage
            return this
        }

        fun responseCode(responseCode: Int): Builder {
            this.responseCode = responseCode
            return this
        }

        fun errorCategory(errorCategory: String): Builder {
            this.errorCategory = errorCategory
            return this
        }

        /**
         * @throws IllegalStateException if a non nullable field is not set
         */
        fun build(): UserFacingErrorEvent {
            // Every field but failedCorrelationId must be set; the first missing one throws with
            // its own message.
            return UserFacingErrorEvent(
                taltelinContext,
                componentName ?: throw IllegalStateException("ComponentName must not be null"),
                pageName ?: throw IllegalStateException("Page name must not be null"),
                errorEndPoint ?: throw IllegalStateException("Endpoint must not be null"),
                errorCategory ?: throw IllegalStateException("Error Category must not be null"),
                failedCorrelationId,
                userFacingMessage ?: throw IllegalStateException("User facing message must not be null"),
                responseCode ?: throw IllegalStateException("response code must not be null")
            )
        }
    }
}
