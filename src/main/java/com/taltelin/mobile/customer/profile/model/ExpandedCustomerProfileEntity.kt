package com.taltelin.mobile.customer.profile.model

import com.taltelin.mobile.store.model.Address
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
    private val mobilePhoneVerifiedOn: Date?,
    val homeAddress: AddressEntity? = null,
    val addresses: List<AddressEntity> = emptyList()
) {
    /** When the mobile number was verified, or null when it never was. */
    fun mobilePhoneVerificationDate(): Date? = mobilePhoneVerifiedOn

    companion object {
        @JvmStatic
        fun from(profile: CustomerProfile): ExpandedCustomerProfileEntity {
            val homeAddress = profile.homeAddress?.let { AddressEntity.from(it, Address.Type.HOME) }
            val deliveryAddresses = profile.allDeliveryAddresses.orEmpty()
                .map { AddressEntity.from(it, Address.Type.DELIVERY) }
            return ExpandedCustomerProfileEntity(
                userId = profile.userId,
                emailAddress = profile.emailAddress,
                firstName = profile.firstName,
                lastName = profile.lastName,
                loyaltyCardNumber = profile.loyaltyCardNumber,
                mobilePhoneNumber = profile.mobilePhoneNumber,
                isMobilePhoneVerified = profile.isMobilePhoneVerified,
                mobilePhoneVerifiedOn = profile.mobilePhoneVerificationDate,
                homeAddress = homeAddress,
                addresses = listOfNotNull(homeAddress) + deliveryAddresses
            )
        }
    }
}
