/*
 * Runs the manager's notification fetch on the IO dispatcher, so a coroutine started on the main
 * thread can await the result without blocking.
 */
package com.taltelin.mobile.pharmacy.newnotifications.util

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper that loads the NotificationsManager result off the main thread for the activity to consume and display on the view
 */
class NotificationsHelper @Inject constructor(private val manager: NotificationsManager) {

    /**
     * Fetches the notifications from NotificationsManager on the IO dispatcher.
     */
    suspend fun getNotifications(): NotificationsManager.NotificationsResult =
        withContext(Dispatchers.IO) {
            // Whatever result comes back is returned unchanged to the caller's context, including
            // Failure and Empty.
            manager.getNotifications()
        }
}
