package com.taltelin.mobile.dump_log.components

import com.taltelin.mobile.core.application.ApplicationComponent
import com.taltelin.mobile.dump_log.interactor.DumpLogInteractor

/**
 * This component gives modules the ability to log errors to a dump log database.
 */
interface DumpLogComponent : ApplicationComponent{
    /**
     * log http error to the database
     *
     * @param correlationId id to be attached to the error, should be the same as the servicename log error is assigned
     *                     to.
     */
    fun dumpLogToDatabase(correlationId: String?)

    /**
     * Get the current entries in the dump log database.
     * @param receiver
     */
    fun getLogDumps(receiver: DumpLogInteractor.DumpLogReceiver)
}
