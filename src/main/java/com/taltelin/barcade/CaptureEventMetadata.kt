/*
 * Records when a capture event happened, defaulting to wall-clock milliseconds at construction.
 */
package com.taltelin.barcade

data class CaptureEventMetadata(val time: Long = System.currentTimeMillis())
