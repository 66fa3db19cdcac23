package com.taltelin.mobile.krogerpay

import android.os.Handler

import java.time.OffsetDateTime
import java.time.ZoneId

import javax.inject.Inject

/**
 * A timer that invokes a callback once a given time to live has passed.
 */
class ExpiredTimer @Inject constructor() {

    private lateinit var runnable: Runnable
    private var handler: Handler = Handler()

    /**
     * Start a timer for the given [inTTL] in seconds and invoke [ExpiredTimerCallback] when the timer expires.
     * If no ttl specified then default to 840 seconds.
     */
    fun start(callback: ExpiredTimerCallback, inTTL: Int) {
        stop()
        handler = Handler()
        // If no TTL is provided default to 840 seconds
        val ttl = if (inTTL != 0) inTTL else DEFAULT_TTL_SECONDS

        val expiresAtTime = OffsetDateTime.now(ZONE_ID).plusSeconds(ttl.toLong())

        runnable = object : Runnable {
            override fun run() {
                if (OffsetDateTime.now(ZONE_ID).isAfter(expiresAtTime)) {
                    stop()
                    callback.onExpired()
                } else {
                    // Check again one second after the expected expiry to account for timing/system differences
                    handler.postDelayed(runnable, ((ttl + 1) * 1000).toLong())
                }
            }
        }
        runnable.run()
    }

    /**
     * Stop the timer.
     */
    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Called when the timer expires.
     */
    interface ExpiredTimerCallback {

        /**
         * Called when the timer expires.
         */
        fun onExpired()
    }

    companion object {
        private const val DEFAULT_TTL_SECONDS = 840
        private val ZONE_ID: ZoneId = ZoneId.of("UTC")
    }
}
