package com.taltelin.mobile.usageanalytics.android

import android.support.annotation.VisibleForTesting
import com.taltelin.mobile.usageanalytics.Mockable
import com.taltelin.mobile.usageanalytics.android.api.TaltelinMobileAnalyticAPI
import com.taltelin.mobile.usageanalytics.android.api.TaltelinMobileAnalyticAPIHelper
import com.taltelin.mobile.usageanalytics.android.queue.TaltelinMobileAnalyticQueue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Processes analytic events in the queue and schedules them to be sent to the
 * server through the API.
 *
 * Events are sent out in a batch every `sendDelayMs` milliseconds.
 *
 * If the API returns response codes representing a failure from the server,
 * requests to sync the queue will be made with exponential backoff up to
 * `maxDelayMs` milliseconds.
 *
 * Parameters:
 *
 * api: The Retrofit interface to the analytics service
 * queue: A queue for storing events to send to the server
 * batchingEnabled: If false, all events will be sent to the server immediately.
 * batchSizeLimit: The number of events to accrue before sending a batch to the server.
 * sendDelayMs: Delay (in milliseconds) that the Scheduler will wait to
 *              send a batch of events to the server.
 * maxDelayMs: Retry exponential backoff ceiling
 */
@Mockable
open class TaltelinMobileAnalyticScheduler(
        private val api: TaltelinMobileAnalyticAPI,
        internal val queue: TaltelinMobileAnalyticQueue,
        private val batchingEnabled: Boolean,
        private val batchSizeLimit: Int = TaltelinMobileAnalyticPublisher.DEFAULT_BATCH_LIMIT,
        internal val sendDelayMs: Long = DEFAULT_DELAY_MS,
        internal val maxDelayMs: Long = MAX_DELAY_MS
) {
    /**
     * Default batch delay of 30 seconds and a backoff ceiling of one hour.
     */
    companion object {
        const val DEFAULT_DELAY_MS = 30_000L
        const val MAX_DELAY_MS = 3_600_000L
    }

    /**
     * Next synchronization work scheduled to be carried out in the future
     */
    private var scheduledWork: ScheduledFuture<*>? = null

    /**
     * Executor that runs the scheduled synchronization work.
     */
    private val executorService = Executors.newScheduledThreadPool(10)

    /**
     * ensure that we are not synchronizing twice at the same time.
     */
    internal val syncInProcess = AtomicBoolean(false)

    /**
     * Schedules the events to be sent without delay.
     */
    internal open fun sendAnalyticEventsNow() = sendAnalyticEventsDelayed(0)

    /**
     * Uses the normal batching delay; a later call restarts the timer, so a steady stream of
     * events keeps pushing the send back.
     */
    internal open fun sendAnalyticEventsDelayed() = sendAnalyticEventsDelayed(sendDelayMs)

    /**
     * Tells the system to send events after `delayMs` milliseconds.
     *
     * Any send operation already scheduled for a future time is cancelled and replaced.
     */
    @VisibleForTesting
    internal open fun sendAnalyticEventsDelayed(delayMs: Long) =
            scheduleDelayed(Runnable { sendAnalyticEvents(delayMs) }, delayMs)

    /**
     * Locks the executor so cancel and reschedule happen together; two callers cannot leave two
     * pending sends.
     */
    private fun scheduleDelayed(work: Runnable, delayMs: Long) {
        synchronized(executorService) {
            // Cancel next sync if it is already scheduled.
            scheduledWork?.cancel(false)
            // Schedule next sync work.
            scheduledWork = executorService.schedule(work, delayMs, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Sends the analytic events back to our AnalyticService.
     */
    internal open fun sendAnalyticEvents(delayMs: Long) {

        // Chooses and snapshots the batch under the queue lock, matching the lock the publisher
        // and callback take.
        val eventsToSend = synchronized(queue) {
            // Only the first batchSizeLimit events go out; e.g. 25 queued with a limit of 10 sends
            // 10, and the callback sends the rest next.
            val eventsToSend = if (batchingEnabled && queue.size() > batchSizeLimit) {
                // We have more events than the limit, so send a batch
                queue.events.subList(0, batchSizeLimit)
            } else {
                // Send all events
                queue.events
            }

            if (eventsToSend.isEmpty()) {
                // Nothing to send, so the sync flag is never taken.
                return
            }

            // we use this here to make sure multiple calls to sendAnalyticEvents() are blocked
            // until our sync has been completed.
            if (!syncInProcess.compareAndSet(false, true)) {
                // Another send is in flight; this one is dropped, and the in-flight callback
                // reschedules if events remain.
                return
            }

            eventsToSend
        }

        try {
            val body = TaltelinMobileAnalyticAPIHelper.eventsJsonToRequestBody(eventsToSend)

            // enqueue the API call and handle any sort of response
            api.sendActions(body).enqueue(SendAnalyticEventsCallback(this, eventsToSend, delayMs))
        } catch (t: Throwable) {
            // Clears the flag if building the body or enqueueing fails, otherwise no later send
            // could start.
            syncInProcess.set(false)
        }
    }
}
