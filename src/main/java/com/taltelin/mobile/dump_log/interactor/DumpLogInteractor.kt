/*
 * Loads cached log entries from a content provider on the injected executor and hands them to a
 * receiver as Lce data. execute stores the receiver in a field and schedules this object as the
 * Runnable. run therefore uses whichever receiver was set most recently.
 */
package com.taltelin.mobile.dump_log.interactor

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.dump_log.domain.DumpLog
import com.taltelin.mobile.dump_log.domain.DumpLogCursorReader
import com.taltelin.mobile.dump_log.sql.DumpLogSqlSchema
import com.taltelin.mobile.util.Lce
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * Interactor to fetch the system logs from the provider
 */
class DumpLogInteractor @Inject constructor(private val executor: Executor,
                                            private val taltelinContext: TaltelinContext) : Runnable {

    private var receiver: DumpLogReceiver? = null

    fun execute(receiver: DumpLogReceiver?) {
        this.receiver = receiver
        executor.execute(this)
    }

    override fun run() {
        // With no receiver set, run skips the query entirely.
        this.receiver?.run {
            val cursor = taltelinContext.applicationContext.contentResolver.query(
                    DumpLogSqlSchema.buildUriForCachedLogs(),
                    null,
                    null,
                    null,
                    null
            )
            // use closes the cursor after reading, and a null cursor yields an empty list rather
            // than an error.
            val list: List<DumpLog> = cursor.use { notNullCursor ->
                val list: MutableList<DumpLog> = mutableListOf()
                if (notNullCursor != null) {
                    while (notNullCursor.moveToNext()) {
                        list.add(DumpLogCursorReader.instance.readFromCursor(notNullCursor))
                    }
                }

                list
            }

            val lce = Lce.data(list)
            // update is called on whatever thread the executor runs this task on.
            update(lce)
        }
    }

    interface DumpLogReceiver {
        fun update(lce: Lce<List<DumpLog>>)
    }
}
