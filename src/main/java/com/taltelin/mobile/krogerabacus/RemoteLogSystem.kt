package com.taltelin.mobile.krogerabacus

import com.taltelin.analytics.scenarios.NonCustomerFacingServiceError

/**
 * Where the Abacus logger sends what it reports: messages, and errors as analytics scenarios.
 */
interface RemoteLogSystem {
    fun debug(message: String)
    fun warning(message: String)
    fun error(scenario: NonCustomerFacingServiceError)
}
