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

    /**
     * A service error the customer did not see: its category, the endpoint that answered, the
     * response code and, when the response had one, its message.
     */
    data class NonCustomerFacingError(
        val errorCategory: AnalyticsObject.ErrorCategory,
        val errorEndpoint: String,
        val errorResponseCode: String,
        val errorDescription: String? = null
    ) : ErrorObject() {
        fun convertToObject(): Map<String, Any> = listOfNotNull(
            errorCategory.asPair(),
            "errorEndpoint" to errorEndpoint,
            "errorResponseCode" to errorResponseCode,
            errorDescription?.let { "errorDescription" to it }
        ).toMap()
    }

    /**
     * An error the user caused by what they entered or chose: its category and reason, and the
     * service and response code behind it when one answered.
     */
    data class UserConstraint(
        val errorCategory: AnalyticsObject.ErrorCategory,
        val errorReason: String,
        val offendingService: String? = null,
        val responseCode: String? = null
    ) : ErrorObject() {
        fun convertToObject(): Map<String, Any> = listOfNotNull(
            errorCategory.asPair(),
            "errorReason" to errorReason,
            offendingService?.let { "offendingService" to it },
            responseCode?.let { "responseCode" to it }
        ).toMap()
    }
}
