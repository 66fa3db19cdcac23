/*
 * Turns the service's notification response into a result the UI can show. A service failure keeps
 * its response code. A success is sorted by relationship order and then patient name, patients
 * with no notifications are dropped, and the outcome is wrapped as Success or Empty.
 * NotificationsHelper calls this on the IO dispatcher and passes the sealed result and the
 * per-patient model on.
 */
package com.taltelin.mobile.pharmacy.newnotifications.util

import androidx.annotation.WorkerThread
import com.taltelin.mobile.pharmacy.newnotifications.serivce.NotificationsService
import com.taltelin.mobile.pharmacy.newnotifications.serivce.model.NotificationItem
import javax.inject.Inject

/**
 * Manager that handles the success and failure to display the list of patients
 * and their notifications on the UI.
 */
class NotificationsManager @Inject constructor(
    private val notificationsService: NotificationsService
) {

    /**
     * Fetches the notifications from the service. It's a synchronous call and must be
     * made off the main thread.
     */
    @WorkerThread
    suspend fun getNotifications(): NotificationsResult {
        // The service call is awaited here, and a failure's response code is carried into
        // NotificationsResult.Failure without change.
        return when (val result = notificationsService.getNotifications()) {
            is NotificationsService.NotificationServiceResult.Success -> buildNotificationList(result)
            is NotificationsService.NotificationServiceResult.Failure -> NotificationsResult.Failure(result.responseCode)
        }
    }

    /**
     * Given a list of UserNotifications, build the ordered list of patients and their notifications.
     */
    private fun buildNotificationList(result: NotificationsService.NotificationServiceResult.Success): NotificationsResult {
        val notificationsObj = mutableListOf<Notifications>()
        // Ordering uses relationshipType.order first, and patientName only breaks ties: with equal
        // order values Ann comes before Bob, while a lower order value always comes first whatever
        // the name.
        val sortedNotifications = result.response.userNotifications.sortedWith(
            compareBy({ it.relationshipType.order }, { it.patientName })
        )
        for (notification in sortedNotifications) {
            // Patients without notifications are left out
            if (!notification.notifications.isNullOrEmpty()) {
                // Null and empty notification lists both fail the check above, so every kept entry
                // has at least one item.
                notificationsObj.add(
                    Notifications(notification.patientNumber, notification.patientName, notification.notifications)
                )
            }
        }

        // Empty is returned both when the service sent no patients and when every patient was
        // filtered out.
        return if (notificationsObj.isNullOrEmpty()) NotificationsResult.Empty else NotificationsResult.Success(
            notificationsObj
        )
    }

    /**
     * Notifications result Model that gets surfaced in NotificationHelper
     */
    sealed class NotificationsResult {
        data class Success(val notificationsList: List<Notifications>) : NotificationsResult()
        data class Failure(val responseCode: Int) : NotificationsResult()
        object Empty : NotificationsResult()
    }

    /**
     * Notifications Model that has patient number, patient name and the list of notification items
     */
    data class Notifications(
        val patientNumber: String,
        val patientName: String,
        val notificationItemList: List<NotificationItem>
    )
}
