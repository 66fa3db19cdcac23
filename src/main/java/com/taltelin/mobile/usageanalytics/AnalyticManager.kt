package com.taltelin.mobile.usageanalytics

/**
 * Marked so that tests can mock this class, alongside the open members.
 */
@Mockable
open class AnalyticManager (private var subscribers: List<AnalyticSubscriber>) {

    // Metadata merged into every tracked event.
    internal var metadata = hashMapOf<String,Any>()

    /**
     * Initialize all subscribers.
     */
    open fun initialize() {
        subscribers.forEach {
            it.initialize()
        }
    }

    /**
     * Track the given analytic event with all subscribers.
     *
     * @param event Analytic event to collect.
     */
    @Throws(IllegalStateException::class)
    open fun trackAnalyticEvent(event: AnalyticEvent) {
        // Event-specific metadata wins over global metadata on shared keys. The event itself is
        // mutated, so tracking it again merges the current global metadata once more.
        event.eventMetadata = metadata + event.eventMetadata
        // Subscribers are called in list order, and an exception from one stops delivery to the
        // ones after it.
        subscribers.forEach {
            it.onNewAnalyticEvent(event)
        }
    }

    /**
     * Set/update metadata that should apply to any future analytics events
     *
     * @param key general metadata key
     * @param value detailed metadata object
     */
    open fun setMetadata(key: String, value: Any ) {
        // A repeated key replaces the earlier value for future events only; events already tracked
        // keep theirs.
        metadata[key] = value
    }

    /**
     * Set/update metadata that should apply to any future analytics events
     *
     * @param additionalMetadata general metadata map for bulk updates
     */
    open fun setMetadata(additionalMetadata: Map<String,Any>) {
        additionalMetadata.forEach { key, value ->
            setMetadata(key, value)
        }
    }
}
