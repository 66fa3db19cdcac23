/*
 * Five fixed types that each NotificationMethod pairs with its display text.
 */
package com.taltelin.mobile.pharmacy.patientprofile.contacts;

public enum NotificationType {
	MOBILE_TEXT,
	MOBILE_VOICE,
	HOME_VOICE,
	NO_PHONE,
	EMAIL;
}
