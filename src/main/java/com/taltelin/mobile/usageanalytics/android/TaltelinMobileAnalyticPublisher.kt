package com.taltelin.mobile.usageanalytics.android

import com.taltelin.mobile.usageanalytics.AnalyticEvent
import com.taltelin.mobile.usageanalytics.AnalyticSubscriber
import com.taltelin.mobile.usageanalytics.android.queue.TaltelinMobileAnalyticQueue

/**
 * Responsible for adding analytic events to the queue and triggering
 * analytic events to be sent to the server.
 *
 * NOTE: This class is NOT responsible for determining when analytic events
 * are sent to the server. In a live situation, TaltelinMobileAnalyticScheduler
 * is responsible for this. In unit testing, this can be mocked
 * to allow asynchronous operations to be run synchronously.
 */
class TaltelinMobileAnalyticPublisher(
        private val queue: TaltelinMobileAnalyticQueue,
        private val scheduler: TaltelinMobileAnalyticScheduler,
        private val batchingEnabled: Boolean,
        private val batchSizeLimit: Int
) : AnalyticSubscriber {

    /**
     * Default number of queued events that triggers an immediate send when batching is on.
     */
    companion object {
        const val DEFAULT_BATCH_LIMIT = 10
    }

    /**
     * Flushes anything left in the queue as soon as the subscriber starts.
     */
    override fun initialize() {
        scheduler.sendAnalyticEventsNow()
    }

    /**
     * Holds the queue lock while adding, so the size check sees this event and no concurrent add
     * between them.
     */
    override fun onNewAnalyticEvent(event: AnalyticEvent) {
        synchronized(queue) {
            queue.addEvent(event.toClickstreamMap())

            // Send right away once the batch size limit is reached, otherwise delay the send
            if (batchingEnabled && queue.size() < batchSizeLimit) {
                scheduler.sendAnalyticEventsDelayed()
            } else {
                // Reached when batching is off or the queue has hit the limit; e.g. with a limit
                // of 10 the tenth event sends now.
                scheduler.sendAnalyticEventsNow()
            }
        }
    }
}
