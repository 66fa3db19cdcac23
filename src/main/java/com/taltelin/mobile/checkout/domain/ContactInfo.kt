/*
 * Holds checkout contact details and the SMS opt-in choice.
 */
package com.taltelin.mobile.checkout.domain

import com.taltelin.mobile.util.app.GeneralUtil

class ContactInfo internal constructor(
    val firstName: String,
    val lastName: String,
    val email: String,
    phoneNumber: String,
    val smsOptIn: Boolean
) {
    /**
     * Only the converted phone number is kept; the raw constructor argument is discarded.
     */
    val phoneNumber: String = GeneralUtil.convertPhoneNumberToStorageRepresentation(phoneNumber)
}
