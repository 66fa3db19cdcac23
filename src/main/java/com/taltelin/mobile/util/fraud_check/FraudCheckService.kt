/*
 * Declares the two fraud-check operations: log-configuration sync and per-order log sending.
 */
package com.taltelin.mobile.util.fraud_check

interface FraudCheckService {
    fun syncLogConfig()

    fun inauth(orderId: String)
}
