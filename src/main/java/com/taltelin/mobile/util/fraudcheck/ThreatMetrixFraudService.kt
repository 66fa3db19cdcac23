/*
 * Wraps the ThreatMetrix TrustDefender SDK so callers can initialize it and then run profiling
 * requests for a session as suspend calls. `initialize` configures the shared TrustDefender
 * instance on the IO dispatcher and sets the `initialized` flag only on success. `profile` checks
 * that flag, initializes if needed, then suspends until the SDK's completion callback fires, all
 * inside a telemetry-recorded block. Exceptions in either path are logged rather than rethrown, so
 * both methods return normally.
 */
package com.taltelin.mobile.util.fraudcheck

import android.content.Context
import com.taltelin.bedrock.telemetry.Telemetry
import com.taltelin.bedrock.telemetry.recordCoroutine
import com.taltelin.mobile.util.log.Log
import com.threatmetrix.TrustDefender.Config
import com.threatmetrix.TrustDefender.ProfilingOptions
import com.threatmetrix.TrustDefender.TrustDefender
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implementation of the Threat Metrix Fraud service, that can initialize and gather profiling data.
 */
@Singleton
class ThreatMetrixFraudService @Inject constructor(
    val context: Context
) {

    /**
     * A single SDK instance from `TrustDefender.getInstance`, used by both initialization and
     * profiling.
     */
    private val trustDefender: TrustDefender = TrustDefender.getInstance()

    /**
     * Set true only after `performInitialization` returns without throwing, so a failed init is
     * tried again on the next `profile` call.
     */
    private var initialized: Boolean = false
    private var initJob: Job? = null
    private var doProfileJob: Job? = null

    /**
     * Basic initialization.
     */
    suspend fun initialize() {
        withContext(Dispatchers.IO) {
            coroutineScope {
                // `coroutineScope` waits for this child, so `initialize` returns only after the
                // launched work has finished and `initJob` is cleared.
                initJob = launch {
                    try {
                        performInitialization()
                        initialized = true
                    } catch (e: Exception) {
                        Log.e(LOG_TAG, String.format(EXCEPTION_OCCURRED, e))
                    }
                    // Placed after the try/catch, so the job reference is cleared on both success
                    // and failure.
                    initJob = null
                }
            }
        }
    }

    /**
     * Initializes first if that has not happened yet, then performs a doProfile request and waits
     * for its completion.
     */
    suspend fun profile(sessionId: String) {
        withContext(Dispatchers.IO) {
            recordCoroutine(
                Telemetry,
                "$LOG_TAG - performDoProfileRequest"
            ) {
                coroutineScope {
                    doProfileJob = launch {
                        try {
                            // Calls the suspend `initialize` inline, so the profile request starts
                            // only after initialization has finished or failed.
                            if (!initialized) {
                                // If this service has not yet been initialized
                                initialize()
                            }
                            // `initialize` swallows its own exceptions, so this request is still
                            // sent even when initialization failed.
                            performDoProfileRequest(sessionId)
                        } catch (e: Exception) {
                            Log.e(LOG_TAG, String.format(EXCEPTION_OCCURRED, e))
                        }
                        doProfileJob = null
                    }
                }
            }
        }
    }

    private fun performInitialization() {
        val config = Config()
            .setOrgId(ORG_ID)
            .setFPServer(FP_SERVER)
            .setContext(context)
        trustDefender.init(config)
    }

    private suspend fun performDoProfileRequest(sessionId: String) {
        // Turns the SDK callback into a suspension. The coroutine resumes with Unit when the SDK
        // invokes the completion lambda, or immediately if building or sending the request throws.
        suspendCancellableCoroutine<Unit> { continuation ->
            try {
                /**
                 * Pass in the sessionId to provide to ThreatMetrix
                 */
                val profileOptions = ProfilingOptions().setSessionID(sessionId)

                /**
                 * Send the profile request; the callback resumes the coroutine
                 */
                trustDefender.doProfileRequest(profileOptions) { continuation.resume(Unit) }
            } catch (e: Throwable) {
                // Resume anyway so the caller is not left waiting
                continuation.resume(Unit)
            }
        }
    }

    companion object {
        private const val FP_SERVER = "wp.example"
        private const val ORG_ID = "YOUR_ORG_ID"
        private const val EXCEPTION_OCCURRED = "Exception Occurred: %s"
        /**
         * Used as the log tag and as the prefix of the telemetry span name in `profile`.
         */
        internal val LOG_TAG: String = ThreatMetrixFraudService::class.java.simpleName
    }
}
