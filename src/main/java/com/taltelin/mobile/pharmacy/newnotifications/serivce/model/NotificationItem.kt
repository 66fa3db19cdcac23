/*
 * Gson model of one notification entry. It maps the JSON keys type and url onto notificationType
 * and the nullable trackingUrl.
 */
package com.taltelin.mobile.pharmacy.newnotifications.serivce.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationItem (
    @Expose @SerializedName("type") val notificationType: NotificationType,
    @Expose val message: String,
    @Expose @SerializedName("url") val trackingUrl: String?
)
