package com.taltelin.mobile.dump_log.domain

import android.database.Cursor
import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.provider.util.CursorReader

/**
 * Reader that will return [DumpLog] data from the cursor
 * directly mapped to each respective field of the data class from its column name
 */
class DumpLogCursorReader : CursorReader<DumpLog> {

    /**
     * Columns are looked up by name, so they must match the schema's "timeStamp" and
     * "correlationId".
     */
    override fun readFromCursor(cursor: Cursor): DumpLog {
        return DumpLog(
                CursorHelper.getLong(cursor, "timeStamp"),
                CursorHelper.getString(cursor, "correlationId")
        )
    }

    companion object {
        /**
         * Stateless reader, so one shared instance serves every cursor.
         */
        @get:JvmStatic
        val instance = DumpLogCursorReader()
    }
}
