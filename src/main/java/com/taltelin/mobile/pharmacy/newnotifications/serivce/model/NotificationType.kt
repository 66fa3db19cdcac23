/*
 * Lists the notification kinds with their wire strings and a showSuccess flag. Gson decodes it
 * through NotificationTypeAdapter.
 */
package com.taltelin.mobile.pharmacy.newnotifications.serivce.model

import com.google.gson.annotations.JsonAdapter
import com.taltelin.mobile.extensions.or

@JsonAdapter(NotificationTypeAdapter::class)
enum class NotificationType(val type: String, val showSuccess: Boolean) {
    ReadyForPickup("READY_FOR_PICKUP", true),
    Shipment("SHIPMENT", true),
    Overdue("OVERDUE", false),
    Unknown("UNKNOWN", false);

    companion object {
        /**
         * Matches the wire string case-insensitively, so "shipment" gives Shipment. Null or
         * unmatched input, such as "RETURNED", falls back to Unknown through or.
         */
        fun fromTypeString(type: String?): NotificationType {
            return values().firstOrNull {
                it.type.equals(type, ignoreCase = true)
            }.or(Unknown)
        }
    }
}
