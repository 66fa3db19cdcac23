/*
 * Wraps the InMobile fraud SDK in suspend functions: `initialize` registers the device and then
 * refreshes the signature and log-config lists. `sendLogs` sends device logs tagged with a
 * transaction id. `awaitSendLogs` lets another caller wait for a send that is already running. SDK
 * callbacks are turned into coroutine resumes with `suspendCancellableCoroutine`. The running jobs
 * and the current transaction id are kept in fields so that overlapping calls can find them.
 * Errors are wrapped with a title, code and transaction id, then logged instead of being thrown to
 * callers.
 */
package com.taltelin.mobile.util.fraudcheck

import android.app.Application
import android.content.Context
import com.inmobile.InMobileByteArrayCallback
import com.inmobile.InMobileException
import com.inmobile.InMobileStringCallback
import com.inmobile.MME
import com.inmobile.MMEController
import com.inmobile.MMEUtilities
import com.taltelin.bedrock.telemetry.Telemetry
import com.taltelin.bedrock.telemetry.recordCoroutine
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import com.taltelin.mobile.util.log.Log
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@Singleton
class InAuthFraudService @Inject constructor(
    environment: ApplicationEnvironmentComponent,
    private val context: Context,
    private val inAuthFraudLogging: InAuthFraudLogging
) {
    /**
     * A missing environment option becomes an empty string, so the SDK receives "" rather than
     * null for the account, application id and server URL.
     */
    private val accountId = environment.getOption(INAUTH_ACCOUNT_ID).orEmpty()
    private val applicationId = environment.getOption(INAUTH_APPLICATION_ID).orEmpty()
    private val serverUrl = environment.getOption(INAUTH_MESSAGE_URL).orEmpty()

    /**
     * Set while a registration is running, so a second `initialize` call joins it instead of
     * starting another registration.
     */
    private var initJob: Job? = null
    /**
     * Set while `sendLogs` is running, so `awaitSendLogs` can join it; it is cleared when the send
     * finishes.
     */
    private var sendLogsJob: Job? = null

    /**
     * Holds the transaction id of the send in progress, so a failed wait can be tagged with it.
     */
    private var savedTransactionId: String? = null

    /**
     * Read from the message file on every access; the injected context must be an `Application` or
     * the cast throws.
     */
    private val serverKeys: ByteArray?
        get() = MMEUtilities.readServerKeysMessage(context as Application, SERVER_KEYS_MESSAGE_FILE_NAME)

    /**
     * Runs on the IO dispatcher. Any exception from registration is wrapped and logged with no
     * transaction id, so callers return normally even when registration fails.
     */
    suspend fun initialize(): Unit = withContext(Dispatchers.IO) {
        try {
            performInitialization()
        } catch (e: Exception) {
            buildExceptionWrapper(INITIALIZE_TITLE, e, null).let { exceptionWrapper ->
                InAuthFraudServiceException(
                    exceptionWrapper.errorTitle,
                    exceptionWrapper.errorCode,
                    exceptionWrapper.errorMessages,
                    exceptionWrapper.transactionId,
                    exceptionWrapper.inAuthVersion
                ).also { exception ->
                    logError(exception, "Error in initialize")
                }
            }
        }
    }

    /**
     * A null, zero or negative timeout waits with no limit. For example, a timeout of 500 waits at
     * most 500 ms, after which `withTimeoutOrNull` returns null rather than throwing.
     */
    suspend fun awaitSendLogs(timeoutMillis: Long? = null) {
        if (timeoutMillis == null || timeoutMillis <= 0) {
            sendLogsJob?.join()
        } else {
            withTimeoutOrNull(timeoutMillis) {
                try {
                    // With no send running there is nothing to wait for, so the block ends at
                    // once.
                    sendLogsJob?.join() ?: return@withTimeoutOrNull null
                } catch (e: Exception) {
                    // An exception raised while joining is logged under the timeout title, tagged
                    // with the saved transaction id.
                    buildExceptionWrapper(TIME_OUT_TITLE, e, savedTransactionId).let { exceptionWrapper ->
                        InAuthFraudServiceException(
                            exceptionWrapper.errorTitle,
                            exceptionWrapper.errorCode,
                            exceptionWrapper.errorMessages,
                            exceptionWrapper.transactionId,
                            exceptionWrapper.inAuthVersion
                        ).also { exception ->
                            logError(exception, "Error in awaitSendLogs")
                        }
                    }
                }
                // Gives the timed block a non-null result when the join finishes in time.
                Unit
            }
        }
    }

    /**
     * `coroutineScope` waits for the launched child, so `sendLogs` itself returns only after the
     * send ends. Meanwhile other coroutines can join the same job through `sendLogsJob`.
     */
    suspend fun sendLogs(transactionId: String) = withContext(Dispatchers.IO) {
        coroutineScope {
            sendLogsJob = launch {
                try {
                    // Saved before the send starts, so `awaitSendLogs` can tag its errors with
                    // this id.
                    savedTransactionId = transactionId
                    performSendLogs(transactionId)
                } catch (e: Exception) {
                    buildExceptionWrapper(SEND_LOGS_TITLE, e, transactionId).let { exceptionWrapper ->
                        InAuthFraudServiceException(
                            exceptionWrapper.errorTitle,
                            exceptionWrapper.errorCode,
                            exceptionWrapper.errorMessages,
                            transactionId,
                            exceptionWrapper.inAuthVersion
                        ).also { exception ->
                            logError(exception, "Error in sendLogs")
                        }
                    }
                }
                // Reached after both success and a caught failure, so a finished send is never
                // joined again; a newer send's job and id are left in place.
                if (sendLogsJob === coroutineContext[Job]) sendLogsJob = null
                if (savedTransactionId == transactionId) savedTransactionId = null
            }
        }
    }

    /**
     * The running registration job is looked up or launched under a lock, so only one exists at a
     * time. Callers join it inside `coroutineScope`, and it is cleared however it ends.
     */
    private suspend fun performInitialization() {
        coroutineScope {
            synchronized(this@InAuthFraudService) {
                initJob ?: launch {
                    try {
                        var result = registerInAuth()

                        // The SDK asks for registration again when the result list contains
                        // "RE_REGISTER"; the second result is used whatever it holds.
                        if (result.contains(RE_REGISTER)) {
                            // Retry one time only
                            result = registerInAuth()
                        }

                        // Registration must finish before the list refresh, which sets the flag that
                        // lets `performSendLogs` skip initializing.
                        refreshLogCollectionListInAuth(result)
                    } finally {
                        synchronized(this@InAuthFraudService) { initJob = null }
                    }
                }.also { initJob = it }
            }.join()
        }
    }

    /**
     * The send is recorded as a telemetry span, and the elapsed time is measured from entry, so it
     * includes any initialization.
     */
    private suspend fun performSendLogs(transactionId: String) {
        Telemetry.recordCoroutine("$LOG_TAG - performSendLogs") {
            val time = System.currentTimeMillis()
            // When the lists have not been refreshed yet, the service initializes first.
            // `initialize` swallows its own errors, so the send is still attempted if registration
            // fails.
            if (!isLogListUpdated) {
                initialize()
            }

            // Turns the SDK callback into a suspension: an error is rethrown to `sendLogs`, and
            // success resumes with `Unit`.
            suspendCancellableCoroutine<Unit> { continuation ->
                MMEController.getInstance().sendLogs(transactionId, serverUrl) { _, exception ->
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        Log.d(LOG_TAG, "$SEND_LOGS_SUCCESSFUL in ${System.currentTimeMillis() - time} ms")
                        continuation.resume(Unit)
                    }
                }
            }
        }
    }

    /**
     * Issues unregister, init and registration-payload generation back to back without waiting for
     * any callback. Each callback only logs its outcome, so none of them affect the others.
     */
    private fun upgradeInAuth() {
        Log.d(LOG_TAG, "In upgradeInAuth")
        MME.getInstance().unRegister(object : InMobileByteArrayCallback {
            override fun onComplete(bytes: ByteArray?, exception: InMobileException?) {
                if (exception != null) {
                    buildExceptionWrapper(UNREGISTER_TITLE, exception, null).let { exceptionWrapper ->
                        InAuthFraudServiceException(
                            exceptionWrapper.errorTitle,
                            exceptionWrapper.errorCode,
                            exceptionWrapper.errorMessages,
                            exceptionWrapper.transactionId,
                            exceptionWrapper.inAuthVersion
                        ).also { error ->
                            logError(error, "Error during unRegister")
                        }
                    }
                } else {
                    Log.d(LOG_TAG, "unRegister successful")
                }
            }
        })

        // If the application context is null, init is skipped, but payload generation below is
        // still requested.
        context.applicationContext?.let {
            MME.getInstance().init(it as Application, accountId, serverKeys, applicationId
                , object : InMobileStringCallback {
                    override fun onComplete(message: String?, exception: InMobileException?) {
                        if (exception != null) {
                            buildExceptionWrapper(INIT_TITLE, exception, null).let { exceptionWrapper ->
                                InAuthFraudServiceException(
                                    exceptionWrapper.errorTitle,
                                    exceptionWrapper.errorCode,
                                    exceptionWrapper.errorMessages,
                                    exceptionWrapper.transactionId,
                                    exceptionWrapper.inAuthVersion
                                ).also { error ->
                                    logError(error, "Error during init")
                                }
                            }
                        } else {
                            Log.d(LOG_TAG, "init successful")
                        }
                    }
                })
        }

        val payloadCallback = object : InMobileByteArrayCallback {
            override fun onComplete(result: ByteArray?, exception: InMobileException?) {
                if (exception != null) {
                    buildExceptionWrapper(GENERATE_REGISTRATION_PAYLOAD_TITLE, exception, null).let { exceptionWrapper: InAuthExceptionWrapper ->
                        InAuthFraudServiceException(
                            exceptionWrapper.errorTitle,
                            exceptionWrapper.errorCode,
                            exceptionWrapper.errorMessages,
                            exceptionWrapper.transactionId,
                            exceptionWrapper.inAuthVersion
                        ).also { error ->
                            logError(error, "Error during generateRegistrationPayload")
                        }
                    }
                } else {
                    Log.d(LOG_TAG, "generateRegistrationPayload successful")
                }
            }
        }

        MME.getInstance().generateRegistrationPayload(payloadCallback)
    }

    // Initiates the InAuth registration and returns its result strings
    private suspend fun registerInAuth(): List<String> = Telemetry.recordCoroutine("$LOG_TAG - registerInAuth") {
        suspendCancellableCoroutine<List<String>> { continuation ->
            context.applicationContext?.let {
                MMEController.getInstance().initiate(
                    it as Application,
                    accountId,
                    serverKeys,
                    applicationId,
                    serverUrl
                ) { registrationResult, exception ->
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        Log.d(LOG_TAG, INITIALIZATION_SUCCESSFUL.format(registrationResult))
                        continuation.resume(registrationResult)
                    }
                }
            }
        }
    }

    // Requests the malware signature update and the root signature and log config list update
    private suspend fun refreshLogCollectionListInAuth(requestSelectionList: List<String>): String {
        // Two requests are sent together. The malware signature result is only logged, while the
        // coroutine's outcome depends only on the root-signature and log-config update.
        return suspendCancellableCoroutine { continuation ->
            MMEController.getInstance().requestDeltaSigfile(mutableListOf("MW_SIG"), null, serverUrl) { _, exception ->
                if (exception != null) {
                    Log.e(LOG_TAG, exception.message ?: UNKNOWN, exception)
                } else {
                    Log.d(LOG_TAG, MALWARE_UPDATE_SUCCESSFUL)
                }
            }
            MMEController.getInstance().requestListUpdate(mutableListOf("ROOT_SIG", "LOG_CONFIG"), serverUrl) { _, exception ->
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else {
                    // Set only here, on success, and stored in the companion object, so every
                    // instance in the process treats the lists as current from then on.
                    isLogListUpdated = true
                    Log.d(LOG_TAG, LIST_UPDATE_SUCCESSFUL)
                    continuation.resume(LIST_UPDATE_SUCCESSFUL)
                }
            }
        }
    }

    /**
     * Each error goes both to the local log and to the injected fraud logger.
     */
    private fun logError(t: Throwable, errorMessage: String) {
        Log.e(LOG_TAG, errorMessage, t)
        inAuthFraudLogging.logException(t)
    }

    /**
     * Missing details are filled with "Unknown". For example, an `InMobileException` with an empty
     * error code and a null message gives code "Unknown" and message "Unknown", and a null
     * transaction id also becomes "Unknown".
     */
    private fun buildExceptionWrapper(
        errorTitle: String,
        exception: Exception,
        transactionId: String?
    ): InAuthExceptionWrapper = InAuthExceptionWrapper(
        errorTitle = errorTitle,
        errorCode = when {
            // Only SDK exceptions carry an error code; any other exception type falls back to
            // "Unknown".
            exception is InMobileException && !exception.errorCode.isNullOrEmpty() -> exception.errorCode
            else -> UNKNOWN
        },
        errorMessages = exception.message ?: UNKNOWN,
        transactionId = transactionId ?: UNKNOWN,
        inAuthVersion = INAUTH_SDK
    )

    companion object {
        // Shared log tag, also used to name the telemetry spans.
        internal val LOG_TAG: String = InAuthFraudService::class.java.simpleName

        private const val INAUTH_SDK = "9.1.0"
        private const val RE_REGISTER = "RE_REGISTER"
        private const val SEND_LOGS_SUCCESSFUL = "Logs sent successfully"
        private const val INITIALIZATION_SUCCESSFUL = "Registration Map: %s"
        private const val LIST_UPDATE_SUCCESSFUL = "Root SigFile and LogConfig updated successfully"
        private const val MALWARE_UPDATE_SUCCESSFUL = "Malware SigFile updated successfully"

        private const val INITIALIZE_TITLE = "Initialize InAuth"
        private const val UPGRADE_INAUTH_TITLE = "Initiate - need to perform InAuth upgrade steps"
        private const val INIT_TITLE = "Init"

        private const val SEND_LOGS_TITLE = "Send Logs"
        private const val TIME_OUT_TITLE = "Timeout Sending Logs"

        private const val UNKNOWN = "Unknown"

        // Name of the file that the `serverKeys` getter reads the server keys message from.
        private const val SERVER_KEYS_MESSAGE_FILE_NAME = "server_keys_message_hosted.json"
        private const val GENERATE_REGISTRATION_PAYLOAD_TITLE = "Generate Registration Payload"
        private const val UNREGISTER_TITLE = "Unregister"
        private const val INAUTH_ACCOUNT_ID = "inauthAccountId"
        private const val INAUTH_APPLICATION_ID = "inauthApplicationId"
        private const val INAUTH_MESSAGE_URL = "inauthMessageUrl"

        // Process-wide flag that tells `performSendLogs` whether it must initialize before
        // sending; nothing shown here resets it to false.
        public var isLogListUpdated = false
    }
}
