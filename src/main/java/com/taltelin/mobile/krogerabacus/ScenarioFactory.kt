package com.taltelin.mobile.krogerabacus

import com.taltelin.analytics.definitions.NonCustomerFacingServiceErrorError
import com.taltelin.analytics.scenarios.NonCustomerFacingServiceError
import javax.inject.Inject

/**
 * Builds the analytics scenarios the Abacus logger reports.
 */
class ScenarioFactory @Inject constructor() {

    /**
     * An experiment service error the customer does not see: its code as category, the
     * experiment's assignment endpoint and the HTTP status.
     */
    fun getNonCustomerFacingServiceErrorScenario(errorCode: ErrorCode, experimentKey: String) =
        NonCustomerFacingServiceError(
            listOf(
                NonCustomerFacingServiceErrorError(
                    errorCategory = errorCode.value,
                    errorEndpoint = "/mobileexperiments/v1/experiments/$experimentKey/assignment",
                    errorResponseCode = errorCode.responseCode
                )
            )
        )
}
