/*
 * Gson model that groups one person's notifications with their patient identity and relationship.
 * The notifications list may be null when the reply omits it.
 */
package com.taltelin.mobile.pharmacy.newnotifications.serivce.model

import com.google.gson.annotations.Expose
import com.taltelin.mobile.pharmacy.domain.patient.PersonInfoRelationship

data class UserNotification(
    @Expose val userId: String,
    @Expose val patientNumber: String,
    @Expose val patientName: String,
    @Expose val relationshipType: PersonInfoRelationship,
    @Expose val notifications: List<NotificationItem>?
)
