package com.taltelin.barcade.util

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Beeps through the notification stream and vibrates through the device's vibrator.
 */
class BeepingVibratorImpl(context: Context) : BeepingVibrator {

    private val vibrator = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    private val toneGenerator by lazy { ToneGenerator(AudioManager.STREAM_NOTIFICATION, BEEP_VOLUME) }

    override fun beep() {
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS)
    }

    override fun vibrate() {
        val vibrator = vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATE_DURATION_MS)
        }
    }

    override fun beepAndVibrate() {
        beep()
        vibrate()
    }

    private companion object {
        const val BEEP_VOLUME = 80
        const val BEEP_DURATION_MS = 150
        const val VIBRATE_DURATION_MS = 200L
    }
}
