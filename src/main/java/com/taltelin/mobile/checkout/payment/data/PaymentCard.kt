/*
 * Models a stored payment card that Gson builds from JSON, with cardId mapped to id, and that
 * moves between Android components as a Parcelable. writeToParcel writes the scalar fields first,
 * then nests ExtendedDetails and the optional BillingAddress as parcelables. The parcel
 * constructor must read them back in the same sequence, and CREATOR exposes that constructor to
 * the platform.
 */
package com.taltelin.mobile.checkout.payment.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents a payment card object.
 */
data class PaymentCard (
    // ID of the payment card
    @SerializedName("cardId") val id: String,

    // Masked card number
    val maskedCardNumber: String,

    // Expiration month
    val cardExpirationMonth: Int,

    // Expiration year
    val cardExpirationYear: Int,

    val status: String,

    // Billing zip code
    val billingZipCode: String,
    val isExpired: Boolean,
    val extendedDetails: ExtendedDetails,
    val billingAddress: BillingAddress? = null
) : Parcelable {
    /**
     * The boolean is stored as an int, so isExpired is true only for 1. The class loader lets
     * readParcelable find the nested CREATORs, and the nullable billing address is read without
     * !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() == 1,
        parcel.readParcelable(PaymentCard::class.java.classLoader)!!,
        parcel.readParcelable(PaymentCard::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(maskedCardNumber)
        parcel.writeInt(cardExpirationMonth)
        parcel.writeInt(cardExpirationYear)
        parcel.writeString(status)
        parcel.writeString(billingZipCode)
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeParcelable(extendedDetails, 0)
        parcel.writeParcelable(billingAddress, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCard> {
        override fun createFromParcel(parcel: Parcel): PaymentCard {
            return PaymentCard(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCard?> {
            return arrayOfNulls(size)
        }
    }
}
