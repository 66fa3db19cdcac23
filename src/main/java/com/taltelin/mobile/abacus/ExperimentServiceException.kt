/*
 * Thrown when the experiment service answers an assignment with an error status.
 */
package com.taltelin.mobile.abacus

class ExperimentServiceException(
    message: String,
    val experimentId: String,
    val responseCode: Int
) : Throwable(message)
