package com.taltelin.mobile.checkout

import com.taltelin.mobile.checkout.domain.Order
import com.taltelin.mobile.util.app.GeneralUtil

/**
 *
 * Contact information for placing an order
 */
class ContactInfo(
        val firstName: String,
        val lastName: String,
        phoneNumber: String,
        val smsOptIn: Boolean
) {
    /**
     * The phone number passed in is normalized once at construction, so this property always holds
     * the storage form rather than the raw input; the secondary constructor goes through the same
     * conversion.
     */
    val phoneNumber: String = GeneralUtil.convertPhoneNumberToStorageRepresentation(phoneNumber)
    
    /**
     * Takes in an Order to autopopulate this class with the first name, last name, phone
     * number and SMS opt in status.
     */
    constructor(order: Order) : this(
            order.contactInfo.firstName,
            order.contactInfo.lastName,
            order.contactInfo.phoneNumber,
            order.contactInfo.smsOptIn)
}
