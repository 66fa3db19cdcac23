/*
 * Top-level Gson model of the notifications reply: a list of per-user groups under
 * userNotifications.
 */
package com.taltelin.mobile.pharmacy.newnotifications.serivce.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @Expose @SerializedName("userNotifications") val userNotifications: List<UserNotification>
)
