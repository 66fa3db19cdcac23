/*
 * Runs InAuth fraud-check work inside an IntentService. Callers build an intent with one of two
 * actions, and onHandleIntent reads the InAuth settings from the environment component and runs
 * the matching thread object. Each thread object first initiates the InMobile library with the
 * bundled server-keys file. Only inside the initiation callback does it make its follow-up
 * request: a list update for the log-configuration action, or a log send for the order action.
 */
package com.taltelin.mobile.util.fraud_check

import android.app.Application
import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.inmobile.InMobile
import com.inmobile.MMEUtilities
import com.inmobile.tools.MultipartRequestUtil
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import com.taltelin.mobile.util.log.Log

/**
 * Performs all network code related to InAuth.
 */
class InAuthIntentService : IntentService("InAuthIntentService"), TaltelinContextProvider {

    companion object {
        private const val TAG = "InAuthIntentService"

        const val ACTION_SYNC_LOG_CONFIG = "ACTION_SYNC_LOG_CONFIG"

        const val ACTION_SEND_LOGS = "ACTION_SEND_LOGS"

        const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"

        const val UNKNOWN_INAUTH_ACTION = "Unknown Action for execution on In Auth"

       /**
        * Targets this service by class; the action string alone decides which thread object
        * onHandleIntent builds.
        */
       fun buildIntentForSyncLogConfig(applicationContext: Context) =
               Intent(applicationContext, InAuthIntentService::class.java).apply{
                   action = ACTION_SYNC_LOG_CONFIG
               }

        fun buildIntentForSendLogs(orderId: String, applicationContext: Context) =
                Intent(applicationContext, InAuthIntentService::class.java).apply{
                    action = ACTION_SEND_LOGS
                    putExtra(EXTRA_ORDER_ID, orderId)
                }

        /**
         * Base for the two thread objects: subclasses call initiate from run and pass in the step
         * to perform once InMobile hands back its registration map.
         */
        internal open class InAuthThread : Thread() {

            /**
             * File name passed to MMEUtilities.readServerKeysMessage on every initiate call, so
             * the keys are read again for each intent.
             */
            private val SERVER_KEYS_MESSAGE_FILE_NAME = "server_keys_message_hosted.json"

            protected fun initiate(application: Application, accountId: String?, applicationId: String?, messageUrl: String?, callback: (callback: Map<String, Any>) -> Unit) {
                try {
                    InMobile.initiate(
                            application,
                            accountId,
                            MMEUtilities.readServerKeysMessage(application, SERVER_KEYS_MESSAGE_FILE_NAME),
                            applicationId,
                            messageUrl,
                            MultipartRequestUtil.sendObjectCallback { callback(it) }
                    )
                } catch (ie: Exception) {
                    // An initiation failure is logged and not rethrown, so onHandleIntent still
                    // returns normally for this intent.
                    Log.e(TAG, "Exception Occurred: " + ie.message)
                }
            }
        }

        /**
         * Initializes InAuth and then requests an update of the log configuration list.
         */
        internal class SyncLogConfigThread constructor(val application: Application,
                                                       val accountId: String,
                                                       val applicationId: String,
                                                       val messageUrl: String
        ) : InAuthThread() {
            override fun run() {
                // The keys of the registration map from initiation are copied into a new ArrayList
                // and passed to requestListUpdate together with the same message URL.
                initiate(application, accountId, applicationId, messageUrl) { map ->
                    try {
                        InMobile.requestListUpdate(
                                ArrayList(map.keys),
                                messageUrl,
                                MultipartRequestUtil.sendObjectCallback { Log.d(TAG, "Map received on update : $it") }
                        )
                    } catch (ie: Exception) {
                        // Errors from the update request are caught here, apart from initiation
                        // errors, and are only logged.
                        Log.e(TAG, "Exception Occurred: " + ie.message)
                    }
                }
            }
        }

        internal class SendLogsThread constructor(val application: Application,
                                                  val accountId: String,
                                                  val applicationId: String,
                                                  val messageUrl: String,
                                                  val orderId: String
        ) : InAuthThread() {
            override fun run() {
                // Log sending waits for initiation; the registration map is only logged, and the
                // order id from the intent is the first argument to sendLogs.
                initiate(application, accountId, applicationId, messageUrl) {
                    try {
                        Log.d(TAG, "Registration Map: $it")
                        InMobile.sendLogs(
                                orderId,
                                messageUrl,
                                MultipartRequestUtil.sendObjectCallback { Log.d(TAG, "Logs sent successfully") }
                        )
                    } catch (ie: Exception) {
                        Log.e(TAG, "Exception Occurred: " + ie.message)
                    }
                }
            }
        }
    }


    /**
     * Requires the Application object to implement TaltelinContextProvider; otherwise the cast
     * throws ClassCastException on first use.
     */
    override fun getTaltelinContext(): TaltelinContext =
        (application as TaltelinContextProvider).taltelinContext


    /**
     * IntentService runs this on its own worker thread, and the InAuth work runs on that same
     * thread, so the service does not stop before it returns.
     */
    override fun onHandleIntent(intent: Intent?) {

        // A null intent is ignored and the service does nothing for it.
        if(intent != null) {
            // Each setting that getOption returns as null becomes an empty string, so the thread
            // objects always receive non-null account, application and URL values.
            val envConfig = taltelinContext.getComponent(ApplicationEnvironmentComponent::class.java)
            // Any action other than the two built by the companion functions throws
            // UnsupportedOperationException out of onHandleIntent.
            when (intent.action) {
                // A fresh thread object is built per intent, so no InAuth state is kept between
                // intents on the service side.
                ACTION_SYNC_LOG_CONFIG ->  SyncLogConfigThread(application,
                        envConfig.getOption("inauthAccountId") ?: "",
                        envConfig.getOption("inauthApplicationId") ?: "",
                        envConfig.getOption("inauthMessageUrl") ?: "")
                                .run()
                // Same settings as the sync action, plus the order id extra that
                // buildIntentForSendLogs put on the intent.
                ACTION_SEND_LOGS -> SendLogsThread(application,
                        envConfig.getOption("inauthAccountId") ?: "",
                        envConfig.getOption("inauthApplicationId") ?: "",
                        envConfig.getOption("inauthMessageUrl") ?: "",
                        intent.getStringExtra(EXTRA_ORDER_ID))
                                .run()
                else -> throw UnsupportedOperationException(UNKNOWN_INAUTH_ACTION)
            }
        }
    }
}
