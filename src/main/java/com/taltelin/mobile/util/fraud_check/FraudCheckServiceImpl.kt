/*
 * Implements the fraud-check operations by building an intent for InAuthIntentService and starting
 * it with the application context, so the InAuth work is handed to the service instead of running
 * in the caller.
 */
package com.taltelin.mobile.util.fraud_check

import com.taltelin.mobile.context.TaltelinContext
import javax.inject.Inject

internal class FraudCheckServiceImpl @Inject constructor(val taltelinContext: TaltelinContext) : FraudCheckService {

    override fun syncLogConfig() {
        val applicationContext = taltelinContext.applicationContext
        val intentService = InAuthIntentService.buildIntentForSyncLogConfig(applicationContext)
        applicationContext.startService(intentService)
    }

    /**
     * The order id travels as an intent extra and is read back by the service when it handles this
     * intent.
     */
    override fun inauth(orderId: String) {
        val applicationContext = taltelinContext.applicationContext
        InAuthIntentService.buildIntentForSendLogs(orderId, applicationContext)
                .apply {
                    applicationContext.startService(this)
                }
    }
}
