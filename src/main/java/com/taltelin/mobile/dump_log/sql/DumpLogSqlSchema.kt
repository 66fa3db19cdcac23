package com.taltelin.mobile.dump_log.sql

import android.content.ContentValues
import android.net.Uri
import com.taltelin.mobile.dump_log.delegate.DumpLogDelegate
import com.taltelin.mobile.dump_log.domain.DumpLog
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema

/**
 * SQLScheme object to represent DumpALog data
 */
class DumpLogSqlSchema : SQLSchema() {

    override fun registerDelegates() {
        // Queries on this path are handled by DumpLogDelegate.
        addDelegate(CONTENT_PATH_DUMP_LOG_CACHE, DumpLogDelegate())
    }

    override fun getCreateSQL(): String = CREATE_DUMP_LOG_TABLE

    override fun getDropSQL(): String = DROP_DUMP_LOG_TABLE

    override fun getLastUpdate(): Int = 2018061201

    companion object {
        // URIs
        private const val CONTENT_ROOT_DUMP_LOG_CACHE = "dumplogcache"
        /**
         * The path is built from the root with an empty suffix.
         */
        val CONTENT_PATH_DUMP_LOG_CACHE = ApplicationContentProvider.buildPath(CONTENT_ROOT_DUMP_LOG_CACHE, "")

        // Table Info
        const val TABLE = "dumpalog"

        // Schemes
        const val CREATE_DUMP_LOG_TABLE =
                "CREATE TABLE $TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT,timeStamp long, correlationId text);"

        const val DROP_DUMP_LOG_TABLE =
                "DROP TABLE IF EXISTS $TABLE"

        // Columns
        const val COLUMN_TIME_STAMP = "timeStamp"
        /**
         * This column holds the text passed to addLogToDatabase.
         */
        const val COLUMN_CORRELATION_ID = "correlationId"

        // It keeps up to 24 hours worth of log items
        const val CACHE_DURATION = 86400000L

        /**
         * This cutoff is fixed when the companion is first loaded and never recomputed. If that
         * happens at 100000000 ms, every later purge deletes rows older than 13600000 ms, no
         * matter how long the process has run.
         */
        val CLEAR_EXPIRED_LOGS_SELECTIONS =" $TABLE.$COLUMN_TIME_STAMP < ${System.currentTimeMillis() - CACHE_DURATION } "

        fun buildUriForCachedLogs(): Uri = ApplicationContentProvider.buildUri(CONTENT_PATH_DUMP_LOG_CACHE)

        /**
         * Convenience method for producing a [ContentValues] object that represents
         * the passed in DumpLog
         * @param dumpLog - The log that will be transformed to a [ContentValues] object
         * @return Returns a [ContentValues] for insertion into a [SQLiteDatabase]
         */
        fun toContentValues(dumpLog: DumpLog): ContentValues = ContentValues().apply {
            // Keys must match the column names in CREATE_DUMP_LOG_TABLE or the insert fails.
            put(COLUMN_TIME_STAMP, dumpLog.timeStamp)
            put(COLUMN_CORRELATION_ID, dumpLog.correlationId)
        }
    }
}
