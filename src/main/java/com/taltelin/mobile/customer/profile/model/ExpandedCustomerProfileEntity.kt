package com.taltelin.mobile.customer.profile.model

import java.util.Date

/**
 * The active customer profile as the newer screens read it from [com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository].
 */
data class ExpandedCustomerProfileEntity(
    val userId: String?,
    val emailAddress: String?,
    val firstName: String?,
    val lastName: String?,
    val loyaltyCardNumber: String?,
    val mobilePhoneNumber: String?,
    val isMobilePhoneVerified: Boolean,
    private val mobilePhoneVerifiedOn: Date?
) {
    /** When the mobile number was verified, or null when it never was. */
    fun mobilePhoneVerificationDate(): Date? = mobilePhoneVerifiedOn

    companion object {
        @JvmStatic
        fun from(profile: CustomerProfile) = ExpandedCustomerProfileEntity(
            userId = profile.userId,
            emailAddress = profile.emailAddress,
            firstName = profile.firstName,
            lastName = profile.lastName,
            loyaltyCardNumber = profile.loyaltyCardNumber,
            mobilePhoneNumber = profile.mobilePhoneNumber,
            isMobilePhoneVerified = profile.isMobilePhoneVerified,
            mobilePhoneVerifiedOn = profile.mobilePhoneVerificationDate
        )
    }
}
