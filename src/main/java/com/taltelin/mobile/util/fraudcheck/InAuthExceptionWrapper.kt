package com.taltelin.mobile.util.fraudcheck

/**
 * The details of a fraud-service failure, before they become an [InAuthFraudServiceException].
 */
data class InAuthExceptionWrapper(
    val errorTitle: String,
    val errorCode: String,
    val errorMessages: String,
    val transactionId: String,
    val inAuthVersion: String
)
