package com.taltelin.mobile.util.fraudcheck

/**
 * A failure of the fraud SDK (registration, log sending, upgrade), with the step that failed, the
 * SDK's error code and message, the transaction and the SDK version in its message.
 */
class InAuthFraudServiceException(
    val errorTitle: String,
    val errorCode: String,
    val errorMessages: String,
    val transactionId: String,
    val inAuthVersion: String
) : Exception("$errorTitle: $errorCode $errorMessages (transaction $transactionId, InAuth $inAuthVersion)")
