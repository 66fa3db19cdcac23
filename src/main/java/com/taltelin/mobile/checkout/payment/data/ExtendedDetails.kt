/*
 * Holds a card's type, name, brand, description and issuer as a Parcelable. writeToParcel and the
 * parcel constructor must keep the same field order, and CREATOR lets PaymentCard rebuild this
 * object through readParcelable.
 */
package com.taltelin.mobile.checkout.payment.data

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.checkout.payment.PaymentCardType

data class ExtendedDetails (
    val type: PaymentCardType,
    val name: String,
    val brand: String,
    val description: String,
    val issuer: String
) : Parcelable {
    /**
     * The card type travels as a Serializable and is cast back, so the cast throws if the parcel
     * holds something else; every string read uses !! and fails on null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as PaymentCardType,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(type)
        parcel.writeString(name)
        parcel.writeString(brand)
        parcel.writeString(description)
        parcel.writeString(issuer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtendedDetails> {
        override fun createFromParcel(parcel: Parcel): ExtendedDetails {
            return ExtendedDetails(parcel)
        }

        override fun newArray(size: Int): Array<ExtendedDetails?> {
            return arrayOfNulls(size)
        }
    }
}
