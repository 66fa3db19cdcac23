/*
 * Carries the id of the experiment whose JSON failed to parse.
 */
package com.taltelin.mobile.abacus

class ExperimentJsonParseException(
    message: String,
    val experimentId: String,
    cause: Throwable? = null
): Throwable(message, cause)
