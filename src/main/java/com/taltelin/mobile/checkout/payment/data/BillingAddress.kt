/*
 * Carries a card's billing address as a Parcelable so it can be written into and rebuilt from an
 * Android Parcel. The parcel constructor reads fields in the exact order writeToParcel writes
 * them, and CREATOR hands that constructor to the platform.
 */
package com.taltelin.mobile.checkout.payment.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a billing address for a payment card.
 */
data class BillingAddress(
    val addressLine1: String,
    val city: String,
    val state: String,
    val zipCode: String,
    val addressLine2: String? = ""
) : Parcelable {
    /**
     * The first four reads use !! so a null string in the parcel throws; addressLine2 may come
     * back null, which replaces the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine1)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(zipCode)
        parcel.writeString(addressLine2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingAddress> {
        override fun createFromParcel(parcel: Parcel): BillingAddress {
            return BillingAddress(parcel)
        }

        override fun newArray(size: Int): Array<BillingAddress?> {
            return arrayOfNulls(size)
        }
    }
}
