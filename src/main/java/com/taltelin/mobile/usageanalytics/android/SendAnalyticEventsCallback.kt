package com.taltelin.mobile.usageanalytics.android

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback called by Retrofit when the API returns from a request.
 *
 * The generic type is Unit because the body of the response is not used.
 */
internal class SendAnalyticEventsCallback(
        private val scheduler: TaltelinMobileAnalyticScheduler,
        private val events: List<*>,
        private val delayMs: Long
) : Callback<Unit> {

    private val handleSuccessfulRequest: () -> Unit = {
        synchronized(scheduler.queue) {
            // Removes exactly as many events as were sent, from the head, so events added during
            // the request stay queued.
            scheduler.queue.remove(events.size)
        }
    }
    /**
     * Backoff starts from at least sendDelayMs; e.g. 0 → 60000, then 120000, … capped at 3600000
     * ms.
     */
    private val handleFailedRequest: () -> Unit = {
        // If the request failed then we will try sending them later
        // Double the delay time up to maxDelayMs.
        val expBackoffDelay = Math.max(delayMs, scheduler.sendDelayMs) * 2
        val newDelay = Math.min(scheduler.maxDelayMs, expBackoffDelay)

        scheduler.sendAnalyticEventsDelayed(newDelay)
    }

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // Only the status code of the response is checked.
        try {
            // A success schedules the next batch once the flag has been cleared below.
            if (response.isSuccessful) {
                handleSuccessfulRequest()
            } else {
                handleFailedRequest()
            }
        } finally {
            // release the sync_in_process lock
            scheduler.syncInProcess.set(false)
        }
        if (response.isSuccessful && synchronized(scheduler.queue) { scheduler.queue.size() > 0 }) {
            // There are still objects in the queue after our successful dispatch, so we need to reschedule ourselves to remove them
            scheduler.sendAnalyticEventsNow()
        }
    }

    /**
     * Network-level failures take the same backoff path as error status codes.
     */
    override fun onFailure(call: Call<Unit>, t: Throwable) {
        try {
            // If the request failed then we will try sending them later
            handleFailedRequest()
        } finally {
            // release the sync_in_process lock
            scheduler.syncInProcess.set(false)
        }
    }
}
