package com.taltelin.mobile.customer.profile.model

import com.taltelin.mobile.store.model.Address
import com.taltelin.mobile.store.utils.AddressUtils
import java.util.Date

/**
 * One address of the active customer profile as the newer screens read it: the home (mailing)
 * address or one of the delivery addresses of the address book.
 */
data class AddressEntity(
    val addressId: String?,
    val streetAddress: String?,
    val addressLine2: String?,
    val county: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val countryCode: String?,
    val addressType: Address.Type?,
    val dateAddressUpdated: Date?,
    val label: String? = null
) {
    /** The address's type; an address saved without one is a delivery address. */
    val resolvedAddressType: Address.Type
        get() = addressType ?: Address.Type.DELIVERY

    /** When the address was last saved or used, for ordering the address book. */
    val lastUpdatedDate: Date?
        get() = dateAddressUpdated

    /** The address on several lines: the street, its second line, then city, state and ZIP code. */
    fun formattedAddress(): String = AddressUtils.formatAsMultiline(toLegacyAddress())

    /** The address as TalkBack reads it, with house numbers and ZIP code digit by digit. */
    fun addressAccessibilityText(): String =
        AddressUtils.getAddressAccessibilityTextFromString(formattedAddress())

    companion object {
        /** The entity of a profile's address, with the type the profile gives it when it has none. */
        @JvmStatic
        fun from(address: Address, defaultType: Address.Type): AddressEntity = AddressEntity(
            addressId = address.addressId,
            streetAddress = address.streetAddress,
            addressLine2 = address.addressLine2,
            county = address.county,
            city = address.city,
            state = address.state,
            postalCode = address.postalCode,
            countryCode = address.countryCode,
            addressType = address.addressType ?: defaultType,
            dateAddressUpdated = address.dateAddressUpdated
        )
    }
}

/**
 * The address in the older model that the services and address screens take.
 */
fun AddressEntity.toLegacyAddress(): Address =
    Address(
        streetAddress, addressLine2, county, city, state, postalCode, countryCode,
        resolvedAddressType, dateAddressUpdated
    ).also { it.addressId = addressId }
