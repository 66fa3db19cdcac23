package com.taltelin.mobile.analyticsmanager.domain

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Error data that will be sent to analytics.
 */
data class TaltelinErrorData(
    @Expose
    val errorCategory: String,
    @Expose
    val errorDescription: String,
    @Expose
    val errorEndpoint: String,
    @Expose
    val errorResponseCode: String
) : Serializable
