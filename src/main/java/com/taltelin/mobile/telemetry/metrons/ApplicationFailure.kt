package com.taltelin.mobile.telemetry.metrons

/**
 * Records an error the app caught and went on from.
 */
data class ApplicationFailure(val error: Throwable)
