package com.taltelin.mobile.analyticsmanager

import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants

/**
 * The details of one failed service call: the service area its URL belongs to, the stripped
 * endpoint, the message the response carried (if any) and the response code as text.
 */
data class CustomerFacingServiceErrorDataHolder(
    val serviceArea: ErrorEventConstants,
    val endpoint: String,
    val responseErrorMessage: String?,
    val responseCode: String
)
