/*
 * Schedules a one-shot WorkManager job for the next 07:00 UTC that refreshes coupons through a
 * repository passed in when scheduling. scheduleRefresh stores that repository in the companion
 * and enqueues the job with a computed delay. When the job fires, doWork calls clearCache, which
 * refreshes only while the app is in the foreground, ignores failures and then drops the stored
 * repository.
 */
package com.taltelin.mobile.coupon.list

import android.app.ActivityManager.RunningAppProcessInfo
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.ActivityManager.getMyMemoryState
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.taltelin.mobile.couponsreformation.repository.CouponRepository
import com.taltelin.mobile.util.app.ApplicationException
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.TimeZone.getTimeZone
import java.util.concurrent.TimeUnit

class CouponDailyCacheWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        clearCache()
        return Result.success()
    }

    companion object {
        /**
         * Held statically between scheduling and execution; if the process dies first, this is
         * null at run time and the refresh silently does nothing.
         */
        private var couponRepository: CouponRepository? = null

        private var WORKER_NAME =
            "CouponDailyCacheRefreshWorker"

        fun scheduleRefresh(context: Context, repository: CouponRepository) {
            Companion.couponRepository = repository
            val workRequest = OneTimeWorkRequestBuilder<CouponDailyCacheWorker>()
                .setInitialDelay(calculateDelay(), TimeUnit.MILLISECONDS)
                .build()

            // REPLACE means a repeat call cancels any pending request and restarts the countdown
            // from the new delay.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORKER_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

        /**
         * Determines the delay until the next 7am UTC time,
         * at which a coupon refresh should run.
         */
        @VisibleForTesting
        fun calculateDelay(currentDate: Calendar = Calendar.getInstance()): Long {
            val utc = getTimeZone("UTC")
            val scheduledCalendar = Calendar.getInstance().also { calendar ->
                calendar.timeZone = utc
                calendar.timeInMillis = currentDate.timeInMillis
                currentDate.timeZone = utc
                calendar.set(HOUR_OF_DAY, 7)
                calendar.set(MINUTE, 0)
                calendar.set(SECOND, 0)
                calendar.set(MILLISECOND, 0)
            }
            // If due date is before current time, it should be for the next day
            if (scheduledCalendar.before(currentDate)) {
                // Example: at 09:30 UTC today's 07:00 is already past, so this moves to 07:00
                // tomorrow and the delay is 21.5 hours, 77,400,000 ms; at 05:00 UTC no shift
                // happens and the delay is 2 hours.
                scheduledCalendar.add(HOUR_OF_DAY, 24)
            }

            val scheduledDueTimeInMillis = scheduledCalendar.timeInMillis
            val currentTimeInMillis = currentDate.timeInMillis
            return scheduledDueTimeInMillis - currentTimeInMillis
        }

        /**
         * Triggered by the worker.
         * Refreshes coupons unless the app is in the background; failures are ignored.
         */
        internal suspend fun clearCache() {
            if (!isInBackground()) {
                // Any exception from the refresh is swallowed, so the worker still returns
                // success.
                runCatching {
                    refreshCoupons()
                }
            }

            // Clear the repository reference
            couponRepository = null
        }

        @Throws(ApplicationException::class)
        internal suspend fun refreshCoupons() {
            // The local copy lets the null check smart-cast the mutable companion property.
            val repository = couponRepository

            if (repository == null) return
            repository.refreshCoupons(true)
        }

        @VisibleForTesting
        fun isInBackground(
            process: RunningAppProcessInfo = RunningAppProcessInfo()
        ): Boolean {
            // Fills process with this app's own importance; any level other than
            // IMPORTANCE_FOREGROUND, such as visible or service, counts as background.
            getMyMemoryState(process)
            return process.importance != IMPORTANCE_FOREGROUND
        }
    }
}
