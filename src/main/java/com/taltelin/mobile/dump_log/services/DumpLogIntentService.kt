package com.taltelin.mobile.dump_log.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.taltelin.mobile.dump_log.domain.DumpLog
import com.taltelin.mobile.dump_log.sql.DumpLogSqlSchema
import kotlin.jvm.JvmStatic

private const val ACTION_ADD_LOG = "ACTION_ADD"
private const val ACTION_PURGE_LOGS = "ACTION_PURGE"
private const val EXTRA_ADD_VALUE = "EXTRA_VALUE"

/**
 * IntentService that gets created when an item is need to be added to the database or
 * the database needs to be cleared
 */
class DumpLogIntentService : IntentService("DumpLogIntentService") {

	/**
	 * {@link IntentService#onHandleIntent(Intent)}
	 */
	override fun onHandleIntent(intent: Intent?) {
		// A null intent or an unknown action is ignored, so the service does nothing for it.
		intent?.let {
			when (it.action) {
				ACTION_PURGE_LOGS -> purgeLogs()
				ACTION_ADD_LOG -> addLog(it.getStringExtra(EXTRA_ADD_VALUE))
			}
		}
	}

	/**
	 * Add a log to database
	 */
	private fun addLog(logToAdd : String?){
		// Null or empty text is never stored, so every row holds non-empty text.
		logToAdd?.takeIf { it.isNotEmpty() }?.let {
			// The row's timestamp is when this service handles the intent, not when the caller
			// queued it.
			contentResolver?.insert(DumpLogSqlSchema.buildUriForCachedLogs(),
					DumpLogSqlSchema.toContentValues(DumpLog(System.currentTimeMillis(), it)))
		}
	}

	/**
	 * Purge logs in database
	 */
	private fun purgeLogs(){
		// The cutoff comes from the selection string, which is fixed once when the schema's
		// companion loads.
		contentResolver?.delete(DumpLogSqlSchema.buildUriForCachedLogs(), DumpLogSqlSchema.CLEAR_EXPIRED_LOGS_SELECTIONS, null)
	}

	companion object {

		/**
		 * Add a log to the DumpLog cache
		 */
		@JvmStatic
		fun addLogToDatabase(context: Context?, addValue: String?){
			// Both actions run on the IntentService's worker thread, one intent at a time.
			Intent(context, DumpLogIntentService::class.java).apply {
				action = ACTION_ADD_LOG
				putExtra(EXTRA_ADD_VALUE, addValue)
				// With a null context the intent is built but never sent, so the log is dropped.
				context?.startService(this)
			}
		}

		/**
		 * Remove expired logs from the DumpLog cache
		 */
		@JvmStatic
		fun purgeLogs(context: Context?){
			Intent(context, DumpLogIntentService::class.java).apply {
				action = ACTION_PURGE_LOGS
				// With a null context nothing is purged.
				context?.startService(this)
			}
		}
	}
}
