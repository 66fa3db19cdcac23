package com.taltelin.barcade.util

/**
 * The feedback a scanner gives on a capture.
 */
interface BeepingVibrator {
    fun beep()
    fun vibrate()
    fun beepAndVibrate()
}
