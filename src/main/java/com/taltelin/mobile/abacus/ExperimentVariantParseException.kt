/*
 * Thrown when the experiment service names a variant that Variant does not hold.
 */
package com.taltelin.mobile.abacus

class ExperimentVariantParseException(
    message: String,
    cause: Throwable? = null
) : Throwable(message, cause)
