/*
 * Bridges content-provider change notifications into a coroutine channel. It sends one event at
 * once, then registers an observer that sends another on every change to the given URI. It
 * suspends until the channel closes, then unregisters the observer.
 */
package com.taltelin.mobile.coupon.common.util

import android.database.ContentObserver
import android.net.Uri
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * A suspendable producer block that emits a [Unit] event into a [ProducerScope] every time the
 * coupon database content at [couponDatabaseContentUri] changes.
 *
 * @param observer The [CouponUpdateObserver] whose application context is used to register the content observer.
 * @param couponDatabaseContentUri The indicator of which database content changes need to be observed.
 */
internal class CouponUpdateFlowProducer(
    private val observer: CouponUpdateObserver,
    private val couponDatabaseContentUri: Uri,
) {

    /**
     * Invokes the coupon data change producer.
     *
     * @param scope A coroutine that is a producer of work
     */
    suspend operator fun invoke(scope: ProducerScope<Unit>) {

        // content observer that emits an event on every change; it is unregistered when the scope closes
        val updateContentObserver = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                // Each change becomes one Unit event with no detail, so collectors must re-read
                // the data.
                scope.offer(Unit)
            }
        }
        // emit an initial event for the new subscription
        scope.offer(Unit)
        // The false flag means only changes notified for this exact URI, not its descendants,
        // trigger the observer.
        observer.applicationContext.contentResolver.registerContentObserver(
            couponDatabaseContentUri,
            false,
            updateContentObserver
        )

        // Suspends here for the life of the subscription. The block runs on close or cancellation,
        // so the observer does not outlive the channel.
        scope.awaitClose {
            observer.applicationContext.contentResolver.unregisterContentObserver(updateContentObserver)
        }
    }
}
