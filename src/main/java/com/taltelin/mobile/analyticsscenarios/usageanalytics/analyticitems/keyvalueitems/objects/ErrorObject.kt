package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.objects

import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject

/**
 * The errors that error scenarios report, each flattened to a map.
 */
sealed class ErrorObject {

    /**
     * An error the customer saw: its category and message, and the service and response code
     * behind it when one answered.
     */
    data class CustomerFacingError(
        val errorCategory: AnalyticsObject.ErrorCategory,
        val errorMessage: String,
        val offendingService: String? = null,
        val responseCode: String? = null
    ) : ErrorObject() {
        fun convertToObject(): Map<String, Any> = listOfNotNull(
            errorCategory.asPair(),
            "errorMessage" to errorMessage,
            offendingService?.let { "offendingService" to it },
            responseCode?.let { "responseCode" to it }
        ).toMap()
    }
}
