package com.taltelin.mobile.telemetry.metrons

/**
 * Records how long a named piece of work took, in milliseconds.
 */
data class Span(val name: String, val durationMillis: Long)
